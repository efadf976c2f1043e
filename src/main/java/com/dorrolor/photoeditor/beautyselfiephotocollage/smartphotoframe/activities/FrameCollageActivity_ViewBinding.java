package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;

import unnamed.ViewFinder;

public class FrameCollageActivity_ViewBinding implements Unbinder {
    private FrameCollageActivity target;

    public FrameCollageActivity_ViewBinding(FrameCollageActivity frameCollageActivity, View view) {
        this.target = frameCollageActivity;
        frameCollageActivity.rvFrame = ViewFinder.findRequiredViewAsType(view, 2131231089, "field 'rvFrame'", RecyclerView.class);
        frameCollageActivity.adView = ViewFinder.findRequiredViewAsType(view, 2131230758, "field 'adView'", AdView.class);
        frameCollageActivity.mToolbar = ViewFinder.findRequiredViewAsType(view, 2131231182, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
