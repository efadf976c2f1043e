/*
 * Binds FrameCollageActivity's toolbar, ad view and frame grid from the inflated layout into its
 * fields.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class FrameCollageActivity_ViewBinding implements Unbinder {
    private FrameCollageActivity target;

    public FrameCollageActivity_ViewBinding(FrameCollageActivity frameCollageActivity, View view) {
        this.target = frameCollageActivity;
        // Each lookup throws IllegalStateException carrying the quoted field name when the id is
        // missing or the view has another type, so a layout change fails at bind time instead of
        // later.
        frameCollageActivity.rvFrame = Utils.findRequiredViewAsType(view, R.id.rv_frame, "field 'rvFrame'", RecyclerView.class);
        frameCollageActivity.adView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
        frameCollageActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
