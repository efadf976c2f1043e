/*
 * Base activity that shows and hides one ProgressMessageDialog fragment and asks for confirmation
 * on the back key. showProgress first removes any dialog still tracked, then shows a fresh one
 * carrying the loading text under the fragment tag "process". hideProgress dismisses the tracked
 * dialog and removes it. progressDialog is the only shared state: showProgress sets it and
 * hideProgress clears it. The back-key dialog keeps the user here on its positive button and
 * returns to MultiSelectorPhotoActivity on its negative one.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.ProgressMessageDialog;

public class FragmentActivityTemplate extends FragmentActivity {
    // Progress
    protected ProgressMessageDialog progressDialog;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    /**
     * Any exception is swallowed. If show throws, progressDialog stays set to the new dialog that
     * was never shown.
     */
    protected void showProgress() {
        try {
            if (this.progressDialog != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(this.progressDialog);
                ft.addToBackStack(null);
                ft.commit();
                progressDialog = null;
            }
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressMessageDialog();
                Bundle data = new Bundle();
                // The loading string is passed to the dialog as an argument under the key "text".
                data.putString("text",
                        this.getResources().getString(R.string.text_alert_loading));
                this.progressDialog.setArguments(data);
            }
            this.progressDialog.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when no dialog is tracked, so calling it a second time has no effect.
     */
    protected void hideProgress() {
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(this.progressDialog);
                ft.addToBackStack(null);
                ft.commit();
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(this.getResources().getString(R.string.collage_leave_title));
            dialog.setMessage(this.getResources().getString(
                    R.string.title_dialog_confilm));
            // The positive button, labelled btn_Ok, only closes the dialog and leaves the user on
            // this activity.
            dialog.setPositiveButton(this.getResources().getString(R.string.btn_Ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                        }
                    });
            // The negative button, labelled btn_Cancel, leaves this activity for
            // MultiSelectorPhotoActivity.
            dialog.setNegativeButton(this.getResources().getString(R.string.btn_Cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Intent intent = new Intent(
                                    getApplicationContext(),
                                    MultiSelectorPhotoActivity.class);

                            // With FLAG_ACTIVITY_CLEAR_TOP, if MultiSelectorPhotoActivity is
                            // already in the task, the activities above it are closed rather than
                            // a new copy being stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            FragmentActivityTemplate.this.finish();
                        }
                    });

            dialog.create().show();
            // Every key, back or not, returns false here, and super.onKeyDown is never called.
            return false;
        }
        return false;
    }
}
