/*
 * Static wrappers around the default SharedPreferences for booleans, longs and ints, plus a fixed
 * list of icon and label resource pairs named as settings entries. Writes use apply, so they
 * return before the value reaches disk, although later reads in the same process already see it.
 * Missing keys read as false or zero, which cannot be told apart from a stored false or zero.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.util.ArrayList;
import java.util.List;

public class PrefsHelper {
    public static void setBoolean(Context c, String key, boolean v) {
        PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean(key, v).apply();
    }

    public static boolean getBoolean(Context c, String key) {
        return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(key, false);
    }

    public static void setLong(Context c, String key, long v) {
        PreferenceManager.getDefaultSharedPreferences(c).edit().putLong(key, v).apply();
    }

    public static long getLong(Context c, String key) {
        return PreferenceManager.getDefaultSharedPreferences(c).getLong(key, 0L);
    }

    public static void setInt(Context c, String key, int v) {
        PreferenceManager.getDefaultSharedPreferences(c).edit().putInt(key, v).apply();
    }

    public static int getInt(Context c, String key) {
        return PreferenceManager.getDefaultSharedPreferences(c).getInt(key, 0);
    }

    /**
     * Builds a new list on each call in a fixed order; the first three entries share the same
     * icon.
     */
    public static List<ResourcePair> getIconLabelPairs() {
        List<ResourcePair> res = new ArrayList<>();
        res.add(new ResourcePair(R.drawable.ic_settings_black_24dp, R.string.settings_home));
        res.add(new ResourcePair(R.drawable.ic_settings_black_24dp, R.string.settings_exit));
        res.add(new ResourcePair(R.drawable.ic_settings_black_24dp, R.string.settings_fallback));
        res.add(new ResourcePair(R.drawable.ic_eye_black_24dp, R.string.settings_replay_animation));
        res.add(new ResourcePair(R.drawable.ic_github, R.string.settings_source_code));

        return res;
    }
}
