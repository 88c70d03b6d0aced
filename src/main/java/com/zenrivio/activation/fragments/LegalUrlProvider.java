package com.zenrivio.activation.fragments;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.wsstorage.StorageSettings;

/**
 * The legal document links (EULA, privacy notice) kept in the suite's settings.
 */
public final class LegalUrlProvider {

    private LegalUrlProvider() {
    }

    public static String getEulaUrl(Context context) {
        return StorageSettings.getInstance(context).getEulaUrl();
    }

    public static String getPrivacyUrl(Context context) {
        StorageSettings settings = StorageSettings.getInstance(context);
        String url = settings.getPrivacyUrl();
        return TextUtils.isEmpty(url) ? settings.getPrivacyPolicyUrl() : url;
    }
}
