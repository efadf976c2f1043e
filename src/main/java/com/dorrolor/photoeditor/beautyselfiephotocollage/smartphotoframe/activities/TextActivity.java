/*
 * Lets the user type text, style it, and return it as a saved PNG. Each edit in the input is
 * copied to a preview TextView. A segmented control switches between keyboard, font, colour and
 * shadow panels. One seek-bar callback routes every slider by view id and applies the same colour,
 * alpha, shadow or size to both the input and the preview. Font picks arrive as EventBus Integer
 * events while the activity is started. On done, the preview is drawn into a bitmap and written to
 * external storage, and its path is returned under "key_text" with RESULT_OK.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview.SegmentedView;

import java.io.File;
import java.io.FileOutputStream;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BitmapUtils;
import unnamed.EditorResources;
import unnamed.FontFragmentPagerAdapter;
import unnamed.ToastUtils;

public class TextActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, SegmentedView.OnSegmentSelectListener {

    @BindView(R.id.ib_keyboard)
    ImageButton ivKeyboard;
    @BindView(R.id.ib_font)
    ImageButton ivFontStyle;
    @BindView(R.id.ib_text_color)
    ImageButton ivColor;
    @BindView(R.id.ib_shadow)
    ImageButton ivShadow;
    @BindView(R.id.tv_preview)
    TextView txtContent;
    @BindView(R.id.edt_text)
    EditText mTextContent;
    @BindView(R.id.sv_controller)
    SegmentedView mSegmentedView;
    @BindView(R.id.layout_font_style)
    View mFontView;
    @BindView(R.id.layout_color)
    View mColorView;
    @BindView(R.id.layout_shadow)
    View mShadowView;
    @BindView(R.id.sb_text_color)
    SeekBar mSeekbarTextColor;
    @BindView(R.id.sb_color_temp)
    SeekBar mSeekbarColorTemp;
    @BindView(R.id.sb_light)
    SeekBar mSeekbarLight;
    @BindView(R.id.sb_shadow_color)
    SeekBar mSeekbarShadowColor;
    @BindView(R.id.sb_shadow_temp)
    SeekBar mSeekbarShadowTemp;
    @BindView(R.id.sb_shadow_offset)
    SeekBar mSeekbarShadowOffset;
    @BindView(R.id.vp_font_style)
    ViewPager mViewPagerFont;
    @BindView(R.id.ci_font_pager)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.sb_text_size)
    SeekBar mSeekBarTextSize;
    /**
     * Last text colour picked from the palette, without the light slider's alpha; the light case
     * takes its RGB from here.
     */
    private int textColor;
    /**
     * Stays 0, which is fully transparent, until the shadow colour slider moves, so the offset
     * slider alone draws an invisible shadow.
     */
    private int shadowColor;
    /**
     * Path of the last written PNG, or null after a failed write; doneText reads it right after
     * calling saveBitmap.
     */
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initViews() {
        // Focusing the input and setting SOFT_INPUT_STATE_VISIBLE asks the window to open the
        // keyboard for it when the screen appears.
        mTextContent.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initData() {
        // Copies the whole input into the preview on every edit, so the preview always holds what
        // doneText will render.
        mTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txtContent.setText(mTextContent.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Listeners are registered before the setProgress calls below, so those calls run through
        // onProgressChanged and apply the starting light, shadow and size values.
        mSegmentedView.setSegmentedViewOnSelect(this);
        mSeekbarTextColor.setOnSeekBarChangeListener(this);
        mSeekbarColorTemp.setOnSeekBarChangeListener(this);
        mSeekbarLight.setOnSeekBarChangeListener(this);
        mSeekbarShadowColor.setOnSeekBarChangeListener(this);
        mSeekbarShadowTemp.setOnSeekBarChangeListener(this);
        mSeekbarShadowOffset.setOnSeekBarChangeListener(this);
        mSeekBarTextSize.setOnSeekBarChangeListener(this);
        // Each colour slider and its temp companion spans every index of TEXT_COLORS, so a
        // progress value can be used directly as an array index.
        mSeekbarTextColor.setMax(EditorResources.TEXT_COLORS.length - 1);
        mSeekbarTextColor.setThumb(EditorResources.createColorThumb(getResources(), 0));
        mSeekbarColorTemp.setMax(EditorResources.TEXT_COLORS.length - 1);
        mSeekbarColorTemp.setThumb(getResources().getDrawable(R.drawable.circle));
        mSeekbarShadowColor.setMax(EditorResources.TEXT_COLORS.length - 1);
        mSeekbarShadowColor.setThumb(EditorResources.createColorThumb(getResources(), 0));
        mSeekbarShadowTemp.setMax(EditorResources.TEXT_COLORS.length - 1);
        mSeekbarShadowTemp.setThumb(getResources().getDrawable(R.drawable.circle));
        // Starting values: light 100 gives alpha 200 but is skipped while the input is empty;
        // shadow offset 50 gives radius 12.5 and offset -6.25 with shadowColor 0; text size 30
        // gives 30 sp.
        mSeekbarLight.setProgress(100);
        mSeekbarShadowOffset.setProgress(50);
        mSeekBarTextSize.setProgress(30);
        // The stored colour turns white with the views, so "light" keeps white text white.
        mTextContent.setTextColor(Color.WHITE);
        txtContent.setTextColor(Color.WHITE);
        textColor = Color.WHITE;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration happens here and unregistration in onStop, font events arrive only
        // while the activity is started. showKeyboard runs again each time the screen returns.
        EventBus.getDefault().register(this);
        showKeyboard();
    }

    @Override
    public void onSegmentSelected(int value) {
        // Values 0 to 3 select keyboard, font, colour and shadow. Each case marks one button
        // selected and shows at most one panel, only case 0 opens the keyboard, and any other
        // value is ignored.
        switch (value) {
            case 0:
                showKeyboard();
                ivColor.setSelected(false);
                ivKeyboard.setSelected(true);
                ivFontStyle.setSelected(false);
                ivShadow.setSelected(false);
                mColorView.setVisibility(View.GONE);
                mFontView.setVisibility(View.GONE);
                mShadowView.setVisibility(View.GONE);
                break;
            case 1:
                hideKeyboard();
                ivKeyboard.setSelected(false);
                ivColor.setSelected(false);
                ivFontStyle.setSelected(true);
                ivShadow.setSelected(false);
                mColorView.setVisibility(View.GONE);
                mFontView.setVisibility(View.VISIBLE);
                mShadowView.setVisibility(View.GONE);
                // A new adapter is built and attached each time the font segment is chosen, and
                // the indicator is re-bound to the pager so its dots match the pages.
                FontFragmentPagerAdapter fontFragmentPagerAdapter = new FontFragmentPagerAdapter(this);
                mViewPagerFont.setAdapter(fontFragmentPagerAdapter);
                mCircleIndicator.setViewPager(mViewPagerFont);
                break;
            case 2:
                hideKeyboard();
                ivKeyboard.setSelected(false);
                ivColor.setSelected(true);
                ivFontStyle.setSelected(false);
                ivShadow.setSelected(false);
                mColorView.setVisibility(View.VISIBLE);
                mFontView.setVisibility(View.GONE);
                mShadowView.setVisibility(View.GONE);
                break;
            case 3:
                hideKeyboard();
                ivColor.setSelected(false);
                ivKeyboard.setSelected(false);
                ivFontStyle.setSelected(false);
                ivShadow.setSelected(true);
                mColorView.setVisibility(View.GONE);
                mFontView.setVisibility(View.GONE);
                mShadowView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.textview_done)
    void doneText() {
        hideKeyboard();
        // Because of trim(), whitespace-only text counts as empty, so nothing is saved and the
        // toast is shown.
        if (TextUtils.isEmpty(txtContent.getText().toString().trim())) {
            ToastUtils.makeText(this, getResources().getString(R.string.toast_empty), Toast.LENGTH_SHORT).show();
        } else {
            // The bitmap takes the preview's current laid-out size, so it captures the preview's
            // colour, shadow, typeface and size as shown. createBitmap throws if the width or
            // height is zero.
            Bitmap b = Bitmap.createBitmap(txtContent.getWidth(), txtContent.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            txtContent.draw(c);
            saveBitmap(b);
            // A failed write clears imagePath and keeps the screen open after its toast.
            if (imagePath == null) {
                return;
            }
            // The caller receives the PNG path under the "key_text" extra.
            Intent intent = new Intent();
            intent.putExtra("key_text", imagePath);
            intent.putExtra("key_text", imagePath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.text_back)
    void backText() {
        // Finishes without setting a result, so the caller gets RESULT_CANCELED.
        hideKeyboard();
        finish();
    }

    /**
     * Runs on the main thread for each Integer posted to EventBus. The value indexes FONT_FILES
     * under the assets "fonts/" folder. The typeface goes on both views, so the saved image uses
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFont(Integer position) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + EditorResources.FONT_FILES[position]);
        mTextContent.setTypeface(typeface);
        txtContent.setTypeface(typeface);
    }

    // Writes the rendered text as a PNG to external storage and keeps its path for the result.
    private void saveBitmap(Bitmap bm) {
        // The prepared bitmap, not the raw one passed in, is what gets compressed and written.
        Bitmap bitmap = BitmapUtils.prepareForSaving(bm);
        File appDir = new File(Environment.getExternalStorageDirectory()
                .toString() + "/MY_TEXT/");
        appDir.mkdirs();
        // Millisecond timestamps give repeated saves distinct names; the exists check below
        // removes any file already at that path.
        String fileName = "TEXT_" + System.currentTimeMillis() + ".png";
        final File destination = new File(appDir, fileName);

        if (destination.exists()) {
            destination.delete();
        }
        // imagePath is set only after the stream is flushed and closed. Any exception clears it
        // instead and shows its message in a toast.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(destination);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            imagePath = destination.getPath();
        } catch (Exception e) {
            imagePath = null;
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        // Pairs with the register in onStart. Without it, the next onStart would register the same
        // subscriber twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        super.onStop();
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, which is why panel
        // switches, done, back and onStop all call hideKeyboard.
        imm.showSoftInput(mTextContent, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard() {
        // With no focused view there is no window token to hide against, so the call is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            assert imm != null;
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every slider shares this one callback, dispatched by view id. Programmatic setProgress
        // calls land here too, with fromUser false.
        switch (seekBar.getId()) {
            case R.id.sb_text_color:
                // The thumb is redrawn for the new index, and the palette colour replaces the text
                // colour outright; the light slider's alpha is not reapplied here.
                mSeekbarTextColor.setThumb(EditorResources.createColorThumb(getResources(), progress));
                textColor = EditorResources.TEXT_COLORS[progress];
                mTextContent.setTextColor(textColor);
                txtContent.setTextColor(textColor);
                break;
            case R.id.sb_color_temp:
                // Copies this bar into the text colour slider, whose own callback then applies the
                // colour; the check avoids a redundant set. The colour slider is never copied
                // back, so the two bars can sit at different positions.
                if (mSeekbarTextColor.getProgress() != progress) {
                    mSeekbarTextColor.setProgress(progress);
                }
                break;
            case R.id.sb_light:
                // Light slider controls the alpha of the current text color
                if (!TextUtils.isEmpty(mTextContent.getText().toString())) {
                    // Alpha is progress * 2, so the initial 100 gives 200. RGB comes from the
                    // stored textColor, and the step is skipped while the input is empty.
                    int color = Color.argb(progress * 2, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
                    mTextContent.setTextColor(color);
                    txtContent.setTextColor(color);
                }
                break;
            case R.id.sb_shadow_color:
                mSeekbarShadowColor.setThumb(EditorResources.createColorThumb(getResources(), progress));
                shadowColor = EditorResources.TEXT_COLORS[progress];
                // Only the colour changes; radius and offset stay as the offset slider set them.
                // The same shadow is set on the input and the preview.
                mTextContent.setShadowLayer(txtContent.getShadowRadius(), txtContent.getShadowDx(), txtContent.getShadowDy(), shadowColor);
                txtContent.setShadowLayer(txtContent.getShadowRadius(), txtContent.getShadowDx(), txtContent.getShadowDy(), shadowColor);
                break;
            case R.id.sb_shadow_temp:
                // Moving the colour slider here applies the colour through its callback.
                if (mSeekbarShadowColor.getProgress() != progress) {
                    mSeekbarShadowColor.setProgress(progress);
                }
                break;
            case R.id.sb_shadow_offset:
                // Radius progress / 4 and an offset of progress / 8 up and to the left (50 gives
                // 12.5 and -6.25).
                mTextContent.setShadowLayer(progress / 4f, -progress / 8f, -progress / 8f, shadowColor);
                txtContent.setShadowLayer(progress / 4f, -progress / 8f, -progress / 8f, shadowColor);
                break;
            case R.id.sb_text_size:
                // Sizes under 20 are raised to 20, so 30 stays 30 while 5 becomes 20. setTextSize
                // reads the value as sp.
                progress = progress < 20 ? 20 : progress;
                mTextContent.setTextSize(progress);
                txtContent.setTextSize(progress);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Finishes with no result, like backText; the keyboard is hidden afterwards by onStop.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
