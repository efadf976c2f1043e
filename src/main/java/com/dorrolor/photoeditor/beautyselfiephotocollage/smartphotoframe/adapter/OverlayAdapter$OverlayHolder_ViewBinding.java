/*
 * Sets an OverlayAdapter holder's iv_overlay from the iv_overlay_image view of its row; a missing
 * or wrongly typed view throws. The target is kept in a field, and unbind leaves it as it is.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class OverlayAdapter$OverlayHolder_ViewBinding implements Unbinder {
  private OverlayAdapter.OverlayHolder target;

  public OverlayAdapter$OverlayHolder_ViewBinding(OverlayAdapter.OverlayHolder target,
      View source) {
    this.target = target;

    target.iv_overlay = Utils.findRequiredViewAsType(source, R.id.iv_overlay_image, "field 'iv_overlay'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
