// Stand-in for XXPermissions (not served by a registry): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some of the permissions are granted; all is true when none is missing. */
    void onGranted(List<String> permissions, boolean all);

    /** These permissions are missing; never is true when the user cannot be asked for them. */
    void onDenied(List<String> permissions, boolean never);
}
