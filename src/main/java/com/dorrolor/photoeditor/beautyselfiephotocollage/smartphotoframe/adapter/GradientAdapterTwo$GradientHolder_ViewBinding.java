/*
 * Finds GradientHolder's image view by id in the given root view and stores it in ivSticker.
 * unbind clears that field and the stored target. A second unbind call throws
 * IllegalStateException.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class GradientAdapterTwo$GradientHolder_ViewBinding implements Unbinder {
    public GradientAdapterTwo$GradientHolder_ViewBinding(GradientAdapterTwo.GradientHolder target, View source) {
        this.target = target;
        target.ivSticker = Utils.findOptionalViewAsType(source, R.id.iv_sticker_item, "field 'ivSticker'", ImageView.class);
    }

    @Override
    public void unbind() {
        GradientAdapterTwo.GradientHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the view field, so a repeat call stops at the null check.
        this.target = null;

        target.ivSticker = null;
    }

    private GradientAdapterTwo.GradientHolder target;
}
