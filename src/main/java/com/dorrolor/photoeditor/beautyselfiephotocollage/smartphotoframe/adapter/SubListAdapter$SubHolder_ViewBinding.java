package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.ViewFinder;

public class SubListAdapter$SubHolder_ViewBinding implements Unbinder {
  private SubListAdapter.SubHolder target;

  public SubListAdapter$SubHolder_ViewBinding(SubListAdapter.SubHolder target, View source) {
    this.target = target;

    target.iv_display = ViewFinder.findView(source, R.id.iv_bar_item, "field 'iv_display'", ImageView.class);
    target.iv_close = ViewFinder.findView(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

}
