/*
 * Builds the edited image from photoBitmap, which holds flips, turns and the filter result, and
 * shows it in ivEditor with any overlay blended on top, while ivBlur holds the background. Tool
 * taps arrive in onItemClick, which first hides every panel and then opens one panel, dialog or
 * other screen. List panels report back through the overlay, gradient and sticker callbacks. Every
 * change to photoBitmap is followed by showPhoto and then showBlur, so the overlay and a blurred
 * background are rebuilt from the new photo. The filter screen gets and returns the photo through
 * MyApplication, the text screen returns a file path, and saving draws rlMain with its stickers
 * into one bitmap.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.GradientAdapterTwo;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.OverlayAdapter;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.StickerAdapter;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.application.MyApplication;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview.CropperView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview.StickerViewEdit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.BottomBarItemListener;
import unnamed.CurveFilter;
import unnamed.DensityUtils;
import unnamed.EditorResources;
import unnamed.EffectProcessor;
import unnamed.ImageSaveTask;
import unnamed.ViewImage;

/**
 * Edits one photo: it is shown over a background (its own blurred copy, a colour, a gradient or
 * none) inside a frame of a chosen shape, with an overlay, a filter, stickers and text.
 */
public class EditorActivity extends BaseActivity implements OverlayAdapter.OnOverlayClickListener, BottomBarItemListener, GradientAdapterTwo.OnBitmapSelectedListener {

    /**
     * Background colours in the order of the editor_colors dialog items: the tapped item's index
     * is used directly, so the dialog must not list more items than this array has.
     */
    private static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFFF48FB1, 0xFF81D4FA, 0xFFFFF176, 0xFFA5D6A7};
    /**
     * Start and end colour of each gradient swatch. makeGradients reads the first two entries of
     * every row and keeps the row order, so each row needs at least two entries.
     */
    private static final int[][] GRADIENTS = {{0xFFFF5F6D, 0xFFFFC371}, {0xFF2193B0, 0xFF6DD5ED},
            {0xFFCC2B5E, 0xFF753A88}, {0xFF11998E, 0xFF38EF7D}, {0xFFFC466B, 0xFF3F5EFB}};

    Toolbar mToolbar;
    ImageView ivBlur;
    CropperView ivEditor;
    TextView txtBlur, txtStyle, txtSplash, txtFilter, txtBColor, txtGradient, txtSticker, txtStatus, txtFlip, txtRotate;
    RelativeLayout rlMain, rlSticker, rlGradient, rlOverlay, rlTips, rlColor, rlNo, rl1, rl2, rl3, rl4;
    RecyclerView rvSticker, rvGradient, rvOverlay;
    SeekBar sbOverlay, sbBlur;
    LinearLayout llBlur;
    View viewStyle;

    private StickerViewEdit currentSticker;
    private MyApplication application;
    // The photo with flips, turns and the filter; the overlay is blended over it only on screen.
    private Bitmap photoBitmap;
    /**
     * Index into EditorResources.OVERLAY_IDS of the chosen overlay; -1, the start value, means no
     * overlay, and showPhoto then shows photoBitmap as it is.
     */
    private int overlayPos = -1;
    /**
     * Last colour picked in the dialog, kept so the colour tile of the style panel can bring it
     * back; starts as the first entry of COLORS.
     */
    private int backgroundColor = COLORS[0];
    // The background follows the photo while it is the blurred photo.
    private boolean blurBackground = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor;
    }

    @Override
    protected void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        application = (MyApplication) getApplicationContext();
        // Moving the blur slider turns the blurred background back on, even after a colour,
        // gradient or none was chosen, and redraws it at the new strength.
        sbBlur.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurBackground = true;
                showBlur();
            }
        });
        // The overlay is decoded and blended again on every slider step, always from photoBitmap,
        // so the strength is never applied twice.
        sbOverlay.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showPhoto();
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("editor_url");
        Bitmap bitmap = null;
        if (url != null) {
            // A nonzero is_pick marks a file path from the built-in picker, otherwise a content URI.
            if (getIntent().getIntExtra("is_pick", 0) != 0) {
                bitmap = BitmapUtils.decodeFile(url);
            } else {
                // Content URIs are decoded with the screen width and half the screen height passed
                // as the size to decode for.
                bitmap = BitmapUtils.decodeUri(this, url, DensityUtils.getScreenWidth(this), getResources().getDisplayMetrics().heightPixels / 2);
            }
        }
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.editor_photo_error), Toast.LENGTH_SHORT).show();
            // Without a photo every later step would work on a null photoBitmap, so the screen
            // closes and the return skips the rest.
            finish();
            return;
        }
        photoBitmap = bitmap;
        // Same order as every later change: the photo first, then the blurred background from the
        // same bitmap.
        showPhoto();
        showBlur();
        // The tips stay up until the first tool tap, because hidePanels hides them.
        rlTips.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; the call still goes on to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_save) {
            // The sticker leaves edit mode so its handles are not saved.
            if (currentSticker != null) {
                currentSticker.setInEdit(false);
            }
            // The bitmap takes rlMain's current on-screen size, so the saved image has the frame
            // shape chosen with setFrameRatio.
            Bitmap bitmap = Bitmap.createBitmap(rlMain.getWidth(), rlMain.getHeight(), Bitmap.Config.ARGB_8888);
            // With no background the empty parts save white; the screen keeps none.
            rlMain.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
            // Draws rlMain with all its children, which include the stickers added by addSticker.
            rlMain.draw(new Canvas(bitmap));
            // Clearing the background right after drawing keeps the white off the screen.
            rlMain.setBackground(null);
            new ImageSaveTask(this, bitmap).execute();
        }
        return super.onOptionsItemSelected(item);
    }

    void onItemClick(View view) {
        // Every panel is hidden first, so at most one panel is open after a tap.
        hidePanels();
        switch (view.getId()) {
            case R.id.txt_blur:
                selectToolButton(txtBlur);
                llBlur.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_style:
                selectToolButton(txtStyle);
                viewStyle.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_splash:
                selectToolButton(txtSplash);
                rlOverlay.setVisibility(View.VISIBLE);
                OverlayAdapter overlayAdapter = new OverlayAdapter(this);
                overlayAdapter.setOnOverlayClickListener(this);
                showList(rvOverlay, overlayAdapter);
                break;
            case R.id.txt_filter:
                selectToolButton(txtFilter);
                // The photo travels to FilterEditor through MyApplication, not through the intent.
                // Request code 110 brings the result back in onActivityResult.
                application.saveBitmap(photoBitmap);
                startActivityForResult(new Intent(this, FilterEditor.class), 110);
                break;
            case R.id.txt_b_color:
                selectToolButton(txtBColor);
                // The index of the tapped dialog item picks the colour from COLORS.
                new AlertDialog.Builder(this).setItems(R.array.editor_colors, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        backgroundColor = COLORS[which];
                        showColor(backgroundColor);
                    }
                }).show();
                break;
            case R.id.txt_gradient:
                selectToolButton(txtGradient);
                rlGradient.setVisibility(View.VISIBLE);
                // The gradient bitmaps are built again each time the panel opens.
                GradientAdapterTwo gradientAdapter = new GradientAdapterTwo(this, makeGradients());
                gradientAdapter.setListener(this);
                showList(rvGradient, gradientAdapter);
                break;
            case R.id.txt_sticker:
                selectToolButton(txtSticker);
                rlSticker.setVisibility(View.VISIBLE);
                StickerAdapter stickerAdapter = new StickerAdapter(this);
                stickerAdapter.setListener(this);
                showList(rvSticker, stickerAdapter);
                break;
            case R.id.txt_status:
                selectToolButton(txtStatus);
                // Request code 311 is matched in onActivityResult, which adds the returned text
                // image as a sticker.
                startActivityForResult(new Intent(this, TextActivity.class), 311);
                break;
            case R.id.txt_flip:
                selectToolButton(txtFlip);
                Matrix mirror = new Matrix();
                // Mirrors left to right. createBitmap in transformPhoto shifts the mirrored result
                // back into view, so no translation is needed here.
                mirror.preScale(-1.0f, 1.0f);
                transformPhoto(mirror);
                break;
            case R.id.txt_rotate:
                selectToolButton(txtRotate);
                Matrix turn = new Matrix();
                // A quarter turn swaps the photo's width and height, and transformPhoto rebuilds
                // the overlay and the blur at the new shape.
                turn.postRotate(90);
                transformPhoto(turn);
                break;
            case R.id.rl_color:
                // The style panel's own tiles show the panel again after hidePanels closed it, so
                // it stays open while its options are tried.
                viewStyle.setVisibility(View.VISIBLE);
                // Reuses the last dialog colour instead of asking again.
                showColor(backgroundColor);
                break;
            case R.id.rl_no:
                viewStyle.setVisibility(View.VISIBLE);
                // Turning the flag off keeps the empty background through later flips, turns and
                // filters.
                blurBackground = false;
                ivBlur.setImageDrawable(null);
                break;
            case R.id.rl_1:
                viewStyle.setVisibility(View.VISIBLE);
                // Ratios are width over height: 1 is square, 3/4 is taller than wide, 4/3 is wider
                // than tall, and 0 fills the parent.
                setFrameRatio(1f);
                break;
            case R.id.rl_2:
                viewStyle.setVisibility(View.VISIBLE);
                setFrameRatio(3f / 4f);
                break;
            case R.id.rl_3:
                viewStyle.setVisibility(View.VISIBLE);
                setFrameRatio(4f / 3f);
                break;
            case R.id.rl_4:
                viewStyle.setVisibility(View.VISIBLE);
                setFrameRatio(0f);
                break;
        }
    }

    /**
     * Hides the tips and every tool panel. Callers that keep a panel open show it again
     * afterwards.
     */
    private void hidePanels() {
        rlTips.setVisibility(View.GONE);
        llBlur.setVisibility(View.GONE);
        viewStyle.setVisibility(View.GONE);
        rlOverlay.setVisibility(View.GONE);
        rlGradient.setVisibility(View.GONE);
        rlSticker.setVisibility(View.GONE);
    }

    /**
     * Each call attaches a fresh adapter, which replaces the old one along with its listener. The
     * slide animation runs on the list's parent container.
     */
    private void showList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        ((View) recyclerView.getParent()).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_new_anim));
    }

    /**
     * Marks only the given tab as selected and clears the rest. The background option tiles never
     * call this, so the style tab stays marked while they are used.
     */
    private void selectToolButton(TextView textView) {
        for (TextView tab : new TextView[]{txtBlur, txtStyle, txtSplash, txtFilter, txtBColor, txtGradient, txtSticker, txtStatus, txtFlip, txtRotate}) {
            tab.setSelected(tab == textView);
        }
    }

    /**
     * Shows the photo, with the chosen overlay blended over it at the strength of sbOverlay.
     */
    private void showPhoto() {
        if (overlayPos < 0) {
            ivEditor.setImageBitmap(photoBitmap);
            return;
        }
        // The overlay is decoded from resources on every call and faded to the slider's strength
        // before it goes to the filter. The result goes only to ivEditor, so photoBitmap never
        // holds an overlay, and a new overlay or strength replaces the old one instead of
        // stacking.
        CurveFilter effect = new CurveFilter();
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), EditorResources.OVERLAY_IDS[overlayPos]);
        effect.setBitmap(withAlpha(overlay, sbOverlay.getProgress()));
        EffectProcessor processor = new EffectProcessor(this);
        processor.setFilter(effect);
        ivEditor.setImageBitmap(processor.getFilteredBitmap(photoBitmap));
    }

    /**
     * Copies original into a new ARGB_8888 bitmap of the same size, drawn with the given paint
     * alpha, which scales every pixel's alpha by alpha/255. For example, 128 leaves about half of
     * each pixel's opacity.
     */
    private static Bitmap withAlpha(Bitmap original, int alpha) {
        Bitmap translucent = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paintAlpha = new Paint();
        paintAlpha.setAlpha(alpha);
        new Canvas(translucent).drawBitmap(original, 0, 0, paintAlpha);
        return translucent;
    }

    private void transformPhoto(Matrix matrix) {
        // The new bitmap replaces photoBitmap, so flips and turns add up: two turns give 180
        // degrees.
        photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
        showPhoto();
        showBlur();
    }

    private void showBlur() {
        // With a colour, gradient or none chosen, the background is left as it is.
        if (blurBackground) {
            ivBlur.setImageBitmap(blurBitmap(photoBitmap, sbBlur.getProgress()));
        }
    }

    /**
     * Shrinks the photo to 1/(radius+1) of its size and stretches it back. Each halving with
     * filtering averages 2x2 blocks, so the small copy is an average of the photo, not a sample.
     */
    private static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        // Worked example: a 1000x800 photo at radius 4 targets 200x160. The loop halves it to
        // 500x400 and then 250x200, and stops because 125 is below 200. The copy is then scaled to
        // 200x160 and back up to 1000x800. Radius 0 leaves the photo unblurred. Math.max keeps
        // both sizes at least 1.
        int width = Math.max(1, bitmap.getWidth() / (radius + 1));
        int height = Math.max(1, bitmap.getHeight() / (radius + 1));
        Bitmap small = bitmap;
        // Halving stops before going below the target in either direction, so the final step
        // shrinks by less than half.
        while (small.getWidth() / 2 >= width && small.getHeight() / 2 >= height) {
            small = Bitmap.createScaledBitmap(small, small.getWidth() / 2, small.getHeight() / 2, true);
        }
        small = Bitmap.createScaledBitmap(small, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    private void showColor(int color) {
        // Clearing the flag stops showBlur from painting over the colour after later photo
        // changes.
        blurBackground = false;
        ivBlur.setImageDrawable(new ColorDrawable(color));
    }

    private List<Bitmap> makeGradients() {
        List<Bitmap> gradients = new ArrayList<>();
        for (int[] colors : GRADIENTS) {
            // Each swatch is 256 by 256, with the gradient running corner to corner from colors[0]
            // at the top left to colors[1] at the bottom right.
            Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setShader(new LinearGradient(0, 0, 256, 256, colors[0], colors[1], Shader.TileMode.CLAMP));
            new Canvas(bitmap).drawPaint(paint);
            // The list keeps the order of GRADIENTS, so an adapter position matches the row of the
            // same index.
            gradients.add(bitmap);
        }
        return gradients;
    }

    @Override
    public void onBitmapSelected(Bitmap bitmap) {
        // A picked gradient replaces the background, and clearing the flag keeps showBlur from
        // replacing it.
        blurBackground = false;
        ivBlur.setImageBitmap(bitmap);
    }

    /**
     * Gives rl_main the widest shape of the ratio (width / height) that fits its parent; 0 fills
     * the parent.
     */
    private void setFrameRatio(float ratio) {
        ViewGroup parent = (ViewGroup) rlMain.getParent();
        // The space available is the parent's current size without its padding, read from the
        // present layout.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        // Centre gravity keeps a shaped frame in the middle of the parent; with ratio 0 the
        // match-parent size is left in place.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if (ratio > 0) {
            // Worked example: with 1080x1500 available, ratio 3/4 gives min(1080, 1125) = 1080
            // wide and 1080/0.75 = 1440 high. Ratio 4/3 gives min(1080, 2000) = 1080 wide and 810
            // high. A square gives 1080 by 1080.
            params.width = Math.min(width, Math.round(height * ratio));
            params.height = Math.round(params.width / ratio);
        }
        rlMain.setLayoutParams(params);
    }

    @Override
    public void onOverlayClick(int pos) {
        // pos indexes EditorResources.OVERLAY_IDS, and the photo is redrawn at once with the
        // current slider strength.
        overlayPos = pos;
        showPhoto();
    }

    @Override
    public void onStickerClick(int pos) {
        // pos indexes EditorResources.STICKER_IDS.
        addSticker(BitmapFactory.decodeResource(getResources(), EditorResources.STICKER_IDS[pos]));
    }

    private void addSticker(Bitmap bitmap) {
        final StickerViewEdit sticker = new StickerViewEdit(this);
        sticker.setBitmap(bitmap);
        // Each sticker covers all of rlMain and draws its image inside that area. The same params
        // are reused when the sticker is brought to the top.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlMain.addView(sticker, params);
        final ViewImage viewImage = new ViewImage(sticker, bitmap);
        // Only one sticker is in edit mode at a time: the previous one is switched off before the
        // new one becomes currentSticker.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = sticker;
        currentSticker.setInEdit(true);
        sticker.setOperationListener(new StickerViewEdit.StickerOperationListener() {
            @Override
            public void onDeleteClick() {
                rlMain.removeView(viewImage.view);
            }

            @Override
            public void onEdit(StickerViewEdit viewEdit) {
                // Moves edit mode from the current sticker to the touched one. currentSticker is
                // never null here, because it was set when this sticker was added.
                currentSticker.setInEdit(false);
                currentSticker = viewEdit;
                currentSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerViewEdit viewEdit) {
                // Removing the sticker and adding it again puts it last among rlMain's children,
                // so it draws above the others.
                rlMain.removeView(viewImage.view);
                rlMain.addView(viewEdit, params);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 110) {
            // FilterEditor leaves its output in MyApplication, and the photo is then redrawn in
            // the usual order.
            photoBitmap = application.getBitmap();
            showPhoto();
            showBlur();
        } else if (requestCode == 311 && data != null) {
            // The text image is a temporary file written by TextActivity.
            String path = data.getStringExtra("key_text");
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                addSticker(bitmap);
                // The file is deleted only after decoding succeeded, since the bitmap now holds
                // the image.
                new File(path).delete();
            }
        }
    }

    /**
     * Supplies empty start and stop handlers, so each listener above only writes
     * onProgressChanged.
     */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
