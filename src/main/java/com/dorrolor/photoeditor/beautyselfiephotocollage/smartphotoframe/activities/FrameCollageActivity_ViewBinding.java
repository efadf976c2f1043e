package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class FrameCollageActivity_ViewBinding implements Unbinder {
    private FrameCollageActivity target;

    public FrameCollageActivity_ViewBinding(FrameCollageActivity frameCollageActivity, View view) {
        this.target = frameCollageActivity;
        frameCollageActivity.rvFrame = Utils.findRequiredViewAsType(view, 2131231089, "field 'rvFrame'", RecyclerView.class);
        frameCollageActivity.adView = Utils.findRequiredViewAsType(view, 2131230758, "field 'adView'", AdView.class);
        frameCollageActivity.mToolbar = Utils.findRequiredViewAsType(view, 2131231182, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
