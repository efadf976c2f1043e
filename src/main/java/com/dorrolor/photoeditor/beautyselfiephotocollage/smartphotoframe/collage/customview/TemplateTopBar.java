/*
 * Custom toolbar that inflates template_top_bar into itself and sends taps on its back and share
 * containers to one registered listener as a TopBarAction. Taps made while no listener is set do
 * nothing. updateLayoutSize is a separate call that enlarges the bar's pieces in place: the two
 * containers become 80dp tall and both icons become 30dp square.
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

import unnamed.DensityUtils;

public class TemplateTopBar extends LinearLayout implements View.OnClickListener {
    private TemplateTopBarListener listener;

    public enum TopBarAction {TOP_BACK, TOP_SHARE}

    public interface TemplateTopBarListener {
        void onTopBarAction(TopBarAction topBarAction);
    }

    public TemplateTopBar(Context context) {
        super(context);
        initView(context);
    }

    public TemplateTopBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    /**
     * Inflation attaches the layout's children to this view, so the findViewById lookups that
     * follow can find llBack and llShare. Both use this class as their click listener.
     */
    private void initView(Context context) {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.template_top_bar, this, true);
        LinearLayout back=findViewById(R.id.llBack);
        LinearLayout share=findViewById(R.id.llShare);
        share.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    /**
     * Keeps a single listener and replaces any earlier one. Passing null makes later taps do
     * nothing.
     */
    public void setOnTemplateTopBarListener(TemplateTopBarListener topBarListener) {
        this.listener = topBarListener;
    }

    @Override
    public void onClick(View v) {
        // Chooses the action by the clicked view's id. An id other than the two wired containers
        // matches no case and is ignored.
        switch (v.getId()) {

            case R.id.llBack:
                if (listener != null) {
                    listener.onTopBarAction(TopBarAction.TOP_BACK);
                    break;
                }
                break;
            case R.id.llShare:
                if (listener != null) {
                    listener.onTopBarAction(TopBarAction.TOP_SHARE);
                    break;
                }
                break;
        }

    }

    @SuppressLint("WrongViewCast")
    public void updateLayoutSize() {


        // Edits the existing params objects rather than building new ones, so all other layout
        // settings stay as they were.
        LinearLayout backLayout = findViewById(R.id.llBack);
        LinearLayout.LayoutParams backLayoutParam = (LinearLayout.LayoutParams) backLayout.getLayoutParams();
        backLayoutParam.height = DensityUtils.dpToPx(getContext(), 80.0F);


        LinearLayout shareLayout = findViewById(R.id.llShare);
        LinearLayout.LayoutParams shareLayoutParam = (LinearLayout.LayoutParams) shareLayout.getLayoutParams();
        shareLayoutParam.height = DensityUtils.dpToPx(getContext(), 80.0F);

        // The icons use the same params type as the containers and get a fixed 30dp by 30dp size,
        // converted to pixels by DensityUtils.dpToPx.
        ImageView shareIcon =  findViewById(R.id.imgShare);
        LinearLayout.LayoutParams shareIconParam = (LinearLayout.LayoutParams) shareIcon.getLayoutParams();
        shareIconParam.height = DensityUtils.dpToPx(getContext(), 30.0F);
        shareIconParam.width = DensityUtils.dpToPx(getContext(), 30.0F);


        ImageView backIcon = findViewById(R.id.imgBack);
        LinearLayout.LayoutParams backIconParam = (LinearLayout.LayoutParams) backIcon.getLayoutParams();
        backIconParam.height = DensityUtils.dpToPx(getContext(), 30.0F);
        backIconParam.width = DensityUtils.dpToPx(getContext(), 30.0F);
    }


}
