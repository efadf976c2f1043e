/*
 * Serves a pager with one ImageView page for each path in a list that it holds by reference.
 * instantiateItem inflates the page, has Glide load the path at that position into it and adds it
 * to the container, and destroyItem removes it. The list is never copied, so changes to it are
 * seen only after refresh. getItemPosition answers POSITION_NONE, which makes the pager throw away
 * and rebuild every page.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.util.List;

/**
 * One full-size page per image path. The list is shared with the caller, who calls refresh after
 * changing it.
 */
public class SlidePagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * This is the caller's own list, and getCount and instantiateItem read it directly on every
     * call.
     */
    private List<String> mPaths;

    public SlidePagerAdapter(Context context, List<String> paths) {
        mContext = context;
        mPaths = paths;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added once, by addView below.
        ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_slide_page, container, false);
        Glide.with(mContext).load(mPaths.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Every page is rebuilt on refresh, so a deleted image's page goes.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
