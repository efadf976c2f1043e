/*
 * Binds EditorActivity's views from the inflated layout into its fields and wires sixteen of them
 * to target.onItemClick. Views that take no clicks are fetched with findRequiredViewAsType. Each
 * clickable one is first fetched as a bare View, then cast into the target field, kept in one of
 * this class's View fields and given a DebouncingOnClickListener. Each lookup is by R.id and fails
 * with an error naming the field if the view is missing or has the wrong type, so the layout must
 * contain every id used here.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview.CropperView;

public class EditorActivity_ViewBinding implements Unbinder {
  private EditorActivity target;

  /**
   * Each field holds the raw View for one clickable id and is set in the constructor next to its
   * listener. colorTextView belongs to txt_b_color and colorView to rl_color, and the two are not
   * interchangeable.
   */
  private View blurView;
  private View styleView;
  private View splashView;
  private View filterView;
  private View colorTextView;
  private View gradientView;
  private View stickerView;
  private View statusView;
  private View flipView;
  private View rotateView;
  private View colorView;
  private View noView;
  private View layout1View;
  private View layout2View;
  private View layout3View;
  private View layout4View;

  /**
   * target is final because the anonymous listeners capture it, so every click calls back into
   * this same activity instance.
   */
  public EditorActivity_ViewBinding(final EditorActivity target, View source) {
    this.target = target;

    // Scratch variable reused by each clickable block: the block assigns it, stores it in its own
    // field and attaches the listener before the next lookup overwrites it.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", ImageView.class);
    // The editor view must be a CropperView in the layout, or the type check here fails.
    target.ivEditor = Utils.findRequiredViewAsType(source, R.id.iv_editor, "field 'ivEditor'", CropperView.class);
    // The description names both the field and the click method, so a missing id produces an error
    // that mentions both.
    view = Utils.findRequiredView(source, R.id.txt_blur, "field 'txtBlur' and method 'onItemClick'");
    // castView checks the View already found against TextView before the field is assigned.
    target.txtBlur = Utils.castView(view, R.id.txt_blur, "field 'txtBlur'", TextView.class);
    blurView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // click's handling has re-enabled it, so a quick double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All sixteen listeners call the same method with the clicked View, so onItemClick can
        // tell them apart only by that view.
        target.onItemClick(view);
      }
    });
    // Non-clickable lookups are mixed in with the clickable blocks. Each one reads its own id from
    // source, so their order relative to each other does not matter.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_style, "field 'txtStyle' and method 'onItemClick'");
    target.txtStyle = Utils.castView(view, R.id.txt_style, "field 'txtStyle'", TextView.class);
    styleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_splash, "field 'txtSplash' and method 'onItemClick'");
    target.txtSplash = Utils.castView(view, R.id.txt_splash, "field 'txtSplash'", TextView.class);
    splashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_filter, "field 'txtFilter' and method 'onItemClick'");
    target.txtFilter = Utils.castView(view, R.id.txt_filter, "field 'txtFilter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    // The txt_b_color id fills txtBColor and is kept in colorTextView.
    view = Utils.findRequiredView(source, R.id.txt_b_color, "field 'txtBColor' and method 'onItemClick'");
    target.txtBColor = Utils.castView(view, R.id.txt_b_color, "field 'txtBColor'", TextView.class);
    colorTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_gradient, "field 'txtGradient' and method 'onItemClick'");
    target.txtGradient = Utils.castView(view, R.id.txt_gradient, "field 'txtGradient'", TextView.class);
    gradientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sticker, "field 'txtSticker' and method 'onItemClick'");
    target.txtSticker = Utils.castView(view, R.id.txt_sticker, "field 'txtSticker'", TextView.class);
    stickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_status, "field 'txtStatus' and method 'onItemClick'");
    target.txtStatus = Utils.castView(view, R.id.txt_status, "field 'txtStatus'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_flip, "field 'txtFlip' and method 'onItemClick'");
    target.txtFlip = Utils.castView(view, R.id.txt_flip, "field 'txtFlip'", TextView.class);
    flipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rotate, "field 'txtRotate' and method 'onItemClick'");
    target.txtRotate = Utils.castView(view, R.id.txt_rotate, "field 'txtRotate'", TextView.class);
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    // These sticker, gradient, overlay, tips and blur panel views are only looked up and get no
    // listener here.
    target.rvSticker = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'rvSticker'", RecyclerView.class);
    target.rlSticker = Utils.findRequiredViewAsType(source, R.id.rl_edit_scroll_sticker, "field 'rlSticker'", RelativeLayout.class);
    target.rlGradient = Utils.findRequiredViewAsType(source, R.id.rl_edit_gradient, "field 'rlGradient'", RelativeLayout.class);
    target.rvGradient = Utils.findRequiredViewAsType(source, R.id.rv_gradient, "field 'rvGradient'", RecyclerView.class);
    target.rlOverlay = Utils.findRequiredViewAsType(source, R.id.rl_edit_overlay, "field 'rlOverlay'", RelativeLayout.class);
    target.rvOverlay = Utils.findRequiredViewAsType(source, R.id.rv_overlay, "field 'rvOverlay'", RecyclerView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    // The layout id tiltSeekbar fills the field sbOverlay, so the id and the field name differ.
    target.sbOverlay = Utils.findRequiredViewAsType(source, R.id.tiltSeekbar, "field 'sbOverlay'", SeekBar.class);
    target.llBlur = Utils.findRequiredViewAsType(source, R.id.ll_blur, "field 'llBlur'", LinearLayout.class);
    target.sbBlur = Utils.findRequiredViewAsType(source, R.id.sb_blur, "field 'sbBlur'", SeekBar.class);
    // viewStyle is kept as a plain View with no cast, so the layout may use any view type for it.
    target.viewStyle = Utils.findRequiredView(source, R.id.view_style, "field 'viewStyle'");
    // From here the clickable views are RelativeLayout containers rather than TextViews, but they
    // route to the same onItemClick.
    view = Utils.findRequiredView(source, R.id.rl_color, "field 'rlColor' and method 'onItemClick'");
    target.rlColor = Utils.castView(view, R.id.rl_color, "field 'rlColor'", RelativeLayout.class);
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no, "field 'rlNo' and method 'onItemClick'");
    target.rlNo = Utils.castView(view, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    // The ids rl_1 to rl_4 fill rl1 to rl4 and are kept in layout1View to layout4View, in the same
    // order.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onItemClick'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onItemClick'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onItemClick'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onItemClick'");
    target.rl4 = Utils.castView(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    layout4View = view;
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
