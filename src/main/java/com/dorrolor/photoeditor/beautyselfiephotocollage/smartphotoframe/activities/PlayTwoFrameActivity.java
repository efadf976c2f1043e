/*
 * Runs a two-photo collage editor in which a frame image from the incoming list is shown with two
 * photo slots, each filled from the gallery or from a built-in picker. Each slot gets an
 * ImageTouchListener that pans, pinch-scales and turns its photo. Every touch also makes that slot
 * currentEditor and sets sourceBitmap, so flip, rotate, filter and overlay actions act on the slot
 * touched last. Bottom tabs open the frame, overlay, filter and sticker panels one at a time, and
 * their adapters report picks back to this activity. Text and stickers become StickerViewEdit
 * views inside the collage container, and saving draws that container into a bitmap handed to
 * ImageSaveTask.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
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
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageSaveTask;
import unnamed.EditorResources;
import unnamed.BottomBarItemListener;
import unnamed.OnIndexListener;
import unnamed.EffectProcessor;
import unnamed.FilterEffect;
import unnamed.CurveFilter;
import unnamed.FilterBase;
import unnamed.ViewImage;
import unnamed.BitmapUtils;
import unnamed.FilterRepository;
import unnamed.EffectFactory;

/**
 * Implements the adapters' callback interfaces so the panel methods can pass this activity as the
 * listener and receive picks through onTwoClicked, onOverlayClick, onStickerClick and
 * onIndexChanged.
 */
public class PlayTwoFrameActivity extends AppCompatActivity implements IFrameAdapter.OnFrameClickListener, OverlayAdapter.OnOverlayClickListener, BottomBarItemListener, OnIndexListener  {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_frame)
    ImageView ivFrame;
    @BindView(R.id.iv_add_1)
    ImageView ivAdd1;
    @BindView(R.id.iv_edit_1)
    ImageView ivEditor1;
    @BindView(R.id.iv_add_2)
    ImageView ivAdd2;
    @BindView(R.id.iv_edit_2)
    ImageView ivEditor2;
    @BindView(R.id.btn_add_1)
    ImageButton btnAdd1;
    @BindView(R.id.btn_add_2)
    ImageButton btnAdd2;
    @BindView(R.id.frame_add_photo_2)
    FrameLayout rlMain;
    @BindView(R.id.txt_change_photo)
    TextView txtChangePhoto;
    @BindView(R.id.txt_frame)
    TextView txtFrame;
    @BindView(R.id.txt_splash)
    TextView txtSplash;
    @BindView(R.id.txt_filter)
    TextView txtFilter;
    @BindView(R.id.txt_sticker)
    TextView txtSticker;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_flip)
    TextView txtFlip;
    @BindView(R.id.txt_rotate)
    TextView txtRotate;
    @BindView(R.id.rv_frame)
    RecyclerView rvFrame;
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    @BindView(R.id.rl_overlay)
    RelativeLayout rlOverlay;
    @BindView(R.id.rv_overlay)
    RecyclerView rvOverlay;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    @BindView(R.id.rl_sticker)
    RelativeLayout rlSticker;
    @BindView(R.id.rv_sticker)
    RecyclerView rvSticker;
    /**
     * Full frame list from the launching intent; framePos indexes it to choose the frame shown at
     * start.
     */
    private List<IFrame> frameList;
    /**
     * Holds only the frames whose name contains "two_". It is rebuilt in initData and given to the
     * frame panel, and onTwoClicked indexes this list, not frameList.
     */
    private List<IFrame> twoFrameList;
    private int framePos ;
    private MyApplication app;
    /**
     * The slot last touched. It stays null until a photo is touched, so change-photo shows a
     * message and flip and rotate reach their null branch before that.
     */
    private ImageView currentEditor;
    /**
     * Set when slot one is filled. Saving needs both full photos to be non-null.
     */
    private Bitmap photo1Full;
    private Bitmap photo2Full;
    private int screenWidth;
    private int screenHeight;
    /**
     * Input for filters and overlays. It is set on each pick and rewritten on every touch event by
     * the touched slot's listener, so each effect starts from that slot's photo and not from an
     * already filtered result.
     */
    private Bitmap sourceBitmap;
    private Bitmap latestPhoto;
    private Bitmap photoCopy;
    /**
     * The sticker in edit mode on this screen.
     */
    public StickerViewEdit activeSticker;
    /**
     * Drawable id stored by onOverlayClick and read by createFilter, so it must be set before
     * createFilter runs.
     */
    private int overlayResId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_two_frames);
        // Binding must come before initData, which uses the bound toolbar and frame view.
        ButterKnife.bind(this);
        app = (MyApplication) getApplicationContext();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
        } else if (item.getItemId() == R.id.action_save) {
            // Saving is refused until both slots hold a photo.
            if (photo1Full == null || photo2Full == null) {
                Toast.makeText(PlayTwoFrameActivity.this, getString(R.string.msg_select_two_photos), Toast.LENGTH_SHORT).show();
            } else {
                // Ends edit mode on the active sticker before the container is drawn, so the
                // capture shows the sticker as it looks outside edit mode.
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                Bitmap bitmap = captureCollage();
                new ImageSaveTask(this, bitmap).execute();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {
        // Sets up the filter catalog first; onIndexChanged later reads
        // FilterRepository.FilterCatalog.filters.
        FilterRepository.init();
        setupToolbar();
        readScreenSize();

        Intent intent = getIntent();
        twoFrameList = new ArrayList<>();

        if (intent != null) {
            framePos = intent.getIntExtra("frame_pos",0);
            // Precondition: the intent must carry "list_frame", because the loop below reads
            // frameList with no null check.
            frameList = intent.getParcelableArrayListExtra("list_frame");
        }
        // Copies name and path of each frame whose name contains "two_". For example, names a,
        // two_b and two_c give a two-item list for the frame panel.
        for (int i = 0; i < frameList.size(); i++) {
            if (frameList.get(i).getName().contains("two_")) {
                twoFrameList.add(new IFrame(frameList.get(i).getName(), frameList.get(i).getPath()));
            }
        }
        // The start frame comes from frameList at framePos, which defaults to 0. That frame need
        // not be in twoFrameList.
        Bitmap frameBitmap = BitmapFactory.decodeFile(frameList.get(framePos).getPath());
        ivFrame.setImageBitmap(frameBitmap);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * ButterKnife sends clicks on every listed view here. Request code 10 fills slot one and 821
     * fills slot two, and onActivityResult branches on the same codes.
     */
    @OnClick({R.id.iv_edit_1, R.id.iv_edit_2,
            R.id.btn_add_1, R.id.btn_add_2,
            R.id.txt_change_photo, R.id.txt_frame, R.id.txt_splash,
            R.id.txt_filter, R.id.txt_sticker, R.id.txt_status, R.id.txt_flip, R.id.txt_rotate,R.id.frame_add_photo_2})
    void onItemClick(View view) {
        if (latestPhoto != null) {
            photoCopy = Bitmap.createBitmap(latestPhoto);
        }

        switch (view.getId()) {
            case R.id.btn_add_1:
                pickImage(10);
                break;

            case R.id.btn_add_2:
                pickImage(821);
                break;
            // A tap on the collage container takes the active sticker out of edit mode.
            case R.id.frame_add_photo_2:
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                break;

            case R.id.txt_frame:
                selectTab(txtFrame);
                // A second tap on the frame tab closes the open frame panel. Otherwise the panel
                // opens with the others hidden, and a new adapter is built on every opening.
                if (rlFrame.isShown()) {
                    txtFrame.setSelected(false);
                    rlFrame.setVisibility(View.GONE);
                } else {
                    rlFrame.setVisibility(View.VISIBLE);
                    rlFilter.setVisibility(View.GONE);
                    rlSticker.setVisibility(View.GONE);
                    rlOverlay.setVisibility(View.GONE);

                    rvFrame.setHasFixedSize(true);
                    rvFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    IFrameAdapter iFrameAdapter = new IFrameAdapter(this, twoFrameList, 2);
                    rvFrame.setAdapter(iFrameAdapter);
                    iFrameAdapter.notifyDataSetChanged();
                    iFrameAdapter.setListener(this);

                    // Slides the panel from 50 pixels below its place up into position over 300
                    // ms.
                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
                    animation.setDuration(300);
                    rlFrame.startAnimation(animation);
                }
                break;

            case R.id.txt_change_photo:
                // Re-opens the picker with the request code of the slot touched last, so the
                // result replaces that slot's photo.
                if (currentEditor != null) {
                    if (currentEditor == ivEditor1) {
                        pickImage(10);
                    } else if (currentEditor == ivEditor2) {
                        pickImage(821);
                    }
                } else {
                    Toast.makeText(PlayTwoFrameActivity.this, getString(R.string.msg_no_photo_selected), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txt_flip:
                rlSticker.setVisibility(View.GONE);
                rlFrame.setVisibility(View.GONE);
                rlFilter.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);
                // With no slot touched yet, currentEditor is null and flipImage shows its own
                // message.
                if (latestPhoto != null) {
                    selectTab(txtFlip);
                    flipImage(currentEditor);
                } else {
                    Toast.makeText(PlayTwoFrameActivity.this, getString(R.string.no_photo), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txt_splash:
                if (latestPhoto != null) {
                    selectTab(txtSplash);
                    showOverlayPanel();
                } else {
                    Toast.makeText(PlayTwoFrameActivity.this, getString(R.string.no_photo), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txt_filter:
                if (latestPhoto != null) {
                    selectTab(txtFilter);
                    showFilterPanel();
                } else {
                    Toast.makeText(PlayTwoFrameActivity.this, getString(R.string.no_photo), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txt_sticker:
                if (latestPhoto != null) {
                    selectTab(txtSticker);
                    showStickerPanel();
                } else {
                    Toast.makeText(PlayTwoFrameActivity.this, getString(R.string.no_photo), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txt_rotate:
                rlSticker.setVisibility(View.GONE);
                rlFrame.setVisibility(View.GONE);
                rlFilter.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);

                if (latestPhoto != null) {
                    selectTab(txtRotate);
                    rotateImage(currentEditor);
                } else {
                    Toast.makeText(PlayTwoFrameActivity.this, getString(R.string.no_photo), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_status:
                rlSticker.setVisibility(View.GONE);
                rlFrame.setVisibility(View.GONE);
                rlFilter.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);
                if (latestPhoto != null) {
                    selectTab(txtStatus);
                    // Opens the text screen. Its result comes back under request code 311 and
                    // becomes a sticker in onActivityResult.
                    startActivityForResult(new Intent(this, TextActivity.class), 311);
                } else {
                    Toast.makeText(PlayTwoFrameActivity.this, getString(R.string.no_photo), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Hides every panel, then asks for an image with the given request code. The code comes back
     * to onActivityResult and selects the slot.
     */
    void pickImage(int requestCode) {
        rlOverlay.setVisibility(View.GONE);
        rlFrame.setVisibility(View.GONE);
        rlFilter.setVisibility(View.GONE);
        rlSticker.setVisibility(View.GONE);
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // No gallery app available: fall back to the built-in photo picker
            Intent intent = new Intent(PlayTwoFrameActivity.this, MultiSelectorPhotoActivity.class);
            // onActivityResult treats a result with a non-zero "is_pick" extra as a file path
            // under "photo_path". It reads any other result as a content URI string.
            intent.putExtra("is_pick", 106);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the overlay panel with the others hidden and a fresh adapter on each call. Picks
     * arrive in onOverlayClick.
     */
    private void showOverlayPanel() {
        rlOverlay.setVisibility(View.VISIBLE);
        rlFrame.setVisibility(View.GONE);
        rlFilter.setVisibility(View.GONE);
        rlSticker.setVisibility(View.GONE);

        rvOverlay.setHasFixedSize(true);
        rvOverlay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        OverlayAdapter overlayAdapter = new OverlayAdapter(this);
        rvOverlay.setAdapter(overlayAdapter);
        overlayAdapter.notifyDataSetChanged();
        overlayAdapter.setOnOverlayClickListener(this);

        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
        animation.setDuration(300);
        rvOverlay.startAnimation(animation);
    }

    /**
     * Opens the filter panel with the others hidden and a fresh adapter on each call; the adapter
     * reports picks back to this activity.
     */
    private void showFilterPanel() {
        rlFilter.setVisibility(View.VISIBLE);
        rlFrame.setVisibility(View.GONE);
        rlSticker.setVisibility(View.GONE);
        rlOverlay.setVisibility(View.GONE);

        rvFilter.setHasFixedSize(true);
        rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FilterAdapter filterAdapter = new FilterAdapter(this);
        rvFilter.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
        filterAdapter.setListener(this);

        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
        animation.setDuration(300);
        rvFilter.startAnimation(animation);
    }

    /**
     * Opens the sticker panel with the others hidden. Its slide-up comes from an animation
     * resource, not a TranslateAnimation.
     */
    private void showStickerPanel() {
        rlSticker.setVisibility(View.VISIBLE);
        rlFilter.setVisibility(View.GONE);
        rlFrame.setVisibility(View.GONE);
        rlOverlay.setVisibility(View.GONE);

        rvSticker.setHasFixedSize(true);
        rvSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        StickerAdapter stickerAdapter = new StickerAdapter(this);
        rvSticker.setAdapter(stickerAdapter);
        rlSticker.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_anim));
        stickerAdapter.setListener(this);
    }

    /**
     * Turns the bitmap the slot now shows 90 degrees clockwise and displays the result, so width
     * and height swap. Each call starts from what is on screen, so four calls give the starting
     * orientation. The cast assumes a BitmapDrawable, which setImageBitmap provides.
     */
    private void rotateImage(ImageView imageView) {
        if (imageView != null) {
            final Matrix matrix = new Matrix();
            matrix.postRotate(90f);
            Bitmap bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

            // Scaling to the bitmap's own width and height keeps its size. The rotation then
            // builds a new bitmap from that copy.
            bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
            Bitmap rotatedBMP = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            imageView.setImageBitmap(rotatedBMP);
        } else
            Toast.makeText(PlayTwoFrameActivity.this, "choose photo to rotate", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors the slot's displayed bitmap left to right and shows it; two calls give back the
     * starting image.
     */
    private void flipImage(ImageView image) {
        if (image != null) {
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            bitmap = mirrorBitmap(bitmap);
            image.setImageBitmap(bitmap);
        } else
            Toast.makeText(PlayTwoFrameActivity.this, "choose photo to flip", Toast.LENGTH_SHORT).show();
    }

    /**
     * A preScale of -1 on x mirrors about the vertical axis. createBitmap moves the result back to
     * the origin, so the output keeps the input's width and height.
     */
    private Bitmap mirrorBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Branches on the request code: 10 and 821 each fill one slot, and 311 adds a text sticker.
     * Nothing happens unless the result is RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            if (requestCode == 10) {
                if (data != null) {
                    String path;
                    if (data.getIntExtra("is_pick", 0) != 0) {
                        path = data.getStringExtra("photo_path");
                        bitmap = BitmapUtils.decodeFile(path);
                    } else {
                        path = data.getDataString();
                        if (path != null) {
                            // Passes screenWidthDp and half of screenHeightDp as the size
                            // arguments. For example, a 360 by 640 dp screen passes 360 and 320.
                            bitmap = BitmapUtils.decodeUri(this, path,
                                    getResources().getConfiguration().screenWidthDp,
                                    getResources().getConfiguration().screenHeightDp / 2
                            );
                        }
                    }
                    if (bitmap != null) {
                        ivAdd1.setVisibility(View.GONE);
                        btnAdd1.setVisibility(View.GONE);
                        // latestPhoto holds the most recently decoded photo of either slot. The "photo
                        // loaded" checks in onItemClick only mean at least one pick succeeded.
                        latestPhoto = bitmap;
                        try {
                            // photo1Full marks slot one as filled for saving. sourceBitmap gets
                            // its own decode of the same path through loadPhoto, which always
                            // reads the path as a URI string.
                            photo1Full = loadPhoto(path);
                            sourceBitmap = loadPhoto(path);
                            ivEditor1.setImageBitmap(latestPhoto);
                            this.ivEditor1.setFocusableInTouchMode(true);
                            // Each pick installs a new touch listener holding this bitmap, so its
                            // pan, zoom and turn start fresh. Touching the slot then makes it the
                            // target of effects.
                            ivEditor1.setOnTouchListener(new ImageTouchListener(PlayTwoFrameActivity.this, ivEditor1, latestPhoto));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(this, "Photo has problem, try again!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 821) {
                if (data != null) {
                    String path;
                    if (data.getIntExtra("is_pick", 0) != 0) {
                        path = data.getStringExtra("photo_path");
                        bitmap = BitmapUtils.decodeFile(path);
                    } else {
                        path = data.getDataString();
                        if (path != null) {
                            bitmap = BitmapUtils.decodeUri(this, path,
                                    getResources().getConfiguration().screenWidthDp,
                                    getResources().getConfiguration().screenHeightDp / 2
                            );
                        }
                    }
                    if (bitmap != null) {
                        btnAdd2.setVisibility(View.GONE);
                        ivAdd2.setVisibility(View.GONE);
                        latestPhoto = bitmap;
                        try {
                            // Same steps as slot one: photo2Full marks slot two as filled, and a
                            // new listener ties touches on this slot to its bitmap.
                            photo2Full = loadPhoto(path);
                            sourceBitmap = loadPhoto(path);
                            ivEditor2.setImageBitmap(latestPhoto);
                            ivEditor2.setFocusableInTouchMode(true);
                            ivEditor2.setOnTouchListener(new ImageTouchListener(PlayTwoFrameActivity.this, ivEditor2, latestPhoto));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else
                        Toast.makeText(PlayTwoFrameActivity.this, "Photo has problem, try again!!!", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 311) {
                // Builds a sticker from the image file whose path the text screen returns under
                // "key_text".
                final StickerViewEdit newSticker = new StickerViewEdit(PlayTwoFrameActivity.this);
                try {
                    String filePath = data.getStringExtra("key_text");
                    Bitmap stickerBitmap = BitmapFactory.decodeFile(filePath);
                    newSticker.setBitmap(stickerBitmap);
                    final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    // The sticker view spans the whole container and is added as its last child,
                    // so it is drawn above the photos in it.
                    rlMain.addView(newSticker, layoutParams);
                    // The ViewImage keeps a reference to the view, and the delete and bring-to-top
                    // callbacks remove it through that reference.
                    final ViewImage currentViewImage = new ViewImage(newSticker, stickerBitmap);
                    // The new sticker becomes the active one, and any earlier sticker leaves edit
                    // mode.
                    selectSticker(newSticker);
                    newSticker.setOperationListener(new StickerViewEdit.StickerOperationListener() {
                        @Override
                        public void onDeleteClick() {
                            rlMain.removeView(currentViewImage.view);
                        }
                        @Override
                        public void onEdit(StickerViewEdit sticker) {
                            // Moves edit mode from the current active sticker to the tapped one.
                            activeSticker.setInEdit(false);
                            activeSticker = sticker;
                            activeSticker.setInEdit(true);
                        }
                        @Override
                        public void onTop(StickerViewEdit sticker) {
                            // Removing the view and adding the given sticker back puts it last
                            // among the container's children, so it draws above the other
                            // stickers.
                            rlMain.removeView(currentViewImage.view);
                            rlMain.addView(sticker, layoutParams);
                        }
                    });
                    // The temporary file is deleted after decoding. An exception in any earlier
                    // step skips the delete.
                    File file = new File(filePath);
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears edit mode on the old sticker before setting it on the new one, so at most one sticker
     * is in edit mode through this path.
     */
    private void selectSticker(StickerViewEdit sticker) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = sticker;
        activeSticker.setInEdit(true);
    }

    /**
     * Adds a built-in sticker picked from the panel, wired the same way as a text sticker in
     * onActivityResult.
     */
    @Override
    public void onStickerClick(int position) {
        final StickerViewEdit newSticker = new StickerViewEdit(PlayTwoFrameActivity.this);
        try {
            // position indexes EditorResources.STICKER_IDS. An out-of-range index is caught and
            // no sticker is shown.
            Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), EditorResources.STICKER_IDS[position]);
            newSticker.setBitmap(stickerBitmap);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rlMain.addView(newSticker, layoutParams);
            final ViewImage currentViewImage = new ViewImage(newSticker, stickerBitmap);
            selectSticker(newSticker);
            newSticker.setOperationListener(new StickerViewEdit.StickerOperationListener() {
                @Override
                public void onDeleteClick() {
                    rlMain.removeView(currentViewImage.view);
                }

                @Override
                public void onEdit(StickerViewEdit sticker) {
                    activeSticker.setInEdit(false);
                    activeSticker = sticker;
                    activeSticker.setInEdit(true);
                }
                @Override
                public void onTop(StickerViewEdit sticker) {
                    rlMain.removeView(currentViewImage.view);
                    rlMain.addView(sticker, layoutParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the selected state of all eight tabs, then selects the given one, so exactly one tab
     * shows as selected after the call.
     */
    private void selectTab(TextView textView) {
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
     * Creates the given filter class by reflection, which needs an accessible no-argument
     * constructor. It gives the filter the drawable at overlayResId made half transparent. Any
     * failure is caught and returns null.
     */
    private FilterEffect createFilter(Context context, Class<? extends FilterBase> filter) {
        FilterEffect filterEffect;
        FilterBase filterBase;
        try {
            filterBase = filter.newInstance();
            Bitmap overlayBitmap = BitmapFactory.decodeResource(context.getResources(), overlayResId);
            // Alpha 127 out of 255 gives about 50 percent opacity.
            overlayBitmap = applyAlpha(overlayBitmap, 127);
            filterBase.setBitmap(overlayBitmap);
            filterEffect = filterBase;
        } catch (Exception e) {
            filterEffect = null;
            e.printStackTrace();
        }
        return filterEffect;
    }

    /**
     * Draws the source onto a new, fully transparent ARGB_8888 bitmap of the same size with the
     * paint's alpha. For example, alpha 127 turns an opaque pixel into one with alpha 127, and the
     * source bitmap itself is not changed.
     */
    private static Bitmap applyAlpha(Bitmap srcBitmap, int alpha) {
        Bitmap transparentBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(transparentBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(srcBitmap, 0.0f, 0.0f, paint);
        return transparentBitmap;
    }

    /**
     * Renders the container into a bitmap of its current size, so it must already be laid out; a
     * width or height of 0 makes createBitmap throw. The background is set to white first so that
     * color fills the capture behind the photos, and it stays white after saving.
     */
    private Bitmap captureCollage() {
        Bitmap captureBitmap = Bitmap.createBitmap(rlMain.getWidth(), rlMain.getHeight(), Bitmap.Config.ARGB_8888);
        rlMain.setBackgroundColor(ContextCompat.getColor(PlayTwoFrameActivity.this, android.R.color.white));
        rlMain.draw(new Canvas(captureBitmap));
        return captureBitmap;
    }

    /**
     * index picks an entry from FilterRepository.FilterCatalog.filters. The filtered copy of
     * sourceBitmap is shown only in currentEditor and is dropped when no slot has been touched.
     */
    @Override
    public void onIndexChanged(int index) {
        FilterEffect filterEffect = EffectFactory.createFilter(this, FilterRepository.FilterCatalog.filters.get(index));
        EffectProcessor effectProcessor = new EffectProcessor(this);
        effectProcessor.setFilter(filterEffect);
        Bitmap filterBitmap = effectProcessor.getFilteredBitmap(sourceBitmap);
        if (currentEditor != null) {
            currentEditor.setImageBitmap(filterBitmap);
        }
    }

    @Override
    public void onOverlayClick(int position) {
        // position must be inside EditorResources.OVERLAY_IDS. The chosen id must be stored before
        // createFilter reads it in the next step.
        overlayResId = EditorResources.OVERLAY_IDS[position];
        // A CurveFilter carries the half-transparent overlay and is applied to sourceBitmap like a
        // catalog filter. If creation fails, null is handed to EffectProcessor.
        FilterEffect filterEffect = createFilter(this, CurveFilter.class);
        EffectProcessor effectProcessor = new EffectProcessor(this);
        effectProcessor.setFilter(filterEffect);
        Bitmap filterBitmap = effectProcessor.getFilteredBitmap(sourceBitmap);
        if (currentEditor != null) {
            currentEditor.setImageBitmap(filterBitmap);
        }

    }

    /**
     * A frame panel pick. position indexes twoFrameList, the same list given to IFrameAdapter.
     */
    @Override
    public void onTwoClicked(int position) {
        Bitmap frameBitmap = BitmapFactory.decodeFile(twoFrameList.get(position).getPath());
        ivFrame.setImageBitmap(frameBitmap);
    }

    /**
     * Part of the frame click interface; single-frame picks do nothing on this screen.
     */
    @Override
    public void onOneClicked(int position) {
    }

    /**
     * Always decodes the argument as a URI string, with the same size arguments as the gallery
     * branch of onActivityResult.
     */
    private Bitmap loadPhoto(String pathImg) throws FileNotFoundException {
        return BitmapUtils.decodeUri(PlayTwoFrameActivity
                        .this, pathImg,
                getResources().getConfiguration().screenWidthDp,
                getResources().getConfiguration().screenHeightDp / 2);
    }

    /**
     * Stores the display's width and height in pixels.
     */
    private void readScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }

    /**
     * Asks before leaving the screen. OK starts FrameCollageActivity with FLAG_ACTIVITY_CLEAR_TOP,
     * so if that activity is already in the task, the activities above it, this one included, are
     * finished. Cancel only closes the dialog.
     */
    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(this.getString(R.string.msg_back_to_collage));
        builder.setPositiveButton(getString(R.string.button_ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Intent intent =
                                new Intent(PlayTwoFrameActivity.this, FrameCollageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
        builder.setNegativeButton(getString(R.string.button_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.create();
        builder.show();
    }

    /**
     * Back goes through the same confirmation dialog instead of finishing at once.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Touch handler for one slot. One finger pans; two fingers scale around their midpoint and
     * turn the photo, and all of it builds up in savedMatrix, which becomes the view's image
     * matrix. As an inner class it writes the activity's currentEditor and sourceBitmap on every
     * event.
     */
    class ImageTouchListener implements View.OnTouchListener {

        private Context context;
        private ImageView targetView;
        /**
         * savedMatrix is the live transform. startMatrix holds its value from the start of the
         * gesture, so each move is computed from that start and not added to the previous move.
         */
        private Matrix savedMatrix = new Matrix();
        private Matrix startMatrix = new Matrix();
        /**
         * 0 means no gesture, 1 dragging and 2 pinching.
         */
        private int touchMode = 0;
        private PointF startPoint = new PointF();
        private PointF midPoint = new PointF();
        /**
         * Finger gap when the second finger went down, used as the divisor for the scale.
         */
        private float startDistance = 1f;
        private float startRotation = 0.0f;
        private float currentRotation = 0f;
        /**
         * Set only by ACTION_POINTER_DOWN and cleared on down and up, so it lets two-finger
         * rotation run only during a pinch begun in this gesture.
         */
        private float[] touchCoords = null;
        private Bitmap lastBitmap;
        /**
         * This slot's picked photo. It hides the activity field of the same name, so the activity
         * field is reached through PlayTwoFrameActivity.this.
         */
        private Bitmap sourceBitmap;

        public ImageTouchListener(Context context, ImageView targetView, Bitmap sourceBitmap) {
            this.context = context;
            this.targetView = targetView;
            this.sourceBitmap = sourceBitmap;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking drops the pointer index bits, so secondary finger down and up events match
            // their cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    currentEditor = targetView;
                    PlayTwoFrameActivity.this.sourceBitmap = sourceBitmap;
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    startMatrix.set(savedMatrix);
                    startPoint.set(event.getX(), event.getY());
                    touchMode = 1;
                    touchCoords = null;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    currentEditor = targetView;
                    PlayTwoFrameActivity.this.sourceBitmap = sourceBitmap;
                    startDistance = spacing(event);
                    // A gap of 10 pixels or less does not start a pinch, so the scale is never
                    // divided by a tiny start distance. In that case the mode stays as it was.
                    if (startDistance > 10f) {
                        startMatrix.set(savedMatrix);
                        midPoint(midPoint, event);
                        touchMode = 2;
                    }
                    touchCoords = new float[4];
                    touchCoords[0] = event.getX(0);
                    touchCoords[1] = event.getX(1);
                    touchCoords[2] = event.getY(0);
                    touchCoords[3] = event.getY(1);
                    // Angle of the line between the two fingers at the start of the pinch; later
                    // angles are compared with it.
                    startRotation = rotation(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    currentEditor = targetView;
                    PlayTwoFrameActivity.this.sourceBitmap = sourceBitmap;
                    // Lifting any finger ends the gesture. A finger still down does nothing until
                    // every finger lifts and a new ACTION_DOWN arrives.
                    touchMode = 0;
                    touchCoords = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    currentEditor = targetView;
                    PlayTwoFrameActivity.this.sourceBitmap = sourceBitmap;
                    if (touchMode == 1) {
                        // Starts from the matrix saved at touch-down and adds the total offset.
                        // For example, a finger moving from (100,100) to (130,90) translates by
                        // (30,-10).
                        savedMatrix.set(startMatrix);
                        float translateX = event.getX() - startPoint.x;
                        float translateY = event.getY() - startPoint.y;
                        savedMatrix.postTranslate(translateX, translateY);
                    } else if (touchMode == 2) {
                        float newDistance = spacing(event);
                        if (newDistance > 10f) {
                            savedMatrix.set(startMatrix);
                            // For example, fingers 200 px apart at the start and 300 px now give a
                            // scale of 1.5 around the starting midpoint.
                            float scale = newDistance / startDistance;
                            savedMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        // Rotation runs with two fingers tracked since ACTION_POINTER_DOWN, or
                        // whenever three pointers are down.
                        if ((touchCoords != null && event.getPointerCount() == 2) || event.getPointerCount() == 3) {
                            currentRotation = rotation(event);
                            float rotateDelta = currentRotation - startRotation;
                            float[] values = new float[9];
                            savedMatrix.getValues(values);
                            // Turns by the change in finger angle; for example, 10 degrees at the
                            // start and 40 now turn by 30. The pivot is the centre of the display
                            // in pixels, not the finger midpoint.
                            savedMatrix.postRotate(
                                    rotateDelta,
                                    context.getResources().getDisplayMetrics().widthPixels / 2, context.getResources().getDisplayMetrics
                                            ().heightPixels / 2
                            );
                        }
                    }
                    break;
            }

            // Keep the scale from dropping below 0.2
            float[] values = new float[9];
            savedMatrix.getValues(values);
            // The scale is the length of the first column, which stays right when the photo is
            // turned; it is brought back to 0.2 around the photo's origin.
            float scale = (float) Math.hypot(values[0], values[3]);
            // For example, a scale of 0.1 is multiplied by 2 to bring it back to 0.2. values[2]
            // and values[5] are the matrix's translation, that is, where the photo's origin sits.
            if (scale < .2f) {
                savedMatrix.postScale(.2f / scale, .2f / scale, values[2], values[5]);
            }
            // The matrix is applied after every event, including down and up.
            targetView.setImageMatrix(savedMatrix);
            lastBitmap = Bitmap.createBitmap(targetView.getWidth()
                    , targetView.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(lastBitmap);
            targetView.draw(canvas);
            return true;
        }

        /**
         * Straight-line distance between the first two pointers; for example, (0,0) and (30,40)
         * give 50.
         */
        private float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * Writes the midpoint of the first two pointers into point; for example, (0,0) and
         * (100,50) give (50,25).
         */
        private void midPoint(PointF point, MotionEvent event) {
            point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        }

        /**
         * Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0; for
         * example, dx 10 and dy 10 give 45.
         */
        private float rotation(MotionEvent event) {
            double delta_x = event.getX(0) - event.getX(1);
            double delta_y = event.getY(0) - event.getY(1);
            double radians = Math.atan2(delta_y, delta_x);
            return (float) Math.toDegrees(radians);
        }
    }
}
