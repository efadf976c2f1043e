// Stand-in for the Google Mobile Ads native ad container: it only holds its asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.NativeAdContent;

public class UnifiedNativeAdView extends FrameLayout {
    private View mHeadlineView;
    private View mBodyView;
    private View mCallToActionView;
    private View mIconView;
    private View mPriceView;
    private View mStarRatingView;
    private View mStoreView;
    private View mAdvertiserView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the view, unlike the real class, which keeps it to show the ad's media.
     */
    public void setMediaView(MediaView view) {
    }

    public View getHeadlineView() {
        return mHeadlineView;
    }

    public void setHeadlineView(View view) {
        mHeadlineView = view;
    }

    public View getBodyView() {
        return mBodyView;
    }

    public void setBodyView(View view) {
        mBodyView = view;
    }

    public View getCallToActionView() {
        return mCallToActionView;
    }

    public void setCallToActionView(View view) {
        mCallToActionView = view;
    }

    public View getIconView() {
        return mIconView;
    }

    public void setIconView(View view) {
        mIconView = view;
    }

    public View getPriceView() {
        return mPriceView;
    }

    public void setPriceView(View view) {
        mPriceView = view;
    }

    public View getStarRatingView() {
        return mStarRatingView;
    }

    public void setStarRatingView(View view) {
        mStarRatingView = view;
    }

    public View getStoreView() {
        return mStoreView;
    }

    public void setStoreView(View view) {
        mStoreView = view;
    }

    public View getAdvertiserView() {
        return mAdvertiserView;
    }

    public void setAdvertiserView(View view) {
        mAdvertiserView = view;
    }

    /**
     * Ignores the ad; the real class binds it to the asset views for clicks and impressions.
     */
    public void setNativeAd(NativeAdContent nativeAd) {
    }
}
