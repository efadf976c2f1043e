/*
 * Robolectric tests for MultiSelectorPhotoActivity, the photo picker that reads albums and photos
 * from the media store. MediaProvider stands in for the store with an in-memory SQLite table
 * registered under the media store authority. addPhoto writes a real PNG to external storage and
 * inserts its row there, each with a later taken time than the one before. Tests launch the
 * picker, tap album rows and grid cells through their view holders, and check the returned path,
 * the selection counter, the toasts and the path list handed to CollageActivity. The "is_pick"
 * extra 106 asks for single-pick mode.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The fixed screen size and density decide how many grid cells are laid out at once, which the
 * scrolling in selectionTogglesStopsAtNineAndNeedsOne relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MultiSelectorPhotoActivityTest {

    /** The device's media store, as a gallery fills it: the app only reads it. */
    public static class MediaProvider extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) keeps the table in memory, and setUp registers the provider
         * again before each test, so every test starts from an empty table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                    + " bucket_id TEXT, bucket_display_name TEXT, datetaken INTEGER, mime_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The uri is ignored and there is no grouping or having, so the picker's projection,
            // selection and sort order go straight to the one table.
            return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Answers with the new row id appended to the given uri.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Starting value for DATE_TAKEN. addPhoto adds 1000 before each insert, so every later photo
     * is one second newer than the one before.
     */
    private long time = 1_600_000_000_000L;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Writes a real PNG into the folder and lists it in the media store; newer on each call. */
    private String addPhoto(String folder, String name, int color) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // The bucket id is the hash of the lower-cased folder path, so photos in the same folder
        // share one bucket and form one album, named by BUCKET_DISPLAY_NAME.
        values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(dir.getAbsolutePath().toLowerCase().hashCode()));
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
        values.put(MediaStore.Images.Media.DATE_TAKEN, time += 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    private MultiSelectorPhotoActivity launch(Intent intent) {
        MultiSelectorPhotoActivity picker = Robolectric.buildActivity(MultiSelectorPhotoActivity.class, intent)
                .setup().get();
        // Lets the picker's posted loading work finish before the test reads its lists.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * Clicks the image inside the cell, not the cell itself, then idles so the tap's effects are
     * visible. The holder exists only for cells already laid out.
     */
    private void tapPhoto(Activity activity, int position) {
        RecyclerView grid = list(activity, R.id.rv_album_detail);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapAlbum(Activity activity, int position) {
        list(activity, R.id.rv_album).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String albumLabel(Activity activity, int position) {
        View row = list(activity, R.id.rv_album).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_album_name)).getText().toString();
    }

    @Test
    public void pickOneReturnsItsPath() throws Exception {
        addPhoto("DCIM/Camera", "a.png", 0xFFE53935);
        String newest = addPhoto("DCIM/Camera", "b.png", 0xFF1E88E5);
        // With 106 the done button is hidden and a single tap ends the picker.
        MultiSelectorPhotoActivity picker = launch(new Intent().putExtra("is_pick", 106));
        assertEquals(View.GONE, picker.findViewById(R.id.tv_done).getVisibility());

        // Position 0 is b.png, the newest photo, since the grid lists newest first.
        tapPhoto(picker, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The result carries the same "is_pick" value the picker was started with.
        assertEquals(106, result.getIntExtra("is_pick", 0));
        assertEquals(newest, result.getStringExtra("photo_path"));
    }

    @Test
    public void collagePicksFromAlbumsAndStartsCollage() throws Exception {
        String cam1 = addPhoto("DCIM/Camera", "c1.png", 0xFFE53935);
        String cam2 = addPhoto("DCIM/Camera", "c2.png", 0xFF43A047);
        addPhoto("DCIM/Camera", "c3.png", 0xFFFDD835);
        String shot = addPhoto("Pictures/Screenshots", "s1.png", 0xFF8E24AA);
        MultiSelectorPhotoActivity picker = launch(new Intent());

        // Newest album first, each with its photo count; its photos are shown.
        assertEquals("Screenshots(1)", albumLabel(picker, 0));
        // Screenshots leads because s1.png was added last and so is newest, even though Camera
        // holds three photos.
        assertEquals("Camera(3)", albumLabel(picker, 1));
        // The grid starts on the first album, so this selects s1.png.
        tapPhoto(picker, 0);
        tapAlbum(picker, 1);
        assertEquals(3, list(picker, R.id.rv_album_detail).getAdapter().getItemCount());
        // In Camera, newest first, c3 is at 0, c2 at 1 and c1 at 2, so tapping 2 then 1 selects c1
        // and then c2.
        tapPhoto(picker, 2);
        tapPhoto(picker, 1);
        // The counter spans albums: three picked out of the limit of nine.
        assertEquals("3/9", ((TextView) picker.findViewById(R.id.tv_count)).getText().toString());

        picker.findViewById(R.id.tv_done).performClick();
        Intent collage = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        // Paths arrive in the order they were tapped, not in grid order.
        assertEquals(Arrays.asList(shot, cam1, cam2), collage.getStringArrayListExtra("key_list_path"));
    }

    @Test
    public void selectionTogglesStopsAtNineAndNeedsOne() throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Inserting at index 0 keeps paths newest first, matching the grid. The colour formula
            // only gives each photo a different grey.
            paths.add(0, addPhoto("DCIM/Camera", "p" + i + ".png", 0xFF000000 | (i * 0x151515)));
        }
        // A listed file that is gone from the card is not offered.
        addPhoto("DCIM/Camera", "gone.png", 0xFF000000);
        // gone.png's row stays in the store but its file is deleted, so the grid shows 10 photos,
        // not 11.
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/gone.png").delete();
        MultiSelectorPhotoActivity picker = launch(new Intent());
        assertEquals(10, list(picker, R.id.rv_album_detail).getAdapter().getItemCount());

        // Done with nothing picked shows picker_none and starts nothing.
        picker.findViewById(R.id.tv_done).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(picker.getString(R.string.picker_none), ShadowToast.getTextOfLatestToast());

        tapPhoto(picker, 0);
        // A second tap on the same photo unselects it.
        tapPhoto(picker, 0);
        TextView count = (TextView) picker.findViewById(R.id.tv_count);
        assertEquals("0/9", count.getText().toString());

        for (int i = 0; i < 10; i++) {
            // Not all ten cells fit on the configured screen, so each position is scrolled into
            // view and idled to create its holder before the tap.
            list(picker, R.id.rv_album_detail).scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            tapPhoto(picker, i);
        }
        // The tenth tap is refused with the picker_max toast, and the count stays at nine.
        assertEquals("9/9", count.getText().toString());
        assertEquals(picker.getString(R.string.picker_max), ShadowToast.getTextOfLatestToast());

        picker.findViewById(R.id.tv_done).performClick();
        // The nine accepted photos are the first nine in the grid, which are paths 0 to 8, in tap
        // order.
        assertEquals(paths.subList(0, 9),
                shadowOf(picker).getNextStartedActivity().getStringArrayListExtra("key_list_path"));
    }
}
