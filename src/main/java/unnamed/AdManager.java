/*
 * Manages three kinds of ads through one lazily created shared instance: a banner loaded into a
 * given AdView, a native ad inflated from a layout into a FrameLayout, and a fallback
 * interstitial. The interstitial exists only after init runs. Before that, show just calls its
 * callback at once. After init, the object keeps one interstitial preloaded: it reloads after each
 * close and retries a failed load once. show either displays the loaded ad and calls the callback
 * when the ad closes, or calls the callback straight away and starts a new load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdManager {
    /**
     * Set by the first getInstance call and reused after that.
     */
    private static AdManager instance;
    /**
     * Stays null until init runs, which is why loadInterstitial and isReady check it first.
     */
    private InterstitialUnit interstitial;
    /**
     * Allows one automatic reload after a failed load, and is cleared each time an ad is shown so
     * a later failure can retry again.
     */
    private boolean retried = false;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Initializes the ads SDK with the app id resource on every call, then loads a banner with a
     * request that lists test devices. The view is made visible only in the load callback, so the
     * caller can keep it hidden until an ad actually arrives.
     */
    public void loadBanner(Context context, AdView adView) {
        AdsSdk.initialize(context, context.getString(R.string.admob_id));
        AdRequestData adRequest;
        adRequest = new AdRequestData.Builder()
                .addTestDevice("7C0561497142CBEF9F3983E696E8EAC9")
                .addTestDevice("11431FDDDA81E5ACC11B76F27A1A4D76")
                .addTestDevice("7C0561497142CBEF9F3983E696E8EAC9")
                .build();
        adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adView.loadAd(adRequest);
    }


    /**
     * Registers each view from the ad_unified layout as an asset slot on the native ad view, then
     * fills the text assets. Optional assets are shown or hidden depending on whether the ad
     * supplies them. A missing icon becomes GONE and frees its space. A missing price, store,
     * rating or advertiser becomes INVISIBLE and keeps its space. setNativeAd comes last, after
     * every slot is registered and filled.
     */
    private static void populateNativeAdView(NativeAdContent nativeAd, UnifiedNativeAdView adView) {

        // The end-of-video callback only defers to the default behaviour.
        nativeAd.getVideoControl().setLifecycleCallbacks(new VideoControl.LifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Slots must be registered before the getters below are used, since each getter returns
        // the view set here.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Hides the frame at once and shows it again only after an ad has been inflated, filled and
     * added, so the frame stays gone if no ad loads. The listener may be null. It is told before
     * the view is filled. Video assets start with sound on.
     */
    public static void loadNativeAd(Activity activity, FrameLayout frame, OnNativeAdLoadedListener listener) {
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000");

        frame.setVisibility(View.GONE);
        builder.forNativeAd(new NativeAdContent.OnLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAdContent unifiedNativeAd) {
                // Inflated without a parent; the frame becomes its parent through addView below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                if (listener != null) {
                    listener.onNativeAdLoaded();
                }
                populateNativeAdView(unifiedNativeAd, adView);
                // Clears any earlier ad first, so repeated loads leave a single ad view in the
                // frame.
                frame.removeAllViews();
                frame.addView(adView);
                frame.setVisibility(View.VISIBLE);
            }
        });
        VideoSettings videoOptions = new VideoSettings.Builder()
                .setStartMuted(false)
                .build();
        NativeAdSettings adOptions = new NativeAdSettings.Builder().setVideoSettings(videoOptions).build();
        builder.withNativeAdSettings(adOptions);
        NativeAdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequestData.Builder().build());
    }

    /**
     * Creates the interstitial for the fallback ad unit, attaches the close and failure handlers,
     * and starts the first load. Calling it again replaces the unit and its handlers with new
     * ones.
     */
    public void init(Context context) {
        interstitial = new InterstitialUnit(context);
        interstitial.setAdUnitId(context.getString(R.string.fallback_id));
        interstitial.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // callback holds whatever the most recent show stored when it found an ad ready.
                // It runs after the ad is dismissed, and only then is the next ad requested.
                if (callback != null) {
                    callback.onFallback();
                }
                loadInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Only one retry per show cycle: a second failure leaves the unit empty until a
                // show or a close calls loadInterstitial again.
                if (!retried) {
                    retried = true;
                    loadInterstitial();
                }
            }
        });
        loadInterstitial();
    }

    private void loadInterstitial() {
        // Skips the request while one is in flight or an ad is already waiting, so calls from
        // show, close and failure do not start a second load; also does nothing before init.
        if (interstitial == null || interstitial.isLoading() || interstitial.isLoaded()) {
            return;
        }
        AdRequestData adRequest = new AdRequestData.Builder()
                .addTestDevice("C3B6FA67996E7F9773F943B076DF7254")
                .build();
        interstitial.loadAd(adRequest);
    }

    /**
     * With an ad loaded, it stores callback for the close handler and shows the ad. Otherwise it
     * requests a load and runs callback immediately, so the caller continues either now or when
     * the ad closes. callback must be non-null in the second case, since it is called directly.
     */
    public void show(final FallbackListener callback) {
        if (isReady()) {
            retried = false;
            this.callback = callback;
            interstitial.show();
        } else {
            loadInterstitial();
            callback.onFallback();
        }
    }

    /**
     * Read by the close handler set up in init; it stays set after the ad closes and is replaced
     * only by the next show that finds an ad ready.
     */
    private FallbackListener callback;

    private boolean isReady() {
        return interstitial != null && interstitial.isLoaded();
    }

    /**
     * Lets the caller continue after the interstitial, whether it was shown or skipped.
     */
    public interface FallbackListener {
        void onFallback();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded();
    }
}
