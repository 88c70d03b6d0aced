package com.zenrivio.registration.storage;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The registration's permission settings: which {@link PermissionConfig} values are required and
 * which optional, each a mask of their values. A mask that was never written is empty.
 */
public class PermissionStorage extends BrandingStore {

    public static final String NAME = "reg.permission";

    private static final String KEY_REQUIRED_MASK = "required_mask";
    private static final String KEY_OPTIONAL_MASK = "optional_mask";

    public PermissionStorage(Context context) {
        super(context, NAME);
    }

    public static long requiredMask(Context context) {
        return new PermissionStorage(context).getLong(KEY_REQUIRED_MASK, 0L);
    }

    public static long optionalMask(Context context) {
        return new PermissionStorage(context).getLong(KEY_OPTIONAL_MASK, 0L);
    }
}
