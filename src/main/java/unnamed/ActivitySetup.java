/*
 * setUp has an empty body, so calling it changes nothing.
 */
package unnamed;

import android.app.Activity;

/**
 * Per-screen setup hook called from HomeActivity; there is nothing to set up.
 */
public class ActivitySetup {

    public static void setUp(Activity activity) {
    }
}
