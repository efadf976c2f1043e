// Stand-in for the Google Mobile Ads AdLoader: a load never delivers a native ad.
package unnamed;

import android.content.Context;

public class NativeAdLoader {

    private NativeAdLoader() {
    }

    /**
     * Does nothing and never calls the listener; the real loader fetches an ad.
     */
    public void loadAd(AdRequestData request) {
    }

    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAdContent.OnLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdSettings(NativeAdSettings settings) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader();
        }
    }
}
