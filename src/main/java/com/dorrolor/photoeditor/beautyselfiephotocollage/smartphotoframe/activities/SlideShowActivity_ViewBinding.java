/*
 * Connects SlideShowActivity to its inflated layout. It stores the pager in the activity's
 * mViewPager field and attaches click listeners that call shareImage, setWall and deleteCollage on
 * the activity.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class SlideShowActivity_ViewBinding implements Unbinder {
    private SlideShowActivity target;
    /**
     * References to the three clickable views, kept for the lifetime of the binding.
     */
    private View shareView;
    private View setWallView;
    private View deleteView;

    public SlideShowActivity_ViewBinding(final SlideShowActivity target, View source) {
        this.target = target;
        View view;
        // mViewPager must be set here before initData uses it.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // findRequiredView throws when the id is not in the layout, naming the bound method in its
        // message.
        view = Utils.findRequiredView(source, R.id.iv_share_image, "method 'shareImage'");
        shareView = view;
        // Each click goes through DebouncingOnClickListener before reaching the target method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setas_bg, "method 'setWall'");
        setWallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWall();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'deleteCollage'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteCollage();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
