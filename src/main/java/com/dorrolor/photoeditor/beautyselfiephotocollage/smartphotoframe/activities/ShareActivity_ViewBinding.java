package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.ViewFinder;

/**
 * Binds ShareActivity's fields but registers no click listeners; ShareActivity sets itself as the
 * listener in setupImageAndListeners.
 */
public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        target.mToolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Some ids differ from their field names: mShareMessenger comes from txtMessenger and
        // ivShare from ivOut.
        target.mGotoAlbum = ViewFinder.findViewAsType(source, R.id.txtGotoAlbum, "field 'mGotoAlbum'", TextView.class);
        target.mShareTwitter = ViewFinder.findViewAsType(source, R.id.txtShareTwitter, "field 'mShareTwitter'", TextView.class);
        target.mShareInstagram = ViewFinder.findViewAsType(source, R.id.txtShareInstagram, "field 'mShareInstagram'", TextView.class);
        target.mShareFacebook = ViewFinder.findViewAsType(source, R.id.txtShareFacebook, "field 'mShareFacebook'", TextView.class);
        target.mShareMessenger = ViewFinder.findViewAsType(source, R.id.txtMessenger, "field 'mShareMessenger'", TextView.class);
        target.mShareOther = ViewFinder.findViewAsType(source, R.id.txtShareOther, "field 'mShareOther'", TextView.class);
        target.ivShare = ViewFinder.findViewAsType(source, R.id.ivOut, "field 'ivShare'", ImageView.class);
    }
}
