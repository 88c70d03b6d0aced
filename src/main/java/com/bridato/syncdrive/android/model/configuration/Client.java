/*
 * Computes the values that identify this app and device in request headers: a client identifier
 * from manufacturer and model, a platform label of TABLET or HANDSET, and a user agent built from
 * a string resource. All three are set in the constructor and read through getters; only the
 * platform can change later, through updatePlatform.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.StringRes;

import com.bridato.syncdrive.android.model.R;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class Client {

   public static final String FEATURE_CODE_HEADER = "Feature-Code";
   public static final String HEADER_UA = "User-Agent";
   public static final String HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier";
   public static final String HEADER_CLIENT_PLATFORM = "X-Client-Platform";
   private static final String DEFAULT_USER_AGENT = "SyncDrive/25.4";
   public static final String OS_TYPE = "Android";

   /**
    * The %s takes a token, giving a value such as NWB token="abc" authVersion="1.0".
    */
   public static final String AUTHORIZATION_HEADER_VALUE_FORMAT = "NWB token=\"%s\" authVersion=\"1.0\"";

   private String platform;
   private final String identifier;
   private final String locale;
   private final String userAgent;

   @Inject
   public Client(final Context context,
                 final Build build,
                 final ApiConfigManager apiConfigManager,
                 final PackageManager packageManager,
                 @Named("localized-language-region") String languageRegion) {
      updatePlatform(apiConfigManager);
      identifier = generateClientIdentifier(build);
      locale = languageRegion;
      // Must stay after the locale assignment, because generateUserAgent reads the locale field;
      // if it ran earlier, the format would receive null for the locale.
      userAgent = generateUserAgent(context, build, packageManager, R.string.application_user_agent);
   }

   private String generateClientIdentifier(final Build build) {
      return build.getManufacturer() + '/' + getBuildDetail(build);
   }

   /**
    * Fills the resource format with the installed versionName, the locale field, "Android " plus
    * the OS release, and manufacturer/detail. An empty result falls back to DEFAULT_USER_AGENT,
    * and a missing own package is rethrown unchecked.
    */
   public String generateUserAgent(final Context context, final Build build, final PackageManager packageManager, @StringRes final int resId) {
      String userAgent;
      try {
         userAgent = context.getString(resId,
                                       packageManager.getPackageInfo(context.getPackageName(), 0).versionName,
                                       locale,
                                       new StringBuilder(OS_TYPE).append(' ').append(build.getVersionRelease()),
                                       new StringBuilder().append(build.getManufacturer()).append('/').append(getBuildDetail(build)));
      } catch (PackageManager.NameNotFoundException nnf) {
         throw new RuntimeException(nnf);
      }

      if (userAgent.isEmpty()) {
         userAgent = DEFAULT_USER_AGENT;
      }
      return userAgent;
   }

   /**
    * Picks the first non-empty value of model, device and product; for example, an empty model and
    * a device "d1" give "d1". The product is returned even when it is null or empty.
    */
   public String getBuildDetail(final Build build) {
      String detail = build.getModel();
      if (detail == null || detail.isEmpty()) {
         detail = build.getDevice();
         if (detail == null || detail.isEmpty()) {
            detail = build.getProduct();
         }
      }
      return detail;
   }

   public String getIdentifier() {
      return identifier;
   }

   public String getPlatform() {
      return platform;
   }

   public String getUserAgent() {
      return userAgent;
   }

   /**
    * Re-reads the tablet check on each call, so callers must call it again whenever that check may
    * have changed.
    */
   public void updatePlatform(final ApiConfigManager apiConfigManager) {
      platform = apiConfigManager.isTablet() ? "TABLET" : "HANDSET";
   }
}
