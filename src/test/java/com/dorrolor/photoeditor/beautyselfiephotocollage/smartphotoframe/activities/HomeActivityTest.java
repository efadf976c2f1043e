/*
 * Checks Home's tiles, its rating and exit dialogs, and the preference values that decide when
 * Back asks for a rating. Each test launches Home fresh, clicks or presses Back, then idles the
 * main looper so posted work runs. It then inspects the latest dialog or the next started intent.
 * The rating dialog is told apart from the exit dialog by whether it holds the rb_rate bar. prefs
 * writes the five keys the rating decision reads, so a test can place the app anywhere on that
 * schedule before pressing Back.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RatingBar;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeActivityTest {

    /**
     * One hour in milliseconds, the unit of the stored times.
     */
    private static final long HOUR = 3600000L;

    private HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs the tasks already due without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back(HomeActivity home) {
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog shownDialog() {
        // The latest dialog must exist and still be showing; a dismissed one fails the check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private boolean isRateDialog(Dialog dialog) {
        return dialog.findViewById(R.id.rb_rate) != null;
    }

    private void prefs(boolean rated, int stars, long timeRate, long timeLive, int calls) {
        // commit writes synchronously, so Home sees these values on its next launch or Back.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("state_rate", rated).putInt("count_star", stars).putLong("time_rate", timeRate)
                .putLong("time_live", timeLive).putInt("time_call_app", calls).commit();
    }

    @Test
    public void rateRowRatesAndOpensStorePage() throws Exception {
        // The controller is kept so that the test can later pause and resume Home as if returning
        // from the store.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        click(home, R.id.ll_rate);
        Dialog dialog = shownDialog();
        assertTrue(isRateDialog(dialog));

        ((RatingBar) dialog.findViewById(R.id.rb_rate)).setRating(4);
        // Rating now with four stars closes the dialog, opens the store page and stores 4 under
        // count_star.
        clickIn(dialog, R.id.tv_rate_now);
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(home).getInt("count_star", 0));

        // Back from the store: the row is gone.
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.ll_rate).getVisibility());
    }

    @Test
    public void backWithNetworkAsksRatingThenShowsExitDialog() throws Exception {
        // With empty preferences, nothing has been rated yet, so Back asks for a rating first.
        HomeActivity home = launch();
        back(home);
        Dialog rate = shownDialog();
        assertTrue(isRateDialog(rate));
        clickIn(rate, R.id.tv_rate_later);

        // After "later", the exit dialog follows, Home keeps running and state_rate stays false.
        Dialog exit = shownDialog();
        assertFalse(isRateDialog(exit));
        assertNotNull(exit.findViewById(R.id.tv_ok));
        assertFalse(home.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("state_rate", false));
    }

    @Test
    public void backWithoutNetworkFinishes() {
        HomeActivity home = launch();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline. Back then finishes Home at once, without any
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        back(home);
        assertTrue(home.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitDialogCancelStaysOkFinishes() {
        // Already rated with all other values at 0, Back skips the rating dialog.
        prefs(true, 0, 0, 0, 0);
        HomeActivity home = launch();
        back(home);
        Dialog exit = shownDialog();
        assertFalse(isRateDialog(exit));
        // Cancel closes the exit dialog and leaves Home running.
        clickIn(exit, R.id.tv_cancel);
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        back(home);
        // A second Back shows a new exit dialog, and its OK finishes Home.
        clickIn(shownDialog(), R.id.tv_ok);
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void moreAppsOpensStoreSearch() {
        HomeActivity home = launch();
        click(home, R.id.more_apps);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // More apps opens a store search by publisher.
        assertTrue(intent.getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void shareAppSendsStoreLink() {
        HomeActivity home = launch();
        click(home, R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Sharing goes through a chooser that wraps a plain-text SEND whose text ends with the
        // app's store link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    @Test
    public void editorTilePicksFromGalleryAndOpensEditor() {
        HomeActivity home = launch();
        click(home, R.id.rl_editor);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // Without activity checking, the gallery pick intent counts as resolvable. Home then sends
        // ACTION_PICK over the media-store images with request code 10.
        assertEquals(10, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals("image/*", pick.intent.getType());

        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // The picked content URI reaches the editor as a string under editor_url, with is_pick set
        // to 0.
        assertEquals("content://media/external/images/media/7", editor.getStringExtra("editor_url"));
        assertEquals(0, editor.getIntExtra("is_pick", -1));
    }

    @Test
    public void editorTileWithoutGalleryUsesPickerPath() {
        HomeActivity home = launch();
        // With activity checking on, no activity resolves the gallery intent, and Home starts its
        // own picker screen instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(home, R.id.rl_editor);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(10, pick.requestCode);
        assertEquals(MultiSelectorPhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(106, pick.intent.getIntExtra("is_pick", 0));

        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("is_pick", 106).putExtra("photo_path", "/sdcard/DCIM/a.png"));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // On this path, the picker's photo_path becomes editor_url and its is_pick value is
        // forwarded unchanged.
        assertEquals("/sdcard/DCIM/a.png", editor.getStringExtra("editor_url"));
        assertEquals(106, editor.getIntExtra("is_pick", 0));
    }

    @Test
    public void otherTilesOpenTheirScreens() {
        HomeActivity home = launch();
        int[] tiles = {R.id.rl_collage, R.id.rl_frame, R.id.rl_library};
        Class<?>[] screens = {MultiSelectorPhotoActivity.class, FrameCollageActivity.class, AlbumActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The other tiles start their screens without any extras.
            assertNull(intent.getExtras());
        }
    }

    @Test
    public void backAsksRatedUsersAgainOnlyWhenDue() {
        // The clock is read once, so every stored time is measured from the same instant.
        long now = System.currentTimeMillis();
        // Five stars, rated an hour ago: straight to the exit dialog.
        prefs(true, 5, now - HOUR, now - HOUR, 20);
        HomeActivity home = launch();
        back(home);
        assertFalse(isRateDialog(shownDialog()));

        // Three stars: asked again after a day, once the app has been opened ten times.
        prefs(true, 3, now - 25 * HOUR, now - 25 * HOUR, 9);
        // 25 hours is past the one-day mark, but 9 opens fall short. Home re-reads the preferences
        // on each Back, since these values, written after launch, still change the result.
        back(home);
        assertFalse(isRateDialog(shownDialog()));
        // With the same times and 10 opens, the count is reached and Back asks again.
        prefs(true, 3, now - 25 * HOUR, now - 25 * HOUR, 10);
        back(home);
        Dialog again = shownDialog();
        assertTrue(isRateDialog(again));

        // Rating from Back also opens the store and still reaches the exit dialog; the clock
        // restarts, so the next Back does not ask again.
        clickIn(again, R.id.tv_rate_now);
        assertEquals("market://details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(isRateDialog(shownDialog()));
        back(home);
        assertFalse(isRateDialog(shownDialog()));
    }
}
