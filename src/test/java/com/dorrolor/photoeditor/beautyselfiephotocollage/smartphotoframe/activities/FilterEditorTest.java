/*
 * Checks that leaving the filter screen with the Up button returns no result and leaves the
 * app-wide photo alone. The photo the filter screen works on lives in the application object
 * through saveBitmap and getBitmap. The filter catalog is a static list, so setUp empties it and
 * stores a fresh 48x32 bitmap before each test.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FilterRepository;

@RunWith(RobolectricTestRunner.class)
public class FilterEditorTest {

    private MyApplication app;
    private Bitmap photo;

    @Before
    public void setUp() {
        // A fresh process: no other screen has filled the filter list yet.
        FilterRepository.FilterCatalog.filters.clear();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        photo = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(90, 140, 200));
        app.saveBitmap(photo);
    }

    @Test
    public void upLeavesWithoutAResult() {
        FilterEditor editor = Robolectric.buildActivity(FilterEditor.class).setup().get();

        shadowOf(editor).clickMenuItem(android.R.id.home);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        // assertSame requires the object stored in setUp to still be in place, so cancelling put
        // no filtered copy there.
        assertSame(photo, app.getBitmap());
    }
}
