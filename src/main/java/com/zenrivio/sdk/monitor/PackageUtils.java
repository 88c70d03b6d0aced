/*
 * Resolves an installed package name to its APK path from applicationInfo.sourceDir; an unknown
 * package or a lookup error is logged and gives null.
 */
package com.zenrivio.sdk.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenrivio.android.debug.McLog;

public abstract class PackageUtils {
	
	public static String getPkgPath(Context context,String packageName)
	{
		final String TAG="PackageUtils";
		String path=null;
		try{
			final PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(packageName,0);
			if(pinfo != null){
				return pinfo.applicationInfo.sourceDir;
			}
			else{
				McLog.INSTANCE.d(TAG, "getPkgPath:got null package info");
			}
		}catch(Exception e){
			McLog.INSTANCE.d(TAG, "getPkgPath:Exception:"+e);
		}
		return path;
	}
	
}
