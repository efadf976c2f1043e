/*
 * Shows a saved image passed in the starting Intent and offers actions on it: opening the album,
 * several share targets, and setting it as the device wallpaper. setupImageAndListeners reads the
 * path into imagePath, which every later click handler reuses, and makes this activity the click
 * listener for the six action texts. The wallpaper action runs off the main thread in
 * SetWallpaperTask. That task decodes a downsampled, EXIF-rotated copy with decodeSampledBitmap,
 * scales and center-crops it with cropToScreen, then hands it to WallpaperManager.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import unnamed.ShareUtils;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ShareActivity_ViewBinding fills these annotated fields with optional lookups, so each one
     * stays null when its id is absent from the layout.
     */
    @BindView(R.id.ivOut)
    ImageView ivShare;

    @BindView(R.id.txtGotoAlbum)
    TextView mGotoAlbum;
    /**
     * Bound from the txtShareTwitter id; onClick sends that id to SetWallpaperTask.
     */
    @BindView(R.id.txtShareTwitter)
    TextView mSetWallpaper;
    @BindView(R.id.txtShareInstagram)
    TextView mShareInstagram;
    @BindView(R.id.txtShareFacebook)
    TextView mShareFacebook;
    @BindView(R.id.txtMessenger)
    TextView mShareMessenger;
    @BindView(R.id.txtShareOther)
    TextView mShareOther;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Taken from the key_path extra. It stays null if the Intent lacks that extra, and every
     * share, decode and wallpaper action reads it as is.
     */
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViews() {

        // The toolbar is installed as the action bar first, so the home arrow and hidden title
        // apply to it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    protected void initData() {
        setupImageAndListeners();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_home: {
                // With FLAG_ACTIVITY_CLEAR_TOP, if HomeActivity is already in the task, the
                // activities above it, this one included, are closed so that it comes back to the
                // top.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            case android.R.id.home: {
                finish();
                break;
            }
        }

        // Falls through to super for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    private void setupImageAndListeners() {
        Intent intent = getIntent();
        // imagePath is set only here. If the file cannot be decoded, decodeFile returns null and
        // ivShare shows no image.
        if (intent != null) {
            imagePath = intent.getStringExtra("key_path");
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ivShare.setImageBitmap(bitmap);
        }

        // These calls need all six text views to be present in the layout, since the optional
        // bindings may have left any of them null.
        mGotoAlbum.setOnClickListener(this);
        mSetWallpaper.setOnClickListener(this);
        mShareInstagram.setOnClickListener(this);
        mShareFacebook.setOnClickListener(this);
        mShareMessenger.setOnClickListener(this);
        mShareOther.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the six ids registered in
        // setupImageAndListeners arrive here.
        switch (v.getId()) {
            case R.id.txtGotoAlbum: {
                Intent intent = new Intent(this, AlbumActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            case R.id.txtShareOther: {
                ShareUtils.shareImage(this, imagePath);
                break;
            }
            case R.id.txtShareInstagram: {
                ShareUtils.shareToApp(this, "com.instagram.android", imagePath);
                break;
            }
            case R.id.txtShareFacebook: {
                // Unlike the other share actions, this one passes a Bitmap decoded at full size
                // from imagePath rather than the path itself.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                ShareUtils.shareFacebook(this, bitmap);
                break;
            }
            case R.id.txtMessenger: {
                ShareUtils.shareMessenger(this, imagePath);
                break;
            }
            case R.id.txtShareTwitter: {
                // A new task is created for each tap, since an AsyncTask instance can be executed
                // only once.
                new SetWallpaperTask().execute();
                break;
            }
        }

    }

    /**
     * Scales image so it covers the default display in both dimensions while keeping its aspect
     * ratio, then cuts out the centered screen-sized region. For example, a 1000x2000 image on a
     * 1080x1920 screen has aspect 0.5, below the screen's 0.5625. It is therefore scaled to
     * 1080x2160 and cropped from y=120 to a 1080x1920 bitmap.
     */
    private Bitmap cropToScreen(Bitmap image) {
        float imageWidth = image.getWidth();
        float imageHeight = image.getHeight();

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        float screenWidth = display.getWidth();
        float screenHeight = display.getHeight();

        float screenAspectRatio = screenWidth / screenHeight;
        float imageAspectRatio = imageWidth / imageHeight;

        int scaledWidth = 0;
        int scaledHeight = 0;

        // Comparing the ratios picks the dimension that must match the screen exactly; the other
        // one overflows and is trimmed equally from both sides. For example, a 1000x1000 image on
        // 1080x1920 is scaled to 1920x1920 and cropped from x=420.
        if (screenAspectRatio > imageAspectRatio) {
            // cut off top and bottom areas
            scaledWidth = (int) screenWidth;
            scaledHeight = (int) (scaledWidth / imageAspectRatio);
        } else {
            // cut off left and right sides
            scaledHeight = (int) screenHeight;
            scaledWidth = (int) (scaledHeight * imageAspectRatio);
        }

        Bitmap scaledImage = Bitmap.createScaledBitmap(image, scaledWidth, scaledHeight, true);
        // crop image to remove the part offscreen
        scaledImage = Bitmap.createBitmap(scaledImage,
                (int) ((scaledWidth - screenWidth) / 2),
                (int) ((scaledHeight - screenHeight) / 2),
                (int) screenWidth,
                (int) screenHeight);
        return scaledImage;
    }

    class SetWallpaperTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
         * setCancelable(false) keeps the user from closing it before the wallpaper call returns.
         */
        ProgressDialog progressDialog;
        /**
         * Written on the worker thread only when decoding or setBitmap throws IOException, and
         * read in onPostExecute to choose the toast text.
         */
        IOException error;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(ShareActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.string_apply_wallpaper_progress));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Bitmap wallpaper = decodeSampledBitmap(imagePath);
                wallpaper = cropToScreen(wallpaper);

                WallpaperManager.getInstance(ShareActivity.this).setBitmap(wallpaper);
            } catch (IOException e) {
                e.printStackTrace();
                error = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null error means all three steps completed; otherwise the exception message is
            // shown instead of the success string.
            Toast.makeText(ShareActivity.this, error == null ? getString(R.string.wallpaper_set_success) : error.getMessage(), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Decodes path in two passes: first only the header, for its size, then the pixels at a
     * power-of-two sample size that still covers the shorter screen side. The result is then
     * rotated upright according to its EXIF orientation.
     */
    private Bitmap decodeSampledBitmap(String path) throws IOException {
        // First decode with inJustDecodeBounds=true to check dimensions
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        File imageFile = new File(path);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills outWidth
        // and outHeight.
        options.inJustDecodeBounds = true;

        FileInputStream fis = new FileInputStream(imageFile);
        BitmapFactory.decodeStream(fis, null, options);
        fis.close();

        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations are mapped; mirrored and other orientation values
            // leave rotate at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (IOException exception) {
            // unreadable EXIF data: keep the image unrotated
        }
        // Calculate inSampleSize
        int reqSize = screenWidth < screenHeight ? screenWidth : screenHeight;
        int scale = 1;
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        while (true) {
            // The loop stops as soon as either halved side would fall below reqSize, so an image
            // already smaller than the screen keeps scale 1.
            if (imageWidth / 2 < reqSize || imageHeight / 2 < reqSize) {
                break;
            }
            imageWidth /= 2;
            imageHeight /= 2;
            scale *= 2;
        }

        // Decode bitmap with inSampleSize set
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = scale;

        fis = new FileInputStream(imageFile);
        Bitmap imageBitmap = BitmapFactory.decodeStream(fis, null, bitmapOptions);
        fis.close();
        // The rotated copy replaces the decoded bitmap, and the original's pixels are freed with
        // recycle because nothing else refers to it.
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            Bitmap sourceBitmap = imageBitmap;
            imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
            sourceBitmap.recycle();
        }

        return imageBitmap;
    }
}
