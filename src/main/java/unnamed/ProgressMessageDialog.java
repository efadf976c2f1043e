/*
 * Dialog fragment that shows a ProgressDialog whose message is taken from its arguments.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class ProgressMessageDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is created, with the message under "text"; with
        // no arguments getArguments returns null and this line throws.
        String text = getArguments().getString("text");
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage(text);
        return dialog;
    }

    /**
     * Only passes through to the base class show.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
