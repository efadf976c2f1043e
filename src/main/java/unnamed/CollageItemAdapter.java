/*
 * Binds an array of ImageLocation items to grid cells, each holding a bordered photo view, a
 * label, an icon, a badge, an overlay and a progress bar, and tracks one selected position.
 * getView inflates and sizes a cell on first use, or resets a recycled one. It then sets the
 * item's bitmap either at once or through item.loadBitmap with a BitmapCallback that first checks
 * the cell still shows that item. Each ViewHolder owns its thumbnail and recycles it on the next
 * rebind. viewCache lets setSelectedPosition move the border or overlay without a rebind, and
 * recycleBitmaps frees the bitmaps of every holder ever inflated.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.BorderImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollageItemAdapter extends ArrayAdapter<ImageLocation> {
    private LayoutInflater inflater;
    private Context context;
    private String packageName;
    /**
     * Last view returned for each position. A recycled view is dropped from the position it showed
     * before, so each view appears here under one position only.
     */
    HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
    /**
     * The photo view and holder currently drawn as selected. setSelectedPosition turns this view's
     * border or overlay off before it moves the selection to another cell.
     */
    BorderImageView selectedView;
    ViewHolder selectedHolder;
    /**
     * -1 means nothing is selected, since no position equals it.
     */
    public int selectedPosition = -1;
    private int borderColor = Color.rgb(0, 235, 232);
    /**
     * itemWidth, itemHeight and rowHeight are in dp and are converted with DensityUtils.dpToPx
     * when a cell is inflated.
     */
    private int itemWidth = 52;
    private int itemHeight = 52;
    private int rowHeight = 60;
    /**
     * 0 keeps the label's layout height from the XML.
     */
    private int labelLayoutHeight = 0;
    private List<ViewHolder> viewHolders = new ArrayList<ViewHolder>();
    private int textColor = Color.BLACK;
    /**
     * 0 means no background colour is applied to the label.
     */
    private int textBackground = 0;
    private int textWidth = 52;
    /**
     * MATCH_PARENT is negative, so the label's setHeight is skipped unless a positive dp value is
     * stored here.
     */
    private int labelHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private int textSize = 11;
    private boolean autoFitWidth = false;
    /**
     * A positive value replaces the computed cell width, even when it is smaller.
     */
    private int fixedWidth = 0;
    private boolean overrideFrameScale = false;
    private boolean fillet = false;
    private boolean showOverlay = false;
    /**
     * A non-positive value keeps the overlay's width from the XML.
     */
    private int overlayWidth = -1;
    private boolean circleBorder = false;
    private float circleRadius = 500;
    float borderWidth = 5;
    private boolean overridePhotoScale = false;
    /**
     * In dp, applied below both the image and its frame only for items that have a label.
     */
    private int bottomMargin = 6;

    /**
     * The placeholder bitmap from the last async-loaded item. Rebinds never recycle a thumbnail
     * that is this bitmap; only recycleBitmaps frees it.
     */
    private Bitmap sharedBitmap;


    /**
     * Constructor
     */
    public CollageItemAdapter(Context context, ImageLocation[] items) {
        super(context, R.layout.grid_item, items);

        if (items != null) {
            // itemCount stays 0 when the array is null.
            itemCount = items.length;
        }

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

        packageName = context.getApplicationInfo().packageName;
    }

    /**
     * Sizing runs only when a cell is inflated, so new sizes reach only cells inflated after this
     * call, not recycled ones.
     */
    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    /**
     * Same as setItemSize, and also sets the row height used for the cell's own layout height.
     */
    public void setItemLayout(int rowHeight, int width, int height) {
        this.rowHeight = rowHeight;
        itemWidth = width;
        itemHeight = height;
    }

    /**
     * Length of the constructor's array, or 0 when that array was null.
     */
    int itemCount = 0;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The whole bind runs inside one try. Any exception is printed, and the view passed in or
        // partly built is returned as it stands.
        try {
            ImageLocation item = getItem(position);
            // prepare runs before any of the item's getters are read.
            item.prepare(context);

            // Only GradientItem can report itself unavailable. Every other item counts as
            // available.
            boolean available = true;
            if (item instanceof GradientItem) {
                available = ((GradientItem) item).isAvailable(getContext());
            }

            if (view == null) {
                view = inflater.inflate(R.layout.grid_item, parent, false);

                BorderImageView borderImageView = view.findViewById(R.id.imageView);

                if (fillet) {
                    borderImageView.setFilletState(fillet);
                }

                if (overrideFrameScale) {
                    borderImageView.setScaleType(frameScaleType);
                }

                // The row height is forced to rowHeight. The width only grows to itemWidth + 8 dp,
                // so a 52 dp item gives a cell at least 60 dp wide.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.height = DensityUtils.dpToPx(getContext(), rowHeight);
                    if (DensityUtils.dpToPx(getContext(), itemWidth + 8) > params.width) {
                        params.width = DensityUtils.dpToPx(getContext(), itemWidth + 8);
                    }

                    if (fixedWidth > 0) {
                        params.width = DensityUtils.dpToPx(getContext(), fixedWidth);
                    }

                    // Widens the cell one pixel at a time until the screen width divided by the
                    // cell width leaves a fraction strictly between 0.4 and 0.6. The last visible
                    // cell is then cut roughly in half. For example, on a 1080 px screen a 160 px
                    // cell gives 6.75 (tail 0.75), 163 px gives about 6.63, and 164 px gives about
                    // 6.59, which is kept.
                    if (autoFitWidth) {
                        float width = DensityUtils.getScreenWidth(context);
                        // This local holds pixels and shadows the dp field of the same name.
                        int itemWidth = params.width;
                        float count = width / itemWidth;

                        float tail = count - (int) count;

                        int processWidth = itemWidth;
                        while (true) {
                            if (tail > 0.4 && tail < 0.6) {
                                params.width = processWidth;
                                break;
                            } else {
                                processWidth = processWidth + 1;
                                count = width / processWidth;

                                tail = count - (int) count;
                            }
                        }
                    }
                }

                // Resize image view
                FrameLayout.LayoutParams borderImageParams = (FrameLayout.LayoutParams) borderImageView.getLayoutParams();
                // The image view gets itemWidth × itemHeight dp, without the extra 8 dp the cell
                // itself is given.
                if (borderImageParams != null) {
                    borderImageParams.width = DensityUtils.dpToPx(getContext(), itemWidth);
                    borderImageParams.height = DensityUtils.dpToPx(getContext(), itemHeight);
                }

                if (overridePhotoScale) {
                    borderImageView.setScaleType(photoScaleType);
                }

                FrameLayout frameLayout = view.findViewById(R.id.frameLayout);
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
                if (frameLayoutParams != null) {
                    frameLayoutParams.width = DensityUtils.dpToPx(getContext(), itemWidth);
                    frameLayoutParams.height = DensityUtils.dpToPx(getContext(), itemHeight);
                }

                // Labelled items get bottomMargin dp of bottom margin on both the image and its
                // frame.
                if(item.hasLabel()) {
                    borderImageParams.bottomMargin =  DensityUtils.dpToPx(getContext(), bottomMargin);
                    frameLayoutParams.bottomMargin =  DensityUtils.dpToPx(getContext(), bottomMargin);
                }

                ProgressBar progressBar = view.findViewById(R.id.progressBar);

                ImageView iconView = view.findViewById(R.id.iconView);
                ImageView badgeView = view.findViewById(R.id.newBadge);
                ImageView overlayView = view.findViewById(R.id.overlay);
                TextView labelView = view.findViewById(R.id.label);

                // Label styling is set only at inflation. A recycled cell keeps it and only
                // changes its visibility, text and, when given, its colour.
                labelView.setTextColor(textColor);
                if (textBackground != 0) {
                    labelView.setBackgroundColor(textBackground);
                }
                labelView.setWidth(DensityUtils.dpToPx(getContext(), textWidth));

                labelView.setTextSize(textSize);

                if (labelHeight > 0) {
                    labelView.setHeight(DensityUtils.dpToPx(getContext(), labelHeight));
                }

                if (item.hasLabel()) {
                    labelView.setVisibility(View.VISIBLE);
                } else {
                    labelView.setVisibility(View.GONE);
                }

                // Overrides the label's layout height only when a non-zero dp value is configured.
                if (labelLayoutHeight != 0) {
                    FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) labelView.getLayoutParams();
                    labelParams.height =DensityUtils.dpToPx(getContext(), labelLayoutHeight);
                    labelView.setLayoutParams(labelParams);
                }

                if (overlayWidth > 0) {
                    FrameLayout.LayoutParams overlayParams = (FrameLayout.LayoutParams) overlayView.getLayoutParams();
                    overlayParams.width =DensityUtils.dpToPx(getContext(), overlayWidth);
                    overlayView.setLayoutParams(overlayParams);
                }

                // Set tag
                borderImageView.setTag(item);

                // Save reference of children views in Adapter
                ViewHolder holder = new ViewHolder();
                holder.photoView = borderImageView;
                holder.progressBar = progressBar;
                holder.iconView = iconView;
                holder.badgeView = badgeView;
                holder.overlayView = overlayView;
                holder.label = labelView;

                // A new cell at the selected position records itself as the selection and shows
                // either the overlay or the coloured border, depending on showOverlay.
                if (selectedPosition == position) {
                    selectedView = holder.photoView;
                    selectedHolder = holder;

                    if (showOverlay) {
                        holder.overlayView.setVisibility(View.VISIBLE);
                    } else {
                        holder.photoView.setBorderColor(borderColor);
                        holder.photoView.setShowBorder(true);
                        holder.photoView.setBorderWidth(borderWidth);
                        if( circleBorder) {
                            holder.photoView.setCircleBorder(circleBorder, circleRadius);
                        }

                        holder.photoView.invalidate();
                    }
                }

                // Unavailable items show the icon at 50% and the badge at 20% alpha through
                // fadeView. Available items hide both and fade them to 0.
                if (available) {
                    iconView.setVisibility(View.GONE);
                    holder.badgeView.setVisibility(View.GONE);

                    fadeView(iconView, 0f);
                    fadeView(badgeView, 0f);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    holder.badgeView.setVisibility(View.VISIBLE);

                    fadeView(iconView, 0.5f);
                    fadeView(badgeView, 0.2f);
                }

                view.setTag(holder);

                // Every inflated holder is kept here so recycleBitmaps can reach it. The list
                // grows only when a cell is inflated.
                viewHolders.add(holder);
            } else {
                // Reuse the recycled view
                ViewHolder holder = (ViewHolder) view.getTag();
                // Retagging with the new item makes any BitmapCallback still pending for the old
                // item see a mismatch and discard its bitmap.
                holder.photoView.setTag(item);
                holder.label.setVisibility(item.hasLabel() ? View.VISIBLE : View.GONE);

                // A recycled cell may carry selection styling from its old position. It is either
                // reapplied here or cleared below, so only the selected position shows the border
                // or overlay.
                if (selectedPosition == position) {
                    selectedView = holder.photoView;
                    selectedHolder = holder;

                    if (showOverlay) {
                        holder.overlayView.setVisibility(View.VISIBLE);
                    } else {
                        holder.photoView.setBorderColor(borderColor);
                        holder.photoView.setShowBorder(true);
                        holder.photoView.setBorderWidth(borderWidth);
                        if (circleBorder) {
                            holder.photoView.setCircleBorder(circleBorder, circleRadius);
                        }
                    }
                } else if (showOverlay) {
                    holder.overlayView.setVisibility(View.GONE);
                } else {
                    holder.photoView.setShowBorder(false);
                }

                // The view is detached from the old thumbnail before that bitmap is recycled, so
                // it never draws a recycled bitmap.
                holder.photoView.setImageBitmap(null);
                if (holder.thumbnail != sharedBitmap && holder.thumbnail != null && !holder.thumbnail.isRecycled()) {
                    holder.thumbnail.recycle();
                }
                holder.thumbnail = null;

                // An available item also hides the progress bar. An unavailable one leaves it as
                // it was.
                if (holder.iconView != null) {
                    if (available) {
                        holder.iconView.setVisibility(View.GONE);
                        holder.badgeView.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        holder.iconView.setVisibility(View.VISIBLE);
                        holder.badgeView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Read again from the tag so both the new and the recycled path continue with the same
            // holder.
            ViewHolder holder = (ViewHolder) view.getTag();

            // Colour items show only a background colour and own no bitmap.
            if (item instanceof ColorBackgroundItem) {
                ColorBackgroundItem colorItem = (ColorBackgroundItem) item;
                holder.photoView.setBackgroundColor(colorItem.getColor());

                holder.thumbnail = null;
            } else {
                Bitmap oldBitmap = holder.thumbnail;


                // Load bitmap
                Bitmap bitmap = item.getBitmap();

                // Recycle old bitmap
                if (oldBitmap != sharedBitmap && oldBitmap != null && !oldBitmap.isRecycled()) {

                    holder.photoView.setImageBitmap(null);

                    oldBitmap.recycle();
                }

                // A label colour of 0 keeps the current text colour. Unlabelled items get empty
                // text so no stale label remains.
                if (item.hasLabel()) {
                    if (item.getLabelColor() != 0) {
                        holder.label.setTextColor(item.getLabelColor());
                    }

                    holder.label.setText(item.getLabel());
                } else {
                    holder.label.setText("");
                }

                // The item's immediate bitmap becomes sharedBitmap and goes on neither the view
                // nor the holder. The image the cell shows arrives later through BitmapCallback.
                if (item.isAsyncLoad()) {
                    sharedBitmap = bitmap;

                    item.loadBitmap(new BitmapCallback(item, holder));
                } else {
                    // The circle crop replaces the source, and the source is recycled only when
                    // the crop succeeds. If the crop returns null, the square source is shown as
                    // it is.
                    if (item.isCircle()) {
                        Bitmap circleBitmap = toCircleBitmap(bitmap);
                        if (circleBitmap != null && !circleBitmap.isRecycled()) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }

                            bitmap = circleBitmap;
                        }
                    }

                    holder.photoView.setImageBitmap(bitmap);
                    // The holder now owns this bitmap. The next rebind or recycleBitmaps recycles
                    // it.
                    holder.thumbnail = bitmap;
                }
            }

            // Applied again here because the recycled path changes visibility but does not call
            // fadeView.
            if (available) {
                fadeView(holder.iconView, 0f);
                fadeView(holder.badgeView, 0f);
            } else {
                fadeView(holder.iconView, 0.5f);
                fadeView(holder.badgeView, 0.2f);
            }

            // Must run before put. Otherwise removing this view would also drop the entry just
            // added for this position.
            viewCache.values().remove(view);
            viewCache.put(position, view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    /**
     * Returns a new circle-cropped bitmap at most 90 px square, or null for null or recycled input
     * or any failure. The shorter side is capped at 90, and the source is centre-cropped to a
     * square, which recycles the source. A disc inset 10 px is filled, the bitmap is drawn only
     * inside the disc, and a white 3 px ring is stroked at radius centre − 5. For example, a
     * 200×150 input becomes a 90×90 square, the disc spans 10 to 80, and the ring is centred at 45
     * with radius 40.
     */
    private Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        int size;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            size = bitmap.getHeight();
        } else {
            size = bitmap.getWidth();
        }

        if (size > 90) {
            size = 90;
        }

        Bitmap squareBitmap = BitmapCropper.centerCropToAspect(bitmap, size, size);
        // The caller's reference points at a recycled bitmap after this, which is why callers
        // check isRecycled before recycling their source.
        if (squareBitmap != null) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            bitmap = squareBitmap;
        }

        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = null;
            int color = 0xFF424242;
            // If a Canvas cannot wrap the new bitmap, a mutable ARGB_8888 copy of the square is
            // drawn on instead.
            try {
                canvas = new Canvas(output);
            } catch (Exception ex) {
                ex.printStackTrace();

                if (output != null && !output.isRecycled()) {
                    output.recycle();
                }

                output = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                canvas = new Canvas(output);
            }

            final Rect rect = new Rect(0, 0, size, size);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);

            canvas.drawARGB(0, 255, 255, 255);
            paint.setColor(color);

            canvas.drawArc(new RectF(10, 10, bitmap.getWidth() - 10, bitmap.getHeight() - 10), 0, 360, true, paint);

            // SRC_IN keeps the bitmap's pixels only where the disc was drawn, and everything
            // outside stays transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

            Paint ringPaint = new Paint();
            ringPaint.setAntiAlias(true);
            ringPaint.setStrokeWidth(3);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setColor(Color.WHITE);

            // Uses the width for both axes because the bitmap is square after the crop.
            float center = bitmap.getWidth() / 2f;
            float radius = center - 5;

            canvas.drawCircle(center, center, radius, ringPaint);

            return output;
        } catch (Exception ex) {
            ex.printStackTrace();

            return null;
        }
    }

    /**
     * Always stores the position. The visuals change at once only if that position's cell is in
     * viewCache. Otherwise getView applies the selection when the cell is next bound. The old
     * selection loses its border or overlay before the new cell gets it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;

        View view = viewCache.get(position);
        if (view != null) {
            ViewHolder holder = (ViewHolder) view.getTag();

            if (holder.photoView != selectedView) {
                if (selectedView != null) {
                    if (!showOverlay) {
                        selectedView.setShowBorder( false);
                        selectedView.invalidate();
                    } else {
                        if (selectedHolder != null) {
                            selectedHolder.overlayView.setVisibility(View.GONE);
                        }
                    }
                }
                selectedView = holder.photoView;
                selectedHolder = holder;
            }

            // Border colour and width are set even in overlay mode, but the border is shown only
            // when showOverlay is off.
            if (selectedView != null) {
                selectedView.setBorderColor(borderColor);
                selectedView.setBorderWidth(borderWidth);

                if (!showOverlay) {
                    selectedView.setShowBorder(true);

                    if(circleBorder) {
                        selectedView.setCircleBorder(circleBorder, circleRadius);
                    }

                    selectedView.invalidate();
                } else {
                    if (selectedHolder != null) {
                        selectedHolder.overlayView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Frees sharedBitmap and every holder's thumbnail, detaching each one from its view before
     * recycling. Cells then show nothing until they are bound again.
     */
    public void recycleBitmaps() {
        if (sharedBitmap != null && !sharedBitmap.isRecycled()) {
            sharedBitmap.recycle();
        }

        for (int i = 0; i < viewHolders.size(); i++) {
            ViewHolder holder = viewHolders.get(i);
            holder.photoView.setImageBitmap(null);

            if (holder.thumbnail != null && !holder.thumbnail.isRecycled()) {
                holder.thumbnail.recycle();
            }
            holder.thumbnail = null;
        }
    }

    /**
     * A zero-length AlphaAnimation from value to value with fillAfter holds the view at that alpha
     * without changing its alpha property.
     */
    private void fadeView(View iconView, float value) {
        AlphaAnimation animation = new AlphaAnimation(value, value);
        animation.setDuration(0);
        animation.setFillAfter(true);

        iconView.startAnimation(animation);
    }

    /**
     * The child views of one cell plus the bitmap it owns, stored as the cell's tag.
     */
    class ViewHolder {
        public BorderImageView photoView;

        public ProgressBar progressBar;

        /**
         * null for colour items, while an async image has not yet arrived, and after a rebind or
         * recycleBitmaps.
         */
        public Bitmap thumbnail;

        public ImageView iconView;
        public ImageView badgeView;

        public ImageView overlayView;
        public TextView label;

        private ViewHolder() {
        }
    }

    /**
     * Delivers an async bitmap to the holder that asked for it. The item is kept so a rebind can
     * be spotted by comparing it with the photo view's tag.
     */
    class BitmapCallback implements OnBitmapLoadedListener {
        final ImageLocation item;
        final ViewHolder holder;

        BitmapCallback(ImageLocation item, ViewHolder holder) {
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            Bitmap circleBitmap = null;
            // Same circle handling as the synchronous path, including keeping the square source
            // when the crop fails.
            if (item.isCircle()) {
                circleBitmap = toCircleBitmap(bitmap);
                if (circleBitmap != null && !circleBitmap.isRecycled()) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }

                    bitmap = circleBitmap;
                }
            }

            // A cell rebound to another item meanwhile keeps its own image, and the late bitmap is
            // recycled. Otherwise recording it as the thumbnail hands ownership to the holder, so
            // the next rebind recycles it.
            if (holder.photoView.getTag() != item) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return;
            }
            holder.photoView.setImageBitmap(bitmap);
            holder.thumbnail = bitmap;
        }
    }

    /**
     * Applied at inflation when overrideFrameScale is set. photoScaleType is applied after it to
     * the same view, so the photo setting wins when both flags are on.
     */
    private ImageView.ScaleType frameScaleType = ImageView.ScaleType.FIT_CENTER;

    private ImageView.ScaleType photoScaleType = ImageView.ScaleType.FIT_CENTER;

}
