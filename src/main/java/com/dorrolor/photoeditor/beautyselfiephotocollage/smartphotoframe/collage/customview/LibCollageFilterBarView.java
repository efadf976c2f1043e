/*
 * Previews filters on the selected collage cell. Each filter chosen in the row is applied to the
 * photo passed in, and the result replaces what that cell shows while its turns, zoom and moves
 * are kept. The OK button asks the cell's TemplateView to commit the preview. Both paths need
 * TemplateView.filterImageView to be set.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.EditorResources;
import unnamed.EffectFactory;
import unnamed.EffectProcessor;
import unnamed.FilterRepository;
import unnamed.OnIndexListener;

/**
 * The filter strip for the selected photo. A filter is previewed on the selected cell from the
 * photo given here; OK puts the preview into the collage's list.
 */
public class LibCollageFilterBarView extends RelativeLayout implements OnIndexListener {
    private Bitmap source;
    private EffectProcessor processor;

    public LibCollageFilterBarView(Context context, Bitmap source) {
        super(context);
        this.source = source;
        FilterRepository.init();
        processor = new EffectProcessor(context);
        LibCollageViewSelectorFilter selector = new LibCollageViewSelectorFilter(context, this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                TemplateView.filterImageView.owner.commitChanges(EditorResources.selectedIndex);
            }
        });
        addView(selector, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onIndexChanged(int index) {
        // The chosen index is stored in EditorResources.selectedIndex, and the OK handler later
        // passes that value to commitChanges.
        EditorResources.selectedIndex = index;
        // The filter always runs on the stored source photo and never on the last preview, so
        // choosing several filters in turn does not stack them.
        processor.setFilter(EffectFactory.createFilter(getContext(), FilterRepository.FilterCatalog.filters.get(index)));
        TemplateView.filterImageView.setImageBitmapWithStatKeep(processor.getFilteredBitmap(source));
    }

    public void releaseFilter() {
        source = null;
    }
}
