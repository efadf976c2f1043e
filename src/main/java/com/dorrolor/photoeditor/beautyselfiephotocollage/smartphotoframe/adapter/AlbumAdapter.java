/*
 * Shows one row per album in the given list. Each row has a cover image cropped to 70 by 70 pixels
 * and the album's bucket name followed by its photo count in parentheses. To get the count,
 * binding a row queries the external image store for that album's bucket id. It rebuilds the
 * shared photos list from the rows whose file is not empty and then reads its size. Tapping a row
 * posts a LabeledText on the default EventBus for subscribers to handle. Because photos is a
 * single field, it only holds the images of the album bound most recently.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.LabeledText;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {

    private Context context;
    private List<LabeledText> albums;
    /**
     * Replaced by each loadAlbumPhotos call and read straight after it in bindHolder. addPhoto
     * appends to it, so it must already exist before addPhoto runs.
     */
    private List<LabeledText> photos;

    public AlbumAdapter(Context context, List<LabeledText> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        bindHolder(holder, position);
    }

    public AlbumHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        return new AlbumHolder(view);
    }

    public void bindHolder(AlbumHolder holder, int position) {
        // For a null entry nothing is set, so a recycled holder keeps the image, text and click
        // listener from its last bind.
        final LabeledText album = albums.get(position);
        if (album != null) {

            // Fills photos so the label can show the album's photo count
            loadAlbumPhotos(album.getBucketId());
            // Glide loads the cover path and caches it on disk under DiskCacheStrategy.ALL. It
            // center-crops the image into a 70 by 70 pixel target.
            Glide.with(context).load(album.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(70, 70).into(holder.ivAlbum);
            // The text is the bucket name followed by the photo count in parentheses. For example,
            // a bucket named Camera with 12 non-empty files shows "Camera(12)".
            holder.tvAlbumName.setText(album.getBucketName() + "(" + photos.size() + ")");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes a new LabeledText of bucketId and getBucketName(), not the row's own
                    // album object.
                    EventBus.getDefault().post(new LabeledText(album.bucketId, album.getBucketName()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * Selects images whose BUCKET_ID equals albumId, with the newest DATE_TAKEN first. The id is
     * passed as a bound selection argument, not spliced into the query text. If the cursor is
     * null, photos stays empty and the row's label shows 0.
     */
    private void loadAlbumPhotos(String albumId) {
        ContentResolver contentResolver = context.getContentResolver();
        final String[] projections = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        final String selection = MediaStore.Images.Media.BUCKET_ID + "=?";
        final String[] selectionArgs = {albumId};
        final String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";

        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projections, selection, selectionArgs, sortOrder);
        photos = new ArrayList<>();

        if (cursor != null) {
            int count = cursor.getCount();
            // Visits every row by index. The DATA column index is looked up on each pass, but it
            // is the same value for the whole cursor.
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                addPhoto(cursor, dataColumnIndex);
            }
            cursor.close();
        }
    }

    /**
     * Keeps a row only when the file at its DATA path has a non-zero length. File.length returns 0
     * for a missing file, so paths that no longer exist are not counted either. For example, 5
     * rows where one file is empty add 4 entries. Calling this before loadAlbumPhotos has created
     * photos would fail.
     */
    public void addPhoto(Cursor cursor, int dataColumnIndex) {
        File file = new File(cursor.getString(dataColumnIndex));
        if (file.length() != 0)
            photos.add(new LabeledText(cursor.getString(dataColumnIndex)));
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_album)
        ImageView ivAlbum;
        @BindView(R.id.tv_album_name)
        TextView tvAlbumName;

        /**
         * Holds the same view that RecyclerView.ViewHolder keeps in its own itemView. bindHolder
         * uses it to attach the row click.
         */
        View itemView;

        public AlbumHolder(View itemView) {
            super(itemView);
            // Fills ivAlbum and tvAlbumName through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);

            this.itemView = itemView;
        }
    }
}
