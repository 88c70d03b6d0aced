package com.zenrivio.verizon.permissions;

/**
 * The permission primer screen's host: asked to request the missing permissions, or told that the
 * user dismissed the primer.
 */
public interface PermissionsPrimerCallback {

    void requestPermissions();

    void onPrimerDismissed();
}
