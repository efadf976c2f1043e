/*
 * Bottom tab bar that inflates seven tab views, reports a tapped tab as a BottomBarItem to
 * OnBottomBarItemClickListener and sizes its scrolling row against the screen width. Selection is
 * kept in two separate sets of views. A tap marks the clicked tab's container view and clears the
 * other six containers. clearSelection and setInSelectorStat work on the inner icon views and
 * leave the containers alone. Filter and TemplateBottomItem exist in the enum but have no tab, so
 * onClick never reports them and setInSelectorStat ignores them. The row's minimum width is set in
 * initViews and recomputed by setUnShowItems.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.util.List;

import unnamed.DensityUtils;

public class ViewTemplateBottomBar extends LinearLayout implements View.OnClickListener {
    /**
     * Adjust IV
     */
    private ImageView adjustIcon;
    /**
     * Background IV
     */
    private ImageView backgroundIcon;
    /**
     * Common IV
     */
    private ImageView commonIcon;
    /**
     * Frame IV
     */
    private ImageView frameIcon;
    /**
     * Label IV
     */
    private ImageView labelIcon;
    /**
     * Sticker IV
     */
    private ImageView stickerIcon;
    /**
     * Template IV
     */
    private ImageView templateIcon;
    /**
     * Adjust View
     */
    private View adjustView;
    /**
     * Background View
     */
    private View backgroundView;
    /**
     * Common View
     */
    private View commonView;
    /**
     * Frame View
     */
    private View frameView;
    /**
     * Label View
     */
    private View labelView;
    /**
     * Sticker View
     */
    private View stickerView;
    /**
     * Template View
     */
    private View templateView;
    /**
     * May be null; onClick then still updates the container selection but reports nothing.
     */
    private OnBottomBarItemClickListener listener;

    /**
     * The enum's size feeds the width formulas through values().length: nine constants minus the
     * two without a tab gives seven tabs. Adding a constant without a tab, or a tab without a
     * constant, throws those counts off.
     */
    public enum BottomBarItem {
        /**
         * Template
         */
        Template,
        /**
         * Adjust
         */
        Adjust,
        /**
         * Filter
         */
        Filter,
        /**
         * Background
         */
        Background,
        /**
         * label
         */
        label,
        /**
         * Frame
         */
        Frame,
        /**
         * Sticker
         */
        Sticker,
        /**
         * Template bottom item
         */
        TemplateBottomItem,
        /**
         * Common
         */
        Common
    }

    /**
     * Called once per tap, after the container selection for that tap has been updated.
     */
    public interface OnBottomBarItemClickListener {
        void onItemSelected(BottomBarItem item);
    }

    /**
     * Both constructors run initViews, so every view field is set before any public method can be
     * called.
     */
    public ViewTemplateBottomBar(Context context) {
        super(context);
        initViews();
    }

    public ViewTemplateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setOnTemplateBottomBarItemClickListener(OnBottomBarItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Clears only the icon views; the container selected by the last tap stays selected.
     */
    public void clearSelection() {
        this.commonIcon.setSelected(false);
        this.templateIcon.setSelected(false);
        this.adjustIcon.setSelected(false);
        this.backgroundIcon.setSelected(false);
        this.labelIcon.setSelected(false);
        this.stickerIcon.setSelected(false);
        this.frameIcon.setSelected(false);
    }

    /**
     * Sets or clears one icon without touching the others, so several icons can be selected at
     * once. Filter and TemplateBottomItem match no branch and leave every icon unchanged.
     */
    public void setInSelectorStat(BottomBarItem item, boolean isSelect) {
        if (item == BottomBarItem.Template) {
            if (isSelect) {
                this.templateIcon.setSelected(true);
            } else {
                this.templateIcon.setSelected(false);
            }
        } else if (item == BottomBarItem.Adjust) {
            if (isSelect) {
                this.adjustIcon.setSelected(true);
            } else {
                this.adjustIcon.setSelected(false);
            }
        } else if (item == BottomBarItem.Background) {
            if (isSelect) {
                this.backgroundIcon.setSelected(true);
            } else {
                this.backgroundIcon.setSelected(false);
            }
        } else if (item == BottomBarItem.label) {
            if (isSelect) {
                this.labelIcon.setSelected(true);
            } else {
                this.labelIcon.setSelected(false);
            }
        } else if (item == BottomBarItem.Frame) {
            if (isSelect) {
                this.frameIcon.setSelected(true);
            } else {
                this.frameIcon.setSelected(false);
            }
        } else if (item == BottomBarItem.Sticker) {
            if (isSelect) {
                this.stickerIcon.setSelected(true);
            } else {
                this.stickerIcon.setSelected(false);
            }
        } else if (item == BottomBarItem.Common) {
            if (isSelect) {
                this.commonIcon.setSelected(true);
            } else {
                this.commonIcon.setSelected(false);
            }
        }
    }

    /**
     * Inflates into this layout, then registers this view as click listener on the seven container
     * views and looks up the seven icons inside them. Only the containers get a listener from this
     * method; the icons get none.
     */
    protected void initViews() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_template_bottom, this, true);

        this.templateView = findViewById(R.id.template_icon_view);
        this.templateView.setOnClickListener(this);

        this.adjustView = findViewById(R.id.adjust_icon_view);
        this.adjustView.setOnClickListener(this);

        this.backgroundView = findViewById(R.id.background_icon_view);
        this.backgroundView.setOnClickListener(this);

        this.labelView = findViewById(R.id.template_label_icon_view);
        this.labelView.setOnClickListener(this);

        this.commonView = findViewById(R.id.template_common_view);
        this.commonView.setOnClickListener(this);

        this.frameView = findViewById(R.id.frame_icon_view);
        this.frameView.setOnClickListener(this);

        this.stickerView = findViewById(R.id.sticker_icon_view);
        this.stickerView.setOnClickListener(this);


        this.templateIcon = findViewById(R.id.template_icon);

        this.backgroundIcon = findViewById(R.id.background_icon);

        this.adjustIcon = findViewById(R.id.adjust_icon);

        this.frameIcon = findViewById(R.id.frame_icon);

        this.stickerIcon = findViewById(R.id.sticker_icon);

        this.commonIcon = findViewById(R.id.common_icon);

        this.labelIcon = findViewById(R.id.label_icon);
        LinearLayout scrollView = findViewById(R.id.bottom_scrollview);
        // Width in dp per tab. Filter and TemplateBottomItem have no tab, so the row is 7 * 55 =
        // 385 dp.
        int itemWidth = 55;
        int scrollwidth = (BottomBarItem.values().length - 2) * itemWidth;
        int screenWidthDp = DensityUtils.getScreenWidthDp(getContext());
        // If the screen is wider than the row in dp, the row is at least the full screen width in
        // px. Otherwise it uses its own width converted to px, for example 385 dp on a 360 dp
        // screen.
        if (screenWidthDp > scrollwidth) {
            scrollView.setMinimumWidth(DensityUtils.getScreenWidth(getContext()));
        } else {
            scrollView.setMinimumWidth(DensityUtils.dpToPx(getContext(), scrollwidth));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch uses the container's view id; any other id falls to default and changes
        // nothing.
        switch (v.getId()) {

            // Each case marks exactly one container selected and clears the other six, then
            // reports the matching item if a listener is set.
            case R.id.adjust_icon_view:
                this.templateView.setSelected(false);
                this.adjustView.setSelected(true);
                this.backgroundView.setSelected(false);
                this.labelView.setSelected(false);
                this.commonView.setSelected(false);
                this.frameView.setSelected(false);
                this.stickerView.setSelected(false);
                if (this.listener != null) {
                    this.listener.onItemSelected(BottomBarItem.Adjust);
                    break;
                }
                break;
            case R.id.background_icon_view:
                this.templateView.setSelected(false);
                this.adjustView.setSelected(false);
                this.backgroundView.setSelected(true);
                this.labelView.setSelected(false);
                this.commonView.setSelected(false);
                this.frameView.setSelected(false);
                this.stickerView.setSelected(false);
                if (this.listener != null) {
                    this.listener.onItemSelected(BottomBarItem.Background);
                    break;
                }
                break;
            case R.id.frame_icon_view:
                this.templateView.setSelected(false);
                this.adjustView.setSelected(false);
                this.backgroundView.setSelected(false);
                this.labelView.setSelected(false);
                this.commonView.setSelected(false);
                this.frameView.setSelected(true);
                this.stickerView.setSelected(false);
                if (this.listener != null) {
                    this.listener.onItemSelected(BottomBarItem.Frame);
                    break;
                }
                break;
            case R.id.sticker_icon_view:
                this.templateView.setSelected(false);
                this.adjustView.setSelected(false);
                this.backgroundView.setSelected(false);
                this.labelView.setSelected(false);
                this.commonView.setSelected(false);
                this.frameView.setSelected(false);
                this.stickerView.setSelected(true);
                if (this.listener != null) {
                    this.listener.onItemSelected(BottomBarItem.Sticker);
                    break;
                }
                break;
            case R.id.template_common_view:
                this.templateView.setSelected(false);
                this.adjustView.setSelected(false);
                this.backgroundView.setSelected(false);
                this.labelView.setSelected(false);
                this.commonView.setSelected(true);
                this.frameView.setSelected(false);
                this.stickerView.setSelected(false);
                if (this.listener != null) {
                    this.listener.onItemSelected(BottomBarItem.Common);
                    break;
                }
                break;
            case R.id.template_icon_view:
                this.templateView.setSelected(true);
                this.adjustView.setSelected(false);
                this.backgroundView.setSelected(false);
                this.labelView.setSelected(false);
                this.commonView.setSelected(false);
                this.frameView.setSelected(false);
                this.stickerView.setSelected(false);
                if (this.listener != null) {
                    this.listener.onItemSelected(BottomBarItem.Template);
                    break;
                }
                break;
            case R.id.template_label_icon_view:
                this.templateView.setSelected(false);
                this.adjustView.setSelected(false);
                this.backgroundView.setSelected(false);
                this.labelView.setSelected(true);
                this.commonView.setSelected(false);
                this.frameView.setSelected(false);
                this.stickerView.setSelected(false);
                if (this.listener != null) {
                    this.listener.onItemSelected(BottomBarItem.label);
                    break;
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint({"WrongViewCast"})
    public void setBottomBarHeight() {
        findViewById(R.id.bottom_bar).getLayoutParams().height = DensityUtils.dpToPx(getContext(), 60.0f);
    }

    /**
     * Same rule as the end of initViews, but with 56 dp per tab and a tab count from the caller.
     * For 6 tabs the row is 336 dp, so on a 360 dp screen the minimum becomes the full screen
     * width in px, and on a 320 dp screen it is 336 dp in px.
     */
    private void updateMinWidth(int count) {
        LinearLayout scrollView = findViewById(R.id.bottom_scrollview);
        int scrollwidth = count * 56;
        int screenWidthDp = DensityUtils.getScreenWidthDp(getContext());
        if (screenWidthDp > scrollwidth) {
            scrollView.setMinimumWidth(DensityUtils.getScreenWidth(getContext()));
        } else {
            scrollView.setMinimumWidth(DensityUtils.dpToPx(getContext(), scrollwidth));
        }
    }

    /**
     * Only Frame has its view taken out of the row; any other listed item lowers the width count
     * while its tab stays in the layout. An empty list gives 7 tabs, 392 dp.
     */
    public void setUnShowItems(List<BottomBarItem> unShows) {
        // Count is constants minus hidden items minus the two without a tab. Hiding Frame alone
        // gives 9 - 1 - 2 = 6 tabs. Duplicate entries are counted twice.
        updateMinWidth((BottomBarItem.values().length - unShows.size()) - 2);
        for (int i = 0; i < unShows.size(); i++) {
            if (unShows.get(i) == BottomBarItem.Frame) {
                ((LinearLayout) findViewById(R.id.bottom_scrollview)).removeView(findViewById(R.id.frame_icon_view));
            }
        }
    }
}
