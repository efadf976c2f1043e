// Stand-in for the same outside horizontal list view under its second name.
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.bean;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.HorizontalListView;

/**
 * The same list as HorizontalListView, under the name the background and frame panels use.
 */
public class WBHorizontalListView extends HorizontalListView {

    public WBHorizontalListView(Context context) {
        super(context);
    }

    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
