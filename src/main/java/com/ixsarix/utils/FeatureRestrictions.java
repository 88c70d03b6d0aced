package com.ixsarix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenrivio.utils.Restriction;

/** The device restrictions of the device-protection features. */
public class FeatureRestrictions {

	private FeatureRestrictions() {
	}

	/** The mugshot (thief photo) needs a front camera. */
	public static Restriction mugshot() {
		return new Restriction() {
			@Override
			public boolean isSatisfied(Context context) {
				return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
			}
		};
	}
}
