/*
 * Finds AlbumHolder's album image view and album name view by id in the given root view and stores
 * them on the holder. It keeps the holder as its target so that unbind can clear those fields
 * later. A second unbind call finds the target already null and throws.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

/**
 * Assigns AlbumHolder's image and name views by id. The quoted field name is passed to Utils
 * along with each id.
 */
public class AlbumAdapter$AlbumHolder_ViewBinding implements Unbinder {
    public AlbumAdapter$AlbumHolder_ViewBinding(AlbumAdapter.AlbumHolder target, View source) {
        this.target = target;
        target.ivAlbum = Utils.findOptionalViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
        target.tvAlbumName = Utils.findOptionalViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a repeat call fails at the null check and does no further work.
        AlbumAdapter.AlbumHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAlbum = null;
        target.tvAlbumName = null;
    }

    private AlbumAdapter.AlbumHolder target;
}
