/*
 * Downloads frame images over HTTP and saves each one twice, as a full-size PNG in tempDir and as
 * a thumbnail PNG in thumbDir. It also keeps the list of downloaded frames as JSON. downloadFrame
 * writes both images first, then reads the list through getDownloadedFrames, appends the frame and
 * rewrites the whole file. All paths come from static fields of SplashActivity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bluelinelabs.logansquare.LoganSquare;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.SplashActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Owns the frame folders under SplashActivity.appDir.
 */
public class FrameManager {
    private Context mContext;

    public FrameManager(Context context) {
        mContext = context;
    }

    public void prepareFolders() {
        // mkdirs also creates missing parents, and just returns false when the folder already
        // exists.
        new File(SplashActivity.thumbDir).mkdirs();
        new File(SplashActivity.tempDir).mkdirs();
    }

    private File downloadedFile() {
        // Kept inside appDir, so it goes when the frame folders are wiped and copied again.
        return new File(SplashActivity.appDir, "downloaded.json");
    }

    /**
     * The frames downloaded from the web API, or null if none was downloaded yet.
     */
    public List<Frame> getDownloadedFrames() {
        File file = downloadedFile();
        if (!file.exists()) {
            // Returning null, rather than an empty list, tells the caller that nothing was ever
            // recorded.
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return LoganSquare.parseList(in, Frame.class);
        } catch (IOException e) {
            e.printStackTrace();
            // A read or parse error also gives null, so the next download starts a fresh list.
            return null;
        }
    }

    /**
     * Saves the frame's image into the full-size folder and a 120 px wide copy into the thumbnail
     * folder, both under the file name of its url (one_... or two_..., which picks the editor),
     * then records the frame. Runs on the calling thread; false if it failed.
     */
    public boolean downloadFrame(Frame frame) {
        // Takes everything after the last slash: a url ending in /frames/one_7.png gives
        // one_7.png.
        String name = frame.getUrl().substring(frame.getUrl().lastIndexOf('/') + 1);
        // execute blocks until the response arrives, so this must run off the main thread. The try
        // closes the response on every path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(frame.getUrl()).build()).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            byte[] bytes = response.body().bytes();
            // decodeByteArray returns null for bytes that are not an image, and in that case
            // nothing is saved.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return false;
            }
            prepareFolders();
            savePng(bitmap, new File(SplashActivity.tempDir, name));
            // Keeps the aspect ratio in integer math: a 600 x 900 image becomes 120 x 180.
            savePng(Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.getHeight() / bitmap.getWidth(), true),
                    new File(SplashActivity.thumbDir, name));

            // Reads, changes and rewrites the whole list, so downloading the same frame twice
            // records it twice.
            List<Frame> downloaded = getDownloadedFrames();
            if (downloaded == null) {
                downloaded = new ArrayList<>();
            }
            downloaded.add(frame);
            try (OutputStream out = new FileOutputStream(downloadedFile())) {
                LoganSquare.serialize(downloaded, out, Frame.class);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void savePng(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
