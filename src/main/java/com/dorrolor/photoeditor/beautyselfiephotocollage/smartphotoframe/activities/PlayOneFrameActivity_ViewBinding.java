/*
 * Binds PlayOneFrameActivity's fields in a single constructor call and sends ten tappable views to
 * one handler. The constructor walks the ids in a fixed order and assigns each field on target
 * directly, so target's fields are filled in place rather than returned. A required lookup throws
 * on a missing id, which stops the constructor partway: fields earlier in the order are already
 * set and later ones stay untouched. The private View fields keep a reference to each view that
 * received a listener.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

/**
 * Wires PlayOneFrameActivity's view fields to the views inside source and routes every clickable
 * view to target.onItemClick. The clickable ids must exist in the activity's layout; the other
 * lookups are optional and leave their field null when the id is missing. A view that is found
 * must have the type given to the lookup.
 */
public class PlayOneFrameActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity being filled; the anonymous listeners call onItemClick through the final
     * constructor parameter, which is the same object.
     */
    private PlayOneFrameActivity target;
    /**
     * Each of these ten holders points at the same object as the matching typed field on target;
     * all are written once, in the constructor.
     */
    private View ivEditorView;
    private View txtFrameView;
    private View txtChangePhotoView;
    private View txtSplashView;
    private View txtFilterView;
    private View txtStickerView;
    private View txtStatusView;
    private View txtFlipView;
    private View txtRotateView;
    private View btnAdd1View;

    /**
     * source is searched with its own id lookup, so only views in its subtree count as found.
     */
    public PlayOneFrameActivity_ViewBinding(final PlayOneFrameActivity target, View source) {
        this.target = target;

        View view;
        // Runs before any required lookup, so mToolbar is assigned even when a later required id
        // is missing.
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The lookup and the cast are split so the raw View can be kept in ivEditorView and given
        // a listener, while the ImageView cast of the same object goes to target.ivEditor.
        view = Utils.findRequiredView(source, R.id.ivEditor, "field 'ivEditor' and method 'onItemClick'");
        target.ivEditor = Utils.castView(view, R.id.ivEditor, "field 'ivEditor'", ImageView.class);
        ivEditorView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances, so after a
        // tap any further tap on any bound view is dropped until the main thread runs its next
        // posted message.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every clickable view calls the same onItemClick with itself as the argument, so
                // the activity has to tell the sources apart from the view it receives.
                target.onItemClick(view);
            }
        });
        // ivFrame and ivAdd get no listener; only their references are stored.
        target.ivFrame = Utils.findOptionalViewAsType(source, R.id.ivFrame, "field 'ivFrame'", ImageView.class);
        target.ivAdd = Utils.findOptionalViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        // The same four steps repeat for each toolbar text: required lookup, cast to TextView,
        // keep in its holder, attach a listener. Renaming an id here means the layout must carry
        // the new id or the constructor throws.
        view = Utils.findRequiredView(source, R.id.txtFrame, "field 'txtFrame' and method 'onItemClick'");
        target.txtFrame = Utils.castView(view, R.id.txtFrame, "field 'txtFrame'", TextView.class);
        txtFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtChangePhoto, "field 'txtChangePhoto' and method 'onItemClick'");
        target.txtChangePhoto = Utils.castView(view, R.id.txtChangePhoto, "field 'txtChangePhoto'", TextView.class);
        txtChangePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtSplash, "field 'txtSplash' and method 'onItemClick'");
        target.txtSplash = Utils.castView(view, R.id.txtSplash, "field 'txtSplash'", TextView.class);
        txtSplashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtFilter, "field 'txtFilter' and method 'onItemClick'");
        target.txtFilter = Utils.castView(view, R.id.txtFilter, "field 'txtFilter'", TextView.class);
        txtFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtSticker, "field 'txtSticker' and method 'onItemClick'");
        target.txtSticker = Utils.castView(view, R.id.txtSticker, "field 'txtSticker'", TextView.class);
        txtStickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtStatus, "field 'txtStatus' and method 'onItemClick'");
        target.txtStatus = Utils.castView(view, R.id.txtStatus, "field 'txtStatus'", TextView.class);
        txtStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtFlip, "field 'txtFlip' and method 'onItemClick'");
        target.txtFlip = Utils.castView(view, R.id.txtFlip, "field 'txtFlip'", TextView.class);
        txtFlipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtRotate, "field 'txtRotate' and method 'onItemClick'");
        target.txtRotate = Utils.castView(view, R.id.txtRotate, "field 'txtRotate'", TextView.class);
        txtRotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        // The panel containers and their lists are looked up independently, so one of a pair can
        // be found while the other is null.
        target.rlFrame = Utils.findOptionalViewAsType(source, R.id.rlFrame, "field 'rlFrame'", RelativeLayout.class);
        target.rvFrame = Utils.findOptionalViewAsType(source, R.id.rvFrame, "field 'rvFrame'", RecyclerView.class);
        target.rlFilter = Utils.findOptionalViewAsType(source, R.id.rlFilter, "field 'rlFilter'", RelativeLayout.class);
        target.rvFilter = Utils.findOptionalViewAsType(source, R.id.rvFilter, "field 'rvFilter'", RecyclerView.class);
        // rlMain is bound as a RelativeLayout here. The two-frame binding fills its rlMain from
        // frame_add_photo_2, as a FrameLayout.
        target.rlMain = Utils.findOptionalViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.rvSticker = Utils.findOptionalViewAsType(source, R.id.rvSticker, "field 'rvSticker'", RecyclerView.class);
        target.rlSticker = Utils.findOptionalViewAsType(source, R.id.rlSticker, "field 'rlSticker'", RelativeLayout.class);
        target.rvOverlay = Utils.findOptionalViewAsType(source, R.id.rvOverlay, "field 'rvOverlay'", RecyclerView.class);
        target.rlOverlay = Utils.findOptionalViewAsType(source, R.id.rlOverlay, "field 'rlOverlay'", RelativeLayout.class);
        // btnAdd1 is the last lookup, so its absence throws only after every other field has been
        // assigned.
        view = Utils.findRequiredView(source, R.id.btnAdd1, "field 'btnAdd1' and method 'onItemClick'");
        target.btnAdd1 = Utils.castView(view, R.id.btnAdd1, "field 'btnAdd1'", ImageButton.class);
        btnAdd1View = view;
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
