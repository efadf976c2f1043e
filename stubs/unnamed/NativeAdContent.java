// Stand-in for the Google Mobile Ads UnifiedNativeAd: no instance is ever made, as no ad loads.
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class NativeAdContent {

    public abstract VideoControl getVideoControl();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnLoadedListener {
        void onNativeAdLoaded(NativeAdContent nativeAd);
    }
}
