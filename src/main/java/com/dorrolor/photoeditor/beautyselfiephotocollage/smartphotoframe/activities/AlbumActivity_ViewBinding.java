/*
 * Fills AlbumActivity's four view fields from the inflated layout by id. findRequiredViewAsType
 * fails with an error naming the field if an id is missing or the view has another type.
 * BaseActivity.onCreate binds before it calls initViews, so these fields are set before
 * AlbumActivity loads the banner and configures the grid.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class AlbumActivity_ViewBinding implements Unbinder {
    private AlbumActivity target;

    public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
        this.target = target;

        target.mRvLibrary = Utils.findRequiredViewAsType(source, R.id.rv_library, "field 'mRvLibrary'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
