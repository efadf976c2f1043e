/*
 * Lists the PNG images in an app-named folder on external storage as a grid grouped by day, and
 * opens a slide show of one day's images when one is tapped. initData starts LoadFilesTask. Its
 * background step, loadImageFiles, deletes leftover files ending in "saving", sorts the PNGs
 * newest first and fills items with a date string ahead of each day's StringPair entries.
 * onPostExecute then calls showImageFiles on the main thread to build the LibraryAdapter, which
 * the grid's span lookup reads to stretch headers across the row. onPairSelected rescans the
 * folder to build the slide-show list.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.LibraryAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import unnamed.AdManager;
import unnamed.ExitAdManager;
import unnamed.OnPairListener;
import unnamed.StringPair;

/**
 * Receives taps from LibraryAdapter through onPairSelected, because showImageFiles registers this
 * activity with setListener(this).
 */
public class AlbumActivity extends BaseActivity implements OnPairListener {

    @BindView(R.id.adView)
    AdView adView;
    /**
     * The pattern has day precision, so every file changed on the same calendar day maps to the
     * same string, which serves as both header text and grouping key. BaseActivity calls initViews
     * before initData, so this is set before loadTask reads it.
     */
    private SimpleDateFormat dateFormat;
    @BindView(R.id.rv_library)
    RecyclerView mRvLibrary;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private LibraryAdapter adapter;
    /**
     * Reused for every tap: onPairSelected clears it and refills it before it is handed to the
     * intent.
     */
    private List<String> paths;
    /**
     * Holds String date headers mixed with StringPair image entries. loadImageFiles fills it on
     * the background thread, and the main thread reads it only after onPostExecute.
     */
    private List<Object> items;
    /**
     * Scratch value that both loops overwrite once per file.
     */
    private String selectedDate;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    private LoadFilesTask loadTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void initViews() {

        AdManager.getInstance().loadBanner(this, adView);

        dateFormat = new SimpleDateFormat("d MMM yyyy");
        mRvLibrary.setHasFixedSize(true);
        // The column count is fixed at creation from the display size at that moment.
        GridLayoutManager manager = new GridLayoutManager(this, getSpanCount());
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Date headers fill a whole row and each image takes one cell. This reads adapter,
                // which showImageFiles assigns.
                return AlbumActivity.this.adapter.isDateHeader(position) ? AlbumActivity.this.getSpanCount() : 1;
            }
        });

        mRvLibrary.setLayoutManager(manager);
        setupToolbar();
    }

    @Override
    protected void initData() {
        paths = new ArrayList<String>();
        items = new ArrayList<Object>();
        loadTask = new LoadFilesTask();
        loadTask.execute();
    }


    class LoadFilesTask extends AsyncTask<Void, Void, Void> {

        private LoadFilesTask() {
        }

        @Override
        protected Void doInBackground(Void... paramVarArgs) {
            loadImageFiles();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            showImageFiles();
        }
    }

    private void loadImageFiles() {
        // The folder is named after the app_name string. listFiles returns null if the folder is
        // missing, which leaves items empty, so showImageFiles shows the empty-state text.
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));

        File[] files = dir.listFiles(new AlbumActivity.PngFileFilter());
        File[] savingFiles = dir.listFiles(new AlbumActivity.SavingFileFilter());

        // Delete leftover files whose names end with "saving"
        if (savingFiles != null && savingFiles.length > 0) {
            for (File f : savingFiles) {
                f.delete();
            }
        }

        if (files != null && files.length > 0) {
            // Newest first: if f1 was modified at 100 and f2 at 200, then 200.compareTo(100) is
            // positive, so f2 sorts ahead of f1.
            Arrays.sort(files, new Comparator<Object>() {

                @Override
                public int compare(Object o1, Object o2) {

                    return compareByModified((File) o1, (File) o2);
                }

                public int compareByModified(File f1, File f2) {
                    Long modified2 = Long.valueOf(f2.lastModified());
                    Long modified1 = Long.valueOf(f1.lastModified());

                    return modified2.compareTo(modified1);
                }
            });
            // Because the array is sorted newest first, files from the same day sit next to each
            // other, so each header is added once, just before its group. Two files from day A and
            // one from day B give [A, pair(A,p1), pair(A,p2), B, pair(B,p3)].
            for (File f : files) {
                selectedDate = dateFormat.format(new Date(f.lastModified()));
                if (!items.contains(selectedDate)) {
                    items.add(selectedDate);
                }
                items.add(new StringPair(selectedDate, f.getAbsolutePath()));
            }
        }
    }

    // The view part of the scan, on the main thread.
    private void showImageFiles() {
        if (!items.isEmpty()) {
            txtEmpty.setVisibility(View.GONE);
            adapter = new LibraryAdapter(this, items);
            mRvLibrary.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setListener(this);
        } else {
            txtEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The match ignores case, so "IMG.PNG" passes as well as "img.png".
     */
    class PngFileFilter implements FilenameFilter {
        private PngFileFilter() {
        }

        @Override
        public boolean accept(File node, String name) {
            return name.toLowerCase().endsWith(".png");
        }
    }

    /**
     * Only the name's ending is checked, in any case, so a name such as "photo.png.saving"
     * matches.
     */
    class SavingFileFilter implements FilenameFilter {
        private SavingFileFilter() {
        }

        @Override
        public boolean accept(File node, String name) {
            return name.toLowerCase().endsWith("saving");
        }
    }

    /**
     * Builds the slide-show list from the folder's listFiles order reversed, not from the sorted
     * grid order, and keeps only files whose day string equals date. If the folder is missing or
     * holds no PNGs, nothing opens.
     */
    @Override
    public void onPairSelected(String date, String path) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));

        File[] files = dir.listFiles(new AlbumActivity.PngFileFilter());

        if (files != null && files.length > 0) {
            int idx = 0;
            paths.clear();
            for (File f : files) {
                selectedDate = dateFormat.format(new Date(f.lastModified()));
                if (date.equals(selectedDate)) {
                    paths.add(f.getAbsolutePath());
                }
            }
            Collections.reverse(paths);
            // The loop runs downward, so idx ends at the lowest matching index, and it stays 0 if
            // none match. For example, with paths [a,b,c] and path b: i=2 misses, i=1 sets idx to
            // 1, and i=0 misses, so idx is 1.
            for (int i = paths.size() - 1; i >= 0; i--) {
                if (path.equals(paths.get(i))) {
                    idx = i;
                }
            }
            Intent intent = new Intent(this, SlideShowActivity.class);
            intent.putExtra("pos", idx);
            // The cast holds because initData creates paths as an ArrayList.
            intent.putStringArrayListExtra("images", (ArrayList<String>) paths);
            startActivity(intent);
        }

    }


    /**
     * Returns 5 when width is at least height and 4 otherwise: 1080x1920 gives 4, 1920x1080 gives
     * 5, and a square screen gives 5. The span lookup calls this for each header, so it queries
     * the display every time.
     */
    public int getSpanCount() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int spanCount = 4;
        if (displayMetrics.widthPixels >= displayMetrics.heightPixels) {
            spanCount = 5;
        } else {
            spanCount = 4;
        }
        return spanCount;
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_info, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            showInfoDialog();

        } else if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through onBackPressed too, so it takes the same exit-ad
            // path as the back key.
            onBackPressed();
        }
        // Both branches still return the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tiltle_saved_diralog));
        builder.setMessage(getString(R.string.msg_saved__diralog));
        builder.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    public void onBackPressed() {
        // doNothing is passed as the callback, so nothing extra runs after the ad.
        // super.onBackPressed is called as soon as show returns.
        ExitAdManager.getInstance()
                .show(
                        AlbumActivity::doNothing
                );
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            try {
                // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so
                // showImageFiles does not run once the activity is destroyed.
                loadTask.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void doNothing() {

    }
}
