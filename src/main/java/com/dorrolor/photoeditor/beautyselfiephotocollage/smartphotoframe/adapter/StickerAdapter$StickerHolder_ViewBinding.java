package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.ViewFinder;

public class StickerAdapter$StickerHolder_ViewBinding implements Unbinder {
  private StickerAdapter.StickerHolder target;

  public StickerAdapter$StickerHolder_ViewBinding(StickerAdapter.StickerHolder target,
      View source) {
    this.target = target;

    target.ivSticker = ViewFinder.findView(source, R.id.iv_overlay_image, "field 'ivSticker'", ImageView.class);
  }

}
