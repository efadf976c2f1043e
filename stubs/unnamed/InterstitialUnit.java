// Stand-in for the Google Mobile Ads InterstitialAd: never loaded, every load reports a failure.
package unnamed;

import android.content.Context;

public class InterstitialUnit {
    private AdEventListener mAdListener;

    public InterstitialUnit(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
        mAdListener = listener;
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Always reports no fill at once; the real ad loads asynchronously.
     */
    public void loadAd(AdRequestData request) {
        mAdListener.onAdFailedToLoad(AdRequestData.ERROR_CODE_NO_FILL);
    }

    public void show() {
    }
}
