/*
 * Binds PlayTwoFrameActivity's fields from snake_case layout ids in one constructor call and
 * routes eleven tappable views to target.onItemClick. Each required id is fetched, cast to the
 * field's type, kept in a private View holder and given a debounced listener. Optional ids are
 * fetched and cast in one step, get no listener and leave their field null when absent. Lookups
 * run in a fixed order, and a missing required id throws, ending the constructor with only the
 * earlier fields set.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class PlayTwoFrameActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity being filled; the listeners reach onItemClick through the final
     * constructor parameter, which is the same object.
     */
    private PlayTwoFrameActivity target;
    /**
     * Eleven holders, one per view given a listener, each pointing at the same object as the
     * matching field on target, including rlMainView for the frame_add_photo_2 container.
     */
    private View txtFrameView;
    private View txtChangePhotoView;
    private View txtSplashView;
    private View txtFilterView;
    private View txtStickerView;
    private View txtStatusView;
    private View txtFlipView;
    private View txtRotateView;
    private View rlMainView;
    private View btnAdd1View;
    private View btnAdd2View;

    /**
     * source must contain every required id in its subtree: the eight toolbar texts,
     * frame_add_photo_2 and both add buttons.
     */
    public PlayTwoFrameActivity_ViewBinding(final PlayTwoFrameActivity target, View source) {
        this.target = target;

        View view;
        // Fetched before any required view, so mToolbar is assigned even if a later required
        // lookup throws.
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Neither editor image is clickable here, unlike ivEditor in the one-frame binding. Taps
        // on the photo area reach onItemClick through rlMain instead, bound from
        // frame_add_photo_2, so that id arrives alongside the toolbar text ids.
        target.ivEditor1 = Utils.findOptionalViewAsType(source, R.id.iv_edit_1, "field 'ivEditor1'", ImageView.class);
        target.ivEditor2 = Utils.findOptionalViewAsType(source, R.id.iv_edit_2, "field 'ivEditor2'", ImageView.class);
        target.ivFrame = Utils.findOptionalViewAsType(source, R.id.iv_frame, "field 'ivFrame'", ImageView.class);
        // ivAdd1 and ivAdd2 are optional images with no listener; the clickable add controls are
        // the btn_add_1 and btn_add_2 buttons bound at the end.
        target.ivAdd1 = Utils.findOptionalViewAsType(source, R.id.iv_add_1, "field 'ivAdd1'", ImageView.class);
        target.ivAdd2 = Utils.findOptionalViewAsType(source, R.id.iv_add_2, "field 'ivAdd2'", ImageView.class);
        // From here each toolbar text follows the same four steps: required lookup, cast to
        // TextView, keep in its holder, attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.txt_frame, "field 'txtFrame' and method 'onItemClick'");
        target.txtFrame = Utils.castView(view, R.id.txt_frame, "field 'txtFrame'", TextView.class);
        txtFrameView = view;
        // Debouncing is shared across all DebouncingOnClickListener instances, so a tap on one
        // bound view blocks taps on every other bound view until the next main-thread message
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // onItemClick receives the tapped view, which is the only clue to which of the
                // eleven sources fired.
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_change_photo, "field 'txtChangePhoto' and method 'onItemClick'");
        target.txtChangePhoto = Utils.castView(view, R.id.txt_change_photo, "field 'txtChangePhoto'", TextView.class);
        txtChangePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_splash, "field 'txtSplash' and method 'onItemClick'");
        target.txtSplash = Utils.castView(view, R.id.txt_splash, "field 'txtSplash'", TextView.class);
        txtSplashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_filter, "field 'txtFilter' and method 'onItemClick'");
        target.txtFilter = Utils.castView(view, R.id.txt_filter, "field 'txtFilter'", TextView.class);
        txtFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_sticker, "field 'txtSticker' and method 'onItemClick'");
        target.txtSticker = Utils.castView(view, R.id.txt_sticker, "field 'txtSticker'", TextView.class);
        txtStickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_status, "field 'txtStatus' and method 'onItemClick'");
        target.txtStatus = Utils.castView(view, R.id.txt_status, "field 'txtStatus'", TextView.class);
        txtStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_flip, "field 'txtFlip' and method 'onItemClick'");
        target.txtFlip = Utils.castView(view, R.id.txt_flip, "field 'txtFlip'", TextView.class);
        txtFlipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_rotate, "field 'txtRotate' and method 'onItemClick'");
        target.txtRotate = Utils.castView(view, R.id.txt_rotate, "field 'txtRotate'", TextView.class);
        txtRotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        // The panel containers and their lists are looked up one by one, so a layout can supply a
        // list without its container, or the reverse, and both bind without error.
        target.rlFrame = Utils.findOptionalViewAsType(source, R.id.rl_frame, "field 'rlFrame'", RelativeLayout.class);
        target.rvFrame = Utils.findOptionalViewAsType(source, R.id.rv_frame, "field 'rvFrame'", RecyclerView.class);
        target.rlFilter = Utils.findOptionalViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        target.rvFilter = Utils.findOptionalViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
        // frame_add_photo_2, bound as rlMain, must be a FrameLayout in this activity's layout,
        // because castView is given FrameLayout.class here, whereas the one-frame binding uses
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.frame_add_photo_2, "field 'rlMain' and method 'onItemClick'");
        target.rlMain = Utils.castView(view, R.id.frame_add_photo_2, "field 'rlMain'", FrameLayout.class);
        rlMainView = view;
        // The view passed to onItemClick here is the container itself, carrying the
        // frame_add_photo_2 id, not whichever image inside it the user touched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        // The sticker and overlay panels, like the frame and filter ones, are bound without
        // listeners.
        target.rvSticker = Utils.findOptionalViewAsType(source, R.id.rv_sticker, "field 'rvSticker'", RecyclerView.class);
        target.rlSticker = Utils.findOptionalViewAsType(source, R.id.rl_sticker, "field 'rlSticker'", RelativeLayout.class);
        target.rvOverlay = Utils.findOptionalViewAsType(source, R.id.rv_overlay, "field 'rvOverlay'", RecyclerView.class);
        target.rlOverlay = Utils.findOptionalViewAsType(source, R.id.rl_overlay, "field 'rlOverlay'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_add_1, "field 'btnAdd1' and method 'onItemClick'");
        target.btnAdd1 = Utils.castView(view, R.id.btn_add_1, "field 'btnAdd1'", ImageButton.class);
        btnAdd1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        // btn_add_2 is the last required lookup, so its absence throws only after every other
        // field, required or optional, has been assigned.
        view = Utils.findRequiredView(source, R.id.btn_add_2, "field 'btnAdd2' and method 'onItemClick'");
        target.btnAdd2 = Utils.castView(view, R.id.btn_add_2, "field 'btnAdd2'", ImageButton.class);
        btnAdd2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
