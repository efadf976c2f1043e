package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class LibraryAdapter$DatePhotoHolder_ViewBinding implements Unbinder {
    public LibraryAdapter$DatePhotoHolder_ViewBinding(LibraryAdapter.DatePhotoHolder target, View source) {
        // Assigns tv_date_photo from the view with id tv_date_photo.
        this.target = target;
        target.tv_date_photo = Utils.findOptionalViewAsType(source, R.id.tv_date_photo, "field 'tv_date_photo'", TextView.class);
    }

    @Override
    public void unbind() {
        LibraryAdapter.DatePhotoHolder target = this.target;
        // Only the first unbind succeeds; target is nulled below, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_date_photo = null;
    }

    private LibraryAdapter.DatePhotoHolder target;
}
