/*
 * Runs a collage editor screen that takes photo URIs from the launching intent, loads them through
 * BitmapLoader and, once they arrive, lays them out in a TemplateView with the first template
 * style before opening the template list. Bottom-bar items swap a panel into bottomContainer, and
 * most of them call clearOverlays first so the panels don't stack. The per-photo tabs edit
 * whichever photo TemplateView has selected; before changing it, most of them commit pending
 * changes and keep a backup copy of that photo. Many views, panels and bitmap lists are public
 * static fields, so they outlive one instance and stay reachable from other classes until
 * onDestroy recycles and nulls them. Sharing draws the view into a bitmap for ImageSaveTask, and
 * backing out returns to MultiSelectorPhotoActivity.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.StickerAdapter;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.CollageBackgroundView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.CommonBarView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.GradientBarView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.HorizontalListView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.LibCollageFilterBarView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.LibCollageViewSelectorFilter;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.TemplateTopBar;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.TemplateView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.ViewShadowBar;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.ViewTemplateAdjust;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.ViewTemplateBg;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.ViewTemplateBottomBar;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.ViewTemplateFrame;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.ViewTemplateHorizonList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BitmapLoader;
import unnamed.ImageSaveTask;
import unnamed.EditorResources;
import unnamed.BottomBarItemListener;
import unnamed.CollageConfig;
import unnamed.CachedImageItem;
import unnamed.FrameItem;
import unnamed.GradientBackgroundItem;
import unnamed.GradientItem;
import unnamed.ImageLocation;
import unnamed.TemplateManager;
import unnamed.CollageStyle;
import unnamed.ColorBackgroundItem;
import unnamed.AdManager;
import unnamed.BitmapUtils;
import unnamed.DensityUtils;
import unnamed.ToastUtils;

/**
 * Acts as the click listener for the per-photo tabs, the listener for the common bar and for
 * template changes, and the FilterBarHost that places filter bars into bottomContainer.
 */
public class CollageActivity extends FragmentActivityTemplate implements View.OnClickListener,
        CommonBarView.OnCommonClickedListener, TemplateView.FilterBarHost,
        ViewTemplateHorizonList.OnTemplateChangedListener {
    int pageStart = 0;

    /**
     * Supplies one item per swatchIds entry to horizontalList. getItem returns null, so anything
     * reading this adapter has to work from the position. getView inflates a new item view on
     * every call.
     */
    private BaseAdapter swatchAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return swatchIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflated with a null parent, so the item layout's root layout parameters are not
            // applied from the parent here.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_view_temp_item, null);
            ImageView imgView = view.findViewById(R.id.img_swatch);
            imgView.setImageResource(swatchIds[position]);
            view.setOnClickListener(new View.OnClickListener() {
                // Keeps the position the view was built for, so the click applies the swatch that
                // this item shows.
                int index = position;

                @Override
                public void onClick(View v) {
                    // Set before the background changes and never cleared in this class, so it
                    // stays true once any swatch has been tapped.
                    swatchSelected = true;
                    // Position 0 shows swatchIds[0] but applies swatch_background_default. Every
                    // other position applies the same drawable it displays.
                    if (index == 0) {
                        templateView.setSwatchBackground(R.drawable.swatch_background_default);

                    } else {
                        templateView.setSwatchBackground(swatchIds[index]);
                    }
                }
            });
            return view;
        }

    };

    private TemplateTopBar topBar;
    /**
     * The bottom bar of panel items. It is static, so the last instance to run initViews owns it.
     * clearOverlays clears its selection, and the accept tab makes it visible again.
     */
    public static ViewTemplateBottomBar bottomBar;
    private TextView hintText;

    /**
     * Holds the bottom panel currently open (template list, adjust panel, frame list, background
     * view, common bar, filter bar or gradient bar). clearOverlays removes every child at once.
     */
    public static RelativeLayout bottomContainer;
    /**
     * The seek-bar panel that the tabAdjust tab (id flipHorizontal) slides in. Every other tab
     * hides it.
     */
    public static RelativeLayout seekPanel;
    /**
     * Wraps stickerList. The Sticker item toggles it, and the other bottom-bar items hide it.
     */
    public static RelativeLayout stickerPanel;

    private AdView adView;
    private RecyclerView stickerList;

    /**
     * Holds the shadow SeekBar added by onCommonClicked. applyTabletLayout raises its bottom
     * margin to 135dp.
     */
    public static FrameLayout overlayContainer;

    /**
     * Rebuilt on each shadow click, because onCommonClicked removes and nulls it before handling
     * any position.
     */
    private SeekBar shadowSeekBar;
    public static ViewShadowBar shadowBar;
    /**
     * Turned on by common-bar position 4 and off by resetShadow. onTemplateChanged passes it back
     * to the view so a new style keeps the shadow state.
     */
    private boolean shadowEnabled = false;

    public static LibCollageFilterBarView filterBar;

    /**
     * Passed to getCanvasSize as maxScreenWidth. Being nonzero, it selects the larger size for
     * each photo count.
     */
    int targetWidth = 960;
    /**
     * onResume reads it to clear overlays and reopen the background panel, then resets it.
     * onActivityResult clears it before handling any result.
     */
    private boolean needsRefresh;
    /**
     * True while a panel opened by one of the toggle methods is showing. clearOverlays sets it
     * back to false.
     */
    public static boolean selectorOpen;

    /**
     * Counts saves started from the share action. handleBack shows the exit dialog only while it
     * is zero.
     */
    private int shareCount;
    /**
     * onCreate sets it to true, so the later checks in the tab handlers always find it already
     * set.
     */
    boolean hasEdited;
    /**
     * Screen width in pixels, from DensityUtils in initViews. It is the canvas width whenever the
     * height limit allows it.
     */
    int screenWidth;
    /**
     * The height limit for the canvas. changeScale pins the height to this value when a full-width
     * canvas would reach it.
     */
    int maxCanvasHeight;
    int imageWidth;
    /**
     * Current canvas width, kept in step with the template view's layout params. Every
     * setCollageStyle call passes it along with canvasHeight.
     */
    private int canvasWidth;
    FrameLayout topFrame;
    /**
     * Non-null only while the adjust panel is open. toggleAdjustPanel tests it to choose between
     * closing and opening.
     */
    public static ViewTemplateAdjust adjustView;
    public static ViewTemplateBg bgView;
    /**
     * Non-null only while the frame list is open. clearOverlays clears its frames before dropping
     * it.
     */
    public static ViewTemplateFrame frameView;
    /**
     * Assigned each time showBackgroundPanel runs. The view itself goes away when clearOverlays
     * empties bottomContainer.
     */
    public static CollageBackgroundView backgroundView;

    public static GradientBarView gradientBar;
    public static CommonBarView commonBar;
    public static int scratchIndex = 0;
    public static int currentPosition;
    /**
     * clearOverlays and onDestroy recycle it if it is not already recycled, then null it.
     */
    public static Bitmap overlayBitmap;
    /**
     * Built in initViews when there is more than one URI, in onLoaded from the first photo's size
     * when there is one photo, and otherwise lazily in setupCollage.
     */
    private TemplateManager templateManager = null;
    public static CollageConfig collageConfig = null;
    public static RelativeLayout filterPanel;


    /**
     * Working bitmaps in load order, one per photo; edits and replacements are written into these
     * slots. originalBitmaps holds mutable copies at the same indexes, which the replace tab uses
     * to restore a photo.
     */
    public static List<Bitmap> sourceBitmaps;
    public static List<Bitmap> originalBitmaps;
    int canvasHeight;
    public static TemplateView templateView;
    /**
     * The last frame picked in the frame list. onResume and changeScale apply it again, so it
     * survives resumes and aspect changes.
     */
    public static FrameItem selectedFrame;
    public static RelativeLayout collagePanel;
    public static ViewTemplateHorizonList templateList;
    public static HorizontalListView horizontalList;
    private SeekBar alphaSeekBar;
    /**
     * The tab layouts are found in initViews. Each tab handler marks its own tab selected and
     * clears the others, except the pick and reset tabs.
     */
    public LinearLayout tabReset;
    public LinearLayout tabPick;
    public LinearLayout tabOriginal;
    public LinearLayout tabRotate90;
    public LinearLayout tabFlip;
    public LinearLayout tabFilter;
    public LinearLayout tabAccept;
    public LinearLayout tabAdjust;
    public LinearLayout tabList;
    public LinearLayout tabCollage;
    public LinearLayout tabOpacity;
    public static View dividerView;

    /**
     * Shown while a per-photo option is open. The accept tab hides it and shows bottomBar instead.
     */
    public static LinearLayout editingTabs;

    public static RelativeLayout listPanel, opacityBar;

    Bitmap pendingBitmap;
    /**
     * The canvas height-to-width ratio. The common bar cycles it through 1, 4/3 and 3/4, and the
     * constructor starts it at 1.
     */
    float scaleFactor;
    /**
     * Duration in milliseconds of the slide-in animations of the bottom panels.
     */
    int animDuration;
    boolean stateChanged;
    /**
     * Bottom margin in dp that bottomContainer gets when a panel opens. It is 50 by default and 80
     * under the tablet layout.
     */
    private int bottomMargin;

    /**
     * The image resources of swatchAdapter. Array order is list order.
     */
    public static final Integer[] swatchIds = {R.drawable.overlay_01, R.drawable.swatch_01, R.drawable.swatch_02, R.drawable.swatch_03, R.drawable.swatch_04,
            R.drawable.swatch_05, R.drawable.swatch_06, R.drawable.swatch_07, R.drawable.swatch_08, R.drawable.swatch_09,
            R.drawable.swatch_10, R.drawable.swatch_11, R.drawable.swatch_12, R.drawable.swatch_13, R.drawable.swatch_14,
            R.drawable.swatch_15, R.drawable.swatch_16, R.drawable.swatch_17, R.drawable.swatch_18, R.drawable.swatch_19,
            R.drawable.swatch_20, R.drawable.swatch_21, R.drawable.swatch_22, R.drawable.swatch_23, R.drawable.swatch_24,
            R.drawable.swatch_25, R.drawable.swatch_26, R.drawable.swatch_27, R.drawable.swatch_28, R.drawable.swatch_29,
            R.drawable.swatch_30, R.drawable.swatch_31, R.drawable.swatch_32, R.drawable.swatch_33, R.drawable.swatch_34,
            R.drawable.swatch_35, R.drawable.swatch_36, R.drawable.swatch_37, R.drawable.swatch_38, R.drawable.swatch_39,
            R.drawable.swatch_40, R.drawable.swatch_41, R.drawable.swatch_42, R.drawable.swatch_43, R.drawable.swatch_44,
            R.drawable.swatch_45, R.drawable.swatch_46, R.drawable.swatch_47, R.drawable.swatch_48, R.drawable.swatch_49,
            R.drawable.swatch_50, R.drawable.swatch_51, R.drawable.swatch_52, R.drawable.swatch_53, R.drawable.swatch_54,
            R.drawable.swatch_55, R.drawable.swatch_56, R.drawable.swatch_57, R.drawable.swatch_58, R.drawable.swatch_59,
            R.drawable.swatch_60, R.drawable.swatch_61, R.drawable.swatch_62, R.drawable.swatch_63, R.drawable.swatch_64,
            R.drawable.swatch_65, R.drawable.swatch_66, R.drawable.swatch_67, R.drawable.swatch_68, R.drawable.swatch_69,
            R.drawable.swatch_70, R.drawable.swatch_71, R.drawable.swatch_72, R.drawable.swatch_73, R.drawable.swatch_74,
            R.drawable.swatch_75, R.drawable.swatch_76, R.drawable.swatch_77, R.drawable.swatch_78, R.drawable.swatch_79,
            R.drawable.swatch_80, R.drawable.swatch_81, R.drawable.swatch_82};
    // Background list
    public static final Integer[] bgIds = {R.drawable.overlay_01, R.drawable.overlay_02, R.drawable.overlay_03, R.drawable.overlay_04, R.drawable.overlay_05,
            R.drawable.overlay_06, R.drawable.overlay_07, R.drawable.overlay_08, R.drawable.overlay_09, R.drawable.overlay_10,
            R.drawable.overlay_11, R.drawable.overlay_12, R.drawable.overlay_13, R.drawable.overlay_14, R.drawable.overlay_15,
            R.drawable.overlay_16, R.drawable.overlay_17, R.drawable.overlay_18, R.drawable.overlay_19, R.drawable.overlay_20,
            R.drawable.overlay_21, R.drawable.overlay_22, R.drawable.overlay_23, R.drawable.overlay_24, R.drawable.overlay_25,
            R.drawable.overlay_26, R.drawable.overlay_27, R.drawable.overlay_28};

    /**
     * Set once a swatch has been picked from the list.
     */
    public static boolean swatchSelected = false;
    /**
     * True while one of the per-photo option panels (adjust, filter, swatch list, collage,
     * opacity) is in use. The accept tab sets it back to false.
     */
    public static boolean optionsVisible = false;


    /**
     * Routes the tabs registered on this listener by view id. The ids don't match the field names:
     * tabAccept is slideRight, tabFilter is slideLeft, tabAdjust is flipHorizontal, and so on. A
     * typical branch commits TemplateView's pending change for EditorResources.selectedIndex and
     * copies the selected bitmap into TemplateView.backupBitmap. It then confirms and detaches any
     * open filter bar and shows only its own panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The accept tab closes every option panel, clears every tab's selection and returns
            // from editingTabs to bottomBar.
            case R.id.slideRight:
                filterPanel.setVisibility(View.GONE);
                tabList.setSelected(false);
                tabOriginal.setSelected(false);
                tabFilter.setSelected(false);
                tabRotate90.setSelected(false);
                tabFlip.setSelected(false);
                tabAdjust.setSelected(false);
                tabCollage.setSelected(false);
                tabOpacity.setSelected(false);
                // Pressing the filter selector's confirm button applies the open filter before the
                // bar is released further down.
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                }
                optionsVisible = false;
                listPanel.setVisibility(View.GONE);
                seekPanel.setVisibility(View.GONE);
                CollageActivity.collagePanel.setVisibility(View.GONE);
                opacityBar.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                editingTabs.setVisibility(View.GONE);
                // Turns off long-click on the filter image view while no per-photo option is open.
                // The option tabs turn it back on.
                if (TemplateView.filterImageView != null)
                    TemplateView.filterImageView.setlongclickEnable(false);
                filterPanel.setVisibility(View.GONE);
                // In this order the bar is released, taken out of its host, and the static
                // reference cleared, so later handlers see that no filter bar is open.
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.releaseFilter();
                    templateView.filterBarHost.removeFilterBar(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }

                break;

            // The tabFlip tab commits the current edit, backs up the selected photo and flips it
            // with 180 degrees. A photo must be selected, because the copy below dereferences
            // TemplateView.selectedBitmap directly.
            case R.id.flipVertical:
                if (!hasEdited)
                    hasEdited = true;
                templateView.commitChanges(EditorResources.selectedIndex);

                tabAccept.setSelected(false);
                tabOriginal.setSelected(false);
                tabFilter.setSelected(false);
                tabList.setSelected(false);
                tabRotate90.setSelected(false);
                tabFlip.setSelected(true);
                tabAdjust.setSelected(false);
                tabCollage.setSelected(false);
                tabOpacity.setSelected(false);
                filterPanel.setVisibility(View.GONE);
                // backupBitmap gets a mutable copy of the photo as it stands before this step. The
                // copy uses the source's own config.
                TemplateView.backupBitmap = null;
                TemplateView.backupBitmap = TemplateView.selectedBitmap.copy(TemplateView.selectedBitmap.getConfig(), true);
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                }
                listPanel.setVisibility(View.GONE);
                seekPanel.setVisibility(View.GONE);
                CollageActivity.collagePanel.setVisibility(View.GONE);
                opacityBar.setVisibility(View.GONE);
                templateView.flipSelected(180.0f);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.releaseFilter();
                    templateView.filterBarHost.removeFilterBar(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
                break;
            // The tabRotate90 tab turns the selected photo by 90 degrees on each tap. It is the
            // only tab that checks for a null selected bitmap before making the backup copy.
            case R.id.changeTemplete:
                filterPanel.setVisibility(View.GONE);
                tabList.setSelected(false);
                tabAccept.setSelected(false);
                tabOriginal.setSelected(false);
                tabFilter.setSelected(false);
                tabRotate90.setSelected(true);
                tabFlip.setSelected(false);
                tabAdjust.setSelected(false);
                tabCollage.setSelected(false);
                tabOpacity.setSelected(false);
                templateView.commitChanges(EditorResources.selectedIndex);
                TemplateView.backupBitmap = null;
                if (TemplateView.selectedBitmap != null) {
                    TemplateView.backupBitmap = TemplateView.selectedBitmap.copy(TemplateView.selectedBitmap.getConfig(), true);
                    if (TemplateView.filterBarView != null) {
                        LibCollageViewSelectorFilter.confirmButton.performClick();
                    }
                }
                listPanel.setVisibility(View.GONE);
                seekPanel.setVisibility(View.GONE);
                CollageActivity.collagePanel.setVisibility(View.GONE);
                opacityBar.setVisibility(View.GONE);
                templateView.rotateSelected(90.0f);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.releaseFilter();
                    templateView.filterBarHost.removeFilterBar(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
                break;
            // Tapping the area around the canvas deselects every sticker, redraws, and then runs
            // the accept tab to close any option panel.
            case R.id.topFrame:

                TemplateView.stickerView.deselectAll();
                TemplateView.stickerView.invalidate();
                tabAccept.performClick();
                break;
            // The reset tab commits and closes the panels through the accept tab. It then backs up
            // the photo and asks TemplateView to reset the changes at the selected index.
            case R.id.resTransform:
                if (!hasEdited) {
                    hasEdited = true;

                }
                templateView.commitChanges(EditorResources.selectedIndex);
                tabAccept.performClick();
                TemplateView.backupBitmap = null;
                TemplateView.backupBitmap = TemplateView.selectedBitmap.copy(TemplateView.selectedBitmap.getConfig(), true);
                templateView.resetChanges(EditorResources.selectedIndex);

                break;
            // The tabAdjust tab slides seekPanel in and shows the editing tabs in place of the
            // bottom bar.
            case R.id.flipHorizontal:
                filterPanel.setVisibility(View.GONE);
                tabAccept.setSelected(false);
                tabOriginal.setSelected(false);
                tabFilter.setSelected(false);
                tabRotate90.setSelected(false);
                tabFlip.setSelected(false);
                tabAdjust.setSelected(true);
                tabCollage.setSelected(false);
                tabList.setSelected(false);
                tabOpacity.setSelected(false);
                templateView.commitChanges(EditorResources.selectedIndex);

                TemplateView.backupBitmap = null;
                TemplateView.backupBitmap = TemplateView.selectedBitmap.copy(TemplateView.selectedBitmap.getConfig(), true);
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                }
                optionsVisible = true;
                editingTabs.setVisibility(View.VISIBLE);
                TemplateView.filterImageView.setlongclickEnable(true);
                // Moves the panel from 50 pixels below its place up to its place over 300 ms.
                TranslateAnimation slide = new TranslateAnimation(0, 0, 50, 0);
                slide.setDuration(300);
                seekPanel.startAnimation(slide);
                listPanel.setVisibility(View.GONE);
                seekPanel.setVisibility(View.VISIBLE);
                CollageActivity.collagePanel.setVisibility(View.GONE);
                opacityBar.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.releaseFilter();
                    templateView.filterBarHost.removeFilterBar(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }

                break;
            // The tabFilter tab toggles a filter bar for the selected photo. With no bar open it
            // builds one from TemplateView.selectedBitmap, hands it to the host and animates it
            // in. With a bar already open it takes the bar down and keeps the editing tabs
            // showing.
            case R.id.slideLeft:
                filterPanel.setVisibility(View.GONE);
                tabList.setSelected(false);
                tabAccept.setSelected(false);
                tabOriginal.setSelected(false);
                tabFilter.setSelected(true);
                tabRotate90.setSelected(false);
                tabFlip.setSelected(false);
                tabAdjust.setSelected(false);
                tabCollage.setSelected(false);
                tabOpacity.setSelected(false);
                templateView.commitChanges(EditorResources.selectedIndex);
                TemplateView.backupBitmap = null;
                TemplateView.backupBitmap = TemplateView.selectedBitmap.copy(TemplateView.selectedBitmap.getConfig(), true);
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                }
                optionsVisible = true;
                editingTabs.setVisibility(View.VISIBLE);
                TemplateView.filterImageView.setlongclickEnable(true);
                listPanel.setVisibility(View.GONE);
                CollageActivity.collagePanel.setVisibility(View.GONE);
                seekPanel.setVisibility(View.GONE);
                opacityBar.setVisibility(View.GONE);
                TranslateAnimation slideUp = new TranslateAnimation(0, 0, 50, 0);
                slideUp.setDuration(300);
                if (templateView.filterBarHost != null) {
                    if (TemplateView.filterBarView == null) {
                        TemplateView.filterBarView = new LibCollageFilterBarView(getApplicationContext(), TemplateView.selectedBitmap);
                        templateView.filterBarHost.addFilterBar(TemplateView.filterBarView);
                        TemplateView.filterBarView.startAnimation(slideUp);
                        // Returning here skips the shared break. The effect is the same, since
                        // nothing follows the switch.
                        return;
                    } else {
                        TemplateView.filterBarView.releaseFilter();
                        templateView.filterBarHost.removeFilterBar(TemplateView.filterBarView);
                        TemplateView.filterBarView = null;
                        bottomBar.setVisibility(View.GONE);
                        editingTabs.setVisibility(View.VISIBLE);
                        TemplateView.filterImageView.setlongclickEnable(true);
                    }
                }

                break;
            // Asks the system gallery for an image with request code 10. If starting that intent
            // throws, for example when no app handles ACTION_PICK, it falls back to
            // MultiSelectorPhotoActivity with is_pick set to 106. onActivityResult reads a nonzero
            // is_pick to decode the returned photo_path.
            case R.id.pickBackground:
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 10);
                } catch (Exception e) {
                    Intent intent = new Intent(CollageActivity.this, MultiSelectorPhotoActivity.class);
                    intent.putExtra("is_pick", 106);
                    startActivityForResult(intent, 10);
                }
                break;

            // The tabOriginal tab puts back the copy taken at load time for the selected photo and
            // shows it in the filter image view.
            case R.id.ivReplace:

                tabList.setSelected(false);
                tabAccept.setSelected(false);
                tabOriginal.setSelected(true);
                tabFilter.setSelected(false);
                tabRotate90.setSelected(false);
                tabFlip.setSelected(false);
                tabAdjust.setSelected(false);
                tabCollage.setSelected(false);
                tabOpacity.setSelected(false);
                for (int i = 0; i < sourceBitmaps.size(); i++) {
                    // The identity test finds the slot that holds the very bitmap object
                    // TemplateView has selected. A separate bitmap with the same pixels would not
                    // match.
                    if (sourceBitmaps.get(i) == templateView.getSelBitmap()) {
                        // After the swap both lists refer to the same object in that slot.
                        // onDestroy's isRecycled check stops it from being recycled twice.
                        sourceBitmaps.set(i, originalBitmaps.get(i));
                        TemplateView.selectedBitmap = originalBitmaps.get(i);
                    }

                }

                // Replaces whatever the loop assigned with the bitmap TemplateView now reports as
                // selected.
                TemplateView.selectedBitmap = templateView.getSelBitmap();
                // Clears the filter image first, then sets the selected bitmap with false as the
                // second argument and redraws.
                TemplateView.filterImageView.setImageBitmapWithStatKeep(null);
                TemplateView.filterImageView.setImageBitmap(TemplateView.selectedBitmap, false);
                TemplateView.filterImageView.invalidate();

                break;

            case R.id.ivSave:
                // The save tab opens the exit dialog; the share action in the top bar does the
                // actual saving.
                showExitDialog();

                break;
        }

    }

    /**
     * Runs before onCreate. Because selectorOpen and selectedFrame are static, constructing a new
     * instance resets them for every instance.
     */
    public CollageActivity() {
        selectorOpen = false;
        imageWidth = 0;
        pendingBitmap = null;
        selectedFrame = null;
        canvasHeight = 0;
        scaleFactor = 1.0f;
        animDuration = 300;
        stateChanged = false;
        bottomMargin = 50;
        unusedStep = 0;
        // Activities are constructed on the main thread, so this Handler posts to the main looper.
        // changeScale uses it for its delayed re-layout.
        handler = new Handler();
        maxSteps = 20;
        currentStep = 0;
        // The first value of the shadow slider, within its 0 to 25 range.
        shadowProgress = 10;
    }


    /**
     * Order matters: initViews reads photoUris, so the URIs are parsed first, and loading starts
     * only after the views it will fill exist. The launching intent must carry "key_list_path",
     * because its size is read without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_editor);
        adView = findViewById(R.id.adView);
        AdManager.getInstance().loadBanner(this, adView);
        if (!hasEdited)
            hasEdited = true;

        List<String> selectedPaths = this.getIntent().getStringArrayListExtra("key_list_path");

        photoUris = new ArrayList<Uri>();

        for (int i = 0; i < selectedPaths.size(); i++) {
            // Each path string is parsed as is with Uri.parse. The list keeps the order of the
            // extra.
            photoUris.add(Uri.parse(selectedPaths.get(i)));
        }

        initViews();

        // The size is chosen by photo count. With targetWidth 960 and three photos, getCanvasSize
        // returns 700. BitmapLoadCallback receives the progress and result callbacks.
        BitmapLoader.loadBitmaps(this, photoUris, getCanvasSize(targetWidth, photoUris.size()), new BitmapLoadCallback());
        hideUnusedItems();
        applyTabletLayout();
    }

    @Override
    public void onStart() {
        // Registered while started, so onEventFromText only gets events between onStart and
        // onStop.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes any String posted to the default EventBus, on the main thread, as a file path. It
     * decodes the file, adds it as a text bitmap and then deletes the file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFromText(String path) {
        Bitmap textBitmap = BitmapFactory.decodeFile(path);
        templateView.addTextBitmap(textBitmap);
        File file = new File(path);
        file.delete();
    }

    /**
     * Applies adjustments to the UI layout for tablet devices.
     *
     */
    private void applyTabletLayout() {
        try {
            // isTabletLayout returns false in this class, so none of these sizes are applied. Any
            // exception is printed and the default layout is kept.
            if (isTabletLayout()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBar
                        .getLayoutParams();
                // Changes the height on the existing params object, and the bar's own update
                // method then applies it.
                params.height = DensityUtils.dpToPx(this, 70);
                topBar.updateLayoutSize();

                params = (RelativeLayout.LayoutParams) bottomBar
                        .getLayoutParams();
                params.height = DensityUtils.dpToPx(this, 70);
                bottomBar.setBottomBarHeight();

                params = (RelativeLayout.LayoutParams) overlayContainer
                        .getLayoutParams();
                params.bottomMargin = DensityUtils.dpToPx(this, 135);
                // Later panels will use 80dp of bottom margin instead of 50.
                bottomMargin = 80;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the bottom bar items returned by getUnShowItems.
     */
    private void hideUnusedItems() {
        // getUnShowItems returns null in this class, so the bottom bar keeps every item.
        List<ViewTemplateBottomBar.BottomBarItem> hiddenItems = getUnShowItems();
        if (hiddenItems != null) {
            bottomBar.setUnShowItems(hiddenItems);
        }
    }

    /**
     * Applies the stored frame, refreshes the view and feeds the current rotation back through
     * setRotationDegree, the same step this class takes after each layout change. Any exception,
     * such as one raised before the bitmaps have loaded, is printed and resume carries on.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (selectedFrame != null) {
                templateView.setFrame(selectedFrame);
            }
            templateView.refresh();
            if ((sourceBitmaps != null) &&
                    (templateManager != null) &&
                    (templateView != null)) {
                templateView.setRotationDegree(templateView.getRotationDegree());
            }
            // Reopens the background panel from a clean bottom area, then clears the flag so it
            // runs only once.
            if (needsRefresh) {
                clearOverlays();
                showBackgroundPanel();
                needsRefresh = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the views, wires every listener and gives the template view a square size from the
     * screen metrics. It must run after photoUris is filled, because it reads the photo count.
     */
    private void initViews() {
        //Get Main Layout
        topFrame = findViewById(R.id.topFrame);
        bottomContainer = findViewById(R.id.bottomContainer);
        stickerPanel = findViewById(R.id.stickerPanel);
        stickerList = findViewById(R.id.stickerRecycler);
        overlayContainer = findViewById(R.id.overlayContainer);
        // With a single photo the manager is built later in onLoaded, where the photo's width and
        // height are known.
        if (photoUris.size() > 1) {
            templateManager = new TemplateManager(this, photoUris.size());
        }
        bottomBar = findViewById(R.id.bottomBar);

        //Get Tab layout.
        editingTabs = findViewById(R.id.editingTabs);
        //Get filter panel.
        filterPanel = findViewById(R.id.bottomOptions);
        // These ids differ from the field names, and onClick switches on the ids. For example,
        // tabAdjust is handled under R.id.flipHorizontal and tabAccept under R.id.slideRight.
        tabFilter = findViewById(R.id.slideLeft);
        tabRotate90 = findViewById(R.id.changeTemplete);
        tabFlip = findViewById(R.id.flipVertical);
        tabAccept = findViewById(R.id.slideRight);
        tabAdjust = findViewById(R.id.flipHorizontal);
        tabList = findViewById(R.id.ivPH_e);
        tabOriginal = findViewById(R.id.ivReplace);
        //Get Tabs pick another photo.
        tabPick = findViewById(R.id.pickBackground);
        tabReset = findViewById(R.id.resTransform);
        tabCollage = findViewById(R.id.ivShowPh);
        tabOpacity = findViewById(R.id.showBackground);

        //Get panel for swatches
        listPanel = findViewById(R.id.ivlist);

        //Get list panel to show list horizontally
        horizontalList = findViewById(R.id.lsPh);
        horizontalList.setAdapter(swatchAdapter);

        seekPanel = findViewById(R.id.seekPanel);
        // The zoom bar is the view with id alphaSeekBar, while alphaSeekBar below is the view with
        // id SeekAcceptImage.
        SeekBar zoomSeekBar = findViewById(R.id.alphaSeekBar);
        alphaSeekBar = findViewById(R.id.SeekAcceptImage);
        // The alpha bar reports 0 to 400, and each value goes straight to setBitmapAlpha.
        alphaSeekBar.setMax(400);
        SeekBar radiusSeekBar = findViewById(R.id.radiusSeekBar);
        opacityBar = findViewById(R.id.opbar);
        collagePanel = findViewById(R.id.collageMultiplier);
        // Nine views share onClick. The collage, list and opacity tabs get their own listeners
        // below.
        topFrame.setOnClickListener(this);
        tabReset.setOnClickListener(this);
        tabPick.setOnClickListener(this);
        tabOriginal.setOnClickListener(this);
        tabRotate90.setOnClickListener(this);
        tabFilter.setOnClickListener(this);
        tabAccept.setOnClickListener(this);
        tabFlip.setOnClickListener(this);

        tabAdjust.setOnClickListener(this);
        // The tabCollage tab follows the same commit, backup and filter-confirm steps as the other
        // tabs, then slides collagePanel in as the only visible option panel.
        tabCollage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                filterPanel.setVisibility(View.GONE);
                tabAccept.setSelected(false);
                tabOriginal.setSelected(false);
                tabFilter.setSelected(false);
                tabRotate90.setSelected(false);
                tabFlip.setSelected(false);
                tabAdjust.setSelected(false);
                tabCollage.setSelected(true);
                tabList.setSelected(false);
                tabOpacity.setSelected(false);
                templateView.commitChanges(EditorResources.selectedIndex);

                TemplateView.backupBitmap = null;
                TemplateView.backupBitmap = TemplateView.selectedBitmap.copy(TemplateView.selectedBitmap.getConfig(), true);
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                }
                optionsVisible = true;
                TranslateAnimation slideUp = new TranslateAnimation(0, 0, 50, 0);
                slideUp.setDuration(300);
                CollageActivity.collagePanel.startAnimation(slideUp);
                editingTabs.setVisibility(View.VISIBLE);
                TemplateView.filterImageView.setlongclickEnable(true);
                listPanel.setVisibility(View.GONE);
                seekPanel.setVisibility(View.GONE);
                CollageActivity.collagePanel.setVisibility(View.VISIBLE);
                opacityBar.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.releaseFilter();
                    templateView.filterBarHost.removeFilterBar(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // The tabList tab slides in listPanel, the horizontal swatch list fed by swatchAdapter,
        // and hides the other option panels.
        tabList.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {


                filterPanel.setVisibility(View.GONE);
                tabAccept.setSelected(false);
                tabOriginal.setSelected(false);
                tabFilter.setSelected(false);
                tabRotate90.setSelected(false);
                tabFlip.setSelected(false);
                tabAdjust.setSelected(false);
                tabCollage.setSelected(false);
                tabOpacity.setSelected(false);
                tabList.setSelected(true);

                templateView.commitChanges(EditorResources.selectedIndex);
                TemplateView.backupBitmap = null;
                TemplateView.backupBitmap = TemplateView.selectedBitmap.copy(TemplateView.selectedBitmap.getConfig(), true);
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                }
                optionsVisible = true;
                TranslateAnimation slideUp = new TranslateAnimation(0, 0, 50, 0);
                slideUp.setDuration(300);
                listPanel.startAnimation(slideUp);
                editingTabs.setVisibility(View.VISIBLE);
                TemplateView.filterImageView.setlongclickEnable(true);
                listPanel.setVisibility(View.VISIBLE);
                seekPanel.setVisibility(View.GONE);
                CollageActivity.collagePanel.setVisibility(View.GONE);
                opacityBar.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.releaseFilter();
                    templateView.filterBarHost.removeFilterBar(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }


            }
        });
        // The tabOpacity tab slides in opacityBar, which holds the alpha control. Like the other
        // tabs it commits the pending change and backs up the photo first.
        tabOpacity.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                filterPanel.setVisibility(View.GONE);
                tabAccept.setSelected(false);
                tabOriginal.setSelected(false);
                tabFilter.setSelected(false);
                tabRotate90.setSelected(false);
                tabFlip.setSelected(false);
                tabAdjust.setSelected(false);
                tabCollage.setSelected(false);
                tabList.setSelected(false);
                tabOpacity.setSelected(true);
                if (!hasEdited)
                    hasEdited = true;
                templateView.commitChanges(EditorResources.selectedIndex);

                TemplateView.backupBitmap = null;
                TemplateView.backupBitmap = TemplateView.selectedBitmap.copy(TemplateView.selectedBitmap.getConfig(), true);
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                }
                optionsVisible = true;
                TranslateAnimation slideUp = new TranslateAnimation(0, 0, 50, 0);
                slideUp.setDuration(300);
                opacityBar.startAnimation(slideUp);
                editingTabs.setVisibility(View.VISIBLE);
                TemplateView.filterImageView.setlongclickEnable(true);
                listPanel.setVisibility(View.GONE);
                seekPanel.setVisibility(View.GONE);
                CollageActivity.collagePanel.setVisibility(View.GONE);
                opacityBar.setVisibility(View.VISIBLE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.releaseFilter();
                    templateView.filterBarHost.removeFilterBar(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }

            }
        });
        // Forwards every progress change, whether from the user or set in code, to the template
        // view's zoom.
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                templateView.setZoomProgress(progress);
            }
        });

        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The alpha is applied to the bitmap TemplateView has selected at the moment of
                // the change.
                templateView.setBitmapAlpha(templateView.getSelBitmap(),progress);

            }
        });


        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                templateView.setRadiusProgress(progress);

            }
        });
        // Bottom-bar items are handled in BottomBarListener and top-bar actions in TopBarListener.
        bottomBar.setOnTemplateBottomBarItemClickListener(new BottomBarListener());
        topBar = findViewById(R.id.topBar);
        topBar.setOnTemplateTopBarListener(new TopBarListener());
        templateView = findViewById(R.id.templateView);
        templateView.setDrawingCacheEnabled(true);
        // Filter clicks coming from the template view are routed into onClick.
        templateView.setFilterOnClickListener(this);

        hintText = findViewById(R.id.textHint);
        // The hint is hidden for a single photo. SelectionListener only shows it again when the
        // count is not one.
        if ((photoUris != null) && (photoUris.size() == 1)) {
            hintText.setVisibility(View.GONE);
        }
        templateView.deselectionListener = new DeselectionListener();
        templateView.selectionListener = new SelectionListener();

        dividerView = findViewById(R.id.divider);
        // maxCanvasHeight is screenHeight minus 175, passed
        // through dpToPx. changeScale compares the scaled height against it.
        maxCanvasHeight = (DensityUtils.screenHeight(this) - 175);
        maxCanvasHeight = DensityUtils.dpToPx(this, maxCanvasHeight);
        // The branches below compare against maxCanvasHeight and leave scaleFactor at 1.
        screenWidth = DensityUtils.getScreenWidth(this);
        FrameLayout.LayoutParams params;
        // The initial canvas is square. Its side is the screen width when maxCanvasHeight is
        // larger, otherwise maxCanvasHeight. For example, with screen width 1080 and maxCanvasHeight
        // 1500, the canvas is 1080x1080.
        if (maxCanvasHeight > (int) (screenWidth + 0.5f)) {
            params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            params.width = (screenWidth);
            params.height = ((int) (params.width + 0.5f));
            scaleFactor = 1.0f;
            canvasWidth = params.width;
            canvasHeight = params.height;
        }
        else {
            params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            params.width = ((int) (maxCanvasHeight + 0.5f));
            params.height = maxCanvasHeight;
            scaleFactor = 1.0f;
            canvasWidth = params.width;
            canvasHeight = params.height;
        }
    }


    /**
     * Builds the collage from the first style the manager offers. The style is set with the
     * current canvas size before the bitmaps are handed over. Nothing is built when there is no
     * style or no bitmap, and sourceBitmaps must already be loaded.
     */
    private void setupCollage() {
        if (templateManager == null) {
            templateManager = new TemplateManager(CollageActivity.this, sourceBitmaps.size());
        }
        CollageStyle template = templateManager.getStyle(0);
        if (template == null) {
            Map<String, String> errorAttrs = new HashMap<String, String>();
            errorAttrs.put("TemplateResIsNull", "TemplateResIsNull_" + sourceBitmaps.size());
        }
        if ((template != null) && (sourceBitmaps.size() > 0)) {
            // imageCount comes from the size of the loaded list. The same list then goes to both
            // setBitmapList and setCollageImages.
            templateView.imageCount = sourceBitmaps.size();
            templateView.setCollageStyle(template, canvasHeight, canvasWidth);
            templateView.setBitmapList(sourceBitmaps);
            templateView.setCollageImages(sourceBitmaps, true);
        }
    }

    // Applies the template picked in the template list
    @Override
    public void onTemplateChanged(Bitmap overlay, ImageLocation item) {
        // Drops the photo selection before the layout changes. The item must be a CollageStyle,
        // because the cast below is unchecked.
        templateView.cancelSelection();
        CollageStyle style = (CollageStyle) item;
        templateView.setCollageStyle(style, canvasHeight, canvasWidth);
        // A new style starts with no rotation. Shadow state is carried over from shadowEnabled.
        templateView.setRotationDegree(0);
        templateView.setShadow(shadowEnabled);
    }


    /**
     * Closes every bottom panel. It empties both containers, releases and nulls the panel
     * references, recycles overlayBitmap, clears the bar selection and resets selectorOpen and
     * collageConfig. The toggle methods detect an open panel by its non-null field, so the toggle
     * that runs after this always opens its panel.
     */
    public void clearOverlays() {
        templateView.cancelSelection();
        bottomContainer.removeAllViews();
        overlayContainer.removeAllViews();
        shadowBar = null;
        if (adjustView != null) {
            adjustView = null;
        }
        if (templateList != null) {
            try {
                // The list is disposed inside a try, so a failure is only logged and the rest of
                // the teardown still runs.
                templateList.dispose();
                templateList = null;
            } catch (Exception e) {
                Log.e("CollageActivity", e.getMessage());
            }
        }
        if (bgView != null) {
            bgView.release();
            bgView = null;
        }
        if (frameView != null) {
            frameView.clearFrames();
            frameView = null;
        }
        if (commonBar != null) {
            commonBar = null;
        }
        if (filterBar != null) {
            filterBar.releaseFilter();
            filterBar = null;
        }
        if (gradientBar != null) {
            gradientBar = null;
        }
        if ((overlayBitmap != null) && !overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
        }
        overlayBitmap = null;
        bottomBar.clearSelection();
        selectorOpen = false;
        collageConfig = null;
    }

    /**
     * Closes the template list if it is open, otherwise opens it. On open it gets 80dp of height,
     * slides up from its own height, and receives the manager and this activity as the change
     * listener.
     */
    public void toggleTemplateSelector() {
        if (templateList != null) {
            clearOverlays();
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.BottomBarItem.Template, false);
        } else {
            clearOverlays();
            selectorOpen = true;
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.BottomBarItem.Template, true);
            templateList = new ViewTemplateHorizonList(this, null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) templateList
                    .getLayoutParams();
            int h = DensityUtils.dpToPx(this, 80);
            // A view built in code has no layout params until it is given some, so a full-width
            // 80dp set is created.
            if (params == null) {
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, h);
            }
            templateList.setLayoutParams(params);
            TranslateAnimation trans = new TranslateAnimation(0, 0, h, 0);
            trans.setDuration(animDuration);
            bottomContainer.addView(templateList);

            try {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomContainer
                        .getLayoutParams();
                // bottomMargin is in dp and is converted here. With the default of 50 the panel
                // sits 50dp above the bottom.
                param.bottomMargin = DensityUtils.dpToPx(this,
                        bottomMargin);
                templateList.setManager(templateManager);
                templateList.setOnTemplateChangedListener(this);
                templateList.startAnimation(trans);
            } catch (Exception e) {
                Log.e("onTemplateItemClicked", e.toString());
            }
        }
    }


    /**
     * Opens the adjust panel filled with the view's current values in the panel's own units:
     * border widths halved, radius in dp and rotation shifted up by 15. AdjustListener reverses
     * each of these, so a rotation of -5 degrees appears as 10.
     */
    public void toggleAdjustPanel() {
        if (adjustView != null) {
            clearOverlays();
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.BottomBarItem.Adjust, false);
        } else {
            clearOverlays();
            selectorOpen = true;
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.BottomBarItem.Adjust, true);
            adjustView = new ViewTemplateAdjust(this);
            RelativeLayout.LayoutParams params = null;
            try {
                params = (RelativeLayout.LayoutParams) adjustView.getLayoutParams();
                int h = DensityUtils.dpToPx(this, 80);
                if (params == null) {
                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, h);
                }
                adjustView.setLayoutParams(params);

                TranslateAnimation trans = new TranslateAnimation(0, 0, h, 0);
                trans.setDuration(animDuration);
                bottomContainer.addView(adjustView);

                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomContainer
                        .getLayoutParams();
                param.bottomMargin = DensityUtils.dpToPx(this,
                        bottomMargin);
                adjustView
                        .setOuterValue(templateView.getOuterWidth() / 2);
                adjustView
                        .setInnerValue(templateView.getInnerWidth() / 2);
                adjustView.setCornerValue(DensityUtils.pxToDp(this,
                        templateView.getRadius()));
                adjustView.setRotationValue(templateView
                        .getRotationDegree() + 15);
                adjustView.onAdjustChangedListener = new AdjustListener();
                adjustView.startAnimation(trans);
            } catch (Exception e) {
                Log.e("Erorrr..8888888", e.toString());
            }
        }
    }

    /**
     * Unlike the toggles, this always reopens the background list: it hides the sticker panel,
     * clears the bottom area and slides the list up 120dp. Item taps go to BgItemClickListener.
     */
    public void showBackgroundPanel() {
        stickerPanel.setVisibility(View.GONE);
        clearOverlays();
        bottomBar.setInSelectorStat(ViewTemplateBottomBar.BottomBarItem.Background, true);
        selectorOpen = true;
        backgroundView = new CollageBackgroundView(this, null);
        TranslateAnimation trans = new TranslateAnimation(0, 0,
                DensityUtils.dpToPx(this, 120), 0);
        trans.setDuration(animDuration);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomContainer
                .getLayoutParams();
        param.bottomMargin = DensityUtils.dpToPx(this,
                bottomMargin);
        bottomContainer.addView(backgroundView);
        backgroundView.setOnNewBgItemClickListener(new BgItemClickListener());
        backgroundView.startAnimation(trans);
    }

    /**
     * Handles three background kinds: a solid colour, a gradient, and an image item. An image item
     * is rebuilt as a new CachedImageItem bound to this activity. Only its asset path, an
     * ASSERT or CACHE source and a TITLE or SCALE type are copied, and any other source or type is
     * left at the new item's default.
     */
    class BgItemClickListener implements CollageBackgroundView.OnNewBgItemClickListener {
        @Override
        public void onBgItemClick(ImageLocation item, int type) {
            // The colour and gradient branches drop the photo selection before painting; the image
            // branch paints without doing so.
            if (item instanceof ColorBackgroundItem) {
                ColorBackgroundItem colorItem = (ColorBackgroundItem) item;
                templateView.cancelSelection();
                templateView.setBackgroundColor(colorItem.getColor());
            } else if (item instanceof GradientBackgroundItem) {
                GradientBackgroundItem gradientItem = (GradientBackgroundItem) item;
                templateView.cancelSelection();
                templateView.setViewGradientBackground(gradientItem.getGradient());
            } else if (item instanceof CachedImageItem) {

                // A new item bound to this activity's context is built rather than passing the
                // tapped one on. It is typed as GradientItem so the shared setters can be used.
                GradientItem imageItem = new CachedImageItem();
                GradientItem bgItem = (GradientItem) item;
                imageItem.setContext(CollageActivity.this);
                imageItem.setAssetPath(bgItem.getAssetPath());
                if (bgItem.getSource() == ImageLocation.ImageSource.ASSERT) {
                    imageItem.setSource(ImageLocation.ImageSource.ASSERT);
                } else if (bgItem.getSource() == ImageLocation.ImageSource.CACHE) {
                    imageItem.setSource(ImageLocation.ImageSource.CACHE);
                }
                if (bgItem.getType() == GradientItem.ItemType.TITLE) {
                    imageItem.setType(GradientItem.ItemType.TITLE);
                } else if (bgItem.getType() == GradientItem.ItemType.SCALE) {
                    imageItem.setType(GradientItem.ItemType.SCALE);
                }
                templateView.setBackground(1, imageItem);
            }
        }
    }

    /**
     * Converts adjust-panel values back into view settings. Types 1 and 2 each pass the value once
     * as is and once doubled, with -1 in the slot the other type fills, and then reapply the
     * rotation. Type 3 turns dp into pixels for the corner radius, and any other type sets the
     * rotation.
     */
    class AdjustListener implements ViewTemplateAdjust.OnAdjustChangedListener {
        @Override
        public void onAdjustChanged(int type, int value) {
            templateView.cancelSelection();
            if (type == 1) {
                templateView.setBorderWidths(value, -1, value * 2);
                templateView.setRotationDegree(templateView.getRotationDegree());
            } else if (type == 2) {
                templateView.setBorderWidths(value, value * 2, -1);
                templateView.setRotationDegree(templateView.getRotationDegree());
            } else if (type == 3) {
                templateView.setCornerRadius(DensityUtils.dpToPx(CollageActivity.this, value));
            } else {
                // values close to the middle snap to no rotation
                int degree = value >= 13 && value <= 17 ? 15 : value;
                // Rotation is value minus 15, after the snap. So 16 becomes 15 and then 0 degrees,
                // 20 gives 5 degrees, and 0 gives -15 degrees.
                templateView.setRotationDegree(degree - 15);
            }
        }
    }

    /**
     * Opens or closes the 70dp frame list. A picked frame is stored in selectedFrame before it is
     * applied, so onResume and changeScale can apply it again. A null item leaves the frame
     * unchanged.
     */
    public void toggleFramePanel() {
        if (frameView != null) {
            clearOverlays();
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.BottomBarItem.Frame, false);
        } else {
            clearOverlays();
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.BottomBarItem.Frame, true);
            selectorOpen = true;
            frameView = new ViewTemplateFrame(this, null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameView
                    .getLayoutParams();
            int h = DensityUtils.dpToPx(this, 70);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, h);
            }
            frameView.setLayoutParams(params);

            TranslateAnimation trans = new TranslateAnimation(0, 0, h, 0);
            trans.setDuration(animDuration);
            bottomContainer.addView(frameView);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomContainer
                    .getLayoutParams();
            param.bottomMargin = DensityUtils.dpToPx(this,
                    bottomMargin);
            frameView
                    .setOnTemplateFrameSeletorListener(new ViewTemplateFrame.OnFrameSelectedListener() {
                        @Override
                        public void onFrameSelected(ImageLocation item) {
                            templateView.cancelSelection();
                            if (item != null) {
                                selectedFrame = (FrameItem) item;
                                templateView.setFrame(selectedFrame);
                            }
                        }
                    });
            frameView.startAnimation(trans);
        }
    }

    /**
     * Opens or closes the common bar, whose picks come back through onCommonClicked. The index
     * check adds the bar to bottomContainer only when it isn't already a child, which avoids
     * adding the same view twice.
     */
    private void toggleCommonBar() {
        if (commonBar != null) {
            clearOverlays();
            commonBar = null;
        } else {
            clearOverlays();
            if (commonBar == null) {
                commonBar = new CommonBarView(this);
                commonBar.setOnCommonClickedListener(this);
            }
            selectorOpen = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commonBar
                    .getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            }

            if (bottomContainer.indexOfChild(commonBar) < 0) {
                TranslateAnimation trans = new TranslateAnimation(0, 0,
                        DensityUtils.dpToPx(this, 80), 0);
                trans.setDuration(animDuration);
                bottomContainer.addView(commonBar, params);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomContainer
                        .getLayoutParams();
                param.bottomMargin = DensityUtils.dpToPx(this,
                        bottomMargin);
                commonBar.startAnimation(trans);
            }
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.BottomBarItem.Common, true);

        }
    }

    /**
     * Resizes the template view for a new height-to-width ratio, resets the style at the new size
     * and reapplies the rotation. The frame and rotation are applied once more on the handler 10
     * ms later. Any exception is logged and the previous layout may remain partly updated.
     */
    public void changeScale(float scale) {
        try {
            scaleFactor = scale;
            // If the canvas height at full screen width (screenWidth * scale) fits in
            // maxCanvasHeight, the width is pinned to the screen. Otherwise the height is pinned
            // and the width shrinks. For example, with screenWidth 1080 and maxCanvasHeight 1500,
            // scale 4/3 gives 1080x1440. With maxCanvasHeight 1300, the same scale gives 975x1300.
            if (maxCanvasHeight > (int) (screenWidth * scaleFactor + 0.5f)) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView
                        .getLayoutParams();
                params.width = (screenWidth);
                params.height = (int) (screenWidth * scaleFactor + 0.5f);
                canvasWidth = params.width;
                canvasHeight = params.height;
            }
            else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView
                        .getLayoutParams();
                params.width = (int) (maxCanvasHeight / scaleFactor + 0.5f);
                params.height = maxCanvasHeight;
                canvasWidth = params.width;
                canvasHeight = params.height;
            }
            // Passes a null style with the new size, as the resize step, then reapplies the
            // current rotation at that size.
            templateView.setCollageStyle(null, canvasHeight, canvasWidth);
            templateView.setRotationDegree(templateView.getRotationDegree());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The posted task reads canvasWidth and canvasHeight when it runs, so a newer
                    // changeScale call before it runs makes it use the newer size.
                    if (selectedFrame != null) {
                        templateView.applyFrame(selectedFrame, canvasWidth,
                                canvasHeight);
                    }
                    templateView.setRotationDegree(templateView
                            .getRotationDegree());
                }
            }, 10);
        } catch (Exception e) {
            Log.e("changeScale", e.toString());
        }
    }

    /**
     * Every pick first removes the shadow slider and shadow bar from overlayContainer, so choosing
     * any option closes them. Position 0 resets the shadow and background, 1 cycles the aspect
     * ratio, 3 opens the gradient bar and 4 opens the shadow slider; other positions only do the
     * removal.
     */
    @Override
    public void onCommonClicked(int position) {
        try {
            if (shadowSeekBar != null) {
                shadowSeekBar.destroyDrawingCache();
                overlayContainer.removeView(shadowSeekBar);
                shadowSeekBar = null;
            }
            if (shadowBar != null) {
                shadowBar.destroyDrawingCache();
                overlayContainer.removeView(shadowBar);
                shadowBar = null;
            }
            if (position == 0) {
                resetShadow();
            }
            if (position == 1) {
                // Cycles 1 to 4/3 to 3/4 and back to 1. The exact float comparisons hold because
                // scaleFactor is only ever given these same constant expressions.
                if (scaleFactor == 1.0f) {
                    changeScale(4.0f / 3.0f);
                } else if (scaleFactor == 4.0f / 3.0f) {
                    changeScale(3.0f / 4.0f);
                } else {
                    changeScale(1.0f);
                }
            } else if (position == 3) {
                showGradientBar();
            } else if (position == 4) {
                shadowEnabled = true;
                if (shadowSeekBar == null) {
                    shadowSeekBar = new SeekBar(this);
                    // The slider runs from 0 to 25 and starts at the last value chosen, 10 the
                    // first time. Each change is stored in shadowProgress and sent to the view.
                    shadowSeekBar.setMax(25);
                    shadowSeekBar.setProgress(shadowProgress);
                    shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            shadowProgress = progress;
                            templateView.setShadowValue(progress);
                        }
                    });
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shadowSeekBar
                        .getLayoutParams();
                if (params == null) {
                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                if (overlayContainer.indexOfChild(shadowSeekBar) < 0) {
                    overlayContainer.addView(shadowSeekBar, params);
                }
                // Turns the shadow on as soon as the slider appears, before the user moves it.
                templateView.setShadow(shadowEnabled);
            }
        } catch (Exception e) {
            Log.e("CommonClicked", e.toString());
        }
    }

    /**
     * Reset shadow to default
     */
    private void resetShadow() {
        shadowEnabled = false;
        templateView.setShadow(false);
        // Also resets the canvas background to white along with turning the shadow off.
        templateView.setBackgroundColor(Color.WHITE);
    }

    int maxSteps;
    int unusedStep;
    int currentStep;
    /**
     * The last shadow slider value. It outlives each rebuilt slider, so reopening it resumes where
     * the user left it.
     */
    int shadowProgress;
    Handler handler;

    /**
     * Adds the gradient bar above the current panel without clearing it, and drops
     * bottomContainer's bottom margin to 0 while the bar shows. The dismiss callback puts the
     * margin back, removes the bar and nulls it. A second call does nothing while the bar is open.
     */
    protected void showGradientBar() {
        try {
            if (gradientBar == null) {
                gradientBar = new GradientBarView(this, null);
                gradientBar.setOnGradientBgChangedListener(new GradientBarView.OnGradientBgChangedListener() {
                    @Override
                    public void onDismiss() {
                        if (gradientBar != null) {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomContainer
                                    .getLayoutParams();
                            param.bottomMargin = DensityUtils
                                    .dpToPx(CollageActivity.this, bottomMargin);
                            bottomContainer.removeView(gradientBar);
                            bottomContainer.removeView(gradientBar);
                            gradientBar = null;
                        }
                    }

                    @Override
                    public void onGradientChanged(ImageLocation item) {
                        templateView.cancelSelection();
                        // Gradient items must be GradientBackgroundItem, because the cast is
                        // unchecked.
                        templateView.setViewGradientBackground(((GradientBackgroundItem) item)
                                .getGradient());
                    }
                });
                bottomContainer.addView(gradientBar);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomContainer
                        .getLayoutParams();
                param.bottomMargin = 0;
            }
        } catch (Exception e) {
            Log.e("CollageActivity", e.getMessage());
        }
    }

    /**
     * Frees the template view and its bitmaps, pendingBitmap, both static bitmap lists and
     * overlayBitmap, then clears the panels before super.onDestroy. Each recycle is guarded by
     * isRecycled, so a bitmap held in more than one place is recycled only once.
     */
    @Override
    public void onDestroy() {
        if (templateView != null) {
            templateView.release();
            templateView.clearImages();
            if (templateView.bitmaps != null) {
                for (int i = 0; i < templateView.bitmaps.size(); i++) {
                    Bitmap bmp = templateView.bitmaps
                            .get(i);
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }

        if (pendingBitmap != null) {
            if (!pendingBitmap.isRecycled()) {
                pendingBitmap.recycle();
            }
            pendingBitmap = null;
        }
        // The static sourceBitmaps and originalBitmaps lists are recycled entry by entry, then
        // emptied and nulled.
        if ((sourceBitmaps != null)) {
            for (int i = 0; i < sourceBitmaps.size(); i++) {
                if (sourceBitmaps.get(i) != null
                        && !sourceBitmaps.get(i).isRecycled()) {
                    sourceBitmaps.get(i).recycle();
                }
            }

            sourceBitmaps.clear();
            sourceBitmaps = null;
        }
        if (originalBitmaps != null) {
            for (Bitmap bitmap : originalBitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            originalBitmaps.clear();
            originalBitmaps = null;
        }

        if ((overlayBitmap != null) && !overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
        }
        overlayBitmap = null;
        clearOverlays();
        super.onDestroy();
    }

    private void saveCollage() {
        // The count goes up before the save starts, so handleBack skips the exit dialog from then
        // on.
        shareCount++;
        saveBitmap(captureCollage());
    }

    /**
     * Before any share the exit dialog asks first. After one, back goes straight to
     * MultiSelectorPhotoActivity with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void handleBack() {
        if (shareCount == 0) {
            showExitDialog();
        } else {
            Intent intent = new Intent(this, MultiSelectorPhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Draws the template view at its current pixel size into a new ARGB_8888 bitmap. The view must
     * be laid out, because Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap captureCollage() {
        Bitmap b = Bitmap.createBitmap(templateView.getWidth(),
                templateView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        templateView.draw(c);
        return b;
    }

    private void saveBitmap(Bitmap b) {
        new ImageSaveTask(CollageActivity.this, b).execute();
    }

    /**
     * Handles two request codes. 311 returns a text image file to add and delete. 10 returns a
     * photo that replaces the selected one in both bitmap lists, scaled to the display width in
     * pixels. Results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        needsRefresh = false;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 311:
                    // The file path comes from the key_text extra. Like onEventFromText, it adds
                    // the decoded image as a text bitmap and then deletes the file.
                    String textPath = data.getStringExtra("key_text");
                    Bitmap textBitmap = BitmapFactory.decodeFile(textPath);
                    templateView.addTextBitmap(textBitmap);
                    File file = new File(textPath);
                    file.delete();
                    break;

                case 10:
                    if (data != null) {
                        Bitmap bitmap = null;
                        int isPick = data.getIntExtra("is_pick", 0);
                        // A nonzero is_pick means the fallback picker returned a file path in
                        // photo_path. Otherwise the data URI string is decoded with the
                        // configuration's width in dp and half its height in dp.
                        if (isPick != 0) {
                            String path = data.getStringExtra("photo_path");
                            bitmap = BitmapUtils.decodeFile(path);
                        } else {
                            String selectedImage = data.getDataString();
                            if (selectedImage != null) {
                                bitmap = BitmapUtils.decodeUri(this, selectedImage, getResources().getConfiguration().screenWidthDp, (getResources().getConfiguration().screenHeightDp) / 2);

                            } else {
                                bitmap = null;
                            }
                        }

                        if (bitmap != null) {
                            Bitmap scaled = BitmapUtils.scaleToWidth(bitmap, Resources.getSystem().getDisplayMetrics().widthPixels);
                            for (int i = 0; i < sourceBitmaps.size(); i++) {
                                if (sourceBitmaps.get(i) == templateView.getSelBitmap()) {
                                    // The same scaled object goes into both lists, so a later tap
                                    // on the replace tab brings back this photo, not the one
                                    // loaded at start.
                                    sourceBitmaps.set(i, scaled);
                                    originalBitmaps.set(i, scaled);
                                }
                            }
                            TemplateView.selectedBitmap = templateView.getSelBitmap();
                            TemplateView.filterImageView.setImageBitmapWithStatKeep(null);
                            TemplateView.filterImageView.setImageBitmap(scaled, false);
                            TemplateView.filterImageView.invalidate();
                        } else {
                            Toast.makeText(
                                    CollageActivity.this, "Photo has problem, try again!!!",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
            }
        }

    }

    /**
     * Callback from FilterBarHost
     */
    @Override
    public void addFilterBar(RelativeLayout filterBar) {
        // Gives the bar full width and 70dp of height when it has no params, and centres it.
        // clearOverlays runs first so the filter bar is the only panel in bottomContainer. Any
        // exception is logged.
        try {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) filterBar
                    .getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(this, 70));
            }
            params.gravity = Gravity.CENTER;
            filterBar.setLayoutParams(params);
            clearOverlays();
            bottomContainer.addView(filterBar);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomContainer
                    .getLayoutParams();
            param.bottomMargin = DensityUtils.dpToPx(this,
                    bottomMargin);
        } catch (Exception e) {
            Log.e("addFilterBar", e.toString());
        }
    }

    /**
     * Callback from FilterBarHost
     */
    @Override
    public void removeFilterBar(RelativeLayout filterBar) {
        // Only detaches the view. Releasing the filter and clearing references is left to the
        // caller, as the tab handlers do.
        bottomContainer.removeView(filterBar);
    }

    /**
     * The positive button only dismisses. The negative button goes to MultiSelectorPhotoActivity
     * with FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an existing instance in
     * the task.
     */
    private void showExitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CollageActivity.this);
        // Setting Dialog Title
        alertDialogBuilder.setTitle(getResources().getString(
                R.string.Exitbuybuttontxt));
        // Setting Dialog Message
        alertDialogBuilder.setMessage(getResources().getString(R.string.bckbutton));
        alertDialogBuilder.setPositiveButton(
                getResources().getString(R.string.back),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(CollageActivity.this, MultiSelectorPhotoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Maps a photo count to a size: the fewer the photos, the larger the value. A zero
     * maxScreenWidth picks the smaller column. Counts outside 1 to 9, including 0, give 612. For
     * example, 960 with four photos gives 600, and twelve photos give 612.
     */
    public int getCanvasSize(int maxScreenWidth, int photosSize) {
        int maxImageDimension;
        switch(photosSize){
            case 1:
                if(maxScreenWidth==0){
                    maxImageDimension = 800;
                }else{
                    maxImageDimension = 960;
                }
                break;
            case 2:
                if(maxScreenWidth==0){
                    maxImageDimension = 600;
                }else{
                    maxImageDimension = 800;
                }
                break;
            case 3:
                if(maxScreenWidth==0){
                    maxImageDimension = 500;
                }else{
                    maxImageDimension = 700;
                }
                break;
            case 4:
                if(maxScreenWidth==0){
                    maxImageDimension = 400;
                }else{
                    maxImageDimension = 600;
                }
                break;
            case 5:
                if(maxScreenWidth==0){
                    maxImageDimension = 340;
                }else{
                    maxImageDimension = 520;
                }
                break;
            case 6:
                if(maxScreenWidth==0){
                    maxImageDimension = 300;
                }else{
                    maxImageDimension = 460;
                }
                break;
            case 7:
                if(maxScreenWidth==0){
                    maxImageDimension = 300;
                }else{
                    maxImageDimension = 450;
                }
                break;
            case 8:
                if(maxScreenWidth==0){
                    maxImageDimension = 280;
                }else{
                    maxImageDimension = 430;
                }
                break;
            case 9:
                if(maxScreenWidth==0){
                    maxImageDimension = 260;
                }else{
                    maxImageDimension = 400;
                }
                break;
            default:
                maxImageDimension = 612;
                break;
        }
        return maxImageDimension;
    }

    /**
     * Called from applyTabletLayout to see if the larger layout should be used.
     *
     * @return True if the larger layout should be used.
     */
    public boolean isTabletLayout(){
        // Always false here, so applyTabletLayout changes nothing and bottomMargin stays 50.
        return false;
    }

    /**
     * Called from hideUnusedItems to obtain items to be hidden in the bottom bar.
     *
     * @return A list of the bottom bar items to not display.
     */
    public List<ViewTemplateBottomBar.BottomBarItem> getUnShowItems(){
        // Always null here, so hideUnusedItems leaves every bottom-bar item visible.
        return null;
    }

    /**
     * On each selection it sets the double-tap hint text and shows it unless exactly one photo is
     * loaded.
     */
    class SelectionListener implements TemplateView.OnSelectionListener {
        @Override
        public void onSelected(View view, int childCount, String tag) {
            hintText.setText(CollageActivity.this
                    .getString(R.string.tap_to_double_tap_to_replace));

            if ((photoUris != null) && (photoUris.size() != 1)) {
                hintText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the hint whenever TemplateView reports a deselection.
     */
    class DeselectionListener implements TemplateView.OnDeselectionListener {
        @Override
        public void onDeselected(View view, String tag) {
            hintText.setVisibility(View.GONE);
        }
    }

    /**
     * Photo URIs parsed from the intent in their original order. initViews and SelectionListener
     * read their count.
     */
    List<Uri> photoUris;

    /**
     * A custom listener for bottom bar callbacks.
     * <p>
     * Callbacks are triggered from the ViewTemplateBottomBar class.
     */
    class BottomBarListener implements ViewTemplateBottomBar.OnBottomBarItemClickListener, BottomBarItemListener {

        /**
         * Hides the hint, then opens or toggles the panel for the tapped item. Every branch except
         * Background and Sticker hides the sticker panel itself; showBackgroundPanel does it for
         * Background. The label item opens TextActivity with request code 311, whose result
         * onActivityResult handles.
         */
        @Override
        public void onItemSelected(ViewTemplateBottomBar.BottomBarItem item) {
            hintText.setVisibility(View.GONE);
            if (item == ViewTemplateBottomBar.BottomBarItem.Template) {
                stickerPanel.setVisibility(View.GONE);
                toggleTemplateSelector();
            } else if (item == ViewTemplateBottomBar.BottomBarItem.Adjust) {
                stickerPanel.setVisibility(View.GONE);
                toggleAdjustPanel();
            } else if (item == ViewTemplateBottomBar.BottomBarItem.Background) {
                showBackgroundPanel();
            } else if (item == ViewTemplateBottomBar.BottomBarItem.label) {
                stickerPanel.setVisibility(View.GONE);
                Intent textIntent = new Intent(CollageActivity.this, TextActivity.class);
                startActivityForResult(textIntent, 311);
            } else if (item == ViewTemplateBottomBar.BottomBarItem.Frame) {
                stickerPanel.setVisibility(View.GONE);
                toggleFramePanel();
            } else if (item == ViewTemplateBottomBar.BottomBarItem.Sticker) {
                // The Sticker item clears the other panels, then shows or hides the sticker panel
                // depending on whether it is shown now.
                clearOverlays();
                if (stickerPanel.isShown()) {
                    stickerPanel.setVisibility(View.GONE);
                } else {
                    stickerPanel.setVisibility(View.VISIBLE);
                    bottomBar.setInSelectorStat(ViewTemplateBottomBar.BottomBarItem.Sticker, true);
                    stickerList.setHasFixedSize(true);
                    // Each open builds a new horizontal layout manager and adapter, then registers
                    // this listener so taps reach onStickerClick.
                    stickerList.setLayoutManager(new LinearLayoutManager(
                            CollageActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    StickerAdapter adapter = new StickerAdapter(CollageActivity.this);
                    stickerList.setAdapter(adapter);
                    stickerPanel.startAnimation(AnimationUtils
                            .loadAnimation(getApplicationContext(),
                                    R.anim.fade_in));
                    adapter.notifyDataSetChanged();
                    adapter.setListener(this);
                }

            } else if (item == ViewTemplateBottomBar.BottomBarItem.Common) {
                stickerPanel.setVisibility(View.GONE);
                toggleCommonBar();
            }
        }


        /**
         * stickerSource indexes EditorResources.STICKER_IDS. The resource is decoded at full size
         * and added to the canvas as a sticker.
         */
        @Override
        public void onStickerClick(int stickerSource) {
            // sticker
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), EditorResources.STICKER_IDS[stickerSource]);
            templateView.addSticker(bmp);
        }
    }


    /**
     * A custom listener for top bar callbacks.
     * <p>
     * Callbacks are triggered from the TemplateTopBar class.
     */
    class TopBarListener implements TemplateTopBar.TemplateTopBarListener {

        @Override
        public void onTopBarAction(TemplateTopBar.TopBarAction action) {
            // Share first deselects stickers, redraws and turns off long-click. The 100 ms delay
            // lets that redraw go through before saveCollage draws the view into a bitmap.
            if (action == TemplateTopBar.TopBarAction.TOP_SHARE) {
                TemplateView.stickerView.deselectAll();
                TemplateView.stickerView.invalidate();
                if (TemplateView.filterImageView != null)
                    TemplateView.filterImageView.setlongclickEnable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveCollage();
                    }
                }, 100);

            } else if (action == TemplateTopBar.TopBarAction.TOP_BACK) {
                handleBack();
            }
        }
    }

    /**
     * A custom listener for when a bitmap is loaded via the BitmapLoader class.
     * <p>
     * Callbacks are triggered from the BitmapLoader class.
     */
    class BitmapLoadCallback implements BitmapLoader.Callback {
        @Override
        public void onLoadStart() {
            showProgress();
        }

        /**
         * An empty or null result only shows a toast. Otherwise each bitmap is copied into
         * originalBitmaps at the same index, and with one photo the manager is built from its
         * width and height. The collage is then built and the template list opened, in that order,
         * before the progress indicator is hidden.
         */
        @Override
        public void onLoaded(List<Bitmap> bitmaps) {
            sourceBitmaps = bitmaps;
            if (sourceBitmaps == null ||sourceBitmaps.size() < 1) {
                ToastUtils.makeText(CollageActivity.this, "Image is not exist!", Toast.LENGTH_SHORT).show();
                hideProgress();
            } else {
                originalBitmaps = new ArrayList<Bitmap>();
                for (int i = 0; i < sourceBitmaps.size(); i++) {
                    // The copies are mutable and use each source's own config. They are what the
                    // replace tab restores from.
                    originalBitmaps.add(sourceBitmaps.get(i).copy(sourceBitmaps.get(i).getConfig(), true));
                }
                if (sourceBitmaps.size() == 1) {
                    if (bitmaps.get(0) != null && bitmaps.get(0).getWidth() > 0) {
                        templateManager = new TemplateManager(CollageActivity.this, sourceBitmaps.size(),
                                bitmaps.get(0).getWidth(),
                                bitmaps.get(0).getHeight());
                    }
                }

                try {
                    setupCollage();
                    toggleTemplateSelector();
                    hideProgress();
                } catch (Exception e) {
                    // An exception here is logged, and hideProgress is skipped if the failure
                    // happened before it.
                    Log.e("erorererererererer", e.toString());
                }

            }
        }

        @Override
        public void onFailure() {
            // A failed load only hides the progress indicator and builds nothing.
            hideProgress();
        }
    }

}
