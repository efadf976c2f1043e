/*
 * Fills ShareActivity's annotated fields from source in one constructor call, using only optional
 * lookups, so any id absent from the layout leaves its field null instead of throwing. No
 * listeners are attached here; ShareActivity registers its own click handling in
 * setupImageAndListeners. mSetWallpaper is read from the txtShareTwitter id.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        // Lookup order makes no difference here, since none of these lookups throws for a missing
        // id.
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mGotoAlbum = Utils.findOptionalViewAsType(source, R.id.txtGotoAlbum, "field 'mGotoAlbum'", TextView.class);
        target.mSetWallpaper = Utils.findOptionalViewAsType(source, R.id.txtShareTwitter, "field 'mSetWallpaper'", TextView.class);
        target.mShareInstagram = Utils.findOptionalViewAsType(source, R.id.txtShareInstagram, "field 'mShareInstagram'", TextView.class);
        target.mShareFacebook = Utils.findOptionalViewAsType(source, R.id.txtShareFacebook, "field 'mShareFacebook'", TextView.class);
        target.mShareMessenger = Utils.findOptionalViewAsType(source, R.id.txtMessenger, "field 'mShareMessenger'", TextView.class);
        target.mShareOther = Utils.findOptionalViewAsType(source, R.id.txtShareOther, "field 'mShareOther'", TextView.class);
        target.ivShare = Utils.findOptionalViewAsType(source, R.id.ivOut, "field 'ivShare'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
