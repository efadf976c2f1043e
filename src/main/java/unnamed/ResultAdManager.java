package unnamed;

import android.content.Context;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

/**
 * Interstitial for results, following the same load, retry and close flow as ExitAdManager.
 */
public class ResultAdManager {
    private static ResultAdManager instance;
    private InterstitialUnit interstitial;
    private boolean retried = false;

    public static ResultAdManager getInstance() {
        if (instance == null) {
            instance = new ResultAdManager();
        }
        return instance;
    }

    /**
     * Must be called before show, because loadInterstitial does not null-check the interstitial.
     */
    public void init(Context context) {
        interstitial = new InterstitialUnit(context);
        interstitial.setAdUnitId(context.getString(R.string.result_id));
        interstitial.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (listener != null) {
                    listener.onAdClose();
                }
                loadInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Only one reload per successful show, so repeated failures stop.
                if (!retried) {
                    retried = true;
                    loadInterstitial();
                }
            }
        });
        loadInterstitial();
    }

    private void loadInterstitial() {
        // Skips the request while a load is pending or done, so requests never overlap.
        if (interstitial.isLoading() || interstitial.isLoaded()) {
            return;
        }
        AdRequestData adRequest = new AdRequestData.Builder()
                .addTestDevice("A01FAEC8F23B2553D734664D47BB5404")
                .addTestDevice("C3F65DDB098CC49D290AFF73A7A484FE")
                .build();
        interstitial.loadAd(adRequest);
    }

    /**
     * The listener always runs, after the ad closes or at once when no ad is ready.
     */
    public void show(OnAdCloseListener listener) {
        if (isAdReady()) {
            retried = false;
            this.listener = listener;
            interstitial.show();
        } else {
            loadInterstitial();
            // The listener must be non-null on this path, because it is called without a check.
            listener.onAdClose();
        }
    }

    private OnAdCloseListener listener;

    private boolean isAdReady() {
        return interstitial != null && interstitial.isLoaded();
    }

    public interface OnAdCloseListener {
        void onAdClose();
    }
}
