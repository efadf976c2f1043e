// Stand-in for the Google Mobile Ads VideoOptions.
package unnamed;

public class VideoSettings {

    private VideoSettings() {
    }

    public static class Builder {

        /**
         * Ignores the flag.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoSettings build() {
            return new VideoSettings();
        }
    }
}
