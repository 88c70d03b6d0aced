package com.zenrivio.csf;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/** The store of the reject records ("csf.rejecter", kept by RejectManager). */
public class RejecterStorage extends BrandingStore {

    public RejecterStorage(Context context, String name) {
        super(context, name);
    }
}
