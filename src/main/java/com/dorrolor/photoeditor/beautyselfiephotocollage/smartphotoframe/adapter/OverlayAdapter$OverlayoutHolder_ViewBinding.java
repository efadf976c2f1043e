package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.ViewFinder;

public class OverlayAdapter$OverlayoutHolder_ViewBinding implements Unbinder {
  private OverlayAdapter.OverlayoutHolder target;

  public OverlayAdapter$OverlayoutHolder_ViewBinding(OverlayAdapter.OverlayoutHolder target,
      View source) {
    this.target = target;

    target.iv_overlay = ViewFinder.findView(source, R.id.iv_overlay_image, "field 'iv_overlay'", ImageView.class);
  }

}
