/*
 * Shows the bitmap held by MyApplication, lets the user pick a filter from a horizontal list, and
 * on save writes the filtered bitmap back through the application object. initViews reads and
 * displays the bitmap. initData fills FilterRepository and attaches FilterAdapter, whose picks
 * arrive in onIndexChanged, which rebuilds filteredBitmap from originalBitmap. The save item
 * stores filteredBitmap, sets RESULT_OK and finishes; the home button finishes without setting a
 * result.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.FilterAdapter;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.application.MyApplication;

import unnamed.EffectFactory;
import unnamed.EffectProcessor;
import unnamed.FilterEffect;
import unnamed.FilterRepository;
import unnamed.OnIndexListener;

public class FilterEditor extends BaseActivity implements OnIndexListener {


    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private Bitmap originalBitmap;
    /**
     * Starts as the same object as originalBitmap, so saving before any filter is picked passes
     * the original bitmap back to saveBitmap.
     */
    private Bitmap filteredBitmap;
    private MyApplication app;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initViews() {

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        app = (MyApplication) getApplicationContext();
        originalBitmap = app.getBitmap();
        filteredBitmap = originalBitmap;
        ivFilter.setImageBitmap(filteredBitmap);
    }

    @Override
    protected void initData() {
        // Runs before the adapter is built and before any onIndexChanged call, because
        // onIndexChanged indexes into FilterRepository.FilterCatalog.filters.
        FilterRepository.init();
        rvFilter.setHasFixedSize(true);
        rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));

        FilterAdapter adapter = new FilterAdapter(this);
        rvFilter.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The listener is attached after the adapter is set, so onIndexChanged is the only path by
        // which picks reach this activity.
        adapter.setListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if(item.getItemId() == R.id.action_save){
            try {
                // Exceptions are only printed, and the next two lines still run, so the caller
                // gets RESULT_OK even when saveBitmap throws.
                app.saveBitmap(filteredBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, new Intent());
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onIndexChanged(int index) {

        // index is a position in FilterRepository.FilterCatalog.filters. Every effect is applied to
        // originalBitmap, not to the last result, so filters replace each other instead of
        // stacking.
        FilterEffect effect = EffectFactory.createFilter(this, FilterRepository.FilterCatalog.filters.get(index));
        // A new processor is built for every pick, so no filter state carries over between picks.
        EffectProcessor processor = new EffectProcessor(this);
        processor.setFilter(effect);

        filteredBitmap = processor.getFilteredBitmap(originalBitmap);
        ivFilter.setImageBitmap(filteredBitmap);

    }
}
