/*
 * ButterKnife binding for a SubHolder. It finds the thumbnail and close icon by id and casts each
 * to ImageView. A missing view fails with the quoted field name. unbind leaves both fields set.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class SubListAdapter$SubHolder_ViewBinding implements Unbinder {
  private SubListAdapter.SubHolder target;

  public SubListAdapter$SubHolder_ViewBinding(SubListAdapter.SubHolder target, View source) {
    this.target = target;

    target.iv_display = Utils.findRequiredViewAsType(source, R.id.iv_bar_item, "field 'iv_display'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
