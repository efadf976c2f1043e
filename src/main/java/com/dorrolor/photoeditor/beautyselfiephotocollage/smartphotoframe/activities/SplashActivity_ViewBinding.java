/*
 * Looks up the loading indicator in the splash layout and stores it in SplashActivity.mAvLoading;
 * findRequiredViewAsType throws if the view is missing or of another type.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        target.mAvLoading = Utils.findRequiredViewAsType(source, R.id.av_loading, "field 'mAvLoading'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
    }
}
