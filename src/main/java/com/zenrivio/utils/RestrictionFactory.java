package com.zenrivio.utils;

import android.content.Context;
import android.os.Build;

/** Makes the common restrictions. */
public class RestrictionFactory {

	private RestrictionFactory() {
	}

	/**
	 * A restriction on the platform version: with below true it is satisfied on API levels below
	 * apiLevel (the feature stopped working there), else on apiLevel and above.
	 */
	public static Restriction createRestriction(final int apiLevel, final boolean below) {
		return new Restriction() {
			@Override
			public boolean isSatisfied(Context context) {
				return below ? Build.VERSION.SDK_INT < apiLevel : Build.VERSION.SDK_INT >= apiLevel;
			}
		};
	}
}
