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

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview.SegmentedView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Connects TextActivity's bound fields and its done and back handlers to views under source.
 * unbind() undoes all of it.
 */
public class TextActivity_ViewBinding implements Unbinder {
  private TextActivity activity;
  private View doneView;
  private View backView;
  
  /**
   * Each lookup is required. A missing view or one of the wrong type fails here, before the
   * activity uses any field.
   */
  public TextActivity_ViewBinding(TextActivity activity, View source) {
        this.activity = activity;
        View view;
        activity.mTextContent = Utils.findRequiredViewAsType(source, 2131230866, "field 'mTextContent'", EditText.class);
        activity.txtContent = Utils.findRequiredViewAsType(source, 2131231212, "field 'txtContent'", TextView.class);
        activity.mSegmentedView = Utils.findRequiredViewAsType(source, 2131231118, "field 'mSegmentedView'", SegmentedView.class);
        activity.ivKeyboard = Utils.findRequiredViewAsType(source, 2131230970, "field 'ivKeyboard'", ImageButton.class);
        activity.ivFontStyle = Utils.findRequiredViewAsType(source, 2131230968, "field 'ivFontStyle'", ImageButton.class);
        activity.ivColor = Utils.findRequiredViewAsType(source, 2131230962, "field 'ivColor'", ImageButton.class);
        activity.ivShadow = Utils.findRequiredViewAsType(source, 2131230974, "field 'ivShadow'", ImageButton.class);
        activity.mFontView = Utils.findRequiredView(source, 2131231163, "field 'mFontView'");
        activity.mColorView = Utils.findRequiredView(source, 2131231161, "field 'mColorView'");
        activity.mShadowView = Utils.findRequiredView(source, 2131231164, "field 'mShadowView'");
        activity.mSeekbarTextColor = Utils.findRequiredViewAsType(source, 2131231166, "field 'mSeekbarTextColor'", SeekBar.class);
        activity.mSeekbarColorTemp = Utils.findRequiredViewAsType(source, 2131231168, "field 'mSeekbarColorTemp'", SeekBar.class);
        activity.mSeekbarLight = Utils.findRequiredViewAsType(source, 2131231167, "field 'mSeekbarLight'", SeekBar.class);
        activity.mSeekbarShadowColor = Utils.findRequiredViewAsType(source, 2131231169, "field 'mSeekbarShadowColor'", SeekBar.class);
        activity.mSeekbarShadowTemp = Utils.findRequiredViewAsType(source, 2131231170, "field 'mSeekbarShadowTemp'", SeekBar.class);
        activity.mSeekbarShadowOffset = Utils.findRequiredViewAsType(source, 2131231171, "field 'mSeekbarShadowOffset'", SeekBar.class);
        activity.mViewPagerFont = Utils.findRequiredViewAsType(source, 2131231160, "field 'mViewPagerFont'", ViewPager.class);
        activity.mCircleIndicator = Utils.findRequiredViewAsType(source, 2131230822, "field 'mCircleIndicator'", CircleIndicator.class);
        activity.mSeekBarTextSize = Utils.findRequiredViewAsType(source, 2131231172, "field 'mSeekBarTextSize'", SeekBar.class);
        // The back and done views are kept so unbind can detach their listeners.
        // DebouncingOnClickListener drops repeat clicks that come in quick succession.
        view = Utils.findRequiredView(source, 2131230955, "method 'backText'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.backText();
            }
        });
        view = Utils.findRequiredView(source, 2131230964, "method 'doneText'");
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
        TextActivity target = activity;
        // A second unbind throws. Clearing activity first marks the bindings as released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        // Removing the listeners stops these views from holding references to the activity through
        // the handlers.
        doneView.setOnClickListener(null);
        doneView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
