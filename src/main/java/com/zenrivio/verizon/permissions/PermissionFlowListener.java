package com.zenrivio.verizon.permissions;

import android.content.Intent;

/**
 * Implemented by the screen that hosts the permission fragments: it hears whether the user went on
 * with a permission request or cancelled it, and gets the results of the settings screens the
 * fragments open.
 */
public interface PermissionFlowListener {

    void onPermissionRequestAccepted();

    void onPermissionRequestCancelled();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
