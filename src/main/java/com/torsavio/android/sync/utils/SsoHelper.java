/*
 * Decides whether single sign-on can be used and reports which SSO engine packages are installed,
 * all through static calls on a passed Context and Log. Detection runs in a fixed order: a disable
 * override wins, then an emulation override, and only then a lookup of the two login-client
 * provider authorities and the package that owns each. Both overrides are read through
 * getBundleFromContentResolver from the sync provider, and the Settings.System table is read only
 * when that provider call returns null. isCarrierVerizonOrSsoServiceAvailable adds a carrier check
 * on top, and isSsoLoginFeatureEnabled gates the second authority.
 */
package com.torsavio.android.sync.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.minonia.android.util.Log;

public class SsoHelper
{
    private static final String LOG_TAG = "SsoHelper";
    /**
     * Value in the disable column of the forced-enable query that turns the login feature off; any
     * other value, or null, leaves it on.
     */
    private static final String MVS_VERIZON_APP_LOGIN_FEATURE_DISABLED = "1";
    /**
     * Compared case-sensitively by shouldDisableSso, so "TRUE" or "yes" do not disable SSO.
     */
    private static final String TRUE_VALUE = "true";

    public static boolean isSsoServiceAvailable(boolean isTablet, Log log, Context context)
    {
        // Tablets are rejected before any override is read, so even an emulated token does not
        // make SSO available on a tablet.
        if (isTablet)
        {
            log.d(LOG_TAG, "VerizonClientLoginService support is not available for Tablet");
            return false;
        }
        return isSsoServiceAvailable(log, context);
    }

    public static boolean isSsoServiceAvailable(Log log, Context context)
    {

        // The disable override is checked first so it beats an emulated token.
        if (shouldDisableSso(log, context))
        {
            return false;
        }

        if (shouldEmulateSso(log, context))
        {
            return true;
        }

        // Each override check fetches the provider bundle again, so by this point the sync
        // provider has been called three times: once by shouldDisableSso and twice by
        // shouldEmulateSso.
        PackageManager pm = context.getPackageManager();

        if (null != pm)
        {
            // In SSODownloadable, provider name and package name are different
            ProviderInfo provider = pm.resolveContentProvider(SyncServiceConstants.VLC_AUTHORITY,
                    0);
            if (null != provider)
            {
                String packageName = provider.packageName;
                if (SyncServiceConstants.VLC_SERVICE_SSO_DOWNLOADABLE.equals(packageName)
                        || SyncServiceConstants.VLC_SERVICE_SSO_ENGINE.equals(packageName))
                {
                    log.d(LOG_TAG, "VerizonClientLoginService(%s) found", packageName);
                    return true;
                }
            }

            // The second authority needs both the MVS package as owner and a login feature not
            // forced off by isSsoLoginFeatureEnabled.
            provider = pm.resolveContentProvider(SyncServiceConstants.VLC_AUTHORITY_SVS, 0);
            if (null != provider)
            {
                String packageName = provider.packageName;
                if ((SyncServiceConstants.VLC_SERVICE_MVS.equals(packageName)) && (isSsoLoginFeatureEnabled(context, log)))
                {
                    log.d(LOG_TAG, "VerizonClientLoginService(%s) found", packageName);
                    return true;
                }
            }
        }

        log.d(LOG_TAG, "VerizonClientLoginService Not Found");
        return false;
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private SsoHelper()
    {
    }

    /**
     * Returns whatever the sync provider's call hands back, which may be null. An empty Bundle is
     * returned when the authority does not resolve, when no resolver exists, or when the call
     * throws.
     */
    public static Bundle getBundleFromContentResolver(Context context)
    {
        PackageManager pm = context.getPackageManager();
        if (null != pm)
        {
            ProviderInfo provider = pm
                    .resolveContentProvider(SyncServiceConstants.AUTHORITY, 0);
            if (null != provider)
            {
                try
                {
                    ContentResolver contentResolver = context.getContentResolver();
                    if (null != contentResolver)
                    {
                        return contentResolver.call(SyncServiceConstants.AUTHORITY, "", null, null);
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
        return new Bundle();
    }

    // Emulation override read from the sync provider, falling back to system settings
    public static String getEmulateDisableSso(Context context)
    {
        // getBundleFromContentResolver returns an empty Bundle on every failure path, so the
        // Settings.System fallback below is reached only when the provider's call itself returns
        // null. An empty Bundle yields null here.
        Bundle bundleCall = SsoHelper.getBundleFromContentResolver(context);
        if (bundleCall != null)
        {
            String disabled = bundleCall.getString(SyncServiceConstants.EMULATE_DISABLE_SSO);
            return disabled;
        }
        String disabled = Settings.System.getString(context.getContentResolver(),
                SyncServiceConstants.EMULATE_DISABLE_SSO);
        return disabled;
    }

    /**
     * Reads the emulated token the same way as getEmulateDisableSso: from the provider bundle, or
     * from Settings.System only when the provider call returns null.
     */
    public static String getEmulatedSsoToken(Context context)
    {
        Bundle bundleCall = SsoHelper.getBundleFromContentResolver(context);
        if (bundleCall != null)
        {
            String token = bundleCall.getString(SyncServiceConstants.EMULATE_SSO_TOKEN);
            return token;
        }
        String token = Settings.System.getString(context.getContentResolver(),
                SyncServiceConstants.EMULATE_SSO_TOKEN);
        return token;
    }

    /**
     * Builds a comma-separated "package:versionName" list of the installed engines, or "NA" if
     * none is installed, e.g. "com.pelvatix.mips.services:2.1".
     */
    public static String getSsoEnginePackageWithVersion(Context context, Log log)
    {
        // Stays "NA" when there is no package manager or none of the three packages is found.
        String ssoEngineVersion = "NA";
        final PackageManager packageManager = context.getPackageManager();
        if (packageManager != null)
        {

            final String[] pkgArr =
                {
                    SyncServiceConstants.VLC_SERVICE_SSO_DOWNLOADABLE,
                    SyncServiceConstants.VLC_SERVICE_SSO_ENGINE,
                    SyncServiceConstants.VLC_SERVICE_MVS
                };
            String engineVersions = "";
            // Packages are checked in array order, so with the engine and MVS installed the engine
            // entry comes first, then ", ", then the MVS entry. A missing package is logged and
            // skipped.
            for (final String packageName : pkgArr)
            {
                try
                {
                    final PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    // The separator is added only once an entry exists, so a single hit has no
                    // leading comma.
                    if (!TextUtils.isEmpty(engineVersions))
                    {
                        engineVersions += ", ";
                    }
                    engineVersions += packageName + ":" + info.versionName;

                }
                catch (PackageManager.NameNotFoundException e)
                {
                    log.e(LOG_TAG, "Exception: %s", e.getMessage());
                }
            }
            if (!TextUtils.isEmpty(engineVersions))
            {
                ssoEngineVersion = engineVersions;
            }

        }
        return ssoEngineVersion;
    }

    public static boolean isCarrierVerizonOrSsoServiceAvailable(boolean isTablet, Log log, Context context, AndroidSystemInfo androidSystemInfo, com.minonia.mockable.android.text.TextUtils textUtils)
    {
        final boolean carrierVerizon = androidSystemInfo.isCarrierVerizon();
        // There are three outcomes. A matching carrier returns true without any SSO lookup. A
        // different carrier with a non-empty device_carrier_name property returns false. Only when
        // the carrier check fails and that property is empty does SSO detection decide.
        if  (!carrierVerizon &&
                (textUtils.isEmpty(androidSystemInfo.getProperty("device_carrier_name"))))
        {
            return isSsoServiceAvailable(isTablet, log, context);
        }
        else
        {
            return carrierVerizon;
        }
    }

    public static boolean isSsoLoginFeatureEnabled(Context mContext, Log log)
    {
        Cursor cursor;
        try
        {
            // The feature defaults to on. It is reported off only when the query returns a row
            // whose disable column holds "1"; no cursor, no rows, or any exception (which is
            // logged) all give true.
            cursor = mContext.getContentResolver().query(Uri.parse(SyncServiceConstants.VLC_CONTENT_URI_MVS_FORCED_ENABLE), null, null, null, null);
            if (cursor != null && cursor.moveToFirst())
            {
                int iDisable = cursor.getColumnIndex(SyncServiceConstants.FORCED_DISABLE);
                String disable = cursor.getString(iDisable);
                if (disable != null && disable.equals(MVS_VERIZON_APP_LOGIN_FEATURE_DISABLED))
                {
                    return false;
                }
            }
        }
        catch (Exception e)
        {
            log.e(LOG_TAG, "Exception: %s", e);
        }
        return true;
    }

    public static boolean shouldDisableSso(Log log, Context context)
    {
        String ssoDisabled = getEmulateDisableSso(context);
        log.d(LOG_TAG, "ssoDisabled: %s", ssoDisabled);
        if (TRUE_VALUE.equals(ssoDisabled))
        {
            return true;
        }
        return false;
    }

    public static boolean shouldEmulateSso(Log log, Context context)
    {
        String ssoDisabled = getEmulateDisableSso(context);
        String emulatedToken = getEmulatedSsoToken(context);
        log.d(LOG_TAG, "ssoDisabled: %s, emulated token : %s", ssoDisabled, emulatedToken);
        // Emulation needs no disable value at all plus a token. For example, a disable value of
        // "false" with a token set returns false here and false in shouldDisableSso, so the real
        // provider lookup runs.
        if (ssoDisabled == null && emulatedToken != null)
        {
            return true;
        }
        return false;
    }

}
