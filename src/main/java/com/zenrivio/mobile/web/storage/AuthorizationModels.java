/*
 * Gathers device, operating-system and application identifiers into a ChallengeContext when it is
 * constructed, along with a UTC creation time, and joins them into one string in toString. Every
 * field is public and has a setter, so any value can be replaced after construction. Every getter
 * turns null into an empty string, which keeps the text "null" out of toString.
 */
package com.zenrivio.mobile.web.storage;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zenrivio.android.debug.Logger;
import com.ixsarix.utils.CommonPhoneUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AuthorizationModels {
	public static class ChallengeContext {
		private final static String TAG = ChallengeContext.class.getName();

		public String idH = null;
		public String idS = null;
		public String idoN = null;
		public String idoV = null;
		public String idaN = null;
		public String idaV = null;
		public String idT = null;
		public String idur = null;

		/**
		 * Each value is read only once, here. An exception while loading the application label or
		 * version is caught and logged, which leaves idaN, idaV or both null, and the getters then
		 * report them as "". A label that is a CharSequence but not a String makes the cast throw
		 * ClassCastException, which lands in the same catch.
		 */
		public ChallengeContext(Context context) {
			idH = CommonPhoneUtils.getDeviceId(context);
			idS = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);

			idoN = System.getProperty("os.name");
			// SDK_INT is stored as decimal text, so 21 becomes "21".
			idoV = String.valueOf(Build.VERSION.SDK_INT);
			try {
				idaN = (String) context.getApplicationInfo().loadLabel(
						context.getPackageManager());
				idaV = CommonPhoneUtils.getProductVersion(context);
			} catch (Exception e) {
				if (Logger.isLoggable(TAG, 6)) {
					Logger.e(TAG, "NameNotFoundException " + e);
				}
			}
			idT = utcTimestamp();

			idur = "";
		}

		public String getIdH() {
			return idH == null ? "" : idH;
		}

		public String getIdS() {
			return idS == null ? "" : idS;
		}

		public String getIdT() {
			return idT == null ? "" : idT;
		}

		public String getIdaN() {
			return idaN == null ? "" : idaN;
		}

		public String getIdaV() {
			return idaV == null ? "" : idaV;
		}

		public String getIdoN() {
			return idoN == null ? "" : idoN;
		}

		public String getIdoV() {
			return idoV == null ? "" : idoV;
		}

		public String getIdur() {
			return idur == null ? "" : idur;
		}

		public void setIdH(String idH) {
			this.idH = idH;
		}

		public void setIdS(String idS) {
			this.idS = idS;
		}

		public void setIdT(String idT) {
			this.idT = idT;
		}

		public void setIdaN(String idaN) {
			this.idaN = idaN;
		}

		public void setIdaV(String idaV) {
			this.idaV = idaV;
		}

		public void setIdoN(String idoN) {
			this.idoN = idoN;
		}

		public void setIdoV(String idoV) {
			this.idoV = idoV;
		}

		public void setIdsi(String idur) {
			this.idur = idur;
		}


		@Override
		public String toString(){
			// Concatenates with no separators in the order aV, oN, S, oV, aN, T, H. With idaV "a",
			// idoN null and idS "b", the result starts "ab", because a missing value simply
			// vanishes.
			return (this.getIdaV() + this.getIdoN() + this.getIdS() + 
				this.getIdoV() + this.getIdaN() + this.getIdT() +
				this.getIdH() );

		}

	}

	/**
	 * Provides the current time as a simple formatted UTC time stamp.
	 * 
	 * @return simple formatted time stamp
	 */
	private static String utcTimestamp() {
		Date date = new Date();
		if (Logger.isLoggable(AuthorizationModels.class.getSimpleName(), 3)) {
			Logger.d("date", date.toString());
		}
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.US);
		// Locale.US keeps the digits ASCII whatever the default locale is. The UTC zone means a
		// local time of 14:05:09 at UTC+2 comes out as 12:05:09 in the HH:mm:ss part.
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		if (Logger.isLoggable(AuthorizationModels.class.getSimpleName(), 3)) {
			Logger.d("date", "utc time" + formatter.format(date));
		}
		return formatter.format(date);
	}

}
