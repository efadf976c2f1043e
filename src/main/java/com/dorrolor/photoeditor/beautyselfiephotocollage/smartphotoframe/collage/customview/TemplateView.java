/*
 * Lays out a collage inside a frame layout. setCollageImages adds one CellView per photo beneath
 * the frame and sticker layers, and layoutCells positions the cells from the style whenever the
 * size, borders or rotation change. dispatchDraw paints the shadows before any child is drawn.
 * Selection lives in static fields shared by every instance, so the cell tapped last is the target
 * of the per-photo tools and the filter bar. Its index links that cell to the bitmaps list given
 * by setBitmapList.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.CollageActivity;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview.StickerViewEdit;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollageStyle;
import unnamed.DensityUtils;
import unnamed.FrameItem;
import unnamed.GradientItem;

/**
 * The collage canvas. One cell per photo is placed from the style's fractions inside the canvas,
 * less the outer border and half the inner border on each shared side; cells are turned by the
 * rotation and rounded by the corner radius, with an optional shadow behind them. Over the cells
 * lie the frame and the sticker layer. A tap selects a cell; the per-photo calls act on the
 * selected cell (filterImageView), whose photo is the entry at its index in the live list.
 */
public class TemplateView extends FrameLayout {
    /**
     * These statics outlive any single TemplateView; release clears most of them.
     */
    public static Bitmap selectedBitmap;
    public static Bitmap backupBitmap;
    public static LibCollageFilterBarView filterBarView;
    public static CellView filterImageView;
    /**
     * Each constructor replaces it, so it points at the sticker layer of the newest view.
     */
    public static StickerLayer stickerView;

    public OnSelectionListener selectionListener;
    public OnDeselectionListener deselectionListener;
    public FilterBarHost filterBarHost;
    public int imageCount;
    /**
     * The list must hold an entry at every cell index, because getSelBitmap, commitChanges and
     * setBitmapAlpha index it directly.
     */
    public List<Bitmap> bitmaps;

    private CollageStyle style;
    private int canvasWidth;
    private int canvasHeight;
    private int outerWidth;
    private int innerWidth;
    private int radius;
    private int rotationDegree;
    private boolean shadow;
    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept in index order, which is also their order among the first children of this layout.
     */
    private List<CellView> cells = new ArrayList<CellView>();
    private ImageView frameView;
    private View.OnClickListener filterOnClickListener;

    public interface FilterBarHost {
        void addFilterBar(RelativeLayout filterBar);

        void removeFilterBar(RelativeLayout filterBar);
    }

    public interface OnSelectionListener {
        void onSelected(View view, int childCount, String tag);
    }

    public interface OnDeselectionListener {
        void onDeselected(View view, String tag);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The host is taken from the context only when the context implements FilterBarHost;
        // otherwise the field stays null unless it is set from outside.
        if (context instanceof FilterBarHost) {
            filterBarHost = (FilterBarHost) context;
        }
        outerWidth = DensityUtils.dpToPx(context, 4);
        innerWidth = DensityUtils.dpToPx(context, 4);
        shadowPaint.setColor(Color.WHITE);
        // Gives shadowPaint a blur of 10 with a translucent black shadow, which is used once
        // setShadow(true) is called.
        setShadowValue(10);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The frame and the stickers are added first, so cells inserted later at lower positions
        // draw beneath both.
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickerView = new StickerLayer(context);
        addView(stickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
    }

    public void setFilterOnClickListener(View.OnClickListener listener) {
        filterOnClickListener = listener;
    }

    /**
     * A null style lays out the current one again at the new size.
     */
    public void setCollageStyle(CollageStyle collageStyle, int height, int width) {
        if (collageStyle != null) {
            style = collageStyle;
        }
        // Height comes before width in the argument list. Until a size is given, the areas in
        // layoutCells are negative and every cell falls back to 1 px.
        canvasWidth = width;
        canvasHeight = height;
        layoutCells();
    }

    public void setBitmapList(List<Bitmap> list) {
        bitmaps = list;
    }

    public void setCollageImages(List<Bitmap> images, boolean clearOld) {
        if (clearOld) {
            clearImages();
        }
        for (int i = 0; i < images.size(); i++) {
            // A new cell's index is the number of cells already present, so without clearOld the
            // new photos continue after the old ones and need matching entries further along in
            // bitmaps.
            CellView cell = new CellView(getContext(), this, cells.size());
            // Passing false resets the new cell's turn, flip, zoom, corner, opacity and move.
            cell.setImageBitmap(images.get(i), false);
            // Inserting at cells.size() keeps every cell below the frame and sticker layers added
            // in the constructor.
            addView(cell, cells.size());
            cells.add(cell);
        }
        layoutCells();
    }

    private void layoutCells() {
        if (style == null) {
            return;
        }
        // Each rect holds fractions from 0 to 1 of the area inside the outer border.
        List<RectF> rects = style.getCells();
        float areaWidth = canvasWidth - 2 * outerWidth;
        float areaHeight = canvasHeight - 2 * outerWidth;
        float half = innerWidth / 2f;
        for (int i = 0; i < cells.size(); i++) {
            CellView cell = cells.get(i);
            // Cells beyond the style's rect count are hidden rather than removed, so switching to
            // a style with more rects shows them again.
            if (i >= rects.size()) {
                cell.setVisibility(GONE);
                continue;
            }
            RectF fraction = rects.get(i);
            // Half the inner width is taken from each side a cell shares with another, so
            // neighbours end up one full inner width apart. Example: a 1000 px canvas with both
            // widths 4 has an area of 992; a cell ending at 0.5 gets right = round(4 + 496 - 2) =
            // 498, and one starting at 0.5 gets left = 502.
            int left = Math.round(outerWidth + fraction.left * areaWidth + (fraction.left > 0 ? half : 0));
            int top = Math.round(outerWidth + fraction.top * areaHeight + (fraction.top > 0 ? half : 0));
            int right = Math.round(outerWidth + fraction.right * areaWidth - (fraction.right < 1 ? half : 0));
            int bottom = Math.round(outerWidth + fraction.bottom * areaHeight - (fraction.bottom < 1 ? half : 0));
            // Each side is at least 1 px, so a tiny or unset canvas still gives valid layout
            // params.
            LayoutParams params = new LayoutParams(Math.max(right - left, 1), Math.max(bottom - top, 1));
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.leftMargin = left;
            params.topMargin = top;
            cell.setLayoutParams(params);
            // The whole cell turns about its centre by the canvas rotation; this is separate from
            // the photo's own turn in the cell's rotation field.
            cell.setRotation(rotationDegree);
            cell.setVisibility(VISIBLE);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Shadows are painted before super.dispatchDraw so they lie under the cells. Each rounded
        // rect is turned like its cell and uses that cell's current corner radius.
        if (shadow) {
            for (CellView cell : cells) {
                if (cell.getVisibility() != VISIBLE) {
                    continue;
                }
                float r = cell.cornerRadius();
                canvas.save();
                canvas.rotate(cell.getRotation(), cell.getLeft() + cell.getWidth() / 2f,
                        cell.getTop() + cell.getHeight() / 2f);
                canvas.drawRoundRect(new RectF(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom()),
                        r, r, shadowPaint);
                canvas.restore();
            }
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Border widths in px; -1 keeps a width as it is.
     */
    public void setBorderWidths(int value, int inner, int outer) {
        // A negative value leaves that width unchanged, and both widths take effect in one layout
        // pass.
        if (inner >= 0) {
            innerWidth = inner;
        }
        if (outer >= 0) {
            outerWidth = outer;
        }
        layoutCells();
    }

    public int getOuterWidth() {
        return outerWidth;
    }

    public int getInnerWidth() {
        return innerWidth;
    }

    public void setCornerRadius(int px) {
        // Cells read owner.radius in their own onDraw, so each one must redraw; the owner redraws
        // too for the shadows.
        radius = px;
        for (CellView cell : cells) {
            cell.invalidate();
        }
        invalidate();
    }

    public int getRadius() {
        return radius;
    }

    public void setRotationDegree(int degree) {
        rotationDegree = degree;
        // Goes through layoutCells, which applies setRotation to every visible cell.
        layoutCells();
    }

    public int getRotationDegree() {
        return rotationDegree;
    }

    public void setShadow(boolean enabled) {
        shadow = enabled;
        invalidate();
    }

    public void setShadowValue(int value) {
        // The offset is 0,0 so the blur spreads evenly around each cell; value is the blur radius.
        shadowPaint.setShadowLayer(value, 0, 0, Color.argb(160, 0, 0, 0));
        invalidate();
    }

    public void setViewGradientBackground(GradientDrawable gradient) {
        setBackground(gradient);
    }

    /**
     * The item's full image fills the canvas; a TITLE (tile) item repeats at its own size.
     */
    public void setBackground(int type, GradientItem item) {
        // The full image is wrapped without scaling. Without tile mode, a BitmapDrawable used as a
        // background stretches over the view.
        BitmapDrawable drawable = new BitmapDrawable(getResources(), item.getFullImage());
        if (item.getType() == GradientItem.ItemType.TITLE) {
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        setBackground(drawable);
    }

    public void setSwatchBackground(int resId) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), resId));
        // The resource is always tiled, whatever its size.
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        setBackground(drawable);
    }

    public void setFrame(FrameItem item) {
        // Uses the size from the last setCollageStyle. Before that call the size is 0, so the
        // frame keeps its own size and FIT_XY stretches it.
        applyFrame(item, canvasWidth, canvasHeight);
    }

    public void applyFrame(FrameItem item, int width, int height) {
        Bitmap frame = item.getFullImage();
        // A null image clears the frame, and scaling happens only when both target sides are
        // positive.
        if (frame != null && width > 0 && height > 0) {
            frame = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        frameView.setImageBitmap(frame);
    }

    public void addSticker(Bitmap bitmap) {
        stickerView.add(bitmap);
    }

    public void addTextBitmap(Bitmap bitmap) {
        stickerView.add(bitmap);
    }

    void select(CellView cell) {
        // Only one cell is highlighted at a time: the previous cell loses its border and drag
        // before the new one gets them.
        if (filterImageView != null && filterImageView != cell) {
            filterImageView.setlongclickEnable(false);
        }
        filterImageView = cell;
        // This is read after filterImageView is set, because getSelBitmap uses that cell's index.
        selectedBitmap = getSelBitmap();
        cell.setlongclickEnable(true);
        stickerView.deselectAll();
        // Switches the activity's static bars from the main bar to the editing tabs.
        CollageActivity.bottomBar.setVisibility(GONE);
        CollageActivity.editingTabs.setVisibility(VISIBLE);
        if (selectionListener != null) {
            // The tag is the cell's index as text, and childCount also counts the frame and
            // sticker layers.
            selectionListener.onSelected(cell, getChildCount(), String.valueOf(cell.index));
        }
    }

    /**
     * A double tap asks for another photo, as the Replace tab does.
     */
    void replaceSelected() {
        if (filterOnClickListener != null) {
            // The listener receives the pickBackground view found in the window, as if that view
            // had been clicked. With no listener set, a double tap only selects.
            filterOnClickListener.onClick(getRootView().findViewById(R.id.pickBackground));
        }
    }

    /**
     * Takes the highlight off the selected cell; the per-photo tools still act on it.
     */
    public void cancelSelection() {
        if (filterImageView != null) {
            filterImageView.setlongclickEnable(false);
        }
        if (deselectionListener != null) {
            // The view reported is the canvas itself, and the tag is always null here.
            deselectionListener.onDeselected(this, null);
        }
    }

    public Bitmap getSelBitmap() {
        // Returns null when nothing is selected or no list has been set.
        if (filterImageView == null || bitmaps == null) {
            return null;
        }
        return bitmaps.get(filterImageView.index);
    }

    /**
     * A photo shown in the selected cell but not yet in the list (a filter preview) takes its
     * place in the list.
     */
    public void commitChanges(int filterIndex) {
        if (filterImageView == null) {
            return;
        }
        Bitmap shown = filterImageView.bitmap;
        // The comparison is by reference: a preview bitmap differs from the list entry, but once
        // committed the two match, so committing twice changes nothing more.
        if (shown != null && shown != bitmaps.get(filterImageView.index)) {
            bitmaps.set(filterImageView.index, shown);
            // selectedBitmap follows the committed photo, so later tools start from it.
            selectedBitmap = shown;
        }
    }

    /**
     * Undoes the turns, flips, zoom, corner, opacity and moves of the selected cell.
     */
    public void resetChanges(int filterIndex) {
        // Needs a selected cell, because filterImageView is used without a null check here and in
        // the calls below. The photo itself is kept.
        filterImageView.resetState();
        filterImageView.invalidate();
    }

    public void rotateSelected(float degree) {
        // Degrees accumulate modulo 360, so four turns of 90 return to 0. Negative turns give
        // values down to -359, which onDraw still treats correctly for the fit.
        filterImageView.rotation = (filterImageView.rotation + degree) % 360;
        filterImageView.invalidate();
    }

    /**
     * 180 mirrors the photo left to right; a second flip turns it back.
     */
    public void flipSelected(float degree) {
        // onDraw mirrors only when flip is exactly 180, so with steps of 180 every second call
        // undoes the mirror.
        filterImageView.flip = (filterImageView.flip + degree) % 360;
        filterImageView.invalidate();
    }

    /**
     * 0 fits the cell; 100 (the slider's end) shows the photo three times as large.
     */
    public void setZoomProgress(int progress) {
        // progress 50 gives a zoom of 2, which multiplies the cover scale in onDraw.
        filterImageView.zoom = 1 + progress / 50f;
        filterImageView.invalidate();
    }

    /**
     * 0 keeps the canvas corner radius; 100 rounds the cell into a circle or a capsule.
     */
    public void setRadiusProgress(int progress) {
        // Example: a 300 by 200 cell at 100 gets a radius of 100, half its short side. The owner
        // is invalidated because its shadow uses the same radius.
        filterImageView.cornerFraction = progress / 100f;
        filterImageView.invalidate();
        invalidate();
    }

    /**
     * 0 is opaque; 400 is fully transparent.
     */
    public void setBitmapAlpha(Bitmap bitmap, int progress) {
        // Cells are matched by reference, so every cell showing that same bitmap object changes
        // together.
        for (CellView cell : cells) {
            if (bitmaps.get(cell.index) == bitmap) {
                // The arithmetic is integer: progress 200 gives 255 * 200 / 400 = 127.
                cell.alpha = 255 * (400 - progress) / 400;
                cell.invalidate();
            }
        }
    }

    public void refresh() {
        layoutCells();
    }

    public void release() {
        // Clears the shared selection, but stickerView still points at this layer, which is
        // emptied below.
        filterImageView = null;
        selectedBitmap = null;
        backupBitmap = null;
        filterBarView = null;
        stickerView.removeAllViews();
        frameView.setImageBitmap(null);
    }

    public void clearImages() {
        for (CellView cell : cells) {
            // The bitmap is dropped before the view is removed.
            cell.setImageBitmap(null, false);
            removeView(cell);
        }
        cells.clear();
    }

    /**
     * One photo cell: the photo covers the cell (centre crop) after its turn and flip, then zoom
     * and moves apply. While editable (setlongclickEnable) it shows a border and a drag moves the
     * photo.
     */
    public static class CellView extends View {
        final TemplateView owner;
        final int index;
        Bitmap bitmap;
        /**
         * The photo's own turn in degrees, applied inside the cell.
         */
        float rotation;
        /**
         * A value of 180 mirrors the photo; any other value draws it unmirrored.
         */
        float flip;
        float zoom;
        float cornerFraction;
        int alpha;
        /**
         * The drag offset in px from the cell centre, added after scaling, so it moves the photo
         * across the screen without being scaled.
         */
        float dx;
        float dy;
        private boolean longClickEnable;
        /**
         * A value of 0 means no first tap is pending.
         */
        private long lastTapTime;
        private float downX, downY, lastX, lastY;
        private boolean moved;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Matrix matrix = new Matrix();
        private Path path = new Path();

        CellView(Context context, TemplateView owner, int index) {
            super(context);
            this.owner = owner;
            this.index = index;
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(DensityUtils.dpToPx(context, 2));
            borderPaint.setColor(Color.rgb(0, 235, 232));
            // A new cell starts from the default state, so its photo is drawn fitted, opaque and
            // unturned.
            resetState();
        }

        public void setlongclickEnable(boolean enable) {
            longClickEnable = enable;
            invalidate();
        }

        /**
         * Keeps the turn, flip, zoom, corner, opacity and move, as a filter preview needs.
         */
        public void setImageBitmapWithStatKeep(Bitmap bitmap) {
            setImageBitmap(bitmap, true);
        }

        public void setImageBitmap(Bitmap bitmap, boolean keepState) {
            this.bitmap = bitmap;
            if (!keepState) {
                resetState();
            }
            invalidate();
        }

        void resetState() {
            rotation = 0;
            flip = 0;
            zoom = 1;
            cornerFraction = 0;
            alpha = 255;
            dx = 0;
            dy = 0;
        }

        float cornerRadius() {
            // The larger of the two radii wins: with a canvas radius of 20 and a fraction of 0,
            // the cell uses 20.
            return Math.max(owner.radius, cornerFraction * Math.min(getWidth(), getHeight()) / 2f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            float r = cornerRadius();
            RectF bounds = new RectF(0, 0, w, h);
            // path and matrix are reused across draws; reset clears the previous shape first.
            path.reset();
            path.addRoundRect(bounds, r, r, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(path);
            // A null or recycled bitmap leaves the clipped area undrawn.
            if (bitmap != null && !bitmap.isRecycled()) {
                // A quarter or three-quarter turn swaps the photo's sides for the fit; for
                // example, rotation 90 gives round(1) % 2 = 1.
                boolean turned = Math.round(rotation / 90) % 2 != 0;
                float bw = turned ? bitmap.getHeight() : bitmap.getWidth();
                float bh = turned ? bitmap.getWidth() : bitmap.getHeight();
                // The cover scale fills the cell. A 400 by 300 photo in a 200 by 200 cell gives
                // max(0.5, 0.667) = 0.667, so the photo is drawn 267 by 200 and its sides are
                // clipped.
                float scale = Math.max(w / bw, h / bh) * zoom;
                matrix.reset();
                // The order matters: the photo is centred on the origin, turned, mirrored, scaled,
                // then moved to the cell centre plus the drag. This way turns and flips happen
                // about the photo's centre.
                matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
                matrix.postRotate(rotation);
                if (flip == 180) {
                    matrix.postScale(-1, 1);
                }
                matrix.postScale(scale, scale);
                matrix.postTranslate(w / 2f + dx, h / 2f + dy);
                paint.setAlpha(alpha);
                canvas.drawBitmap(bitmap, matrix, paint);
            }
            canvas.restore();
            // The border is drawn after restore so the clip does not cut it, and the inset keeps
            // the stroke inside the cell.
            if (longClickEnable) {
                float half = borderPaint.getStrokeWidth() / 2;
                bounds.inset(half, half);
                canvas.drawRoundRect(bounds, r, r, borderPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement counts once the summed x and y distance passes the touch slop;
                    // until then, small jitter still allows a tap.
                    if (Math.abs(x - downX) + Math.abs(y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        moved = true;
                    }
                    // Only the selected, editable cell moves its photo; other cells ignore drags.
                    if (moved && longClickEnable) {
                        // lastX and lastY are updated after every event, so each move adds only
                        // the step since the previous event.
                        dx += x - lastX;
                        dy += y - lastY;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // An up with no movement counts as a click, which selects the cell.
                    if (!moved) {
                        performClick();
                    }
                    break;
            }
            lastX = x;
            lastY = y;
            // Returning true for every event keeps the following moves and the up coming to this
            // cell.
            return true;
        }

        /**
         * A tap selects the cell; a second tap within the double-tap time asks for another photo.
         */
        @Override
        public boolean performClick() {
            super.performClick();
            long now = SystemClock.uptimeMillis();
            boolean doubleTap = lastTapTime > 0 && now - lastTapTime < ViewConfiguration.getDoubleTapTimeout();
            // After a double tap the time is reset to 0, so a third tap starts a new pair instead
            // of counting as another double tap.
            lastTapTime = doubleTap ? 0 : now;
            // Selection runs first, so the replacement requested next targets this cell.
            owner.select(this);
            if (doubleTap) {
                owner.replaceSelected();
            }
            return true;
        }
    }

    /**
     * Stickers and text pictures over the collage, each a StickerViewEdit; the newest is in edit.
     */
    public static class StickerLayer extends FrameLayout {

        public StickerLayer(Context context) {
            super(context);
        }

        public void add(Bitmap bitmap) {
            // The sticker is final so the delete callback removes exactly this sticker.
            final StickerViewEdit sticker = new StickerViewEdit(getContext());
            sticker.setBitmap(bitmap);
            sticker.setOperationListener(new StickerViewEdit.StickerOperationListener() {
                @Override
                public void onDeleteClick() {
                    removeView(sticker);
                }

                @Override
                public void onEdit(StickerViewEdit stickerView) {
                    // Leaves only the sticker being edited in edit mode.
                    deselectAll();
                    stickerView.setInEdit(true);
                }

                @Override
                public void onTop(StickerViewEdit stickerView) {
                    bringChildToFront(stickerView);
                }
            });
            // The new sticker becomes the only one in edit mode.
            deselectAll();
            sticker.setInEdit(true);
            addView(sticker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public void deselectAll() {
            // Every child must be a StickerViewEdit, because the cast in this loop fails on any
            // other view.
            for (int i = 0; i < getChildCount(); i++) {
                ((StickerViewEdit) getChildAt(i)).setInEdit(false);
            }
        }
    }
}
