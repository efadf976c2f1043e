/*
 * Builds an AlertDialog from a rating layout with a rate-now button and a later button, shows it
 * on the given activity, and stores the outcome through PrefsHelper using mContext. Both buttons
 * only dismiss. Every close, whatever its cause, runs the one dismiss listener, which saves the
 * timestamps and, for type 1, tells the activity to go on. Rate-now writes its flags before
 * dismissing and opens the store afterwards.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.PrefsHelper;
import unnamed.StateRateKeys;

/**
 * Asks for a rating. Rating keeps the stars in count_star, marks state_rate and opens the store
 * page; time_rate and time_live restart whenever the dialog closes. Type 1 (from Back) always
 * goes on to the exit dialog.
 */
public class DialogRate {

    private Context mContext;
    private AlertDialog mDialog;

    public DialogRate(Context context) {
        mContext = context;
    }

    public void showDialog(final Activity activity, int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rate, null);
        final RatingBar rbRate = (RatingBar) view.findViewById(R.id.rb_rate);

        mDialog = new AlertDialog.Builder(activity).setView(view).create();

        view.findViewById(R.id.tv_rate_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.setBoolean(mContext, StateRateKeys.stateRateKey, true);
                // The cast drops the fraction: 3.5 stars are stored as 3.
                PrefsHelper.setInt(mContext, "count_star", (int) rbRate.getRating());
                mDialog.dismiss();
                openStore(activity);
            }
        });
        view.findViewById(R.id.tv_rate_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Type 1 requires the activity to implement RateDialogListener, or this cast throws before
        // the dialog is shown; other types get no listener.
        final RateDialogListener listener = type == 1 ? (RateDialogListener) activity : null;
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                saveTimes();
                if (listener != null) {
                    listener.showExitDialogAfterAd();
                }
            }
        });
        mDialog.show();
    }

    private void saveTimes() {
        // Both keys get the same close time in milliseconds.
        long now = System.currentTimeMillis();
        PrefsHelper.setLong(mContext, "time_rate", now);
        PrefsHelper.setLong(mContext, "time_live", now);
    }

    private void openStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // Tries the store app's scheme first and falls back to the web page for the same
            // package when no app handles that scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public interface RateDialogListener {
        void showExitDialogAfterAd();
    }
}
