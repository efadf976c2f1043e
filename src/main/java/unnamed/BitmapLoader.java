/*
 * Decodes a list of image URIs into bitmaps on a new thread and reports the results through a
 * Callback. loadBitmaps builds a loader, sets its listener and calls execute. The worker runs
 * LoadTask, which decodes each URI's path at the given sample size, drops null and recycled
 * results, and posts the rest to a Handler through ResultPoster. The Handler is created along with
 * the loader, so onLoaded runs on the looper of the thread that built it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class BitmapLoader {
    private int sampleSize;
    private Callback listener;
    /**
     * Handler() binds to the looper of the thread that constructs the loader, so that thread must
     * have a looper.
     */
    private final Handler mainHandler = new Handler();

    private List<Uri> uris;
    private Context context;

    public static void loadBitmaps(Context context, List<Uri> uris, int sampleSize, Callback callback) {
        BitmapLoader loader = new BitmapLoader(context, uris, sampleSize);
        loader.setListener(callback);

        loader.execute();
    }

    public BitmapLoader(Context context, List<Uri> uris, int sampleSize) {
        this.context = context;
        this.uris = uris;
        this.sampleSize = sampleSize;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void execute() {
        new Thread(new LoadTask()).start();
    }

    /**
     * Returns null for a null path or a failed decode. Bitmap.createBitmap with an identity Matrix
     * may return the source itself. Only when it returns a distinct copy is the decoded bitmap
     * recycled and replaced by that copy.
     */
    private Bitmap loadBitmap(String filePath) {
        Bitmap bitmap = null;

        if (filePath != null) {
            bitmap = BitmapDecoder.decodeFile(filePath, sampleSize);

            if (bitmap != null) {
                Matrix matrix = new Matrix();
                Bitmap copy = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bitmap != copy && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmap = copy;
                }
            }
        }

        return bitmap;
    }

    class LoadTask implements Runnable {

        @Override
        public void run() {
            try {
                if (listener != null) {
                    // onLoadStart and onFailure run on the worker thread; only onLoaded is posted
                    // back.
                    listener.onLoadStart();
                }

                // An empty list is still posted when nothing decodes. Any exception raised before
                // the post goes to onFailure, and then nothing is posted at all.
                List<Bitmap> results = new ArrayList<Bitmap>();

                for (Uri uri : uris) {

                    // Load bitmap
                    Bitmap bitmap = loadBitmap(uri.getPath());
                    if (bitmap != null && !bitmap.isRecycled()) {
                        results.add(bitmap);
                    }
                }

                mainHandler.post(new ResultPoster(results));
            } catch (Exception e) {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        }

        class ResultPoster implements Runnable {
            /**
             * Holds the List<Bitmap> built in run, kept raw so it can be passed straight to
             * onLoaded.
             */
            final List bitmaps;

            ResultPoster(List bitmaps) {
                this.bitmaps = bitmaps;
            }

            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoaded(bitmaps);
                }
            }

        }
    }

    public interface Callback {

        public void onLoadStart();

        public void onLoaded(List<Bitmap> bitmaps);

        public void onFailure();
    }
}
