package com.zenrivio.activation.fragments;

import android.content.Context;

import com.ixsarix.utils.EulaScheduler;

/**
 * The EULA and privacy notice links shown by the EULA screens, taken from the EULA scheduler.
 */
public class EulaInfo {

    private final Context mContext;
    private String mEulaUrl;
    private String mPrivacyUrl;

    public EulaInfo(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Takes the links from the (started) scheduler, falling back to the stored defaults. */
    public void update(EulaScheduler scheduler) {
        load(scheduler);
        if (mEulaUrl == null || mEulaUrl.length() == 0) {
            mEulaUrl = LegalUrlProvider.getEulaUrl(mContext);
        }
        if (mPrivacyUrl == null || mPrivacyUrl.length() == 0) {
            mPrivacyUrl = LegalUrlProvider.getPrivacyUrl(mContext);
        }
    }

    /** Reads the links the scheduler holds. */
    public void load(EulaScheduler scheduler) {
        mEulaUrl = scheduler.getEulaUrl();
        mPrivacyUrl = scheduler.getPrivacyUrl();
    }

    public String getEulaUrl() {
        return mEulaUrl;
    }

    /** The licence agreement link: the EULA link. */
    public String getLicenseUrl() {
        return mEulaUrl;
    }

    public String getPrivacyUrl() {
        return mPrivacyUrl;
    }
}
