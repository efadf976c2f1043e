/*
 * Starts three ad managers when the app process starts. It also keeps one bitmap slot through
 * which screens pass a photo, as EditorActivity does with the filter screen.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.application;

import android.app.Application;
import android.graphics.Bitmap;

import unnamed.AdManager;
import unnamed.ExitAdManager;
import unnamed.ResultAdManager;

/**
 * Starts the ad managers and hands a bitmap from one screen to the next in memory.
 */
public class MyApplication extends Application {
    private Bitmap mBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance().init(this);
        ExitAdManager.getInstance().init(this);
        ResultAdManager.getInstance().init(this);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void saveBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
