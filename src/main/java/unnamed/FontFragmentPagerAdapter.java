/*
 * Splits FONT_FILES into pages of six tappable samples, each a TextView drawn in its own font, and
 * builds a page only when the pager asks for it. A tap sends the font's position in FONT_FILES,
 * not its position in the page. A destroyed page is rebuilt, typefaces included, when it is shown
 * again.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.TextActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages of font samples, FONTS_PER_PAGE to a page, each written in its own font from
 * assets/fonts/. A tap posts the font's index in FONT_FILES on the default EventBus.
 */
public class FontFragmentPagerAdapter extends PagerAdapter {

    private static final int FONTS_PER_PAGE = 6;

    private TextActivity mActivity;

    public FontFragmentPagerAdapter(TextActivity activity) {
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // Rounds up: 13 fonts give (13 + 5) / 6 = 3 pages, the last holding one sample. An empty
        // FONT_FILES gives 0 pages.
        return (EditorResources.FONT_FILES.length + FONTS_PER_PAGE - 1) / FONTS_PER_PAGE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int page) {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Clamps the last page: with 13 fonts, page 2 runs from 12 up to min(13, 18) = 13, so only
        // index 12 is shown.
        int end = Math.min(EditorResources.FONT_FILES.length, (page + 1) * FONTS_PER_PAGE);
        for (int i = page * FONTS_PER_PAGE; i < end; i++) {
            // The anonymous listener needs a fixed copy, because the loop variable keeps changing.
            final int position = i;
            String file = EditorResources.FONT_FILES[i];
            TextView sample = new TextView(mActivity);
            // A name with no dot makes lastIndexOf return -1, and substring then throws.
            sample.setText(file.substring(0, file.lastIndexOf('.')));
            sample.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/" + file));
            sample.setTextColor(Color.WHITE);
            sample.setTextSize(18);
            sample.setGravity(Gravity.CENTER);
            sample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a boxed Integer, so a subscriber must take Integer to receive it.
                    EventBus.getDefault().post(position);
                }
            });
            // Height 0 with weight 1 gives each sample an equal share of the page height, so a
            // short last page has taller rows.
            layout.addView(sample, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int page, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
