/*
 * Shows the image paths passed in the launching intent in a swipeable pager, and lets the user
 * share, set as wallpaper, or delete the picture named by currentPath. initData reads the "images"
 * list and the "pos" index, then opens the pager on that index. Page callbacks then update
 * currentPath and position. setWall runs WallpaperTask off the UI thread, where loadScaledBitmap
 * decodes a subsampled, EXIF-rotated bitmap, cropToScreen fills and center-crops it to the
 * display, and WallpaperManager applies it. Deleting removes the file and its list entry, and
 * returns to AlbumActivity once no picture is left.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import unnamed.SlidePagerAdapter;

public class SlideShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Entries are removed in place by deleteCollage, and adapter.refresh() is called after each
     * removal.
     */
    private List<String> images;
    /**
     * Shared target of the share, wallpaper and delete actions.
     */
    private String currentPath;
    private SlidePagerAdapter adapter;
    private SweetAlertDialog dialog;
    /**
     * Index that deleteCollage removes from images.
     */
    private int position;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // The launching intent must carry the "images" list, and "pos" (default 0) must be a valid
        // index into it; otherwise the get on the next lines fails.
        images = getIntent().getStringArrayListExtra("images");
        position = getIntent().getIntExtra("pos", 0);
        currentPath = images.get(position);
        adapter = new SlidePagerAdapter(this, images);
        mViewPager.setAdapter(adapter);
        adapter.refresh();
        // The listener is added only after this jump, so the jump fires no callbacks; that is why
        // currentPath and position are set directly above.
        mViewPager.setCurrentItem(position, false);
        mViewPager.addOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
        // pos is the index of the leftmost page now on screen, so during a drag this can still
        // name the page being left.
        currentPath = images.get(pos);
    }

    @Override
    public void onPageSelected(int pos) {
        position = pos;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.iv_share_image)
    void shareImage() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // The authority is the package name plus ".provider"; getUriForFile throws when the
            // file lies outside the provider's configured paths, which the catch below only logs.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(currentPath)));
            // Lets the receiving app read the content URI without storage permission of its own.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getResources().getString(R.string.share_image)));
        } catch (Exception e) {
            Log.v("FreeCollageFragment", "Error sharing photo");
        }
    }

    @OnClick(R.id.iv_setas_bg)
    void setWall() {
        // A new task is created on every click because an AsyncTask instance can run only once.
        new WallpaperTask().execute();
    }

    @OnClick(R.id.iv_delete)
    void deleteCollage() {
        // Kept in a field so onDestroy can dismiss it.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getString(R.string.delete_picture));
        dialog.setConfirmText(getString(R.string.yes));
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.setCancelable(true);
                File file = new File(currentPath);
                file.delete();
                // Asks the media scanner to recheck the path so galleries drop the deleted file.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(currentPath))));
                // Removes by the last selected index, which names the same entry as currentPath.
                images.remove(position);
                adapter.refresh();
                // With no picture left, leaves the same way as onBackPressed.
                if (images.size() <= 0) {
                    Intent intent = new Intent(SlideShowActivity.this, AlbumActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // position and currentPath follow the page the pager shows now: the next
                    // picture, or the previous one when the last was deleted.
                    position = mViewPager.getCurrentItem();
                    currentPath = images.get(position);
                }
                // The confirm dialog is turned into a success notice, and its listener is cleared
                // so a second tap does not run the delete again.
                dialog.setTitleText(getString(R.string.save_image)).setContentText(getString(R.string.deleted_success)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(null).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to AlbumActivity with CLEAR_TOP instead of the default previous screen.
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * onPreExecute shows a non-cancelable progress dialog on the UI thread, doInBackground does
     * the decoding and wallpaper call, and onPostExecute reports the outcome and closes the
     * dialog.
     */
    class WallpaperTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;
        /**
         * Carries an IOException from the background thread to showResult; null means success.
         */
        IOException error;

        private WallpaperTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return setWallpaper(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(SlideShowActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.wait_active_wallpaper));
            progressDialog.show();
        }


        protected Void setWallpaper(Void... params) {
            try {
                Bitmap photo = loadScaledBitmap(currentPath);
                Bitmap wallpaper = cropToScreen(photo);
                WallpaperManager.getInstance(SlideShowActivity.this).setBitmap(wallpaper);
            } catch (IOException e) {
                e.printStackTrace();
                error = e;
            }
            return null;
        }


        protected void showResult(Void results) {
            // Shows the exception message on failure, otherwise the done text.
            Toast.makeText(SlideShowActivity.this, error == null ? getString(R.string.done_wallpaper) : error.getMessage(), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Decodes only the image bounds first, picks a power-of-two sample size from them, decodes
     * again at that size, then rotates by the EXIF orientation.
     */
    private Bitmap loadScaledBitmap(String path) throws IOException {
        Display display = getWindowManager().getDefaultDisplay();
        int reqWidth = display.getWidth();
        int reqHeight = display.getHeight();
        File f = new File(path);
        Options options = new Options();
        // Fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        FileInputStream in = new FileInputStream(f);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        float degree = 0.0f;
        // A missing or unreadable EXIF block leaves degree at 0, so the bitmap is used as decoded.
        try {
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
            }
        } catch (IOException e) {}
        // After this block both reqWidth and reqHeight hold the smaller screen side, e.g. 1080 for a
        // 1080x1920 display.
        int screenWidth = reqWidth;
        if (reqWidth >= reqHeight) {
            reqWidth = reqHeight;
        } else {
            reqHeight = screenWidth;
        }
        int width_tmp = options.outWidth;
        int height_tmp = options.outHeight;
        // Example: a 4000x3000 photo with a required side of 1080 halves once to 2000x1500 (scale
        // 2); halving again gives a 750 height below 1080, so the loop stops.
        int scale = 1;
        // double the sample size while both halved sides still cover the smaller screen side
        while (true) {
            if (height_tmp / 2 < reqHeight || width_tmp / 2 < reqWidth) {
                break;
            } else {
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
        }
        options = new Options();
        options.inSampleSize = scale;
        in = new FileInputStream(f);
        Bitmap scaledBitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // Without rotation the decoded bitmap is returned as is.
        if (degree == 0.0f) {
            return scaledBitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 and 270 degrees the result has width and height swapped; the unrotated copy is
        // recycled right after.
        Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        scaledBitmap.recycle();
        return rotatedBitmap;
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, until it covers the whole display, then cuts
     * out the centered display-sized area. Example: 2000x1500 (ratio 1.33) on a 1080x1920 screen
     * (ratio 0.56) takes the else branch, giving 2560x1920, and is cropped from x=740, y=0 to
     * 1080x1920.
     */
    private Bitmap cropToScreen(Bitmap scaledBitmap) {
        float bitmapWidth = scaledBitmap.getWidth();
        float bitmapHeight = scaledBitmap.getHeight();
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        float screenWidth = display.getWidth();
        float screenHeight = display.getHeight();
        float bitmapRatio = bitmapWidth / bitmapHeight;
        float screenRatio = screenWidth / screenHeight;
        int resizedWidth;
        int resizedHeight;
        // A screen wider than the image matches widths and lets the height overflow; otherwise
        // heights match and the width overflows.
        if (screenRatio > bitmapRatio) {
            resizedWidth = (int) screenWidth;
            resizedHeight = (int) (resizedWidth / bitmapRatio);
        } else {
            resizedHeight = (int) screenHeight;
            resizedWidth = (int) (resizedHeight * bitmapRatio);
        }
        return Bitmap.createBitmap(Bitmap.createScaledBitmap(scaledBitmap, resizedWidth, resizedHeight, true), (int) ((resizedWidth - screenWidth) / 2.0f), (int) ((resizedHeight - screenHeight) / 2.0f), (int) screenWidth, (int) screenHeight);
    }

    @Override
    public void onDestroy() {
        // Dismisses the delete dialog so its window is not left attached after the activity goes.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slide_show;
    }
}
