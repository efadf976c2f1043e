// Stand-in for the Google Mobile Ads banner view: no ad ever loads, every load reports a failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdEventListener;
import unnamed.AdRequestData;

public class AdView extends FrameLayout {
    private AdEventListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdEventListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequestData request) {
        // Always reports no fill at once; the real AdView requests an ad asynchronously.
        mAdListener.onAdFailedToLoad(AdRequestData.ERROR_CODE_NO_FILL);
    }
}
