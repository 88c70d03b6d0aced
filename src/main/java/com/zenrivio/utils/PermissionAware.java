package com.zenrivio.utils;

/**
 * Implemented by screens that need runtime permissions.
 */
public interface PermissionAware {
    /**
     * @return the permissions the screen needs, or null if none.
     */
    String[] getPermissions();
}
