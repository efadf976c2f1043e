/*
 * Lists the PNG frames found in two folders as a three-column grid and opens a one- or two-photo
 * editor for the tapped frame. loadFrames reads thumbnails from SplashActivity.thumbDir and full
 * images from SplashActivity.tempDir, and pairs them by sorted position into IFrame objects in
 * frameList. The adapter built in initData shows that same list. The menu opens LoadMore with
 * request 128, and a RESULT_OK reply clears, refills and redraws the list. Both click callbacks
 * pass the tapped position and the whole list on.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.IFrameAdapter;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.model.IFrame;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AdManager;
import unnamed.ExitAdManager;
import unnamed.NetworkUtils;

public class FrameCollageActivity extends BaseActivity implements IFrameAdapter.OnFrameClickListener {
    @BindView(R.id.adView)
    AdView adView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.rv_frame)
    RecyclerView rvFrame;

    /**
     * Created empty in the constructor and afterwards only cleared and refilled, so the adapter
     * and the extras built in onOneClicked and onTwoClicked all see this one ArrayList instance.
     */
    private List<IFrame> frameList;

    public FrameCollageActivity() {
        frameList = new ArrayList<>();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdManager.getInstance().loadBanner(this, adView);

        // The list is filled before the adapter is created, so the first layout already shows
        // every frame found.
        loadFrames();
        IFrameAdapter iFrameAdapter;
        rvFrame.setLayoutManager(new GridLayoutManager(this, 3));
        rvFrame.setAdapter(iFrameAdapter = new IFrameAdapter(this, frameList, 1));
        iFrameAdapter.notifyDataSetChanged();
        iFrameAdapter.setListener(this);
    }

    class PngFileFilter implements FilenameFilter {
        private PngFileFilter() {
        }


        /**
         * Keeps names ending in .png in any letter case, such as a.PNG.
         */
        public boolean accept(File dir, String name) {
            return name.toLowerCase().endsWith(".png");
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true for every item, even unhandled ones; without network, LoadMore is not opened
     * and a toast is shown instead.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_more) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                startActivityForResult(new Intent(this, LoadMore.class), 128);
            } else {
                Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        } else if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    private void loadFrames() {
        try {
            File frameDir = new File(SplashActivity.thumbDir);
            File frameFullDir = new File(SplashActivity.tempDir);
            File[] frameFiles = frameDir.listFiles(new PngFileFilter());
            File[] frameFullFiles = frameFullDir.listFiles(new PngFileFilter());
            // Nothing is added when either folder is missing, unreadable or has no PNGs, since
            // listFiles returns null in the first two cases.
            if (frameFiles != null && frameFullFiles != null && frameFiles.length > 0 && frameFullFiles.length > 0) {
                // Files of both folders are paired by index, so both are put in name order first
                Arrays.sort(frameFiles);
                Arrays.sort(frameFullFiles);
                // Runs over the thumbnails only: with 5 thumbnails and 4 full images, the fifth
                // step reads past frameFullFiles and jumps to the catch with four frames already
                // added, while extra full images are never read.
                for (int i = 0; i < frameFiles.length; i++) {
                    frameList.add(new IFrame(frameFiles[i].getAbsolutePath(), frameFullFiles[i].getAbsolutePath()));
                }
                // Reorders the pairs case-insensitively by getPath, which can differ from the
                // case-sensitive order Arrays.sort gave, for example putting a.png before B.png.
                Collections.sort(frameList, new Comparator<IFrame>() {
                    @Override
                    public int compare(IFrame first, IFrame second) {
                        return first.getPath().compareToIgnoreCase(second.getPath());
                    }
                });
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Toast.makeText(this, getString(R.string.high_frame_exception), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoadMore returns RESULT_OK after downloading frames: the folders are read again.
        if (requestCode == 128 && resultCode == RESULT_OK) {
            frameList.clear();
            loadFrames();
            rvFrame.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onOneClicked(int pos) {
        Intent intent = new Intent(this, PlayOneFrameActivity.class);
        intent.putExtra("frame_pos", pos);
        // The cast holds because frameList is only ever the ArrayList made in the constructor.
        intent.putParcelableArrayListExtra("list_frame", (ArrayList<IFrame>) frameList);
        startActivity(intent);
    }

    @Override
    public void onTwoClicked(int pos) {
        Intent intent = new Intent(this, PlayTwoFrameActivity.class);
        intent.putExtra("frame_pos", pos);
        intent.putParcelableArrayListExtra("list_frame", (ArrayList<IFrame>) frameList);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // Does not call super. Leaving this screen happens only through the callback passed to
        // show.
        ExitAdManager.getInstance().show(() -> openHome());
    }

    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP finishes the activities above an existing HomeActivity in the task, so the
        // back stack ends at home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frame_collage;
    }
}
