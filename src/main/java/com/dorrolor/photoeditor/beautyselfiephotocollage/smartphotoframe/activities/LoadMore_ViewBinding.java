/*
 * Fills LoadMore's toolbar and frame grid from the inflated layout. Butter Knife's
 * findRequiredViewAsType throws if an id is missing or has another type, and unbind clears
 * nothing.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class LoadMore_ViewBinding implements Unbinder {

    public LoadMore_ViewBinding(LoadMore loadMore, View view) {
        loadMore.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        loadMore.rvMoreFrame = Utils.findRequiredViewAsType(view, R.id.rv_more_frame, "field 'rvMoreFrame'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
