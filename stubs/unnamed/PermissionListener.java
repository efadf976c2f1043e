// Stand-in for the runtime-permission library's listener: told once whether all were granted.
package unnamed;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
