/*
 * Lets the user place one photo behind a chosen frame image, edit it, and save the composed
 * result. loadFrameList reads the frame list from the launching intent and shows the selected
 * frame in ivFrame. Tool clicks in onItemClick either open one bottom panel at a time or start the
 * photo picker or text screen, and onActivityResult feeds the returned photo or text image back
 * in. photoBitmap holds the base photo with rotations and flips applied, while ivEditor shows that
 * base with at most one overlay or filter on top, rebuilt from photoBitmap on each choice.
 * Stickers are added as views in rlMain, and saving draws the whole rlMain view tree into one
 * bitmap.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.FilterAdapter;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.IFrameAdapter;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.OverlayAdapter;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.StickerAdapter;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.application.MyApplication;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview.StickerViewEdit;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.model.IFrame;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.BottomBarItemListener;
import unnamed.CurveFilter;
import unnamed.EditorResources;
import unnamed.EffectFactory;
import unnamed.EffectProcessor;
import unnamed.FilterBase;
import unnamed.FilterEffect;
import unnamed.FilterRepository;
import unnamed.ImageSaveTask;
import unnamed.ImageTouchListener;
import unnamed.OnIndexListener;
import unnamed.ViewImage;

/**
 * Receives callbacks from the frame, overlay, sticker and filter lists through the interfaces it
 * implements, so each list item click lands in one of the methods below.
 */
public class PlayOneFrameActivity extends AppCompatActivity implements IFrameAdapter.OnFrameClickListener, OverlayAdapter.OnOverlayClickListener, BottomBarItemListener, OnIndexListener {
    /**
     * At most one sticker is in edit mode at a time.
     */
    public StickerViewEdit currentSticker;
    /**
     * Base photo with rotate and flip applied but no overlay or filter. It stays null until a
     * photo is decoded, and most tools check it before doing anything.
     */
    private Bitmap photoBitmap;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rlFrame)
    RelativeLayout rlFrame;
    @BindView(R.id.rlSticker)
    RelativeLayout rlSticker;
    @BindView(R.id.rvFrame)
    RecyclerView rvFrame;
    @BindView(R.id.rlFilter)
    RelativeLayout rlFilter;
    @BindView(R.id.rvFilter)
    RecyclerView rvFilter;
    @BindView(R.id.ivEditor)
    ImageView ivEditor;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.btnAdd1)
    ImageButton btnAdd1;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.rvSticker)
    RecyclerView rvSticker;
    @BindView(R.id.rvOverlay)
    RecyclerView rvOverlay;
    @BindView(R.id.rlOverlay)
    RelativeLayout rlOverlay;
    @BindView(R.id.txtChangePhoto)
    TextView txtChangePhoto;
    @BindView(R.id.txtFrame)
    TextView txtFrame;
    @BindView(R.id.txtSticker)
    TextView txtSticker;
    @BindView(R.id.txtFilter)
    TextView txtFilter;
    @BindView(R.id.txtFlip)
    TextView txtFlip;
    @BindView(R.id.txtRotate)
    TextView txtRotate;
    @BindView(R.id.txtSplash)
    TextView txtSplash;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.ivFrame)
    ImageView ivFrame;
    /**
     * Copy of photoBitmap taken at the start of every tool click in onItemClick.
     */
    private Bitmap backupBitmap;
    private MyApplication application;
    /**
     * Index into allFrames, not oneFrames, of the frame chosen on the previous screen; it is 0
     * when the extra is absent.
     */
    private int frameIndex;
    private List<IFrame> allFrames;
    /**
     * Subset of allFrames whose names contain one_. The frame adapter is built from it, so
     * positions passed to onOneClicked index this list.
     */
    private List<IFrame> oneFrames;
    /**
     * Drawable id of the last overlay picked, read by createEffect.
     */
    private int overlayResId;

    /**
     * ButterKnife.bind must run before loadFrameList, which uses the bound mToolbar and ivFrame.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_one_frame);
        ButterKnife.bind(this);
        // The cast succeeds only if the running application object is a MyApplication; it is used
        // for request 110 to fetch a shared bitmap.
        application = (MyApplication) getApplicationContext();
        loadFrameList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The Up arrow goes through the same exit dialog as the back key. Save takes edit mode off the
     * current sticker so the capture shows it out of edit mode, then passes the bitmap to
     * ImageSaveTask. Without a photo, save only shows an error toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
        } else if (item.getItemId() == R.id.action_save) {
            if (photoBitmap != null) {
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
                Bitmap bitmap = captureEditorBitmap();
                new ImageSaveTask(this, bitmap).execute();
            } else {
                Toast.makeText(this, getString(R.string.save_error), Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FilterRepository.init runs here, before any filter panel can open, because onIndexChanged
     * reads FilterRepository.FilterCatalog.filters. The list_frame extra must be present, since
     * the loop calls allFrames.size().
     */
    private void loadFrameList() {
        FilterRepository.init();
        setupToolbar();
        Intent intent = getIntent();
        if (intent != null) {
            frameIndex = intent.getIntExtra("frame_pos", 0);
            allFrames = intent.getParcelableArrayListExtra("list_frame");
        }
        oneFrames = new ArrayList<>();
        // Only single-photo frames can be switched to from this screen
        for (int i = 0; i < allFrames.size(); i++) {
            // contains matches anywhere in the name, so a name such as frame_one_2 qualifies, not
            // only a prefix. Each match is copied into a new IFrame with the same name and path.
            if (allFrames.get(i).getName().contains("one_")) {
                oneFrames.add(new IFrame(allFrames.get(i).getName(), allFrames.get(i).getPath()));
            }
        }

        // The starting frame is looked up in allFrames because frameIndex came from the full list,
        // so it can be a frame that oneFrames leaves out.
        Bitmap bitmap = BitmapFactory.decodeFile(allFrames.get(frameIndex).getPath());
        ivFrame.setImageBitmap(bitmap);
    }

    /**
     * getSupportActionBar returns the toolbar only after setSupportActionBar, so these two calls
     * must stay in this order.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * A copy of photoBitmap is made before every click, whichever button it was. Tools that change
     * or decorate the photo show alert_photo until a photo exists, while Frame, Change Photo and
     * the add button work without one. ivEditor is bound here but has no case, so tapping it only
     * makes the copy.
     */
    @OnClick({R.id.ivEditor, R.id.txtFrame, R.id.txtChangePhoto, R.id.txtSplash, R.id.txtFilter, R.id.txtSticker, R.id.txtStatus, R.id.txtFlip, R.id.txtRotate, R.id.btnAdd1})
    void onItemClick(View view) {
        if (photoBitmap != null) {
            backupBitmap = Bitmap.createBitmap(photoBitmap);
        }
        switch (view.getId()) {
            case R.id.btnAdd1:
                pickPhoto();
                break;
            case R.id.txtChangePhoto:
                // All panels are hidden before picking so none stays open over the new photo.
                rlFrame.setVisibility(View.GONE);
                rlFilter.setVisibility(View.GONE);
                rlSticker.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);
                selectToolButton(txtChangePhoto);
                pickPhoto();
                break;
            case R.id.txtRotate:
                if (photoBitmap != null) {
                    selectToolButton(txtRotate);
                    rotatePhoto();
                } else {
                    Toast.makeText(this, getString(R.string.alert_photo), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txtFlip:
                if (photoBitmap != null) {
                    selectToolButton(txtFlip);
                    flipPhoto();
                } else {
                    Toast.makeText(this, getString(R.string.alert_photo), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txtSplash:
                if (photoBitmap != null) {
                    selectToolButton(txtSplash);
                    showOverlayPanel();
                } else {
                    Toast.makeText(this, getString(R.string.alert_photo), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txtFrame:
                selectToolButton(txtFrame);
                showFramePanel();
                break;
            case R.id.txtFilter:
                if (photoBitmap != null) {
                    selectToolButton(txtFilter);
                    showFilterPanel();
                } else {
                    Toast.makeText(this, getString(R.string.alert_photo), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txtSticker:
                if (photoBitmap != null) {
                    selectToolButton(txtSticker);
                    showStickerPanel();
                } else {
                    Toast.makeText(this, getString(R.string.alert_photo), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txtStatus:
                rlSticker.setVisibility(View.GONE);
                rlFrame.setVisibility(View.GONE);
                rlFilter.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);
                if (photoBitmap != null) {
                    selectToolButton(txtStatus);
                    // The result comes back in onActivityResult as request 311, carrying a path to
                    // a text image.
                    startActivityForResult(new Intent(this, TextActivity.class), 311);
                } else {
                    Toast.makeText(this, getString(R.string.alert_photo), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Both paths use request code 10. The fallback marks its intent with is_pick, and
     * onActivityResult checks that extra to read photo_path instead of a content URI.
     */
    void pickPhoto() {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            // No gallery app available: fall back to the built-in picker
            intent = new Intent(this, MultiSelectorPhotoActivity.class);
            intent.putExtra("is_pick", 106);
            startActivityForResult(intent, 10);
        }
    }

    /**
     * Shows only the overlay panel, hides the other three, and builds a fresh OverlayAdapter each
     * time it opens. The list slides up from 50 pixels below its place over 300 ms.
     */
    private void showOverlayPanel() {
        this.rlOverlay.setVisibility(View.VISIBLE);
        this.rlFrame.setVisibility(View.GONE);
        this.rlFilter.setVisibility(View.GONE);
        this.rlSticker.setVisibility(View.GONE);
        this.rvOverlay.setHasFixedSize(true);
        this.rvOverlay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        OverlayAdapter overlayAdapter = new OverlayAdapter(this);
        this.rvOverlay.setAdapter(overlayAdapter);
        overlayAdapter.notifyDataSetChanged();
        overlayAdapter.setOnOverlayClickListener(this);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
        translateAnimation.setDuration(300);
        rvOverlay.startAnimation(translateAnimation);
    }

    /**
     * Lists oneFrames, so only single-photo frames can be picked, and a click lands in
     * onOneClicked with a position in that list. Here the whole rlFrame panel slides, not just the
     * list.
     */
    private void showFramePanel() {
        this.rlFrame.setVisibility(View.VISIBLE);
        this.rlFilter.setVisibility(View.GONE);
        this.rlSticker.setVisibility(View.GONE);
        this.rlOverlay.setVisibility(View.GONE);
        this.rvFrame.setHasFixedSize(true);
        this.rvFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        IFrameAdapter frameAdapter = new IFrameAdapter(this, oneFrames, 2);
        this.rvFrame.setAdapter(frameAdapter);
        frameAdapter.notifyDataSetChanged();
        frameAdapter.setListener(this);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
        translateAnimation.setDuration(300);
        this.rlFrame.startAnimation(translateAnimation);
    }

    /**
     * Builds a fresh FilterAdapter with this activity as its listener; choosing a filter leads to
     * onIndexChanged with its position.
     */
    private void showFilterPanel() {
        this.rlFilter.setVisibility(View.VISIBLE);
        this.rlFrame.setVisibility(View.GONE);
        this.rlSticker.setVisibility(View.GONE);
        this.rlOverlay.setVisibility(View.GONE);
        this.rvFilter.setHasFixedSize(true);
        this.rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FilterAdapter filterAdapter = new FilterAdapter(this);
        this.rvFilter.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
        filterAdapter.setListener(this);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
        translateAnimation.setDuration(300);
        this.rvFilter.startAnimation(translateAnimation);
    }

    /**
     * Unlike the other panels, this one animates with the slide_new_anim resource on rlSticker. A
     * sticker choice arrives in onStickerClick with an index into EditorResources.STICKER_IDS.
     */
    private void showStickerPanel() {
        rlSticker.setVisibility(View.VISIBLE);
        rlFrame.setVisibility(View.GONE);
        rlFilter.setVisibility(View.GONE);
        rlOverlay.setVisibility(View.GONE);
        rvSticker.setHasFixedSize(true);
        rvSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        StickerAdapter stickerAdapter = new StickerAdapter(this);
        rvSticker.setAdapter(stickerAdapter);
        rlSticker.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_new_anim));
        stickerAdapter.setListener(this);
    }

    /**
     * Turns the photo 90 degrees clockwise on each call, so four taps return to the start; a
     * 1200x800 image becomes 800x1200. The displayed bitmap and photoBitmap are rotated separately
     * with the same matrix so they stay aligned. The cast needs ivEditor's drawable to be a
     * BitmapDrawable, which holds once a photo has been set with setImageBitmap.
     */
    private void rotatePhoto() {
        rlSticker.setVisibility(View.GONE);
        rlFrame.setVisibility(View.GONE);
        rlFilter.setVisibility(View.GONE);
        rlOverlay.setVisibility(View.GONE);
        if (ivEditor != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // Rotate and flip work on the displayed bitmap, so they stack on the current filter,
            // and on photoBitmap, so a later overlay or filter keeps them.
            Bitmap bitmap = ((BitmapDrawable) ivEditor.getDrawable()).getBitmap();
            // Scaling to the same width and height keeps the size unchanged, so only the matrix in
            // the next step changes the shape.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            ivEditor.setImageBitmap(rotatedBitmap);
            photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
        } else {
            Toast.makeText(this, "choose photo to rotate", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors left to right, and applying it twice restores the image. Like rotate, it changes
     * both the shown bitmap and photoBitmap.
     */
    private void flipPhoto() {
        rlSticker.setVisibility(View.GONE);
        rlFrame.setVisibility(View.GONE);
        rlFilter.setVisibility(View.GONE);
        rlOverlay.setVisibility(View.GONE);
        if (ivEditor != null) {
            Bitmap shownBitmap = ((BitmapDrawable) ivEditor.getDrawable()).getBitmap();
            Bitmap flippedBitmap = mirrorBitmap(shownBitmap);
            ivEditor.setImageBitmap(flippedBitmap);
            photoBitmap = mirrorBitmap(photoBitmap);
        } else {
            Toast.makeText(this, "choose photo to flip", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A scale of -1 on x maps each column x to width-1-x. createBitmap shifts the result back into
     * positive coordinates, so an 800x600 bitmap stays 800x600. Filtering is off because a pure
     * mirror needs no resampling.
     */
    private Bitmap mirrorBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, false);
    }

    /**
     * Handles three request codes, and only when the result is RESULT_OK, so a cancelled pick or
     * text screen changes nothing. Code 10 brings a photo, 311 a text image to place as a sticker,
     * and 110 a bitmap held on MyApplication.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                // The placeholders are hidden only once a photo is decoded, so a failed pick can be
                // tried again.
                if (data != null) {
                    Bitmap bitmap = null;
                    if (data.getIntExtra("is_pick", 0) != 0) {
                        String path = data.getStringExtra("photo_path");
                        bitmap = BitmapUtils.decodeFile(path);
                    } else {
                        String uri = data.getDataString();
                        if (uri != null) {
                            // The configuration sizes are in dp, not pixels: on a 360x640 dp
                            // screen this call receives 360 and 320.
                            bitmap = BitmapUtils.decodeUri(this, uri,
                                    getResources().getConfiguration().screenWidthDp,
                                    getResources().getConfiguration().screenHeightDp / 2);
                        }

                    }
                    if (bitmap != null) {
                        ivAdd.setVisibility(View.GONE);
                        btnAdd1.setVisibility(View.GONE);
                        photoBitmap = bitmap;
                        // Fitted to the window as the first photo is, whatever the last one's matrix.
                        ivEditor.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ivEditor.setImageBitmap(photoBitmap);
                        ivEditor.setFocusableInTouchMode(true);
                        // setOnTouchListener replaces any earlier listener, so each new photo gets
                        // its own ImageTouchListener bound to ivEditor.
                        ivEditor.setOnTouchListener(new ImageTouchListener(this, ivEditor));
                    } else {
                        Toast.makeText(this, "Photo has problem, try again!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 311) {
                // Builds the sticker the same way as onStickerClick, but from a decoded file
                // rather than a resource.
                final StickerViewEdit sticker = new StickerViewEdit(this);
                if (data != null) {
                    try {
                        String path = data.getStringExtra("key_text");
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        sticker.setBitmap(bitmap);
                        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        rlMain.addView(sticker, params);
                        final ViewImage viewImage = new ViewImage(sticker, bitmap);
                        setActiveSticker(sticker);
                        sticker.setOperationListener(new StickerViewEdit.StickerOperationListener() {
                            @Override
                            public void onDeleteClick() {
                                rlMain.removeView(viewImage.view);
                            }

                            @Override
                            public void onEdit(StickerViewEdit viewEdit) {
                                currentSticker.setInEdit(false);
                                currentSticker = viewEdit;
                                currentSticker.setInEdit(true);
                            }

                            @Override
                            public void onTop(StickerViewEdit viewEdit) {
                                rlMain.removeView(viewImage.view);
                                rlMain.addView(viewEdit, params);
                            }
                        });
                        // The text image is a temporary file written by TextActivity
                        File file = new File(path);
                        // decodeFile has already read the pixels into memory by this point, so the
                        // sticker no longer needs the file.
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 110) {
                // Request 110 replaces the base photo outright, which drops the earlier rotations
                // and flips held in photoBitmap.
                photoBitmap = application.getBitmap();
                ivEditor.setImageBitmap(photoBitmap);
            }
        }

    }

    /**
     * Turns edit mode off on the previous sticker before turning it on for the new one, which
     * keeps the one-at-a-time rule. For the first sticker, currentSticker is null and only the new
     * one changes.
     */
    private void setActiveSticker(StickerViewEdit sticker) {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = sticker;
        currentSticker.setInEdit(true);
    }

    /**
     * Adds a full-size sticker layer to rlMain for the resource at STICKER_IDS[pos] and makes it
     * the one being edited. The lookup comes before addView inside the try, so an index outside
     * STICKER_IDS is only printed and no view is added.
     */
    @Override
    public void onStickerClick(int pos) {
        final StickerViewEdit sticker = new StickerViewEdit(this);
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), EditorResources.STICKER_IDS[pos]);
            sticker.setBitmap(bitmap);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rlMain.addView(sticker, params);
            final ViewImage viewImage = new ViewImage(sticker, bitmap);
            setActiveSticker(sticker);
            sticker.setOperationListener(new StickerViewEdit.StickerOperationListener() {
                @Override
                public void onDeleteClick() {
                    rlMain.removeView(viewImage.view);
                }

                @Override
                public void onEdit(StickerViewEdit viewEdit) {
                    currentSticker.setInEdit(false);
                    currentSticker = viewEdit;
                    currentSticker.setInEdit(true);
                }

                @Override
                public void onTop(StickerViewEdit viewEdit) {
                    rlMain.removeView(viewImage.view);
                    rlMain.addView(viewEdit, params);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the selected state on all eight tool labels, then sets it on the given one, so
     * exactly one label looks selected.
     */
    private void selectToolButton(TextView textView) {
        txtFrame.setSelected(false);
        txtChangePhoto.setSelected(false);
        txtSplash.setSelected(false);
        txtFilter.setSelected(false);
        txtSticker.setSelected(false);
        txtStatus.setSelected(false);
        txtFlip.setSelected(false);
        txtRotate.setSelected(false);
        textView.setSelected(true);
    }


    /**
     * Blends the overlay at OVERLAY_IDS[pos] over the photo through a CurveFilter built by
     * createEffect.
     */
    @Override
    public void onOverlayClick(int pos) {
        // Must be set before createEffect, which decodes overlayResId.
        overlayResId = EditorResources.OVERLAY_IDS[pos];
        FilterEffect filterEffect = createEffect(this, CurveFilter.class);
        EffectProcessor processor = new EffectProcessor(this);
        processor.setFilter(filterEffect);
        // Overlays and filters always start from photoBitmap, not the displayed image, so only the
        // latest overlay or filter shows, with any rotate or flip kept.
        Bitmap filteredBitmap = processor.getFilteredBitmap(photoBitmap);
        ivEditor.setImageBitmap(filteredBitmap);
    }

    /**
     * Applies the filter at position in FilterCatalog.filters, which FilterRepository.init filled
     * in loadFrameList. Like overlays, it starts from photoBitmap, so choosing a filter replaces
     * any overlay shown.
     */
    @Override
    public void onIndexChanged(int position) {
        FilterEffect filterEffect = EffectFactory.createFilter(this, FilterRepository.FilterCatalog.filters.get(position));
        EffectProcessor processor = new EffectProcessor(this);
        processor.setFilter(filterEffect);
        Bitmap filteredBitmap = processor.getFilteredBitmap(photoBitmap);
        ivEditor.setImageBitmap(filteredBitmap);
    }

    // Builds a blend filter whose second input is the selected overlay at half opacity
    private FilterEffect createEffect(Context context, Class<? extends FilterBase> filterClass) {
        try {
            FilterBase effect = filterClass.newInstance();
            Bitmap overlayBitmap = BitmapFactory.decodeResource(context.getResources(), overlayResId);
            effect.setBitmap(withAlpha(overlayBitmap, 127));
            return effect;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Redraws original into a new ARGB_8888 bitmap of the same size through a paint with the given
     * alpha, which scales each pixel's alpha by alpha/255. With 127, an opaque pixel ends near 127
     * and a pixel at 200 ends near 100. drawARGB fills with fully transparent black, so areas the
     * source leaves transparent stay transparent.
     */
    private static Bitmap withAlpha(Bitmap original, int alpha) {
        Bitmap translucent = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(translucent);
        cv.drawARGB(0, 0, 0, 0);

        Paint paintAlpha = new Paint();
        paintAlpha.setAlpha(alpha);
        cv.drawBitmap(original, 0, 0, paintAlpha);
        return translucent;
    }

    /**
     * Draws rlMain at its current laid-out size, so it must already have been measured; a zero
     * width or height makes createBitmap throw. The white background is set first so transparent
     * parts of the layout come out white, and it stays set on rlMain afterwards.
     */
    private Bitmap captureEditorBitmap() {
        Bitmap outBitmap = Bitmap.createBitmap(rlMain.getWidth(), rlMain.getHeight(), Bitmap.Config.ARGB_8888);
        rlMain.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        rlMain.draw(new Canvas(outBitmap));
        return outBitmap;
    }

    /**
     * position indexes oneFrames, the list the frame adapter was built from, and the decoded frame
     * replaces the one in ivFrame.
     */
    @Override
    public void onOneClicked(int position) {
        Bitmap bitmap = BitmapFactory.decodeFile(oneFrames.get(position).getPath());
        ivFrame.setImageBitmap(bitmap);
    }

    @Override
    public void onTwoClicked(int position) {

    }

    /**
     * Shows the save_changes prompt. OK starts FrameCollageActivity with FLAG_ACTIVITY_CLEAR_TOP,
     * which finishes this screen and any above that activity when it is already in the task.
     * Cancel only closes the dialog, and the back key can also cancel it.
     */
    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.save_changes));
        builder.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(PlayOneFrameActivity.this, FrameCollageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Back never finishes the screen directly; leaving always goes through confirmExit.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

}
