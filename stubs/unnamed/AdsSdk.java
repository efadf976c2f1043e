// Stand-in for the Google Mobile Ads MobileAds entry point: there is no SDK to start.
package unnamed;

import android.content.Context;

public class AdsSdk {

    /**
     * Does nothing, unlike MobileAds.initialize.
     */
    public static void initialize(Context context, String appId) {
    }
}
