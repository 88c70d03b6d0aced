/*
 * Builds a feature entry that points the user to the store listing of a companion app.
 * canUseFeature decides whether the entry is offered, based on whether the Google Play app is
 * installed, device restrictions, a config flag and the license state, and performAction opens the
 * store page. Both paths use advanceActions to turn the license expiration time into whole
 * remaining days. onInitialize fills in the title, summary, layout and action name.
 */
package com.zenrivio.mmc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.List;

public class MMCMainEntryFragment extends StatusFeatureFragment {
	/**
	 * Scans every installed application and compares its process name with the given name,
	 * returning on the first match; no match, or any exception while querying, yields false.
	 */
	private boolean isAppInstalled( Context context, String packageFullName ) {
	    try {
	        List<ApplicationInfo> packageNames = context.getPackageManager().getInstalledApplications( 0 );
	            for ( ApplicationInfo pname: packageNames ) {
	                if ( pname.processName.equals( packageFullName ) ) {
					    return true;
	                }
	            }
	    } catch( Exception e ) {}
	    return false;
	}

	/**
	 * Whatever the license values are, this always opens the store page and returns true.
	 */
	@Override
	public boolean performAction() {
		Activity activity = getActivity();
		LicenseStatus licenseManager = new LicenseStatus(getActivity());
		boolean appInstalled = isAppInstalled(activity.getApplicationContext(), "com.zenrivio.mmi");
		LicenseStatus licenseStatus = null;
		// Read through a LicenseStatus, so this is never null here.
		licenseStatus = licenseManager;
		if(licenseStatus != null){
			long days = advanceActions(licenseStatus);
			int licenseStat = licenseStatus.getLicenseStatus();
				 switch (licenseStat) {
				 case 0:
						break;
				 case 1:
						break;
				 case 2:
						 break;
				 case 3:

						 break;
				 case 4:
						 break;
				 case 5:
						 break;
				 case 6:
					 	 break;
				 case 7:
						 break;
				 case 8:
						 break;
				}
		}
			// A market URI is only handled when a store app is present, which canUseFeature checks
			// before the entry is offered.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenrivio.mmi"));
			this.startActivity(intent);
		return true;
	}

    @Override
    protected boolean canUseFeature() {
        // The entry is hidden when the Google Play app is missing or the device counts as
        // restricted.
        if(!isAppInstalled(getActivity(), "com.android.vending") || CommonPhoneUtils.isRestrictedDevice(getActivity())) {
            return false;
        } else {
            final ConfigManager configManager = ConfigManager.getInstance(getActivity().getApplicationContext());
            boolean ret = configManager.getBooleanConfig(ConfigManager.Configuration.MMC_PAGE);
            // When the config flag is off, the entry is hidden without reading the license.
            if (!ret)
                return ret;

            LicenseStatus licenseManager = new LicenseStatus(getActivity());
            if (licenseManager != null) {
                int licenseStat = licenseManager.getLicenseStatus();
                // ret is true from here on, so a status outside 0 to 7 leaves the entry shown.
                switch (licenseStat) {
                    case 0:
                    case 1:
                        // For status 0 or 1, show only near expiry: 2.5 days left rounds to 3, so
                        // a threshold of 7 shows the entry and 2 hides it.
                        int days = configManager.getIntegerConfig(ConfigManager.Configuration.DISPLAY_MMI_TIME_IN_DAYS);
                        long remDays = advanceActions(licenseManager);
                        if (remDays <= days)
                            ret = true;
                        else
                            ret = false;
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        ret = true;
                        break;
                }
            }
            return ret;
        }
    }
	// Remaining license days, rounded up; at least 1 once expired.
	private long advanceActions(LicenseStatus licenseStatus) {
		// Milliseconds until expiration, which is negative once the license has expired.
		long days = licenseStatus.getExpirationTime() - System.currentTimeMillis();
		if (0 < days) {
			// Ceiling division by one day: 1 ms gives (1 + 86399999) / 86400000 = 1, and 86400001
			// ms gives 2.
			days += 86400000L -1;
			days /= 86400000L;
		} else {
			// Exactly zero milliseconds left also lands here.
			days = 1;
		}
		return days;
	}
	@Override
	protected void onInitialize(final Context context) {
		super.onInitialize(context);

		this.featureUri = "mmc";
		// Title and summary are read from the shared framework resources through the given
		// context.
		this.titleText = context.getText(R.string.mmc_module_name);
		this.summaryText = context.getText(R.string.mmc_module_summary);
		this.layoutResId = R.layout.feature_plain_fragment;
		this.actionIntentName = "com.zenrivio.mmc.mmcMainView";
	}

}
