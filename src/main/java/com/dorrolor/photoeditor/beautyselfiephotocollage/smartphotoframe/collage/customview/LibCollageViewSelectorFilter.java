/*
 * Builds a horizontal white row with two parts: a recycler view that lists filters through
 * FilterAdapter and reports choices to the given OnIndexListener, and a text OK button wired to
 * the given click listener.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.FilterAdapter;

import unnamed.OnIndexListener;

/**
 * The filter row with an OK button at its end. The button of the row last made is kept in
 * confirmButton, so the editor can confirm the open selector.
 */
public class LibCollageViewSelectorFilter extends LinearLayout {
    /**
     * Static, so every instance shares it, and each new row overwrites it with its own button.
     */
    public static View confirmButton;
    RecyclerView filterList;

    public LibCollageViewSelectorFilter(Context context, OnIndexListener listener, View.OnClickListener onConfirm) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        filterList = new RecyclerView(context);
        filterList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        FilterAdapter adapter = new FilterAdapter(context);
        adapter.setListener(listener);
        filterList.setAdapter(adapter);
        // A width of 0 with weight 1 lets the list take whatever width the OK button leaves.
        addView(filterList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        TextView ok = new TextView(context);
        ok.setText("OK");
        ok.setTextColor(Color.BLACK);
        ok.setGravity(Gravity.CENTER);
        ok.setOnClickListener(onConfirm);
        addView(ok, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        confirmButton = ok;
    }
}
