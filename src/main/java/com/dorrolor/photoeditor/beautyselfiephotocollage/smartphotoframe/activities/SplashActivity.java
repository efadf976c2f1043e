/*
 * Startup screen that counts launches, requests storage permissions and makes sure the hidden
 * frame-data folders on external storage hold the bundled assets before opening HomeActivity. When
 * permission is granted it copies assets, resets the folders or does neither, depending on which
 * folders exist and the first-run flag. After three seconds it starts CleanupTask, opens
 * HomeActivity and finishes. If permission is denied it shows a toast and finishes. The copy,
 * reset and cleanup work each run in their own AsyncTask.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import unnamed.FrameManager;
import unnamed.PermissionHelper;
import unnamed.PermissionListener;
import unnamed.PrefsHelper;
import unnamed.ToastUtils;

public class SplashActivity extends AppCompatActivity {

    /**
     * The temp and thumb folders are nested under appDir, so deleting appDir removes both.
     */
    public static final String appDir = Environment.getExternalStorageDirectory() + "/.FRAMEDATA";
    public static final String tempDir = Environment.getExternalStorageDirectory() + "/.FRAMEDATA/.TEMP";
    public static final String thumbDir = Environment.getExternalStorageDirectory() + "/.FRAMEDATA/.THUMB";
    /**
     * Kept so onDestroy can cancel the cleanup if it is still running.
     */
    private CleanupTask loadingTask;

    @BindView(R.id.av_loading)
    AVLoadingIndicatorView mAvLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        mAvLoading.show();

        // Counter stored in prefs and raised on every onCreate.
        int time_call_app = PrefsHelper.getInt(this,"time_call_app");
        ++time_call_app;
        PrefsHelper.setInt(this,"time_call_app",time_call_app);

        PermissionHelper.with(this)
                .setListener(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        File appPath = new File(appDir);
                        FrameManager frmMan = new FrameManager(SplashActivity.this);
                        final SharedPreferences sp = getSharedPreferences("MY_SHARED", MODE_PRIVATE);
                        // copy the bundled assets when the folders are missing or on the first run
                        if (!appPath.exists() || !appPath.isDirectory()) {
                            frmMan.prepareFolders();
                            new CopyAssetsTask().execute();
                        } else {
                            File thumbPath = new File(thumbDir);
                            File tempPath = new File(tempDir);
                            // A missing subfolder triggers a full reset instead of a plain copy.
                            if (!thumbPath.exists() || !thumbPath.isDirectory() || !tempPath.exists()
                                    || !tempPath.isDirectory()) {
                                frmMan.prepareFolders();
                                new ResetTask().execute();
                            } else if (sp.getBoolean("IS_FIRST", true)) {
                                sp.edit().putBoolean("IS_FIRST", false).apply();
                                frmMan.prepareFolders();
                                new ResetTask().execute();
                            }
                        }
                        // HomeActivity is started 3000 ms after permission is granted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingTask = new CleanupTask();
                                loadingTask.execute();
                                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                                intent.putExtra("show_ads_splash", 109);
                                startActivity(intent);
                                finish();
                            }
                        }, 3000);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtils.makeText(SplashActivity.this, getString(R.string.toast_error_permissions), Toast.LENGTH_LONG)
                                .show();
                        finish();
                    }
                })
                .setMessage(getString(R.string.label_permission_all))
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * Copies both asset folders without deleting anything first; used when appDir is missing.
     */
    class CopyAssetsTask extends AsyncTask<Void, Void, Void> {

        private CopyAssetsTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return copyFiles(params);
        }

        protected Void copyFiles(Void... params) {
            copyAssets("thumb", thumbDir);
            copyAssets("temp", tempDir);
            return null;
        }


    }

    class ResetTask extends AsyncTask<Void, Void, Void> {
        private ResetTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return resetAndCopy(params);
        }

        protected Void resetAndCopy(Void... params) {
            // Copies only if the tree under appDir was deleted, since deleteRecursive reports the
            // result of deleting the top directory.
            if (deleteRecursive(new File(appDir))) {
                copyAssets("thumb", thumbDir);
                copyAssets("temp", tempDir);
            }
            return null;
        }


    }

    /**
     * Deletes a directory tree depth first and returns the result of deleting the given path;
     * results for children are ignored. A missing path returns false. A plain file gives null from
     * listFiles, so the method returns true without deleting it.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            File[] files = fileOrDirectory.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteRecursive(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * Each asset is decoded and rewritten as a PNG named by its kind and listing index, e.g. the
     * third asset, one_3.png, becomes one_2.png and the fourth, two_1.png, becomes two_3.png.
     */
    private void copyAssets(String srcPath, String targetPath) {
        AssetManager assetManager = getAssets();
        try {
            String[] files = assetManager.list(srcPath);
            for (int i = 0; i < files.length; i++) {
                InputStream in = assetManager.open(srcPath + "/" + files[i]);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                File path = new File(targetPath);
                // mkdirs is true only when it creates the folder, so the .nomedia marker is
                // written just on first creation.
                if (path.mkdirs()) {
                    File noMedia = new File(targetPath + "/" + ".nomedia");
                    if (!noMedia.exists()) {
                        noMedia.createNewFile();
                    }
                }
                // Asset names must have at least four characters, or substring throws an exception
                // that the IOException catch does not handle.
                String fileName = files[i].substring(0, 4) + String.valueOf(i) + ".png";
                File file = new File(path, fileName);
                // Any earlier copy with the same name is removed before writing.
                if (file.exists()) {
                    file.delete();
                }
                // A null bitmap from an undecodable asset fails inside this try and is only
                // logged.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Registers each written file with the media scanner; the completion callback does
                // nothing.
                MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAvLoading != null) {
            mAvLoading.hide();
            mAvLoading = null;
        }
        if (loadingTask != null) {
            try {
                // cancel(true) interrupts the cleanup thread if it is still running.
                loadingTask.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches names ending in "saving", ignoring case.
     */
    class SavingFileFilter implements FilenameFilter {
        private SavingFileFilter() {
        }

        @Override
        public boolean accept(File dir, String filename) {
            return filename.toLowerCase().endsWith("saving");
        }
    }

    class CleanupTask extends AsyncTask<Void, Void, Void> {
        private CleanupTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return cleanSavingFiles(params);
        }

        protected Void cleanSavingFiles(Void... params) {
            // listFiles returns null when the folder does not exist, and the check below then
            // skips the loop.
            File mediaDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.base_folder_name));
            File[] files = mediaDir.listFiles(new SavingFileFilter());
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
            return null;
        }

    }


}
