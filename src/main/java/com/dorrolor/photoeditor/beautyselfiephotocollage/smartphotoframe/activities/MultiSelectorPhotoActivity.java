/*
 * Lists the device's photo albums from MediaStore in a horizontal row and the photos of one album
 * in a three-column grid. Taps reach this screen as EventBus events on the main thread: a
 * LabeledText picks an album and a String path picks a photo. Both are handled only between
 * onStart and onStop, while the screen is registered. In pick mode a photo tap ends the screen
 * with a result; otherwise taps toggle paths in selectedPaths, and the done button starts
 * CollageActivity with them.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.AlbumAdapter;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.AlbumDetailAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LabeledText;
import unnamed.ToastUtils;

/**
 * Device albums on top, the chosen album's photos below. With is_pick a tapped photo is returned
 * as photo_path; without it photos are collected (up to MAX_PHOTOS) for a new collage.
 */
public class MultiSelectorPhotoActivity extends BaseActivity {

    private static final int MAX_PHOTOS = 9;

    private RecyclerView rvAlbum;
    private RecyclerView rvAlbumDetail;
    private TextView tvCount;
    private TextView tvDone;

    /**
     * Copied from the intent; a nonzero value means pick mode and is sent back in the result.
     */
    private int isPick;
    /**
     * Paths in tap order, at most MAX_PHOTOS and without duplicates, since a second tap removes a
     * path.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_selector_photo;
    }

    @Override
    protected void initViews() {
        rvAlbum = findViewById(R.id.rv_album);
        rvAlbumDetail = findViewById(R.id.rv_album_detail);
        tvCount = findViewById(R.id.tv_count);
        tvDone = findViewById(R.id.tv_done);

        rvAlbum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAlbumDetail.setLayoutManager(new GridLayoutManager(this, 3));
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCollage();
            }
        });
    }

    @Override
    protected void initData() {
        isPick = getIntent().getIntExtra("is_pick", 0);
        if (isPick != 0) {
            // Pick mode needs no counter or done button, because one tap finishes the screen.
            tvCount.setVisibility(View.GONE);
            tvDone.setVisibility(View.GONE);
        } else {
            updateCount();
        }

        List<LabeledText> albums = loadAlbums();
        rvAlbum.setAdapter(new AlbumAdapter(this, albums));
        if (!albums.isEmpty()) {
            // The newest album opens first; with no photos on the device the grid stays empty.
            showPhotos(albums.get(0).getBucketId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with onStart, so events posted while the screen is stopped are
        // not delivered to it.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumSelected(LabeledText album) {
        showPhotos(album.getBucketId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoSelected(String path) {
        if (isPick != 0) {
            Intent intent = new Intent();
            intent.putExtra("is_pick", isPick);
            intent.putExtra("photo_path", path);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (selectedPaths.size() < MAX_PHOTOS) {
            selectedPaths.add(path);
        } else {
            ToastUtils.makeText(this, getString(R.string.picker_max), Toast.LENGTH_SHORT).show();
        }
        updateCount();
    }

    private void startCollage() {
        if (selectedPaths.isEmpty()) {
            ToastUtils.makeText(this, getString(R.string.picker_none), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, CollageActivity.class);
        intent.putStringArrayListExtra("key_list_path", new ArrayList<>(selectedPaths));
        startActivity(intent);
    }

    private void updateCount() {
        // Formats picker_count with the number chosen and the limit.
        tvCount.setText(getString(R.string.picker_count, selectedPaths.size(), MAX_PHOTOS));
    }

    /**
     * One entry per bucket, in the order of its newest photo: bucketId, bucketName, path = that
     * newest photo (the cover).
     */
    private List<LabeledText> loadAlbums() {
        List<LabeledText> albums = new ArrayList<>();
        List<String> bucketIds = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(0);
                // bucketIds remembers the buckets already added, so each bucket appears once.
                if (!bucketIds.contains(bucketId)) {
                    bucketIds.add(bucketId);
                    LabeledText album = new LabeledText(bucketId, cursor.getString(1));
                    album.setPath(cursor.getString(2));
                    albums.add(album);
                }
            }
            cursor.close();
        }
        return albums;
    }

    private void showPhotos(String bucketId) {
        List<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.BUCKET_ID + "=?",
                new String[]{bucketId}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Empty or missing files are left out, as AlbumAdapter leaves them out of its count.
                if (new File(path).length() != 0) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        rvAlbumDetail.setAdapter(new AlbumDetailAdapter(this, paths));
    }
}
