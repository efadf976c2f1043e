// Stand-in for the runtime-permission library: asks through the platform's permission request.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private final Context mContext;
    private PermissionListener mListener;
    private String[] mPermissions;

    private PermissionHelper(Context context) {
        mContext = context;
    }

    public static PermissionHelper with(Context context) {
        return new PermissionHelper(context);
    }

    public PermissionHelper setListener(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The platform's own dialog explains the request, so the message is not shown.
     */
    public PermissionHelper setMessage(String message) {
        return this;
    }

    public PermissionHelper setPermissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Reports at once when every permission is already granted; otherwise asks for the missing
     * ones through a headless fragment of the activity, which receives the answer.
     */
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            mListener.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mListener = mListener;
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.TAG)
                .commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), RequestFragment.REQUEST_CODE);
    }

    public static class RequestFragment extends Fragment {
        static final String TAG = "permission_request";
        static final int REQUEST_CODE = 42;
        PermissionListener mListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            // A fragment restored after recreation has no listener; the new activity asks again.
            if (mListener == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An interrupted request answers with empty arrays: that grants nothing.
            if (denied.isEmpty() && grantResults.length > 0) {
                mListener.onGranted();
            } else {
                mListener.onDenied(denied);
            }
        }
    }
}
