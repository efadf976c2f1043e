/*
 * ButterKnife binding for a MoreFrameHolder row. It looks up the frame image, the done icon and
 * the downloaded label by id in the inflated row and casts each to its declared type. A missing
 * view fails with the quoted field name. unbind leaves the fields set.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class MoreFrameAdapter$MoreFrameHolder_ViewBinding implements Unbinder {
  private MoreFrameAdapter.MoreFrameHolder target;

  public MoreFrameAdapter$MoreFrameHolder_ViewBinding(MoreFrameAdapter.MoreFrameHolder target,
      View source) {
    this.target = target;

    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_more_frame, "field 'ivFrame'", ImageView.class);
    target.ivDoneFrame = Utils.findRequiredViewAsType(source, R.id.iv_done_frame, "field 'ivDoneFrame'", ImageView.class);
    target.txtDownloaded = Utils.findRequiredViewAsType(source, R.id.txt_downloaded, "field 'txtDownloaded'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
