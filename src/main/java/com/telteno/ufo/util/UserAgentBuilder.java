/*
 * Builds a user agent string of the form "Ultralight-SDK/<sdk version> (Standard) <package>/<app
 * version> Android/<OS release>".
 */
package com.telteno.ufo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.UnsupportedEncodingException;

public final class UserAgentBuilder {
    public static String buildUserAgent(Context ctx) {
    	String pname = ctx.getPackageName();
		String pversion = "na";
		try {
			PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(pname, 0);
			// The version name's ISO-8859-1 bytes are decoded with the platform default charset,
			// and spaces become underscores; a failed package lookup leaves "na".
			pversion = new String(pinfo.versionName.getBytes("ISO-8859-1")).replace(" ", "_");
		} catch (PackageManager.NameNotFoundException | UnsupportedEncodingException ignored) {}

    	return new StringBuilder()
    			.append("Ultralight-SDK/1.6.310300 (Standard) ")
    			.append(pname)
    			.append('/')
    			.append(pversion)
    			.append(" Android/")
    			.append(Build.VERSION.RELEASE)
    			.toString();
    }
}
