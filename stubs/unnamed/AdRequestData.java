// Stand-in for the Google Mobile Ads AdRequest: carries nothing, since no ad is ever requested.
package unnamed;

public class AdRequestData {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequestData() {
    }

    public static class Builder {

        /**
         * Ignores the id; the real builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequestData build() {
            return new AdRequestData();
        }
    }
}
