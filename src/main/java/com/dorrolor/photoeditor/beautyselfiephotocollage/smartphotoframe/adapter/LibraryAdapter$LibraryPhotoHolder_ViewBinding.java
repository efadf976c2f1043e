package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class LibraryAdapter$LibraryPhotoHolder_ViewBinding implements Unbinder {
    public LibraryAdapter$LibraryPhotoHolder_ViewBinding(LibraryAdapter.LibraryPhotoHolder target, View source) {
        // Assigns iv_photo from the view with id iv_photo.
        this.target = target;
        target.iv_photo = Utils.findOptionalViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    }

    @Override
    public void unbind() {
        LibraryAdapter.LibraryPhotoHolder target = this.target;
        // Only the first unbind succeeds; target is nulled below, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_photo = null;
    }

    private LibraryAdapter.LibraryPhotoHolder target;
}
