package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.ViewFinder;

public class MoreFrameAdapter$MoreFrameHolder_ViewBinding implements Unbinder {
  private MoreFrameAdapter.MoreFrameHolder target;

  public MoreFrameAdapter$MoreFrameHolder_ViewBinding(MoreFrameAdapter.MoreFrameHolder target,
      View source) {
    this.target = target;

    target.ivFrame = ViewFinder.findView(source, R.id.iv_more_frame, "field 'ivFrame'", ImageView.class);
    target.ivDoneFrame = ViewFinder.findView(source, R.id.iv_done_frame, "field 'ivDoneFrame'", ImageView.class);
    target.txtDownloaded = ViewFinder.findView(source, R.id.txt_downloaded, "field 'txtDownloaded'", TextView.class);
  }

}
