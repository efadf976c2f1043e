/*
 * Looks up HomeActivity's views in the inflated layout, stores the typed ones in its fields and
 * routes clicks on seven views to mainClick. The four tiles and the rate row are both stored and
 * clickable, nativeAds and ivBanner are only stored, and more_apps and share are only clickable.
 * Each clickable view is also kept in its own field of this binder.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;
    /**
     * One reference per clickable view, set right after its lookup.
     */
    private View rlEditorListener;
    private View rlCollageListener;
    private View rlFrameListener;
    private View rlLibraryListener;
    private View llRateListener;
    private View moreAppsListener;
    private View shareListener;

    /**
     * Each click goes through DebouncingOnClickListener before mainClick, so every button shares the
     * same wrapper.
     */
    public HomeActivity_ViewBinding(final HomeActivity homeActivity, View view) {
        this.target = homeActivity;
        // findRequiredView throws IllegalStateException with the quoted description when the id is
        // absent, and castView throws when the view is not a TextView, so both problems surface at
        // bind time.
        View rlEditorView = Utils.findRequiredView(view, R.id.rl_editor, "field 'rlEditor' and method 'mainClick'");
        homeActivity.rlEditor = Utils.castView(rlEditorView, R.id.rl_editor, "field 'rlEditor'", TextView.class);
        this.rlEditorListener = rlEditorView;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // posted re-enable has run, across all its instances, so a fast double tap starts only one
        // screen.
        rlEditorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on, and mainClick tells the buttons apart by its id.
                homeActivity.mainClick(view);
            }
        });
        View rlCollageView = Utils.findRequiredView(view, R.id.rl_collage, "field 'rlCollage' and method 'mainClick'");
        homeActivity.rlCollage = Utils.castView(rlCollageView, R.id.rl_collage, "field 'rlCollage'", TextView.class);
        this.rlCollageListener = rlCollageView;
        rlCollageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeActivity.mainClick(view);
            }
        });
        View rlFrameView = Utils.findRequiredView(view, R.id.rl_frame, "field 'rlFrame' and method 'mainClick'");
        homeActivity.rlFrame = Utils.castView(rlFrameView, R.id.rl_frame, "field 'rlFrame'", TextView.class);
        this.rlFrameListener = rlFrameView;
        rlFrameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeActivity.mainClick(view);
            }
        });
        View rlLibraryView = Utils.findRequiredView(view, R.id.rl_library, "field 'rlLibrary' and method 'mainClick'");
        homeActivity.rlLibrary = Utils.castView(rlLibraryView, R.id.rl_library, "field 'rlLibrary'", TextView.class);
        this.rlLibraryListener = rlLibraryView;

        rlLibraryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeActivity.mainClick(view);
            }
        });

        // These two get no listener; showNativeAds in HomeActivity toggles their visibility once
        // the ad loads.
        homeActivity.nativeAds = Utils.findRequiredViewAsType(view, R.id.nativeAds, "field 'nativeAds'", FrameLayout.class);
        homeActivity.ivBanner = Utils.findRequiredViewAsType(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);

        View llRateView = Utils.findRequiredView(view, R.id.ll_rate, "field 'llRate' and method 'mainClick'");
        // Cast to LinearLayout, unlike the four TextView tiles, because llRate is declared with
        // that type.
        homeActivity.llRate = Utils.castView(llRateView, R.id.ll_rate, "field 'llRate'", LinearLayout.class);

        llRateListener = llRateView;
        llRateListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeActivity.mainClick(view);
            }
        });

        // No field receives this view, so the description names only the method.
        View moreApps = Utils.findRequiredView(view, R.id.more_apps, "method 'mainClick'");
        moreAppsListener = moreApps;
        moreAppsListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeActivity.mainClick(view);
            }
        });

        // Like more_apps, this view is only clickable, and mainClick builds the share chooser for
        // it.
        View shareView = Utils.findRequiredView(view, R.id.share, "method 'mainClick'");
        shareListener = shareView;
        shareListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeActivity.mainClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }

}
