// Stand-in for the Google Mobile Ads AdListener: no-op callbacks for subclasses to override.
package unnamed;

public abstract class AdEventListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
