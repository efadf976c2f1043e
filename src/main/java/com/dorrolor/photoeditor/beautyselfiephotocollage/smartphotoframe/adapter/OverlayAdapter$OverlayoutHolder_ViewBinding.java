package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class OverlayAdapter$OverlayoutHolder_ViewBinding implements Unbinder {
  private OverlayAdapter.OverlayoutHolder target;

  public OverlayAdapter$OverlayoutHolder_ViewBinding(OverlayAdapter.OverlayoutHolder target,
      View source) {
    this.target = target;

    target.iv_overlay = Utils.findRequiredViewAsType(source, R.id.iv_overlay_image, "field 'iv_overlay'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
