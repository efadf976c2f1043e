package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so the bound views exist. initViews runs before
        // initData because subclasses build their views and formatters there, and the loaded data
        // needs them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * Determines the layout id for this activity.
     *
     * @return the layout id.
     */
    protected abstract int getLayoutId();

    /**
     * Initializes the views
     */
    protected abstract void initViews();

    /**
     * Get data to use in the activity
     */
    protected abstract void initData();
}
