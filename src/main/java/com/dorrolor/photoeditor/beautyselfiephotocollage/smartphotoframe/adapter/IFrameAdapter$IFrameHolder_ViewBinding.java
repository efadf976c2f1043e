/*
 * Finds IFrameHolder's frame image view by id in the given root view and stores it in ivFrame.
 * unbind clears that field and the stored target. A second unbind call throws
 * IllegalStateException.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class IFrameAdapter$IFrameHolder_ViewBinding implements Unbinder {
    public IFrameAdapter$IFrameHolder_ViewBinding(IFrameAdapter.IFrameHolder target, View source) {
        this.target = target;
        target.ivFrame = Utils.findOptionalViewAsType(source, R.id.iv_frame, "field 'ivFrame'", ImageView.class);
    }

    @Override
    public void unbind() {
        IFrameAdapter.IFrameHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the view field, so a repeat call stops at the null check.
        this.target = null;

        target.ivFrame = null;
    }

    private IFrameAdapter.IFrameHolder target;
}
