/*
 * Finds FilterHolder's filter icon view and effect name view by id in the given root view and
 * stores them on the holder. unbind clears both fields and the stored target. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class FilterAdapter$FilterHolder_ViewBinding implements Unbinder {
    public FilterAdapter$FilterHolder_ViewBinding(FilterAdapter.FilterHolder target, View source) {
        this.target = target;
        target.ivFilter = Utils.findOptionalViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        target.tvEffectName = Utils.findOptionalViewAsType(source, R.id.tv_effect_name, "field 'tvEffectName'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterAdapter.FilterHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what turns a repeat call into the exception above.
        this.target = null;

        target.ivFilter = null;
        target.tvEffectName = null;
    }

    private FilterAdapter.FilterHolder target;
}
