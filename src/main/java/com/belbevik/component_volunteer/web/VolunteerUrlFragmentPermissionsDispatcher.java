/*
 * Runs VolunteerUrlFragment.permissionsSuccess only when read storage, write storage and record
 * audio are all held, and otherwise requests them under request code 1.
 * permissionsSuccessWithPermissionCheck starts the check. The fragment's
 * onRequestPermissionsResult must forward here, so the answer reaches permissionsSuccess or
 * showNotAsk.
 */
package com.belbevik.component_volunteer.web;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class VolunteerUrlFragmentPermissionsDispatcher {
    private static final int REQUEST_PERMISSIONSSUCCESS = 1;
    /**
     * The same three permissions the fragment re-checks in onRequestPermissionsResult.
     */
    private static final String[] PERMISSION_PERMISSIONSSUCCESS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    private VolunteerUrlFragmentPermissionsDispatcher() {
    }

    static void permissionsSuccessWithPermissionCheck(@NonNull VolunteerUrlFragment target) {
        String[] permissions = PERMISSION_PERMISSIONSSUCCESS;
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), permissions)) {
            target.permissionsSuccess();
        } else {
            target.requestPermissions(permissions, REQUEST_PERMISSIONSSUCCESS);
        }

    }

    static void onRequestPermissionsResult(@NonNull VolunteerUrlFragment target, int requestCode, @NonNull int[] grantResults) {
        switch(requestCode) {
            case REQUEST_PERMISSIONSSUCCESS:
                // A grant of all three calls permissionsSuccess. After a denial, showNotAsk runs
                // only when no rationale may be shown; otherwise nothing further happens.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.permissionsSuccess();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PERMISSIONSSUCCESS)) {
                    target.showNotAsk();
                }

                return;
            // Other request codes are ignored.
            default:
        }
    }
}
