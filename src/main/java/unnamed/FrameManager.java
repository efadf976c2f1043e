package unnamed;

import android.content.Context;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.SplashActivity;

import java.io.File;

/**
 * Owns the frame folders under SplashActivity.appDir.
 */
public class FrameManager {
    private Context mContext;

    public FrameManager(Context context) {
        mContext = context;
    }

    public void prepareFolders() {
        new File(SplashActivity.thumbDir).mkdirs();
        new File(SplashActivity.tempDir).mkdirs();
    }
}
