/*
 * Finds the detail image view by id in the given root view and stores it on AlbumDetailHolder.
 * unbind clears that field and the stored target. A second unbind call throws
 * IllegalStateException because the target is already null.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class AlbumDetailAdapter$AlbumDetailHolder_ViewBinding implements Unbinder {
    public AlbumDetailAdapter$AlbumDetailHolder_ViewBinding(AlbumDetailAdapter.AlbumDetailHolder target, View source) {
        this.target = target;
        target.ivDetail = Utils.findOptionalViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    }

    @Override
    public void unbind() {
        AlbumDetailAdapter.AlbumDetailHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the view field, so any repeat call stops at the null check.
        this.target = null;

        target.ivDetail = null;
    }

    private AlbumDetailAdapter.AlbumDetailHolder target;
}
