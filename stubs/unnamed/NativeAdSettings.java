// Stand-in for the Google Mobile Ads NativeAdOptions.
package unnamed;

public class NativeAdSettings {

    private NativeAdSettings() {
    }

    public static class Builder {

        /**
         * Ignores the settings.
         */
        public Builder setVideoSettings(VideoSettings videoSettings) {
            return this;
        }

        public NativeAdSettings build() {
            return new NativeAdSettings();
        }
    }
}
