// Stand-in for XXPermissions (not served by any registry): only the members this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted ones; all says whether every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The refused ones; never says the user asked not to be asked again, so only settings can grant them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
