/*
 * Connects TextActivity's annotated fields and click handlers to views under a given root, and
 * undoes that on unbind. The constructor looks up each id under source, casts the view and stores
 * it on the activity. It then wraps the back and done views in debouncing listeners that call
 * backText and doneText. unbind can run once per instance: it clears every field and both
 * listeners, and a second call throws.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview.SegmentedView;

import me.relex.circleindicator.CircleIndicator;

public class TextActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: null means unbind has already run.
   */
  private TextActivity activity;
  /**
   * doneView and backView are kept only so unbind can detach their click listeners.
   */
  private View doneView;
  private View backView;
  
  public TextActivity_ViewBinding(TextActivity activity, View source) {
        this.activity = activity;
        View view;
        // Each lookup throws, naming the quoted field, if the id is missing or the view has a
        // different type, so a layout mismatch fails here rather than as a later null.
        activity.mTextContent = Utils.findRequiredViewAsType(source, R.id.edt_text, "field 'mTextContent'", EditText.class);
        activity.txtContent = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'txtContent'", TextView.class);
        activity.mSegmentedView = Utils.findRequiredViewAsType(source, R.id.sv_controller, "field 'mSegmentedView'", SegmentedView.class);
        activity.ivKeyboard = Utils.findRequiredViewAsType(source, R.id.ib_keyboard, "field 'ivKeyboard'", ImageButton.class);
        activity.ivFontStyle = Utils.findRequiredViewAsType(source, R.id.ib_font, "field 'ivFontStyle'", ImageButton.class);
        activity.ivColor = Utils.findRequiredViewAsType(source, R.id.ib_text_color, "field 'ivColor'", ImageButton.class);
        activity.ivShadow = Utils.findRequiredViewAsType(source, R.id.ib_shadow, "field 'ivShadow'", ImageButton.class);
        // These three need only View, since the activity only changes their visibility.
        activity.mFontView = Utils.findRequiredView(source, R.id.layout_font_style, "field 'mFontView'");
        activity.mColorView = Utils.findRequiredView(source, R.id.layout_color, "field 'mColorView'");
        activity.mShadowView = Utils.findRequiredView(source, R.id.layout_shadow, "field 'mShadowView'");
        activity.mSeekbarTextColor = Utils.findRequiredViewAsType(source, R.id.sb_text_color, "field 'mSeekbarTextColor'", SeekBar.class);
        activity.mSeekbarColorTemp = Utils.findRequiredViewAsType(source, R.id.sb_color_temp, "field 'mSeekbarColorTemp'", SeekBar.class);
        activity.mSeekbarLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'mSeekbarLight'", SeekBar.class);
        activity.mSeekbarShadowColor = Utils.findRequiredViewAsType(source, R.id.sb_shadow_color, "field 'mSeekbarShadowColor'", SeekBar.class);
        activity.mSeekbarShadowTemp = Utils.findRequiredViewAsType(source, R.id.sb_shadow_temp, "field 'mSeekbarShadowTemp'", SeekBar.class);
        activity.mSeekbarShadowOffset = Utils.findRequiredViewAsType(source, R.id.sb_shadow_offset, "field 'mSeekbarShadowOffset'", SeekBar.class);
        activity.mViewPagerFont = Utils.findRequiredViewAsType(source, R.id.vp_font_style, "field 'mViewPagerFont'", ViewPager.class);
        activity.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.ci_font_pager, "field 'mCircleIndicator'", CircleIndicator.class);
        activity.mSeekBarTextSize = Utils.findRequiredViewAsType(source, R.id.sb_text_size, "field 'mSeekBarTextSize'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.text_back, "method 'backText'");
        backView = view;
        // The debouncing listener ignores further clicks until it re-enables itself through a
        // main-thread post, so a quick double tap on done runs doneText once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.backText();
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_done, "method 'doneText'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.doneText();
            }
        });
    }
  
  @Override
  public void unbind() {
        // A null activity means bindings were already cleared, so a second unbind throws instead
        // of touching stale fields.
        TextActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this, any TextActivity code that reads these fields sees null instead of a view.
        activity = null;
        target.mTextContent = null;
        target.txtContent = null;
        target.mSegmentedView = null;
        target.ivKeyboard = null;
        target.ivFontStyle = null;
        target.ivColor = null;
        target.ivShadow = null;
        target.mFontView = null;
        target.mColorView = null;
        target.mShadowView = null;
        target.mSeekbarTextColor = null;
        target.mSeekbarColorTemp = null;
        target.mSeekbarLight = null;
        target.mSeekbarShadowColor = null;
        target.mSeekbarShadowTemp = null;
        target.mSeekbarShadowOffset = null;
        target.mViewPagerFont = null;
        target.mCircleIndicator = null;
        target.mSeekBarTextSize = null;
        // Listeners are removed before the view references are dropped, so these views no longer
        // call into the activity.
        doneView.setOnClickListener(null);
        doneView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
