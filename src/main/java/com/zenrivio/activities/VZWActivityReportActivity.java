/*
 * Extends the activity report screen so it closes unless the EULA has been accepted and, for one
 * specific package name, an upgrade EULA stored in a separate configuration store has also been
 * accepted.
 */
package com.zenrivio.activities;

import android.os.Bundle;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ActivityReportActivity;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.quavevex.suite.R;

public class VZWActivityReportActivity extends ActivityReportActivity {
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The title is reset after the base class handles Back.
		setTitle(getString(R.string.security_report));
	}

	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        RegistrationStorage registrationStorage = RegistrationStorage.getInstance(VZWActivityReportActivity.this);
        // Defaults to true, so only the one listed package needs the extra check.
        boolean isUpgradeEULAAccepted = true;
        if ("com.asurion.android.verizon.vms".equals(getPackageName())) {
            StorageManagerDelegate loader = new StorageManagerDelegate(getApplicationContext());
            BrandingStore graceBrandingStore  = (BrandingStore) loader.getStorage("grace.period.cfg");
            // A missing value counts as not accepted.
            isUpgradeEULAAccepted = graceBrandingStore.getBoolean("upgrade_eula_accepted", false);
        }
        Logger.debug("ActivityReportActivity", "isUpgradeEULAAccepted : "+isUpgradeEULAAccepted);
        // Finishes when either EULA check fails; a null storage skips the check entirely.
        if (registrationStorage != null && (!(registrationStorage.isEulaAccepted() && isUpgradeEULAAccepted))) {
            finish();
        }
    }
}
