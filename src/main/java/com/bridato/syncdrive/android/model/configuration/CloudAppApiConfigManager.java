/*
 * Supplies the cloud app's settings on top of ApiConfigManager. Most getters read one value from
 * the inherited sncConfigProvider or from cloudAppSncConfigProvider. Many of them fall back, when
 * that value is null or empty, to a resource string, an app config value, a built-in constant or
 * "", and some then let debug properties override the result by key. The class also tracks app
 * lifecycle: the constructor ends with checkForCrash, which sets the state to CRASHED or RUNNING
 * from a stored flag. After that, setApplicationState cannot leave CRASHED, but
 * forceSetApplicationState can. setDefault fills the fixed path, header and search strings that
 * the plain getters return, and setUploadMaxSizeVlVff recomputes uploadMaxSizeKb from config and
 * service level.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.datalayer.snc.CloudAppFeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.permission.PermissionConstant;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MimeTypeMap;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.cloud.app.model.R;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.snc.provider.CloudAppSncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager;
import com.minonia.mobilecomponents.android.snc.model.config.CollectionManager;
import com.minonia.mobilecomponents.android.snc.model.config.DeleteAccount;
import com.minonia.mobilecomponents.android.snc.model.config.ServiceLevelUploadSizeLimit;
import com.minonia.mobilecomponents.android.snc.model.config.Spm;
import com.minonia.mobilecomponents.android.snc.model.config.Urls;
import com.minonia.mobilecomponents.android.snc.model.config.promocard.PromoCard;
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.MusicFile;
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.TransitionContent;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppApiConfigManager extends ApiConfigManager {

    /**
     * Tag passed to every mLog call in this class.
     */
    private static final String LOG_TAG = "CloudAppApiConfigManager";

    /**
     * Approximately 16 divided by 9; getWideScreenRatio returns it unchanged.
     */
    private static final double VIDEO_DIMENSION_RATIO = 1.7777777778;

    public static final boolean DEBUG = true;

    /**
     * Manifest meta-data key that getAnalyticsKey reads only when the config supplies no key.
     */
    public static final String LOCALYTICS_KEY = "LOCALYTICS_APP_KEY";

    public static final String HEADER_XTRANS = "X-Vault-Response-Transformation";

    public static final String HEADER_XML = "application/vnd.bridato.dv-1.0+xml";

    public static final String SEPARATOR_FIELDS = ",";

    public static final String URL_SEARCH_LIST = "/list";

    public static final String HEADER_RANGE = "Range";

    /**
     * Used by getContactsDeleteNotificationThreshold when the config threshold is zero or
     * negative; package-private so tests can read it.
     */
    @VisibleForTesting
    static final int DEFAULT_CONTACT_DELETE_NOTIFICATION_THRESHOLD = 20;

    /**
     * Fallback for getOttRegistrationUrlPath when the OTT config path is null or empty.
     */
    public static final String DEFAULT_OTT_REGISTRATION_PATH =
            "/rp/saml";

    /**
     * Fallback for getOttResponseUrlPath when the OTT config path is null or empty.
     */
    public static final String DEFAULT_OTT_REGISTRATION_RESPONSE_PATH =
            "/rp/saml/SSO";

    /**
     * Fallback for getSamlLoginUrlPath when the SAML config login path is null or empty.
     */
    public static final String DEFAULT_LOGIN_NAB_EXTN =
            "/wsg-nab-ext/saml/login";

    /**
     * Fallback for getSamlResponseUrlPath when the SAML config response path is null or empty.
     */
    public static final String DEFAULT_RESPONSE_NAB_EXTN =
            "/wsg-nab-ext/saml/SSO";

    /**
     * Promo card keys that getPromoCardContainerConfigValue can default; only these three exact,
     * case-sensitive keys get a built-in value.
     */
    public static final String PROMO_CARD_DISSMISS_INTERVAL = "dismissInterval";
    public static final String PROMO_CARD_FREE_TIER_DISMISS = "enableDismissForFreeTier";
    public static final String PROMO_CARD_PREMIUM_TIER_DISMISS = "enableDismissForPremiumTier";
    /**
     * Defaults are kept as strings because getPromoCardContainerConfigValue returns text: "7" for
     * the interval, "false" for free tier and "true" for premium tier.
     */
    public static final String PROMO_CARD_DISMISSED_INTERVAL_VALUE = "7";
    public static final String PROMO_CARD_FREE_TIER_DISMISS_VALUE = Boolean.toString(false);
    public static final String PROMO_CARD_PREMIUM_TIER_DISMISS_VALUE = Boolean.toString(true);

    public static final int HTTP_CODE_PARTIAL_CONTENT = 206;
    public static final String HEADER_XTRANS_SLIM_FOLDER_INFO = "hsSlimFolderMeta";
    public static final String X_EXCLUDE_METADATA = "X-Exclude-Metadata";
    /**
     * This field and the string fields below stay null until setDefault assigns them; their
     * getters return them as they are.
     */
    private String mSearchTw;
    private String mSearchTh;

    private String mOrConcatenator;
    private String mAndConcatenator;
    private String mSearchName;
    private String mSearchTitle;
    private String mSearchPath;
    private String mSearchCount;
    private String mSearchSort;
    private String mSearchStart;
    private String mUriFolder;
    private String mUriContent;
    private String mSysattr;
    private String mSearchUri;
    private String mUriFile;
    private String mPartData;
    private String mPartXml;
    private String mUriPlaylist;
    private String mHeaderAcceptValueDvext;
    private String mHeaderFilename;
    private String mHeaderContentType;
    private String mHeaderContentLength;
    private String mHeaderTransferEncoding;

    private String copyFile;
    private String moveFile;
    private String mIfNoneMatch;
    private String mIfModifiedSince;
    /**
     * Held as a Provider and resolved only inside hasSslPinMismatch, so the NetworkManager is not
     * created when this class is built.
     */
    private final Provider<NetworkManager> networkManagerProvider;
    private final SncConfigConfiguration sncConfigConfiguration;
    /**
     * Resolved once in the constructor, so every call to setFeatureFlagFromClientConfig updates
     * the same instance.
     */
    private final CloudAppFeatureFlag cloudAppFeatureFlag;
    private final MimeTypeMap mimeTypeMap;
    private final CloudAppSncConfigProvider cloudAppSncConfigProvider;

    public static final String ALTERNATES = "alternates";
    public static final int HTTP_CODE_BAD_REQUEST     = 400;
    public static final int HTTP_CODE_NOT_FOUND       = 404;
    public static final int HTTP_CODE_CONFLICT        = 409;
    public static final int HTTP_CODE_NOT_MODIFIED    = 304;
    public static final int HTTP_CODE_SERVICE_UNAVAILABLE = 503;

    public static final String HEADER_XTRANS_SLIM_BROWSE_ALL_FILES = "slimBrowseAllFiles";
    /**
     * Starts at 20 * 1024 * 1024 = 20,971,520; setUploadMaxSizeVlVff replaces it with the value
     * from config and service level.
     */
    long uploadMaxSizeKb = 20 * 1024 * 1024;
    public static final int HTTP_CODE_OK              = 200;
    public static final int HTTP_CODE_FORBIDEN        = 403;
    public static final int HTTP_CODE_ACCEPTED        = 202;
    /**
     * Set once in the constructor from getBuildVersion; getAndroidAPILevel returns this cached
     * value.
     */
    public int currentApiVersion;
    /**
     * Null until checkForCrash succeeds; it stays null if that call throws.
     */
    private ApplicationState applicationState;
    /**
     * Plain flag with no side effects, set by setLogoutRequired and read by isLogoutRequired.
     */
    private boolean isLogoutRequired = false;

    /**
     * Passes the shared dependencies to the superclass and keeps only the ones this class uses
     * itself; the last step records whether the previous run crashed.
     */
    @Inject
    public CloudAppApiConfigManager(Context context, Resources resources, DataStorage dataStorage,
                                    Storage fileManager, PreferencesEndPoint preferencesEndPoint,
                                    Log log, Provider<FeatureFlag> featureFlag,
                                    DebugProperties debugProperties,
                                    AuthenticationStorage authenticationStorage,
                                    ContentResolver contentResolver,
                                    Provider<PermissionManager> permissionManagerProvider,
                                    @Named("targetSdkVersion") int targetSdkVersion,
                                    TextUtils textUtils, AppConfigManager appConfigManager,
                                    SessionManager sessionManager,
                                    PreferenceManager preferenceManager,
                                    Provider<DeviceDetails> deviceDetailsProvider,
                                    Provider<DeviceProperties> devicePropertiesProvider,
                                    Provider<PinStoreManager> mPinStoreManagerProvider,
                                    CloudAppSncConfigProvider cloudAppSncConfigProvider,
                                    AppVersionManager appversion,
                                    Provider<AnalyticsService> analyticsServiceProvider,
                                    Provider<BasicSaltConfiguration> basicSaltConfigurationProvider,
                                    Provider<NetworkManager> networkManagerProvider,
                                    @Named("snc-config-configuration") SncConfigConfiguration sncConfigConfiguration,
                                    Provider<CloudAppFeatureFlag> cloudAppFeatureFlagProvider, CloudSdkBackgroundManager cloudSdkBackgroundManager,
                                    MimeTypeMap mimeTypeMap, Build build, SettingsDatabaseWrapper settingsDatabaseWrapper, SipAnalytics sipAnalytics) {
        super(context, resources, dataStorage, fileManager, preferencesEndPoint, log, featureFlag,
              debugProperties, authenticationStorage, contentResolver, permissionManagerProvider,
                targetSdkVersion, textUtils, appConfigManager, sessionManager, preferenceManager, deviceDetailsProvider,
                devicePropertiesProvider, mPinStoreManagerProvider, cloudAppSncConfigProvider,
                appversion, analyticsServiceProvider, basicSaltConfigurationProvider,
                cloudSdkBackgroundManager, settingsDatabaseWrapper, build, sipAnalytics);
        // Cached here so that later API level checks do not call getBuildVersion again.
        currentApiVersion = getBuildVersion();
        this.cloudAppSncConfigProvider = cloudAppSncConfigProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.sncConfigConfiguration = sncConfigConfiguration;
        // The provider is asked once; later changes bound in the graph are not seen by this field.
        cloudAppFeatureFlag = cloudAppFeatureFlagProvider.get();
        this.mimeTypeMap = mimeTypeMap;
        // Runs last so that applicationState is set before any caller can reach this instance; it
        // relies on mPreferencesEndPoint, which the superclass set up.
        checkForCrash();
    }

    /**
     * Computes the upload limit in KB. With the "resumableUploadWithOffsetEnabled" flag on, it
     * returns the configured max file size and applies no service-level cap. Otherwise it starts
     * from getSizeLimitKb and lowers it to the smallest non-zero limit among entries whose service
     * level contains serviceLevel. Example: base 2,000,000, entries (level "B", 500,000), (level
     * "B", 0), (level "B", 800,000) and serviceLevel "B" give 500,000.
     */
    private long checkIfVlVffApplicable(String serviceLevel) {
        long uploadSize;
        if(featureFlag.getFeatureFlag("resumableUploadWithOffsetEnabled")) {
            uploadSize = sncConfigProvider.getUpload().getUploadMaxFileSizeKb();
        } else {
            uploadSize = sncConfigProvider.getUpload().getSizeLimitKb();

            List<ServiceLevelUploadSizeLimit> serviceLevelUploadLimitList = sncConfigConfiguration.getServiceLevelUploadLimit();
            // A missing list from the configuration counts as empty, so the cap loop is skipped
            // and the base limit stands.
            if (serviceLevelUploadLimitList == null) {
                serviceLevelUploadLimitList = Collections.emptyList();
            }
            // A null serviceLevel skips the cap loop entirely, so the base limit from
            // getSizeLimitKb is returned.
            if (!serviceLevelUploadLimitList.isEmpty() && serviceLevel != null) {
                for (ServiceLevelUploadSizeLimit uploadSizeLimit : serviceLevelUploadLimitList) {
                    if (uploadSizeLimit.getServiceLevel().contains(serviceLevel)) {
                       // A limit of 0 is ignored, and a limit above the current value never raises
                       // it, so entries can only tighten the limit.
                       if(uploadSizeLimit.getUploadLimitKb() != 0
                               && uploadSizeLimit.getUploadLimitKb() < uploadSize) {
                           uploadSize = uploadSizeLimit.getUploadLimitKb();
                       }
                    }
                }
            }
        }
        mLog.d(LOG_TAG, "uploadMaxSize = %d", uploadSize);
        return uploadSize;
    }


    /**
     * Returns offerValue only when it is non-empty and the current locale resource equals "es";
     * otherwise it returns defaultValue. A null or empty result becomes "". Example: defaultValue
     * null and locale "en" give "".
     */
    public String getUrlBasedOnLocale(String defaultValue, String offerValue) {
        String currentLanguage = getCurrentLanguage();
        String overrideValue = defaultValue;
        if (!textUtils.isEmpty(offerValue)
                && !textUtils.isEmpty(currentLanguage)
                && textUtils.equals(currentLanguage, "es")) {
            overrideValue = offerValue;
        }
        return textUtils.isEmpty(overrideValue) ? "" : overrideValue;
    }

    /**
     * Reads the locale from a string resource, so the result follows the resource set Android
     * chose for the device configuration.
     */
    private String getCurrentLanguage() {
        return mResources.getString(R.string.current_locale);
    }

    public boolean isSPGUpdatedErrorDialogFeatureEnabled() {
        return true;
    }

    /**
     * True only when url is non-null, the flag is on and mimeTypeMap maps the whole url string,
     * given as the extension argument, to "application/pdf".
     */
    public boolean isFileUrl(@Nullable String url, boolean isPdfMachiEnabled) {
        return url != null && isPdfMachiEnabled && "application/pdf".equals(mimeTypeMap.getMimeTypeFromExtension(url));
    }

    public long getTimeIntervalForAppBackgrounding() {
       return sncConfigProvider.getCore().getTimeIntervalForAppBackgrounding();
    }

    /**
     * A debug property "fullSyncBigRepoOptimisation" overrides the config value when one is set.
     */
    public boolean isFullSyncBigRepoOptimisationEnabled() {
        return mDebugProperties.getBooleanOverrideValue("fullSyncBigRepoOptimisation",
                sncConfigProvider.getCore().isFullSyncBigRepoOptimisation());
    }

    /**
     * Default selection state of the documents data class, taken straight from config; the music,
     * photos and videos getters below work the same way with no permission check.
     */
    public boolean isDocumentsSelectedDefault() {
        return sncConfigProvider.getDataClasses().getDocuments().isSelected();
    }

    public boolean isMusicSelectedDefault() {
        return sncConfigProvider.getDataClasses().getMusic().isSelected();
    }

    public boolean isPhotosSelectedDefault() {
        return sncConfigProvider.getDataClasses().getPhotos().isSelected();
    }

    public boolean isVideosSelectedDefault() {
        return sncConfigProvider.getDataClasses().getVideos().isSelected();
    }

    /**
     * Without contact permission this returns false whatever the config says, so a default never
     * selects a data class the app cannot read.
     */
    public boolean isContactsSelectedDefault() {
        if (!mPermissionManagerProvider.get().checkSelfPermissions(mContext, PermissionConstant.PERMISSIONS_CONTACT)) {
            mLog.d(LOG_TAG, "isContactsSelectedDefault: false, Please check contact permission");
            return false;
        }
        return sncConfigProvider.getDataClasses().getContacts().isSelected();
    }

    /**
     * Same rule as contacts, using the call log permission.
     */
    public boolean isCallsSelectedDefault() {
        if (!mPermissionManagerProvider.get().checkSelfPermissions(mContext, PermissionConstant.PERMISSIONS_CALL_LOGS)) {
            mLog.d(LOG_TAG, "isCallLogsSelectedDefault: false, Please check call logs permission");
            return false;
        }
        return sncConfigProvider.getDataClasses().getCalls().isSelected();
    }

    /**
     * Tablets always get false before permission or config is checked.
     */
    public boolean isMessagesSelectedDefault() {
        if (isTablet()) {
            return false;
        }
        if (!mPermissionManagerProvider.get().checkSelfPermissions(mContext, PermissionConstant.PERMISSIONS_MESSAGE)) {
            mLog.d(LOG_TAG, "isMessagesSelectedDefault: false, Please check message permission");
            return false;
        }
        return sncConfigProvider.getDataClasses().getMessages().isSelected();
    }

    /**
     * Reads a string array resource; used by getSlideShowDurationList for its fallback.
     */
    private String[] getStringArrayList(int id){
        return mResources.getStringArray(id);
    }

    public boolean isSingleStoryDeeplinkEnabled() {
        return featureFlag.getFeatureFlag("single_story_deeplink_enabled");
    }

    /**
     * Reads through mContext.getResources() instead of mResources; both give a boolean resource
     * flag.
     */
    public boolean isHighlightsSaveAsStoryOptionEnabled() {
        return mContext.getResources().getBoolean(R.bool.enable_highlights_save_as_album_option);
    }

    public boolean isPublicShareOptionEnabled() {
        return mContext.getResources().getBoolean(R.bool.enable_public_share_options);
    }

    public boolean isCompanionDeepLinkViewEnabled() {
        return mResources.getBoolean(R.bool.enable_companion_app_deep_link_view);
    }

    public boolean isConnectionDataClassFeatureEnabled() {
        return mResources.getBoolean(R.bool.enable_connection_dataclass_feature);
    }

    public boolean isDvAccountDeactivated() {
        return mAuthenticationStorage.isDvAccountDeactivated();
    }

    /**
     * Gives the Spanish variant of the CCPA URL when the locale resource is "es" and that variant
     * is non-empty.
     */
    public String getCcpaUrl() {
        return getUrlBasedOnLocale(sncConfigProvider.getUrls().getCcpaUrl(),
                sncConfigProvider.getUrls().getCcpaUrl_es_US());
    }

    public int getHibernationReminderDuration() {
        return cloudAppSncConfigProvider.getHibernation().getReminderDuration();
    }

    public boolean isConfigCloudRevokeApi() {
        return cloudAppSncConfigProvider.getCloudRevokeApi().isCloudRevokeApi();
    }

    /**
     * True only when the revoke URL is non-null and non-empty and the config switch is on; each
     * getCloudApiRevokeUrl call reads the config again.
     */
    public boolean isCloudRevokeApi() {
        return getCloudApiRevokeUrl() != null && !getCloudApiRevokeUrl().isEmpty()
               && isConfigCloudRevokeApi();
    }

    public String getCloudApiRevokeUrl() {
        return getCloudRevokeUrl();
    }

    public String getCloudRevokeUrl() {
        return sncConfigProvider.getUrls().getCloudRevokeUrl();
    }

    /**
     * The inherited helper adds a trailing slash when the configured URL lacks one, so callers can
     * append paths directly.
     */
    @NonNull
    public String getCloudShareApiString() {
        return addSlashToUrlAtEndIfNeeded(cloudAppSncConfigProvider.getCloudShare().getUrl());
    }

    /**
     * Detects television mode from the current UI mode type and logs which branch was taken.
     */
    public boolean isTVDevice() {
        UiModeManager uiModeManager = (UiModeManager) mContext.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            mLog.d(LOG_TAG, "Running on a TV Device");
            return true;
        } else {
            mLog.d(LOG_TAG, "Running on a non-TV Device");
            return false;
        }
    }

    /**
     * A config value wins even when it is 0; without one, the app config "id3_login_session" is
     * parsed, and Integer.parseInt throws NumberFormatException if that value is not numeric.
     */
    public int getPrivateFolderLoginSession() {
        Integer sessionExpiryInSecond =  cloudAppSncConfigProvider.getPrivateFolder().getSessionExpiryInSeconds();
        return sessionExpiryInSecond != null ? sessionExpiryInSecond.intValue(): Integer.parseInt(appConfigManager.getAppConfigValue(
                "id3_login_session"));
    }

    /**
     * Without a config value this falls back to app config; Boolean.parseBoolean gives true only
     * for "true" in any letter case, and false for anything else, null included.
     */
    public boolean isPrivateFolderId3Authorization() {
        Boolean id3Authorization =  cloudAppSncConfigProvider.getPrivateFolder().getId3Authorization();
        return id3Authorization != null ? id3Authorization.booleanValue(): Boolean.parseBoolean(appConfigManager.getAppConfigValue(
                "id3_authorization"));
    }

    public String getId3RedirectUri() {
        return appConfigManager.getAppConfigValue("id3_redirect_uri");
    }

    /**
     * An empty or null config URL falls back to the default_ott_my_plan_url resource.
     */
    public String getCloudForLifePlanUrl() {
        String myPlanURL = cloudAppSncConfigProvider.getOtt().getMyPlanURL();
        if(textUtils.isEmpty(myPlanURL)) {
            mLog.d(LOG_TAG, "getCloudForLifePlanUrl: config/url is null, returning value of default_ott_my_plan_url");
            return mResources.getString(R.string.default_ott_my_plan_url);
        }
        return myPlanURL;
    }

    public int getCloudForLifePopupMaxDisplayCount() {
        return cloudAppSncConfigProvider.getOtt().getOttPopupMaxDisplayCount();
    }

    /**
     * The config address, or the resource default when it is empty, can still be replaced by the
     * debug property "clientLoggingEmailRecipient".
     */
    public String getClientLoggingEmailRecipient() {
        String clientLoggingEmailRecipient = cloudAppSncConfigProvider.getClientLogging().getEmailRecipient();
        if(textUtils.isEmpty(clientLoggingEmailRecipient)) {
            mLog.d(LOG_TAG, "getClientLoggingEmailRecipient: config/email is null, assigning value of default_client_logging_email_recipient");
            clientLoggingEmailRecipient = mResources.getString(R.string.default_client_logging_email_recipient);
        }
        return mDebugProperties.getOverrideValue("clientLoggingEmailRecipient",
                clientLoggingEmailRecipient);
    }

    public String getClientLoggingEncryptionKey() {
        return cloudAppSncConfigProvider.getClientLogging().getEncryptionKey();
    }

    /**
     * A debug property "clientLoggingTimeOut" overrides the configured number of days.
     */
    public int getClientLoggingTimeOutValue() {
        return mDebugProperties.getIntegerOverrideValue("clientLoggingTimeOut",
                cloudAppSncConfigProvider.getClientLogging().getTimeOutDays());
    }

    /**
     * An empty or null config value falls back to the default_ott_registration_url resource.
     */
    public String getOttRegistrationUrl() {
        String registrationUrl = cloudAppSncConfigProvider.getOtt().getRegistrationURL();
        if(textUtils.isEmpty(registrationUrl)) {
            mLog.d(LOG_TAG, "ottRegistrationUrl: config is null, returning value of default_ott_registration_url");
            return mResources.getString(R.string.default_ott_registration_url);
        }
        return registrationUrl;
    }

    /**
     * The empty check here and in the path getters below means an empty string from config also
     * selects the built-in default.
     */
    public String getOttRegistrationUrlPath() {
        String registrationURLPath = cloudAppSncConfigProvider.getOtt().getRegistrationUrlPath();
        return (textUtils.isEmpty(registrationURLPath))? DEFAULT_OTT_REGISTRATION_PATH : registrationURLPath;
    }

    public String getOttResponseUrlPath() {
        String responseURLPath = cloudAppSncConfigProvider.getOtt().getResponseUrlPath();
        return (textUtils.isEmpty(responseURLPath))? DEFAULT_OTT_REGISTRATION_RESPONSE_PATH : responseURLPath;
    }

    public long getDvDefaultEmptyAccountUsageInBytes() {
        return cloudAppSncConfigProvider.getOtt().getDvDefaultEmptyAccountUsageInBytes();
    }

    /**
     * An empty or null config value falls back to the default_ott_payment_url resource.
     */
    public String getOttPaymentUrl() {
        String paymentUrl = cloudAppSncConfigProvider.getOtt().getPaymentURL();
        if(textUtils.isEmpty(paymentUrl)) {
            mLog.d(LOG_TAG, "ottPaymentUrl: config is null, returning value of default_ott_payment_url");
            return mResources.getString(R.string.default_ott_payment_url);
        }
        return paymentUrl;
    }

    public String getSamlLoginUrlPath() {
        String loginURLPath = cloudAppSncConfigProvider.getSaml().getLoginUrlPath();
        return (textUtils.isEmpty(loginURLPath))? DEFAULT_LOGIN_NAB_EXTN : loginURLPath;
    }

    public String getSamlResponseUrlPath() {
        String responseURLPath = cloudAppSncConfigProvider.getSaml().getResponseUrlPath();
        return (textUtils.isEmpty(responseURLPath))? DEFAULT_RESPONSE_NAB_EXTN : responseURLPath;
    }

    public long getSamlTimeoutValue() {
        return cloudAppSncConfigProvider.getSaml().getTimeoutValue();
    }

    public long getOttRegistrationTimeoutMinutes() {
        return cloudAppSncConfigProvider.getOtt().getRegistrationPageSessionTimeoutMinutes();
    }

    public long getOttRegistrationGlobalTimeoutMinutes() {
        return cloudAppSncConfigProvider.getOtt().getRegistrationGlobalTimeoutMinutes();
    }

    /**
     * A non-empty config URL wins; otherwise the "ucs_url" app config value is logged and returned
     * as it is.
     */
    public String getUcsUrl() {
        String ucsUrl = sncConfigProvider.getUrls().getUcsUrl();
        if (!textUtils.isEmpty(ucsUrl)) {
            return ucsUrl;
        }
        String baseUrl = appConfigManager.getAppConfigValue("ucs_url");
        mLog.d(LOG_TAG, "Ucs url is: %s", baseUrl);
        return baseUrl;
    }

    public long getTrashCanDaysUntilTrashItemDeletion() {
        return cloudAppSncConfigProvider.getTrash().getDaysUntilTrashItemDeletion();
    }

    /**
     * Returns the ID3 base url from the config, falling back to the app config value.
     * @return base url of ID3 module
     */

    public String getId3BaseUrl() {
        // Only null falls back to app config; an empty string from config is returned unchanged,
        // unlike the empty checks elsewhere.
        String id3BaseUrl = cloudAppSncConfigProvider.getPrivateFolder().getId3BaseUrl();
        return (id3BaseUrl == null) ? appConfigManager.getAppConfigValue("id3_base_url")
                : id3BaseUrl;
    }

    /**
     * Same null-only fallback, to the "id3_client_id" app config value.
     */
    public String getId3ClientId() {
        String id3ClientId = cloudAppSncConfigProvider.getPrivateFolder().getId3ClientIdentifier();
        return (id3ClientId == null) ? appConfigManager.getAppConfigValue("id3_client_id")
                : id3ClientId;
    }

    /**
     * A positive configured value is returned as it is. For zero or a negative value, 20 is
     * written to the "DocumentStore" preferences with apply, which queues the write without
     * blocking. The return value then comes from the debug override, so the stored value can
     * differ from the one returned.
     */
    public int getContactsDeleteNotificationThreshold() {
        int deleteNotificationThreshold =
                sncConfigProvider.getConnections().getContactsDeleteNotificationThreshold();
        if (deleteNotificationThreshold > 0) {
            return deleteNotificationThreshold;
        } else {
            mContext.getSharedPreferences(
                    "DocumentStore",
                    Context.MODE_PRIVATE).edit().putInt(
                    "contactsDeleteNotificationThreshold",
                    DEFAULT_CONTACT_DELETE_NOTIFICATION_THRESHOLD).apply();
            return mDebugProperties.getIntegerOverrideValue(
                    "contactsDeleteNotificationThreshold",
                    DEFAULT_CONTACT_DELETE_NOTIFICATION_THRESHOLD);
        }
    }

    public int getBatteryOptimizationReminderDuration() {
        return cloudAppSncConfigProvider.getBatteryOptimization().getNotificationDuration();
    }

    public String getMoveFile() {
        return moveFile;
    }

    /**
     * LinkedHashMap keeps titles in config order. If a title repeats, the later file name replaces
     * the earlier one but keeps the first position.
     */
    public Map<String, String> getMusicUrls() {
        Map<String, String> musicUrls = new LinkedHashMap<>();
        List<MusicFile> musicFileList = cloudAppSncConfigProvider.getSlideShow().getSlideShowMusic().getMusicFile();
        for (MusicFile musicFile : musicFileList) {
            musicUrls.put(musicFile.getMusicTitle(), musicFile.getFileName());
        }
        return musicUrls;
    }

    public boolean getBackgroundInitialSync() {
        return sncConfigProvider.getDigitalVault().isBackgroundInitialSync();
    }

    public int getAutoBackUpMinDelayInHours() {
        return sncConfigProvider.getUpload().getAutoBackUpMinDelayInHours();
    }

    /**
     * The integer override value is widened to long on return.
     */
    public long getGoogleSourceDelayIntervalInHours() {
        return mDebugProperties.getIntegerOverrideValue("googleSourceDelayIntervalHours",
                sncConfigProvider.getCore().getGoogleSourceDelayIntervalHours());
    }

    /**
     * When the config list is empty, the fixed-size list from the string array resource is
     * returned, so callers must not add to or remove from it.
     */
    public List<String> getSlideShowDurationList(@ArrayRes int resourceId){
        List<String> duration = cloudAppSncConfigProvider.getSlideShow().getSlideShowDuration().getDurationContent();
        if (duration.isEmpty()) {
            return Arrays.asList(getStringArrayList(resourceId));
        }
        return duration;
    }

    public List<TransitionContent> getSlideShowTransitionList(){
        return cloudAppSncConfigProvider.getSlideShow().getSlideShowTransition().getTransitionContent();
    }

    public String getOpco() {
        return preferenceManager.readOpco();
    }

    public String getSaltUrl() {
        String saltUrl = cloudAppSncConfigProvider.getSalt().getUrl();
        return saltUrl;
    }

    public String getVideoMimeType() {
        return sncConfigProvider.getSalt().getVideoMimeType();
    }

    public boolean shouldEnforceMandatoryUpgrade() {
        // False when the flag was never stored.
        return getSharedPreferences().getBoolean("MANDATORY_UPGRADE_FLAG", false);
    }

    public boolean isAuthorizationTypeVzt() {
        // A missing "authtype" gives null, and equalsIgnoreCase(null) is false, so an unset value
        // counts as not "CID".
        return "CID".equalsIgnoreCase(getSharedPreferences().getString("authtype", null));
    }

    public long nabGetTokenThrottleTime() {
        return sncConfigProvider.getCore().getNabGetTokensInterval();
    }

    public long getAverageSmsSize() {
        return sncConfigProvider.getConnections().getAverageSmsSize();
    }

    public long getAverageMmsSize() {
        return sncConfigProvider.getConnections().getAverageMmsSize();
    }

    public long getAverageRcsSize() {
        return sncConfigProvider.getConnections().getAverageRcsSize();
    }

    public long getAverageCallSize() {
        return sncConfigProvider.getConnections().getAverageCallSize();
    }

    /**
     * When no delete-account section is configured this returns "" instead of null.
     */
    public String getDeleteAccountUrl() {
        DeleteAccount deleteAccount = cloudAppSncConfigProvider.getAccount().getDeleteAccount();
        return (deleteAccount !=  null) ? deleteAccount.getUrl() : "";
    }

    public double getWideScreenRatio() {
        return VIDEO_DIMENSION_RATIO;
    }

    /**
     * Shares the delete-account config section with getDeleteAccountUrl and uses the same ""
     * fallback.
     */
    public String getCustomerSupportPhoneNumber() {
        DeleteAccount deleteAccount = cloudAppSncConfigProvider.getAccount().getDeleteAccount();
        return (deleteAccount !=  null) ? deleteAccount.getCsrPhoneNumber() : "";
    }


    public int getCopyBatchSize() {
        return sncConfigProvider.getDigitalVault().getCopyBatchSize();
    }

    public String getWhenToBackupDefault() {
        return sncConfigProvider.getUpload().getWhenToBackup();
    }

    public int getPublicShareExpiry() {
        return cloudAppSncConfigProvider.getPublicShare().getShareExpirySecs();
    }

    public int getCopyPollingIntervalInSeconds() {
        return cloudAppSncConfigProvider.getSharing().getCopyPollingIntervalInSeconds();
    }

    public int getCopyMaxPollingCount() {
        return cloudAppSncConfigProvider.getSharing().getCopyMaxPollingCount();
    }

    public int getPageRecentlyUploaded() {
        return sncConfigProvider.getPageSize().getRecentlyUploaded();
    }

    public CollectionManager getCollectionManager() {
        return cloudAppSncConfigProvider.getCollectionManager();
    }

    public Spm getSpm() {
        return cloudAppSncConfigProvider.getSpm();
    }

    public String getSipUrl() {
        String sipUrl = cloudAppSncConfigProvider.getSip().getUrl();
        // A null URL gives "", and a present URL gets a trailing slash added if needed.
        return (sipUrl !=  null) ? addSlashToUrlAtEndIfNeeded(sipUrl) : "";
    }

    public int getSipBatchIntervalSeconds() {
        return cloudAppSncConfigProvider.getSip().getBatchIntervalSeconds();
    }

    /**
     * A configured URL gets a trailing slash. Otherwise the service URL is used with "/cm/"
     * appended, and a null service URL gives "". Example: service URL "x/api" gives "x/api/cm/".
     */
    public String getCollectionManagerUrl() {
        String collectionManagerUrl = cloudAppSncConfigProvider.getCollectionManager().getUrl();
        if(collectionManagerUrl != null) {
            return addSlashToUrlAtEndIfNeeded(collectionManagerUrl);
        } else {
            return (sncConfigProvider.getUrls().getServiceUrl() != null) ? sncConfigProvider.getUrls().getServiceUrl()
                    + "/cm/" : "";
        }
    }

    /**
     * Same fallback as the collection manager URL, appending "/spm/" to the service URL.
     */
    public String getSpmUrl() {
        String spmUrl = cloudAppSncConfigProvider.getSpm().getUrl();
        if (spmUrl != null) {
            return addSlashToUrlAtEndIfNeeded(spmUrl);
        } else {
            return (sncConfigProvider.getUrls().getServiceUrl() != null) ? sncConfigProvider.getUrls().getServiceUrl()
                    + "/spm/" : "";
        }
    }

    public int getSuggestionsCount() {
        return cloudAppSncConfigProvider.getSearch().getSuggestionsCount();
    }

    public String getSearcherUrl() {
        String searcherUrl = cloudAppSncConfigProvider.getSearch().getUrl();
        // A null search URL gives "", so callers get a string even when search is not configured.
        return (searcherUrl !=  null) ? addSlashToUrlAtEndIfNeeded(searcherUrl) : "";
    }

    public int getFujiMaxPhotos() {
        return cloudAppSncConfigProvider.getPrintService().getMaxPhotos();
    }

    /**
     * Reads the print service URL from config twice; a null value selects the
     * "fuji_print_base_url" app config value.
     */
    public String getFujiPrintBaseUrl() {
        if ( cloudAppSncConfigProvider.getPrintService().getUrl() != null) {
            return cloudAppSncConfigProvider.getPrintService().getUrl();
        }
        else {
            return appConfigManager.getAppConfigValue("fuji_print_base_url");
        }
    }

    public int getRealtimesCollageMaxPhotos() {
        return cloudAppSncConfigProvider.getRealTimes().getCollageMaxPhotos();
    }

    public int getMaxGetTagsCallForEnhancedStories() {
        return cloudAppSncConfigProvider.getRealTimes().getMaxGetTagsCallForEnhancedStories();
    }

    public long getEnoughPeopleTimelapse() {
        return cloudAppSncConfigProvider.getTaggingManager().getEnoughPeopleTimelapse();
    }

    public int getStoriesNotificationDay() {
        return cloudAppSncConfigProvider.getStories().getNotificationDay();
    }

    public int getStoriesNotificationRandomizationStartTime() {
        return cloudAppSncConfigProvider.getStories().getRandomizationStartHourOfDay();
    }

    public int getStoriesNotificationRandomizationEndTime() {
        return cloudAppSncConfigProvider.getStories().getRandomizationEndHourOfDay();
    }

    public int getImageEnrichmentBatchSize() {
        return cloudAppSncConfigProvider.getImageEnrichment().getBatchSize();
    }

    public long getCarouselAutoScrollInterval() {
        return cloudAppSncConfigProvider.getUserExperience().getCarouselAutoScrollInterval();
    }

    public int getMostUsedTagsResultsCount() {
        return cloudAppSncConfigProvider.getTaggingManager().getMostUsedTagsResultsCount();
    }

    public int getMostUsedTagsMinimumOccurences() {
        return cloudAppSncConfigProvider.getTaggingManager().getMostUsedTagsMinimumOccurences();
    }

    public List<String> getMostUsedTagsExcludedValues() {
        return cloudAppSncConfigProvider.getTaggingManager().getMostUsedTagsExcludedValues();
    }

    public String getSmartAlbumsSavedStoriesVideoUrl() {
        String savedStoriesVideoUrl = cloudAppSncConfigProvider.getStories().getSavedStoriesVideoUrl();
        // A null config value selects the "savedStoriesVideoUrl" app config value.
        return savedStoriesVideoUrl != null ? savedStoriesVideoUrl :
                appConfigManager.getAppConfigValue("savedStoriesVideoUrl");
    }

    public long getStoriesLocationReminderInterval() {
        return cloudAppSncConfigProvider.getStories().getLocationReminderInterval();
    }

    /**
     * Same fallback as the collection manager URL, appending "/tm/" to the service URL.
     */
    public String getTagManagerUrl() {
        String tagManagerUrl = cloudAppSncConfigProvider.getTaggingManager().getUrl();
        if (tagManagerUrl != null) {
            return addSlashToUrlAtEndIfNeeded(tagManagerUrl);
        } else {
            return (sncConfigProvider.getUrls().getServiceUrl() != null) ? sncConfigProvider.getUrls().getServiceUrl()
                    + "/tm/" : "";
        }
    }

    public long getPremiumStorageRemindMeInterval() {
        return cloudAppSncConfigProvider.getStorage().getPremiumStorageRemindMeInterval();
    }

    /**
     * Uses the static android.text.TextUtils instead of the injected textUtils; a null or empty
     * config value selects the fixed support page URL.
     */
    public String getReferFriendTermsAndConditionUrl() {
        String referFriendTermsAndConditionsUrl = cloudAppSncConfigProvider.getReferFriend()
                .getReferFriendTermsAndConditionsUrl();
        return android.text.TextUtils.isEmpty(referFriendTermsAndConditionsUrl)
                ? "https://www.carrier.example/support/cloud-refer-friend-faqs/" : referFriendTermsAndConditionsUrl;
    }

    public String getSSOLoginURL() {
        return sncConfigProvider.getUrls().getSsoLoginURL();
    }

    /**
     * A non-empty config value wins; otherwise the resource is used, and "" is returned if that
     * resource is missing.
     */
    public String getSearchAndTagLearnMoreURL() {
        String searchAndTagLearnMoreURL = sncConfigProvider.getUrls().getSearchAndTagLearnMoreURL();
        if (!textUtils.isEmpty(searchAndTagLearnMoreURL)) {
            return searchAndTagLearnMoreURL;
        }
        try {
            return mResources.getString(R.string.search_and_tag_learn_more_url);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public boolean isDevOptionsEnabled() {
        return appConfigManager.isDevOptionsEnabled();
    }

    /**
     * Logs the config value before the debug property "unsuccessful.backup.notification.days" may
     * replace it.
     */
    public int getUnsuccessfulBackupNotificationDays() {
        int unsuccessfulBackupNotificationDaysConfigValue = sncConfigProvider.getUpload()
                .getUnsuccessfulBackupNotificationDays();
        mLog.d(LOG_TAG, "getUnsuccessfulBackupNotificationDays() %d",
               unsuccessfulBackupNotificationDaysConfigValue);

        return mDebugProperties.getIntegerOverrideValue("unsuccessful.backup.notification.days",
                                                        unsuccessfulBackupNotificationDaysConfigValue);
    }

    public int getAndroidAPILevel() {
        return currentApiVersion;
    }

    /**
     * Stores true only when the app is in the foreground and the user is not logged out. Example:
     * (true, logged out) stores false.
     */
    public void setApplicationForeground(boolean isAppForeground) {
        mApplicationForeground = isAppForeground && !isLoggedOut() ? isAppForeground : false;
    }

    /**
     * Sets the state even when it is CRASHED; this is the only way out of CRASHED.
     */
    public void forceSetApplicationState(ApplicationState appState) {
        applicationState = appState;
    }

    /**
     * Once the state is CRASHED, this refuses the change and returns false; otherwise it stores
     * appState and returns true.
     */
    public boolean setApplicationState(ApplicationState appState) {
        if(ApplicationState.CRASHED == applicationState) {
            return false;
        } else {
            applicationState = appState;
        }
        return true;
    }

    public ApplicationState getApplicationState() {
        return applicationState;
    }

    /**
     * Marks the application state as crashed if the previous run crashed.
     */
    @VisibleForTesting
    public void checkForCrash() {
        // Any Throwable is logged and swallowed, which leaves applicationState unchanged, and null
        // when called from the constructor.
        try {
            if (mPreferencesEndPoint
                    .getBooleanPreference("applicationCrashed")) {
                applicationState = ApplicationState.CRASHED;
                // Clearing the stored flag means the crash is reported once; the next construction
                // sees RUNNING unless the flag is set again.
                mPreferencesEndPoint
                        .saveBooleanPreference("applicationCrashed", false);
            } else {
                applicationState = ApplicationState.RUNNING;
            }
        } catch (Throwable e) {
            mLog.e(LOG_TAG, "Failed to check for crash", e);
        }
    }

    /**
     * Reads a string from the app's manifest meta-data; a NameNotFoundException leaves the result
     * null.
     */
    @Nullable
    public String getKeyFromManifest(final @NonNull String key) {
        String value = null;
        try {
            final ApplicationInfo applicationInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).applicationInfo;
            value = applicationInfo.metaData.getString(key);
        } catch (final PackageManager.NameNotFoundException e) {

        }
        return value;
    }

    @Nullable
    public String getAnalyticsKey() {
        // A non-empty config key wins over the manifest meta-data value.
        String keyFromConfig = sncConfigProvider.getConnections().getLocalyticsApiKey();
        if (!textUtils.isEmpty(keyFromConfig)) {
            return keyFromConfig;
        }
        return getKeyFromManifest(LOCALYTICS_KEY);
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @VisibleForTesting
    public boolean superIsImageType(final String mimeType) {
        // Lets tests stub the superclass check apart from the album art rule in isImageType.
        return super.isImageType(mimeType);
    }

    @Override
    public boolean isImageType(final String mimeType) {
        // Any MIME string that contains "SONG_ALBUM_ART" counts as an image; all others are
        // decided by the superclass check.
        return mimeType.contains("SONG_ALBUM_ART") || superIsImageType(mimeType);
    }

    public boolean hasSslPinMismatch() {
        // Reports whatever the NetworkManager says about the network being blocked.
        return networkManagerProvider.get().isNetworkBlocked();
    }

    public Urls getUrls() {
        return sncConfigProvider.getUrls();
    }

    public List<String> getDefaultReposNamesList() {
        // Phone repo name first, then the tablet repo name.
        return Arrays.asList(getDVDefaultRepoName(),getDVDefaultTabletRepoName());
    }


    public void setDeviceTypeTablet(final boolean isTablet) {
        // The flag goes into the session store under "device_tablet_type", so it lasts only as
        // long as that session storage does.
        sessionManager.save("device_tablet_type", isTablet);
        mLog.d(LOG_TAG, "Setting isTablet %s - %b: ",
               "device_tablet_type", isTablet);
    }

    public boolean isLogoutRequired() {

        return isLogoutRequired;
    }

    public void setLogoutRequired(boolean isLogout) {
        isLogoutRequired = isLogout;
    }

    /**
     * Any exception, such as a malformed webpage URL, is logged and gives "". URI.getHost can also
     * return null for URLs that have no host part.
     */
    public String getHostnameFromUrl() {
        String hostname = "";
        try {
            hostname = getWebpageURL().toURI().getHost();
        } catch (Exception e) {
            mLog.e(LOG_TAG, "Exception while fetching the hostName :  %s", e);
        }
        return hostname;
    }

    @ExcludeNotGeneratedFromCodeCoverage
    public URL getWebpageURL() throws MalformedURLException {
        // Throws MalformedURLException when the configured webpage URL is null or not a valid URL.
        return new URL(cloudAppSncConfigProvider.getUrls().getWebpageUrl());
    }

    public long getMaxSystemAttrBatchSize() {
        return  sncConfigProvider.getDigitalVault().getMaxSystemAttrBatchSize();
    }

    public String getDebugPropertiesOverrideKey() {
        // The default is null, so callers get null unless the debug property is set.
        return mDebugProperties.getOverrideValue("analytics.test.key",
                null);
    }

    /**
     * The "privateFolderInSecureRepo" flag picks "SECURE_REPO"; otherwise it is "PRIVATE_REPO".
     */
    public String getPrivateFolderRepoName() {
        if (featureFlag.getFeatureFlag("privateFolderInSecureRepo")) {
            return "SECURE_REPO";
        }
        return "PRIVATE_REPO";
    }

    public Boolean isPrivateFolderInSecureRepo() {
        return featureFlag.getFeatureFlag("privateFolderInSecureRepo");
    }

    /**
     * Returns the text of the first promo card whose key matches, ignoring case. An empty result
     * falls back to the built-in default for the three known keys, matched case-sensitively, and
     * otherwise stays null; the debug property named by key can override the result. Example:
     * "dismissInterval" with no card gives "7", but "DISMISSINTERVAL" gives null.
     */
    public String getPromoCardContainerConfigValue(String key) {
        int size = cloudAppSncConfigProvider.getPromoCardConfig().getPromoCard().size();
        String defaultValue = null;
        List<PromoCard> promoCard = cloudAppSncConfigProvider.getPromoCardConfig().getPromoCard();
        for (int i = 0; i < size; i++) {
            if (key.equalsIgnoreCase(promoCard.get(i).getKey())) {
                defaultValue = promoCard.get(i).getText();
                break;
            }
        }

        if (textUtils.isEmpty(defaultValue)) {
            if (PROMO_CARD_DISSMISS_INTERVAL.equals(key)) {
                defaultValue = PROMO_CARD_DISMISSED_INTERVAL_VALUE;
            } else if (PROMO_CARD_FREE_TIER_DISMISS.equals(key)) {
                defaultValue = PROMO_CARD_FREE_TIER_DISMISS_VALUE;
            } else if (PROMO_CARD_PREMIUM_TIER_DISMISS.equals(key)) {
                defaultValue = PROMO_CARD_PREMIUM_TIER_DISMISS_VALUE;
            }
        }

        return mDebugProperties.getOverrideValue(key, defaultValue);
    }

    /**
     * Returns null until setDefault has run, like each of the plain string getters that follow.
     */
    public String getSearchStart() {
        return mSearchStart;
    }

    public String getSearchSort() {
        return mSearchSort;
    }

    public String getSearchCount() {
        return mSearchCount;
    }

    public String getSearchName() {
        return mSearchName;
    }

    public String getSearchPath() {
        return mSearchPath;
    }

    public String getSearchUri() {
        return mSearchUri;
    }

    public String getSearchTw() {
        return mSearchTw;
    }

    public String getSearchTh() {
        return mSearchTh;
    }

    public String getSearchTitle() {
        return mSearchTitle;
    }


    public String getUriFile() {
        return mUriFile;
    }

    public String getUriContent() {
        return mUriContent;
    }

    public String getUriSysAttr() {
        return mSysattr;
    }

    public String getUriPlaylist() {
        return mUriPlaylist;
    }
    public String getUriFolder() {
        return mUriFolder;
    }

    public String getPartXml() {
        return mPartXml;
    }

    public String getPartData() {
        return mPartData;
    }
    public String getHeaderAcceptValueDvext() {
        return mHeaderAcceptValueDvext;
    }

    public String getHeaderFilename() {
        return mHeaderFilename;
    }

    public String getHeaderContentType() {
        return mHeaderContentType;
    }

    public String getHeaderContentLength() {
        return mHeaderContentLength;
    }

    public String getHeaderTransferEncoding() {
        return mHeaderTransferEncoding;
    }

    public String getOrConcatenator() {
        return mOrConcatenator;
    }

    public String getAndConcatenator() {
        return mAndConcatenator;
    }

    public String getCopyFile() {
        return copyFile;
    }

    public String getIfNoneMatch() {
        return mIfNoneMatch;
    }

    public String getIfModifiedSince() {
        return mIfModifiedSince;
    }

    @Override
    public void setDefault() {
        // Superclass defaults are set first, then this class's fixed path, header and search
        // values.
        super.setDefault();
        mSearchSort = "sort";
        mSearchStart = "start";
        mSearchCount = "count";
        mUriFile = "/file/";
        mUriContent = "content";
        mSysattr = "sysattr";
        mSearchUri = "/uri";

        mPartXml = "files";
        mPartData = "4b4020b71a4512cd56a9b9bad2073525402017b91ea62d31d37d894da75f5ecf";
        mUriPlaylist = "/playlist/";
        mHeaderAcceptValueDvext = "application/vnd.bridato.dv-1.10+xml";
        mSearchPath = "path";
        mHeaderFilename = "filename";
        mHeaderContentType = "content-type";
        mHeaderContentLength = "content-length";
        mHeaderTransferEncoding = "Transfer-Encoding";
        mSearchTw = "tw";
        mSearchTh = "th";
        mUriFolder = "/folder";
        moveFile = "/operations/move";
        copyFile = "/operations/copy";
        mIfNoneMatch = "If-None-Match";
        mIfModifiedSince = "If-Modified-Since";
        // The spaces around AND and OR let callers join search terms without adding separators of
        // their own.
        mAndConcatenator = " AND ";
        mOrConcatenator = " OR ";
        mSearchName = "name";
        mSearchTitle = "title";
    }

    @Override
    public void setFeatureFlagFromClientConfig(String featureFlag, boolean flagState, boolean allowFeatureEnablementCheck) {
        // The superclass records the flag state; the enablement-check choice is stored separately
        // in cloudAppFeatureFlag.
        super.setFeatureFlagFromClientConfig(featureFlag, flagState, allowFeatureEnablementCheck);
        cloudAppFeatureFlag.setFeatureEnablementCheckFlag(featureFlag, allowFeatureEnablementCheck);
    }

    public void setUploadMaxSizeVlVff(String serviceLevel) {
        // Recomputed on every call, so changes in config or service level apply the next time this
        // runs.
        uploadMaxSizeKb = checkIfVlVffApplicable(serviceLevel);
    }

    @NonNull
    public String getTimeTravelerIntentAction() {
        // Each time traveler getter returns the app config value stored under its own key.
        return appConfigManager.getAppConfigValue("time_traveler_intent_action");
    }

    public String getTimeTravelerGooglePlayUrl() {
        return appConfigManager.getAppConfigValue("time_traveler_google_play_url");
    }

    public String getTimeTravelerPackage() {
        return appConfigManager.getAppConfigValue("time_traveler_package");
    }

    @NonNull
    public String getTimeTravelerApiSecret() {
        return appConfigManager.getAppConfigValue("time_traveler_api_secret");
    }

    @NonNull
    public String getTimeTravelerApiKey() {
        return appConfigManager.getAppConfigValue("time_traveler_api_key");
    }

    @NonNull
    public String getTimeTravelerBundleId() {
        return appConfigManager.getAppConfigValue("time_traveler_bundle_id");
    }
}
