/*
 * Runs the home screen: four tiles open the photo editor, the collage picker, the frame list and
 * the album, and further buttons rate, show more apps or share. An editor pick comes back through
 * onActivityResult with request 10 and is forwarded to EditorActivity. Back presses pass rating
 * and ad checks before the exit dialog, whose OK and cancel buttons call this activity's onClick.
 * The dialog is built in initData and rebuilt on demand, and the rate row is hidden once the rated
 * flag is stored.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.rate.DialogRate;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.ActivitySetup;
import unnamed.AdManager;
import unnamed.NetworkUtils;
import unnamed.PrefsHelper;
import unnamed.ResultAdManager;
import unnamed.StateRateKeys;

public class HomeActivity extends BaseActivity implements View.OnClickListener, DialogRate.RateDialogListener {

    @BindView(R.id.rl_editor)
    TextView rlEditor;

    @BindView(R.id.rl_collage)
    TextView rlCollage;

    @BindView(R.id.rl_frame)
    TextView rlFrame;

    @BindView(R.id.rl_library)
    TextView rlLibrary;

    @BindView(R.id.ll_rate)
    LinearLayout llRate;

    @BindView(R.id.nativeAds)
    FrameLayout nativeAds;

    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    /**
     * Built by setupExitDialog; showExitDialog builds it first if it is still null, and onClick
     * dismisses it.
     */
    private AlertDialog exitDialog;

    @Override
    protected void initViews() {
        ActivitySetup.setUp(this);
    }

    @Override
    protected void initData() {
        // Only the value 109 shows the result ad here; a missing extra reads as 0 and skips it.
        if (getIntent().getIntExtra("show_ads_splash", 0) == 109) {
            ResultAdManager.getInstance().show(() -> doNothing());
        }
        // The banner image stays in place until this callback swaps it for the native ad
        // container.
        AdManager.loadNativeAd(this, nativeAds, () -> showNativeAds());
        setupExitDialog();
    }

    /**
     * Callback for the result ad in initData: nothing follows once that ad is done.
     */
    private static void doNothing() {

    }

    private void showNativeAds() {
        nativeAds.setVisibility(View.VISIBLE);
        ivBanner.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so the row disappears after returning from a rating that stored
        // the flag.
        if (PrefsHelper.getBoolean(this, StateRateKeys.stateRateKey)) {
            llRate.setVisibility(View.GONE);
        } else {
            llRate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A non-zero is_pick, such as the 106 sent to MultiSelectorPhotoActivity, means the path
        // is in the photo_path extra; 0, as from the system picker whose result has no such extra,
        // means it is the data URI string.
        if (resultCode == RESULT_OK && requestCode == 10 && intent != null) {
            int isPick = intent.getIntExtra("is_pick", 0);
            String photoPathData;
            if (isPick != 0) {
                photoPathData = intent.getStringExtra("photo_path");
            } else {
                photoPathData = intent.getDataString();
            }
            if (photoPathData != null) {
                Intent editorIntent = new Intent(this, EditorActivity.class);
                editorIntent.putExtra("editor_url", photoPathData);
                editorIntent.putExtra("is_pick", isPick);
                startActivity(editorIntent);
            }
        }
    }

    @OnClick({R.id.rl_editor, R.id.rl_collage, R.id.rl_frame, R.id.rl_library, R.id.ll_rate, R.id.more_apps, R.id.share})
    public void mainClick(View view) {
        switch (view.getId()) {
            case R.id.rl_editor:
                rlEditor.startAnimation(AnimationUtils.loadAnimation(this, R.anim.main_evt));

                // If starting ACTION_PICK throws, the in-app selector opens with is_pick 106 under
                // the same request code 10.
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 10);
                    return;
                } catch (Exception e) {
                    Intent selectorIntent = new Intent(this, MultiSelectorPhotoActivity.class);
                    selectorIntent.putExtra("is_pick", 106);
                    startActivityForResult(selectorIntent, 10);
                    return;
                }

            case R.id.rl_collage:
                rlCollage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.main_evt));
                startActivity(new Intent(this, MultiSelectorPhotoActivity.class));
                return;

            case R.id.rl_frame:
                rlFrame.startAnimation(AnimationUtils.loadAnimation(this, R.anim.main_evt));
                startActivity(new Intent(this, FrameCollageActivity.class));
                return;

            case R.id.rl_library:
                rlLibrary.startAnimation(AnimationUtils.loadAnimation(this, R.anim.main_evt));
                startActivity(new Intent(this, AlbumActivity.class));
                return;

            case R.id.ll_rate:
                if(!PrefsHelper.getBoolean(this, StateRateKeys.stateRateKey)) {
                    new DialogRate(this).showDialog(this, 0);
                }
                break;

            case R.id.more_apps:
                // Tries the store app's search URI first and falls back to the web page when
                // nothing handles market links.
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Sample%20Apps")));
                    return;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Apps")));
                    return;
                }

            case R.id.share:
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                shareIntent.putExtra("android.intent.extra.TEXT", "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
                return;

        }
    }

    @Override
    public void onBackPressed() {

        // Offline, back leaves at once with the default behaviour; online, the checks below run in
        // order and the first match decides.
        if (NetworkUtils.isNetworkAvailable(this)) {

            int starCount = PrefsHelper.getInt(this, "count_star");
            int launchCount = PrefsHelper.getInt(this, "time_call_app");
            long timeLive = PrefsHelper.getLong(this, "time_live");
            long now = System.currentTimeMillis();
            long timeRate = PrefsHelper.getLong(this, "time_rate");
            // Until the rated flag is stored, every back press shows the rate dialog, so the later
            // branches apply only after rating.
            if (!PrefsHelper.getBoolean(this, StateRateKeys.stateRateKey)) {
                new DialogRate(this).showDialog(this, 1);
                return;
            } else if ((starCount == 3 || starCount == 4) && now - timeLive >= 86400000 && launchCount >= 10) {
                new DialogRate(this).showDialog(this, 1);
                return;
            } else if (now - timeRate >= 14400000 && starCount >= 5) {
                new DialogRate(this).showDialog(this, 1);
                return;
            } else {
                // Only when no rate dialog was shown does the result ad run, with the exit dialog
                // opened from its callback.
                ResultAdManager.getInstance().show(() -> showExitDialog());
            }

        } else {
            super.onBackPressed();
        }
    }

    private void showExitDialog() {
        if (exitDialog != null) {
            exitDialog.show();
        } else {
            setupExitDialog();
            exitDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                exitDialog.dismiss();
                break;
            case R.id.tv_ok:
                // The dialog is dismissed before finish so it is not left showing over a finishing
                // activity.
                exitDialog.dismiss();
                finish();
                break;
        }
    }

    /**
     * Each call inflates a fresh layout, replaces exitDialog, and loads a native ad into the
     * dialog's own container with no callback, unlike the home screen's ad.
     */
    private void setupExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit_2, null);
        FrameLayout nativeAdContainer = view.findViewById(R.id.nativeAds);

        builder.setView(view);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        AdManager.loadNativeAd(this, nativeAdContainer, null);
        exitDialog = builder.create();
    }

    /**
     * Called through DialogRate.RateDialogListener; ends like the last back branch, with the ad
     * first and the exit dialog after it.
     */
    @Override
    public void showExitDialogAfterAd() {
        ResultAdManager.getInstance().show(() -> showExitDialog());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }
}
