/*
 * ButterKnife binding for a StickerHolder. It finds the single sticker image by the
 * iv_overlay_image id and casts it to ImageView. A missing view fails with the quoted field name.
 * unbind leaves the field set.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class StickerAdapter$StickerHolder_ViewBinding implements Unbinder {
  private StickerAdapter.StickerHolder target;

  public StickerAdapter$StickerHolder_ViewBinding(StickerAdapter.StickerHolder target,
      View source) {
    this.target = target;

    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.iv_overlay_image, "field 'ivSticker'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
