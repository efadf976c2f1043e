/*
 * Loads frames from the web API page by page into a three-column grid and lets the user pick some
 * to download. offset counts the frames received so far and is sent as the start of the next page.
 * EndlessScrollListener calls onLoadMore near the end of the grid, which shows a loading row that
 * the answer removes. selectedFrames is shared with the adapter, so taps change what it shows as
 * selected, and DownloadTask works on a copy of it off the main thread.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.MoreFrameAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.EndlessScrollListener;
import unnamed.Frame;
import unnamed.FrameContainer;
import unnamed.FrameFlowerApi;
import unnamed.FrameManager;
import unnamed.LoadMoreListener;
import unnamed.ServiceFactory;

/**
 * Shows the frames of the web API page by page. Taps select frames; the download action saves
 * them into the frame folders and returns RESULT_OK to the frame list.
 */
public class LoadMore extends BaseActivity implements MoreFrameAdapter.OnItemClickMoreListener, LoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.rv_more_frame)
    RecyclerView rvMoreFrame;

    private MoreFrameAdapter adapter;
    private EndlessScrollListener scrollListener;
    private FrameFlowerApi api;
    /**
     * This is the same list object the adapter is given, and its contents mark which tiles are
     * selected.
     */
    private List<Frame> selectedFrames = new ArrayList<>();
    /**
     * Number of frames received so far. For example, after two pages of 20 frames the next request
     * asks from 40.
     */
    private int offset;

    @Override
    protected void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.load_more_title);
    }

    @Override
    protected void initData() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvMoreFrame.setLayoutManager(layoutManager);
        adapter = new MoreFrameAdapter(this, selectedFrames);
        adapter.setOnItemClickMoreListener(this);
        rvMoreFrame.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setListener(this);
        rvMoreFrame.addOnScrollListener(scrollListener);

        // The server address is a setting; the string resource is its default.
        ServiceFactory.setBaseUrl(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("frames_api_base_url", getString(R.string.frames_api_base_url)));
        // api is built once here and reused for every page.
        api = ServiceFactory.createService(FrameFlowerApi.class, null);
        // The first page comes without the loading row: a row in the empty grid would be near
        // the end and ask for the same page again.
        loadFrames(false);
    }

    private void loadFrames(final boolean withLoadingItem) {
        api.getFrameFlowers(offset).enqueue(new Callback<FrameContainer>() {
            @Override
            public void onResponse(Call<FrameContainer> call, Response<FrameContainer> response) {
                // The loading row added by onLoadMore is taken out on every outcome, success or
                // failure.
                if (withLoadingItem) {
                    adapter.removeLoadingItem();
                }
                if (response.body() != null && response.body().getFrames() != null
                        && !response.body().getFrames().isEmpty()) {
                    adapter.addFrames(response.body().getFrames());
                    offset += response.body().getFrames().size();
                    // An empty page is the end of the list: no more loading after it.
                    scrollListener.resetLoading();
                }
            }

            @Override
            public void onFailure(Call<FrameContainer> call, Throwable t) {
                if (withLoadingItem) {
                    adapter.removeLoadingItem();
                }
                // Loading stays off: retrying at once would fail again, as often as the grid lays out.
                Toast.makeText(LoadMore.this, getString(R.string.load_frames_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The loading row is added before the request, and loadFrames(true) removes it when the
        // answer comes.
        adapter.addLoadingItem();
        loadFrames(true);
    }

    @Override
    public void onItemClickMore(int position, int id) {
        // contains and remove use Frame equality, so a tap on a selected frame unselects it; the
        // tile is then redrawn to show the new state.
        Frame frame = adapter.getFrames().get(position);
        if (selectedFrames.contains(frame)) {
            selectedFrames.remove(frame);
        } else {
            selectedFrames.add(frame);
        }
        adapter.notifyItemChanged(position);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_load_more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_download) {
            if (selectedFrames.isEmpty()) {
                Toast.makeText(this, getString(R.string.select_frames), Toast.LENGTH_SHORT).show();
            } else {
                new DownloadTask().execute();
            }
        } else if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returning true marks every menu item as handled, including items that match neither
        // branch.
        return true;
    }

    class DownloadTask extends AsyncTask<Void, Void, Integer> {
        private FrameManager frameManager = new FrameManager(LoadMore.this);
        /**
         * Copied when the task is created, so taps during the download do not change which frames
         * are fetched.
         */
        private List<Frame> frames = new ArrayList<>(selectedFrames);

        @Override
        protected void onPreExecute() {
            Toast.makeText(LoadMore.this, getString(R.string.downloading_frames), Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Counts successful downloads; a failed frame does not stop the others.
            int count = 0;
            for (Frame frame : frames) {
                if (frameManager.downloadFrame(frame)) {
                    count++;
                }
            }
            return count;
        }

        @Override
        protected void onPostExecute(Integer count) {
            // The screen stays open only when every frame failed; partial success still returns
            // RESULT_OK.
            if (count == 0) {
                Toast.makeText(LoadMore.this, getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_more;
    }
}
