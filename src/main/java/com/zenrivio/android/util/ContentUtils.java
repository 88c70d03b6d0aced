package com.zenrivio.android.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * These helpers pick the Android 13 flag-object or typed-class overloads when they exist, and fall
 * back to the deprecated int or untyped calls on older releases.
 */
public final class ContentUtils {
	private ContentUtils() {
	}

	public static ApplicationInfo getApplicationInfo(@NonNull PackageManager packageManager, String packageName,
				int flag)
				throws PackageManager.NameNotFoundException {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				return packageManager.getApplicationInfo(packageName,
							PackageManager.ApplicationInfoFlags.of(flag));
			} else {
				return packageManager.getApplicationInfo(packageName, flag);
			}
		}

	public static PackageInfo getPackageInfo(@NonNull PackageManager packageManager, String packageName, int flag)
				throws PackageManager.NameNotFoundException {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				return packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flag));
			} else {
				return packageManager.getPackageInfo(packageName, flag);
			}
		}

	/**
	 * Before Android 13 the class is not checked, so a mismatched extra only fails at the caller's
	 * cast.
	 */
	public static <T extends Parcelable> T getParcelableExtra(@NonNull Intent intent, String name, @NonNull Class<T> clazz) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				return intent.getParcelableExtra(name, clazz);
			} else {
				return intent.getParcelableExtra(name);
			}
		}
}
