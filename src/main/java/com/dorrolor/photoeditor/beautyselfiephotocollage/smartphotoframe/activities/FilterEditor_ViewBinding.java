/*
 * Looks up FilterEditor's toolbar, preview ImageView and filter RecyclerView by id and stores them
 * in its fields. It fails with an error naming the field when an id is missing or has another
 * type. BaseActivity binds before initViews, which uses all three.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class FilterEditor_ViewBinding implements Unbinder {
  private FilterEditor target;

  public FilterEditor_ViewBinding(FilterEditor target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
