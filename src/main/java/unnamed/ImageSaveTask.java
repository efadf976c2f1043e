/*
 * Saves a bitmap as a timestamped PNG in a folder named after the app on external storage, showing
 * a non-cancelable progress dialog while it works. doInBackground writes to a temporary name
 * ending in "saving". onPostExecute checks that temporary file, renames it to the final name, asks
 * the media scanner to index it and dismisses the dialog. It then recycles the bitmap and gives
 * AdManager a fallback that opens ShareActivity with the saved path. The fields carry the name,
 * folder and bitmap from the background step to the UI step.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * The AsyncTask to save a Bitmap on the back ground
 */
public class ImageSaveTask extends AsyncTask<Void, Void, String> {
    private ProgressDialog progressDialog;
    /**
     * A yyyyMMddHHmmss stamp plus ".png". It stays null when the bitmap was already recycled or
     * the write failed.
     */
    private String fileName;
    private FragmentActivity activity;
    private String directoryPath;
    private Bitmap bitmap;
    private File outputDir;

    public ImageSaveTask(FragmentActivity activity, Bitmap bitmap) {
        this.activity = activity;
        // The folder is fixed when the task is built. onPostExecute builds the same path again to
        // list its files.
        this.directoryPath = Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name);
        this.bitmap = bitmap;
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();

        progressDialog =  new ProgressDialog(activity);
        progressDialog.setCancelable(false);

        progressDialog.setMessage(activity.getString(R.string.saving_text));
        progressDialog.show();
    }

    @Override protected String doInBackground(Void... params) {
        if (!bitmap.isRecycled()) {
            // prepareForSaving may return a different bitmap. The field is updated so
            // onPostExecute recycles the one that was written.
            bitmap = BitmapUtils.prepareForSaving(bitmap);
            outputDir = new File(directoryPath);
            outputDir.mkdirs();

            fileName = generateFileName();

            // The temporary name ends in ".pngsaving", so the ".png" filter below does not match a
            // half-written file.
            File file = new File(outputDir, fileName + "saving");

            // A temporary file with the same name, from a save in the same second, is removed
            // first.
            if (file.exists()) {
                file.delete();
            }

            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);

                fos.flush();
            } catch (Exception e) {
                return null;
            }
        }

        return fileName;
    }

    private String savedPath;

    @Override protected void onPostExecute(String fileName) {
        super.onPostExecute(fileName);

        // Rebuilds the temporary path from the returned name. Success is judged by whether that
        // file exists.
        File file = new File(outputDir, fileName + "saving");

        if (file.exists()) {
            File savedFile = new File(outputDir, fileName);
            Toast.makeText(activity, activity.getString(R.string.saving_success), Toast.LENGTH_SHORT).show();

            file.renameTo(savedFile);
            MediaScannerConnection.scanFile(activity,
                    new String[]{savedFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) { }


                    });

            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached. That case is caught so the rest of the success path still runs.
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ex) {
                progressDialog = null;
                ex.printStackTrace();
            }

            // Lists the folder's PNG files and sorts them newest first, because the comparator
            // compares m2 to m1.
            final File rootDir = new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name));
            if (rootDir.exists()) {
                File[] files = rootDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return (name.toLowerCase().endsWith(".png"));
                    }
                });

                Arrays.sort(files, new Comparator() {
                    public int compare(Object o1, Object o2) {

                        return compareModified((File) o1, (File) o2);
                    }

                    public int compareModified(File f1, File f2) {
                        Long m1 = Long.valueOf(f1.lastModified());
                        Long m2 = Long.valueOf(f2.lastModified());

                        return m2.compareTo(m1);
                    }
                });

                // The share path is always the file just renamed, whatever the sort order.
                savedPath = savedFile.getAbsolutePath();
            }

            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }

            // ShareActivity opens only when AdManager calls onFallback.
            final AdManager adManager = AdManager.getInstance();
            adManager.show(new AdManager.FallbackListener() {
                @Override
                public void onFallback() {
                    // Show share screen
                    Intent shareIntent = new Intent(activity, ShareActivity.class);
                    shareIntent.putExtra("key_path", savedPath);

                    activity.startActivity(shareIntent);
                }
            });
        } else {
            // A failed write returns a null name, whose temporary file is not there: the dialog
            // is taken down and the failure shown.
            progressDialog.dismiss();
            Toast.makeText(activity, activity.getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
        }

    }

    @SuppressLint("SimpleDateFormat")
    public static String generateFileName() {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return timeStampFormat.format(new Date()) + ".png";
    }

}
