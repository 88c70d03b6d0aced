/*
 * Decides at startup whether to show an app upgrade screen, using stored state or a server reply.
 * `execute()` branches on the flow name. In the splash flow it resets stored upgrade state when
 * the app version changed. It then either posts device details to a configured URL on a background
 * thread or acts on the stored attempt count and force flag. In the main flow it shows the forced
 * screen only when `DataStorage` enables it. The server reply is written into `DataStorage` and
 * read back by `displayForceUpgrade()`, and `notifyFinished()` ends the task on every path that
 * does not open the screen.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.elmetor.analytics.api.Track;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.dynamicbranding.DynamicBranding;
import com.zenrivio.encryption.AESEncryption;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.provider.Product;
import com.zenrivio.utils.Version;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ForceUpgradeInitializeFragment extends TaskFragment {

	private static final String TAG = ForceUpgradeInitializeFragment.class
			.getSimpleName();

	/**
	 * JSON keys of the request body built by `ensureInitialized()`.
	 */
	private final String accessTokenKey = "accesstoken";
	private final String hardwareIdKey = "hardwareid";
	private final String buildPackageKey = "buildpackage";
	private final String affiliateKey = "affiliate";
	private final String platformKey = "platform";
	private final String countryKey = "country";
	private final String clientVersionKey = "clientversion";
	private final String osVersionKey = "osversion";
	private final String serviceProviderKey = "serviceprovider";
	private final String clientLocaleKey = "clientlocale";
	private final String buildSourceKey = "buildsource";


	/**
	 * Keys read from the server reply in `parseServerResponse()`; each must be present, or
	 * `getString()` throws `JSONException` and the task finishes without showing anything.
	 */
	private final String notificationAttemptKey = "notificationattempt";
	private final String forceUpgradeKey = "forceupgrade";
	private final String downloadLinkKey = "downloadlink";

	/**
	 * Matched in `onActivityResult()` so that only the upgrade activity's result can finish the
	 * task there.
	 */
	private static final int FORCE_UPGRADE_REQUESTCODE = 111111;

	@Override
	public void execute() {
		FragmentActivity activity = getActivity();
		// A flow name matching neither resource string falls through both branches without calling
		// `notifyFinished()`.
		if(TextUtils.equals(getFlowName(), getString(R.string.ws_force_upgrade_splash_flow)))
		{
			if (Logger.isLoggable(TAG, 3))
			{
				Logger.debug(TAG, "Screen called from Splash flow");
			}

			if (activity != null) {
				// A version change writes the unset state, so `isAttemptUnset()` becomes true and
				// a fresh server fetch follows on the same launch.
				if (isNewVersionAvailable())
					resetUpgradeState();

				// Any stored state other than the unset one is acted on without a network call.
				if (isAttemptUnset())
					fetchFromServer();
				else
					displayForceUpgrade();
			} else {
				this.notifyFinished();
			}
		}
		else if (TextUtils.equals(getFlowName(), getString(R.string.ws_force_upgrade_main_flow)))
		{
			boolean showForceUpgrade = DataStorage.getInstance(activity).isMainFlowEnabled();
			if(showForceUpgrade){

			if (Logger.isLoggable(TAG, 3)) {
				Logger.debug(TAG, "Screen Called From main flow");
			}

			showForceUpgrade(true);
			}
			else
				notifyFinished();
		}
	}

	/**
	 * The flag goes to the upgrade activity as the `force_upgrade` extra: false while "Later"
	 * attempts remain, true once they are used up and the server forced the upgrade.
	 */
	private void showForceUpgrade(final boolean forceUpgrade) {
		Intent upgradeIntent = QuaveVexIntents.FORCE_UPGRADE_ACTIVITY
				.createIntent(getActivity());
		
		upgradeIntent.putExtra("force_upgrade", forceUpgrade);
		startActivityForResult(upgradeIntent, FORCE_UPGRADE_REQUESTCODE);
	}

	private void displayForceUpgrade() {
		
		DataStorage dataStorage = DataStorage.getInstance(this.getActivity());

		// `tryConsumeAttempt()` runs only when the count is above zero, because `&&`
		// short-circuits. For example, count 1 with the alternate bit set: the count drops to 0
		// and the screen shows with Later. On the next launch the count is 0, so the screen shows
		// without Later if force is set; otherwise the task finishes.
		if (dataStorage.getNotificationAttempt() > 0 && tryConsumeAttempt()) {
			// show with Later
			if (Logger.isLoggable(TAG, 3))
				Logger.debug(TAG, "displayForceupgradeWithLater");
			showForceUpgrade(false);
		} else if (dataStorage.getNotificationAttempt() == 0
				&& dataStorage.isForceUpgrade()) {
			// show without Later
			if (Logger.isLoggable(TAG, 3))
				Logger.debug(TAG, "displayForceupgradeWithoutLater");
			showForceUpgrade(true);

		} else {
			if (Logger.isLoggable(TAG, 3)){
				Logger.debug(TAG, "Kill Fragment, alternate launch");
			}
			notifyFinished();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.notifyFinished();
	}

	private void fetchFromServer() {

		// Everything below, including `displayForceUpgrade()` and `notifyFinished()`, runs on the
		// background executor's thread rather than the UI thread.
		BackgroundExecutor.submit(new Runnable() {
			@Override
			public void run() {

				URL url = null;
				HttpURLConnection conn = null;

				JSONObject jsonParam = ensureInitialized(getActivity());
				String inputStr = jsonParam.toString();
				String strUrl = ConfigManager.getInstance(getActivity())
						.getConfigString(
								ConfigManager.Configuration.FORCE_UPGRADE_SERVER_URL);

				try {
					url = new URL(strUrl);
					conn = (HttpURLConnection) url.openConnection();
					conn.setDoOutput(true);
					// A connect or read timeout surfaces as `IOException`, which the catch below
					// turns into a finished task.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Accept", "application/json");
					conn.setRequestProperty("Content-Type", "application/json");

					// The body is written after `connect()` as UTF-8 bytes of the JSON text.
					conn.connect();

					OutputStream os = new BufferedOutputStream(conn
							.getOutputStream());
					os.write(inputStr.toString().getBytes("UTF-8"));
					os.flush();

					if (Logger.isLoggable(TAG, 3)) {
						Logger.debug(TAG, "Server Input Parameters: "
								+ inputStr);
						Logger.debug(TAG, "Server URL: " + url);
					}

					// The body is read before the status check. For an error status,
					// `getInputStream()` throws, so `readResponse()` calls `notifyFinished()` and
					// returns an empty string.
					String response = readResponse(conn);
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						parseServerResponse(response);
						displayForceUpgrade();
					} else
						notifyFinished();

					conn.disconnect();

				} catch (MalformedURLException e) {
					// Each failure only logs and finishes the task, so startup goes on without the
					// upgrade screen.
					if (Logger.isLoggable(TAG, 6))
						Logger.error(TAG, "MalformedURLException"
								+ e.getLocalizedMessage());
					notifyFinished();
				} catch (IOException e) {
					if (Logger.isLoggable(TAG, 6))
						Logger.error(TAG, "IOException"
								+ e.getLocalizedMessage());
					notifyFinished();
				} catch (JSONException e) {
					if (Logger.isLoggable(TAG, 6))
						Logger.error(TAG, "JSONException"
								+ e.getLocalizedMessage());
					notifyFinished();
				}
			}

		});

	}

	@Override
	public void onStop5() {
		super.onStop5();
		this.notifyFinished();
	}

	/**
	 * Joins the body line by line, appending CRLF to each line, which is harmless to the JSON
	 * parser. On any exception it logs, calls `notifyFinished()` and returns whatever was read so
	 * far, possibly an empty string.
	 */
	public String readResponse(HttpURLConnection connection) {
		StringBuffer reply = new StringBuffer();

		try {
			InputStream in = connection.getInputStream();
			final BufferedReader rd = new BufferedReader(
					new InputStreamReader(in));
			String line = "";
			while ((line = rd.readLine()) != null) {
				reply.append(line + "\r\n");
			}
			in.close();
		} catch (final Exception e) {
			if (Logger.isLoggable(TAG, 6)){
				Logger.error(TAG, "No Responce from server");
			}
			this.notifyFinished();
		}
		return reply.toString();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than `RESULT_OK` leave the task running until `onStop5()` or
		// `onDestroyView()` finishes it.
		if (requestCode == FORCE_UPGRADE_REQUESTCODE) {
			if (resultCode == Activity.RESULT_OK) {
				this.notifyFinished();
			}
		}
	}

	/**
	 * True only for attempt -1 with force off, which is exactly the state `resetUpgradeState()`
	 * writes.
	 */
	public boolean isAttemptUnset() {
		DataStorage dataStorage = DataStorage.getInstance(this.getActivity());
		int attemptCount = dataStorage.getNotificationAttempt();
		boolean forceUpgrade = dataStorage.isForceUpgrade();
		return (attemptCount == -1 && !forceUpgrade);
	}

	/**
	 * Spends an attempt only on every other call. For example, count 3 with the bit set gives
	 * count 2, bit cleared, returns true. The next call leaves the count at 2, sets the bit, and
	 * returns false.
	 */
	public boolean tryConsumeAttempt() {
		boolean bConsumed = false;
		DataStorage dataStorage = DataStorage.getInstance(this.getActivity());
		int attemptCount = dataStorage.getNotificationAttempt();

		if (Logger.isLoggable(TAG, 3)) {
			Logger.debug(TAG, "NotificationAttempt: " + attemptCount);
			Logger.debug(TAG, "Should show at Alternate Launch : "
					+ dataStorage.isShowAtAlternateLaunch());
		}

		if (dataStorage.isShowAtAlternateLaunch()) {
			attemptCount = attemptCount - 1;
			dataStorage.setNotificationAttempt(attemptCount);
			bConsumed = true;
		}

		// Toggle this bit, so that next launch it should behave differently.
		dataStorage.setShowAtAlternateLaunch(dataStorage
				.isShowAtAlternateLaunch() ? false : true);

		return bConsumed;
	}

	/**
	 * True on first run, when no version is stored, or when `Version.compare()` of the stored
	 * version against the current one, with argument 4, is positive. In both cases the current
	 * version is stored so the next run compares against it; equal versions return false and
	 * nothing is reset.
	 */
	public boolean isNewVersionAvailable() {
		boolean returnBool = false;
		String oldVersion = null;
		String currentVersion = null;
		Version oldVersionAsVersion = null;
		Version currentVersionAsVersion = null;

		DataStorage dataStorage = DataStorage.getInstance(this.getActivity());
		oldVersion = dataStorage.getOldVersion();
		currentVersion = Product.getString(getActivity(), "product_fullVersion");

		if (!TextUtils.isEmpty(oldVersion)) {
			oldVersionAsVersion = new Version(oldVersion);
			currentVersionAsVersion = new Version(currentVersion);
		}

		// Short-circuit order matters: `oldVersionAsVersion` is only non-null when `oldVersion` is
		// non-empty.
		if (TextUtils.isEmpty(oldVersion)
				|| oldVersionAsVersion.compare(currentVersionAsVersion,
						4) > 0) {
			returnBool = true;
			dataStorage.setOldVersion(currentVersion);
		}

		if (Logger.isLoggable(TAG, 3)) {
			Logger.debug(TAG, "Old Version: " + oldVersion);
			Logger.debug(TAG, "Current Version: " + currentVersion);
			Logger.debug(TAG, "Is Version Avaialable: " + returnBool);
		}

		return returnBool;
	}

	public void resetUpgradeState() {
		DataStorage dataStorage = DataStorage.getInstance(this.getActivity());
		dataStorage.setNotificationAttempt(-1);
		dataStorage.setForceUpgrade(false);
		// The pending flag is cleared together with the attempt count and the force flag.
		dataStorage.setPendingFlag(false);
	}

	/**
	 * Builds the request body from config, locale and device data. It also sends a one-time
	 * device-country tracking attribute, guarded by the `DynamicBranding` flag.
	 */
	public JSONObject ensureInitialized(Context context) {

		ConfigManager cm = ConfigManager.getInstance(context);
		String affiliateCode = "";

		String telephonyCountry = cm
				.getConfigString(ConfigManager.Configuration.AFFID_SKU_PAIR);
		String locale = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();

		// For example, language "en" with country "US" gives "en-US"; an empty country gives
		// "en-".
		String clientLocale = locale + "-" + country;

		// The affiliate code is the text before the first comma, e.g. "123,ABC" gives "123". A
		// value without a comma is used whole, and an empty value gives "".
		String[] affIdSKU = telephonyCountry.split(",");
		if (affIdSKU.length > 0) {
			affiliateCode = affIdSKU[0];
		}

		String clientVersion = Product.getString(context, "product_fullVersion");
		String osVersion = CommonPhoneUtils.getAndroidVersion();
		String serviceProvider = CommonPhoneUtils.getOperatorName(context);
		String presetApk = CommonPhoneUtils.isInstalledFromPlayStore(context) ? "Google Play" : "";

		String packageName = context.getPackageName();
		String platform = "ANDROID";

		String uniqueID = CommonPhoneUtils.getDeviceId(context);

		String simCountry = cm
				.getConfigString(ConfigManager.Configuration.ORIGIN_COUNTRY);
		// Falls back to the default locale's country when no origin country is configured.
		if (TextUtils.isEmpty(simCountry)) {
			simCountry = country;
		}

		// Tracking
		if (!DynamicBranding.isDataSetSent(getContext())) {
			if (Logger.isLoggable(TAG, 3)) {
				Logger.debug(TAG, "sending countrycode " + simCountry);
			}
			// Sent once: setting the flag afterwards makes later calls skip this block.
			Track.userAttribute()
					.dataSet("DefaultDataSet")
					.add("Device_Country", country)
					.finish();

			DynamicBranding.setDataSetSent(getContext(), true);
		}

		JSONObject jsonValues = new JSONObject();
		try {
			// The token is the device id, '@', and the current time in milliseconds, encrypted by
			// `encryptToken()`. That method sends it unencrypted if encryption fails.
			jsonValues.put(accessTokenKey, encryptToken(uniqueID + '@'
					+ System.currentTimeMillis()));
			jsonValues.put(hardwareIdKey, uniqueID);
			jsonValues.put(buildPackageKey, packageName);
			jsonValues.put(affiliateKey, affiliateCode);
			jsonValues.put(platformKey, platform);
			// `simCountry` already holds the fallback, so this yields `simCountry` unless both
			// values are empty.
			jsonValues.put(countryKey, TextUtils.isEmpty(simCountry) ? country
					: simCountry);
			jsonValues.put(clientVersionKey, clientVersion);
			jsonValues.put(osVersionKey, osVersion);
			jsonValues.put(serviceProviderKey, serviceProvider);
			jsonValues.put(clientLocaleKey, clientLocale);
			jsonValues.put(buildSourceKey, presetApk);
		} catch (JSONException e) {
			// A failed `put()` leaves the keys added so far and still returns the object.
			if (Logger.isLoggable(TAG, 6)){
				Logger.error(TAG, e.getMessage(), e);
			}
		}
		return jsonValues;
	}

	/**
	 * The attempt count must parse as an integer. `Boolean.parseBoolean()` treats anything other
	 * than "true" (any case) as false. The values are stored in the order attempts, link, force.
	 */
	public void parseServerResponse(String responseData) throws JSONException {

		if (Logger.isLoggable(TAG, 3)) {
			Logger.debug(TAG, "Server Responce Data: " + responseData);
		}

		DataStorage dataStorage = DataStorage.getInstance(this.getActivity());

		try {
			JSONObject ObjData = null;
			ObjData = new JSONObject(responseData);
			String notificationAttempts = ObjData
					.getString(notificationAttemptKey);
			String force = ObjData.getString(forceUpgradeKey);
			String downLoadLink = ObjData.getString(downloadLinkKey);

			dataStorage
					.setNotificationAttempt(Integer.parseInt(notificationAttempts));
			dataStorage.setDownloadLink(downLoadLink);
			dataStorage.setForceUpgrade(Boolean.parseBoolean(force));

		} catch (JSONException e) {
			// Rethrown to `fetchFromServer()`, whose `JSONException` handler ends the task.
			throw e;
		}
	}

	/**
	 * Encrypts with the `ENC_BASE_KEY` config value. On any exception it returns the input
	 * unchanged.
	 */
	public String encryptToken(String accessToken) {
		String strEncrypted = accessToken;
		try {
			ConfigManager cm = ConfigManager.getInstance(getActivity());
			strEncrypted = AESEncryption.encrypt(accessToken, cm.getConfigValue(
					ConfigManager.Configuration.ENC_BASE_KEY).getValue());
		} catch (UseConfigSpecificMethod e) {
			if (Logger.isLoggable(TAG, 6))
				Logger.error(TAG, e.getMessage(), e);
		} catch (Exception e) {
			if (Logger.isLoggable(TAG, 6))
				Logger.error(TAG, e.getMessage(), e);
		}
		return strEncrypted;
	}

}
