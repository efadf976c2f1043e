// Stand-in for the Google Mobile Ads VideoController: no video ever plays.
package unnamed;

public class VideoControl {

    /**
     * Ignores the callbacks.
     */
    public void setLifecycleCallbacks(LifecycleCallbacks callbacks) {
    }

    public abstract static class LifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
