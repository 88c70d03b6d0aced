/*
 * Declares the string keys under which the app's feature flags are stored, and layers this app's
 * default on/off values over those of the base FeatureFlag class. setDefaultFeatureFlags first
 * lets the superclass fill the inherited featureFlagHashtable, then writes its own entries, so
 * these win for any key both set. A second table, kept only here, holds enablement-check results.
 * Callers store a value with setFeatureEnablementCheckFlag and read it back with
 * isEnablementCheckFeatureFlag, which yields FALSE for any key never stored. The class is
 * abstract, so only a subclass can be instantiated.
 */
package com.bridato.syncdrive.android.model.datalayer.snc;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;

import java.util.Hashtable;

/**
 * Every flag is addressed by the string value of its constant, not by the constant's name. Lookups
 * in both tables compare that string exactly, including case. The constants are public static, so
 * other code can read them without an instance of this abstract class.
 */
public abstract class CloudAppFeatureFlag extends FeatureFlag {

    /**
     * The three sharing keys are separate entries, and setting one changes nothing for the others
     * in either table. None of them gets a default in setDefaultFeatureFlags below, so their
     * starting value comes only from the superclass or from later writes.
     */
    public static final String SHARE_TO_ENABLED = "shareToEnabled";
    public static final String SHARE_SHEET_ENABLED = "shareSheetEnabled";
    public static final String DESKTOP_APP_LINK_VIEW_ENABLED = "desktopAppLinkViewEnabled";

    public static final String UNIFIED_SEARCH = "unifiedSearch";

    public static final String RENAME_ALBUM = "renameAlbum";

    public static final String HOW_TO_VIDEOS = "howToVideos";

    public static final String TAGGING = "tagging";

    public static final String NEW_BACKUP_STATUS_TITLES = "backupStatusTitles";

    public static final String PREMIUM_PREPAID = "premiumPrepaid";
    public static final String ATT_PREPAID = "attPrepaid";

    public static final String HIGHLIGHT_COLLECTIONS = "highlightCollections";

    public static final String ONBOARDING_REFRESH = "onboardingRefresh";

    public static final String SMART_ALBUMS = "smartAlbums";

    /**
     * The stored key is "albumSortOptionEnabled", which does not follow from the constant name.
     * Code that reads a table with a literal string must use this exact value.
     * setDefaultFeatureFlags puts TRUE under it.
     */
    public static final String ALBUMS_SORT_ENABLED = "albumSortOptionEnabled";

    public static final String TAGGING_MULTILINGUAL = "taggingMultilingualEnabled";

    /**
     * The key is "imageEnrichment" with no "Enabled" suffix, even though the constant name has
     * one. setDefaultFeatureFlags puts TRUE under it.
     */
    public static final String IMAGE_ENRICHMENT_ENABLED = "imageEnrichment";

    public static final String CLIENT_CONTACTS_DEDUPE = "clientContactsDedupe";

    public static final String BOTTOM_ACTION_BAR_ENABLED = "bottomActionBarEnabled";

    public static final String ALL_TAB_WITH_SECTIONS_ENABLED = "allTabWithSectionsEnabled";

    /**
     * Stored under "clickAndDragSelection". The name and value differ, so a lookup written as
     * "clickAndDragEnabled" reaches a different, unrelated entry.
     */
    public static final String CLICK_AND_DRAG_ENABLED = "clickAndDragSelection";

    public static final String ALL_TAB_SCROLLING_SCRUBBER_ENABLED = "allTabScrollingScrubberEnabled";

    public static final String ALL_TAB_STAGGERED_PATTERN_ENABLED = "allTabStaggeredPatternEnabled";

    public static final String ALL_TAB_STICKY_HEADER_ENABLED = "allTabStickyHeaderEnabled";

    public static final String DISPLAY_LOCAL_CONTENTS = "displayLocalContents";

    public static final String CONTENT_CLEANUP = "contentCleanUpEnabled";

    /**
     * Keys are case-sensitive. "oAuthEnabled" starts with a lowercase o, so a lookup for
     * "OAuthEnabled" reads a different entry, which in the enablement-check table yields FALSE.
     * The registration variant on the next line is a separate key and does not inherit this one's
     * value.
     */
    public static final String OAUTH_ENABLED = "oAuthEnabled";
    public static final String OAUTH_ENABLED_FOR_OTT_REGISTRATION = "oAuthEnabledForOTTRegistration";

    public static final String LOCALYTICS_INBOX = "localyticsNotificationsInbox";

    /**
     * The value "checkDualSimAccountStatus" is the key stored and read, not the shorter constant
     * name. The next key is unrelated to it in both tables.
     */
    public static final String CHECK_ACCOUNT_STATUS = "checkDualSimAccountStatus";
    public static final String CHECK_MDN_CHANGE = "checkMDNChange";

    public static final String FAMILY_SHARE = "familyShareEnabled";

    public static final String NOTIFICATION_MANAGER_FEATURE_ENABLED = "notificationManager";
    public static final String STYLE_NOTIFICATION_ATTRIBUTE_ENABLED = "styleNotificationAttributeEnabled";

    public static final String VZ_BACKUP_NOTIFICATION = "vzBackupNotificationEnabled";

    /**
     * "geniusAlbumEnabled" is distinct from the "geniusEnabled" key declared as GENIUS further
     * down. setDefaultFeatureFlags sets only this one, to FALSE, and leaves GENIUS to the
     * superclass or later writes.
     */
    public static final String GENIUS_ALBUM_ENABLED = "geniusAlbumEnabled";

    public static final String ENABLE_LOCAL_CONTENT_SIZE_WARNING_UX = "localContentSizeWarningUX";

    public static final String GENIUS_PHOTO_DETAIL_VIEW_ENABLED = "geniusPhotoDetailView";
    public static final String AUTO_TRASH_CLEANING = "autoTrashCleaning";
    public static final String AUTO_TRASH_CLEANING_ACTIVATION = "autoTrashCleaningActivation";
    public static final String TRASH_CAN = "trashCan";
    public static final String FLASHBACKS_CONVERT_NUMBER_TO_WORD = "flashbacksConvertNumberToWord";

    public static final String SCREENSHOTS_ALBUM = "screenshotAlbum";
    public static final String USER_CONSENT_COLLECTION = "userConsentCollection";

    public static final String AUTO_BACKUP_ENABLED = "autoBackUp";

    public static final String BATTERY_SAVER_ANALYTICS_ENABLED = "batterySaverAnalyticsEnabled";
    public static final String BATTERY_OPTIMIZATION_ANALYTICS_ENABLED = "batteryOptimizationAnalyticsEnabled";
    public static final String NOTIFICATION_SETTINGS_ANALYTICS_ENABLED = "notificationSettingsAnalyticsEnabled";
    public static final String ACCOUNT_SUMMARY_WITH_EXTRA_WHILE_ONBOARDING = "onboardingAccountSummary";
    public static final String COLLECTION_PLAYLISTS_ENABLED = "collectionPlaylistsEnabled";
    public static final String COLLECTION_NOTIFICATION_IMAGES_ENABLED = "collectionNotificationImagesEnabled";
    /**
     * Stored under "showStorageMeter". STORAGE_METER_FOR_UNLIMITED_PLAN is a separate key, so
     * turning this one on does not turn that one on.
     */
    public static final String STORAGE_METER_DISPLAY = "showStorageMeter";
    public static final String ENHANCED_SEARCH = "enhancedSearch";

    public static final String ATT_HALOC_EAP = "halocEAP";
    public static final String ATT_HALOC_BIOMETRIC = "halocBiometric";
    public static final String ATT_HALOC_NSSO = "halocNSSO";
    public static final String AB_TESTING_ENABLED = "abTestingEnabled";

    public static final String CONTENT_TRANSFER_ENABLED = "contentTransferEnabled";


    public static final String SEND_HOW_TO_BACK_UP_PROFILE = "sendHowToBackUpProfile";
    public static final String ALLOW_STORAGE_MANAGEMENT = "allowStorageManagement";
    public static final String ALL_FILES_CREATE_COLLAGE = "allFilesCreateCollage";
    public static final String ALL_FILES_EDIT_PHOTO = "allFilesEditPhoto";

    public static final String STORY_PRINT_COLLAGE = "storyPrintCollage";
    public static final String SEARCH_BY_DATE_RANGE = "searchByDateRange";
    public static final String DECOUPLED_TAGGING = "decoupledTagging";
    public static final String NOTIFIER = "notifier";
    public static final String LOCATIONS_TILES_ENABLED = "locationTilesEnabled";

    public static final String ASYNC_UPLOAD_ENABLED = "asyncUploadEnabled";

    /**
     * This value begins with a capital N, unlike most keys here. A lookup for
     * "newManageStorageEnabled" would miss it because Hashtable matching is case-sensitive.
     */
    public static final String NEW_MANAGE_STORAGE_ENABLED = "NewManageStorageEnabled";

    public static final String HOME_SCREEN_RECENT_HIGHLIGHTS_CAROUSEL = "recentHighlightsCarousel";
    public static final String HOME_SCREEN_FILTERS_ENABLED = "homeScreenFiltersEnabled";

    public static final String MANAGE_ACCOUNT_ENABLED = "manageAccountEnabled";

    public static final String MY_ACCOUNT = "myAccount";

    public static final String LOG_INTO_ANOTHER_ACCOUNT_ENABLED = "logIntoAnotherAccount";

    public static final String DELETE_ACCOUNT_ENABLED = "deleteAccountEnabled";

    public static final String SEARCH_SUGGESTION_ENABLED = "searchSuggestionEnabled";

    public static final String FREE_UP_SPACE_ENABLED = "freeUpSpaceEnabled";

    public static final String LOCALYTICS_MESSAGE_DELETION_ENABLED
            = "localyticsMessageDeletionEnabled";

    public static final String PEOPLE_AND_THINGS_TIP_CARD_ENABLED
            = "peopleAndThingsTipCardEnabled";

    public static final String SPOTLIGHT_TIP_CARDS_CAROUSEL = "spotlightTipCardsCarousel";

    /**
     * The key is "allTabViewBySourcesEnabled". It ties to the constant name only through this
     * declaration.
     */
    public static final String FILTER_SOURCES_ENABLED = "allTabViewBySourcesEnabled";

    public static final String CAST_FROM_ASSISTANT = "castFromAssistant";

    public static final String LOG_OUT = "logOut";

    public static final String HOME_SCREEN_FUSION_ENABLED = "homeScreenFusionEnabled";
    public static final String SHOW_INAPP_FEEDBACK = "showInAppFeedback";
    public static final String PRIVACY_POLICY = "privacyPolicy";
    public static final String EXISTING_USER_FEATURE = "showExistingUserLogin";
    public static final String PWA_VERSIONING_ENABLED = "pwaVersioningEnabled";
    public static final String COOKIES_REMOVAL_ENABLED = "cookiesRemovalEnabled";
    public static final String SHOW_WHEN_TO_BACK_UP = "showWhenToBackUp";
    public static final String ENABLE_DISPLAY_ALBUM_FLASHBACK_FROM_NOTIFICATION = "enableAlbumFlashBackNotificationClick";

    /**
     * The value is spelled "recentsfavoritesUxBrandingEnabled", with a lowercase f and no
     * separator, and lookups must match that spelling. setDefaultFeatureFlags puts FALSE under it.
     */
    public static final String RECENTS_FAVORITES_UX_BRANDING_ENABLED =
            "recentsfavoritesUxBrandingEnabled";

    /**
     * Stored under "sortAndFilterNewUxEnabled". setDefaultFeatureFlags puts FALSE under it, which
     * replaces any TRUE the superclass may have put under the same key.
     */
    public static final String RECENTS_FAVORITES_SORT_AND_FILTER_ENABLED =
            "sortAndFilterNewUxEnabled";
    public static final String SAML_FEATURE_ENABLED = "samlFeatureEnabled";

    public static final String REPOSITORY_NODE_ID_MIGRATION = "repositoryNodeIdMigration";

    /**
     * Several keys, starting with this one, use snake_case rather than camelCase. The string is
     * used as written, so "fileSizeCheckOneTouchUpload" would be a different key.
     */
    public static final String FILE_SIZE_CHECK_ONE_TOUCH_UPLOAD = "file_size_check_one_touch_upload";

    public static final String SHOW_RESET_PIN_WITH_SECURITY_QUESTION_ENABLED
            = "showResetPinWithSecurityQuestions";
    public static final String PRINT_DYNAMIC_PRODUCTS = "printDynamicProductsFeature";
    public static final String MUSIC_SHARING = "musicSharing";
    /**
     * "DocumentScan" starts with a capital letter. Only that exact spelling reaches this entry.
     */
    public static final String DOCUMENT_SCAN = "DocumentScan";
    public static final String SHOW_PERMISSION_DIALOG_ALWAYS_ENABLED = "showPermissionDialogAlwaysEnabled";
    public static final String ENABLE_PWA_MANAGE_ACCOUNT = "pwaManageAccountEnabled";
    public static final String SHARE_VIA_LINK_ENABLED = "shareViaLinkEnabled";
    public static final String UPSELL_PROMOTION_FOR_CONTACT_ONLY = "upSellPromotionForContactOnly";
    public static final String SIGN_UP_FLOW_CONTACTS_ONLY_ACCOUNT_CREATION_ENABLED = "showFooterForSignUpFlow";
    public static final String PWA_MEMORIES_ENABLED = "pwaMemoriesEnabled";
    public static final String HOME_ADVERTISEMENT_FREE_UP_SPACE_ENABLED = "homeAdFreeUpSpaceEnabled";
    /**
     * The next two values are snake_case. RECENT_AND_FAVOURITE_UX_REFRESH receives FALSE in
     * setDefaultFeatureFlags, while this deeplink key gets no default here.
     */
    public static final String SINGLE_STORY_DEEPLINK_ENABLED = "single_story_deeplink_enabled";
    public static final String RECENT_AND_FAVOURITE_UX_REFRESH = "recent_and_favourite_ux_refresh";
    public static final String RESTORE_ON_BOARDING = "restoreOnBoarding";
    public static final String SHOW_DETAILS_FOR_SIGN_UP_FLOW_ENABLED = "showDetailsForSignUpFlow";
    public static final String ROUNDED_CORNERS = "roundedCornersEnabled";
    public static final String UPDATING_EMAIL_ENABLED = "updatingEmailEnabled";
    public static final String OFFLINE_BANNER_ENABLED = "offlineBannerEnabled";
    public static final String ENABLE_FILE_URL_CHECK = "enable_url_file_check";
    public static final String REFER_A_FRIEND_ENABLED = "referFriendEnabled";

    public static final String LARGE_VIDEO_PLAYBACK = "largeVideoPlayback";

    public static final String SETTINGS_UX_REFRESH = "settings_ux_refresh";
    public static final String SHOW_PERMISSIONS_DISCLAIMER = "showPermissionsDisclaimer";
    public static final String BACKUP_LIMIT_INFO_ENABLED = "backupLimitInfoEnabled";

    public static final String SETTINGS_MORE_COG_ENABLED = "settingsMoreCogEnabled";
    public static final String MOVE_FILES_FOLDERS_ENABLED = "moveFilesFoldersEnabled";

    public static final String PHOTOS_AND_VIDEOS_LOW_MEMORY_CHECK = "photosAndVideosLowMemoryCheck";
    public static final String MOBILE_DATA_ALERT_PROMPT_ENABLED = "mobileDataAlertPromptEnabled";
    public static final String FREE_CLOUD_SERVICE = "freeCloudService";

    public static final String FLASH_BACKS_ENLARGE_THUMBNAIL_NOTIFICATION = "flashBacksEnLargeThumbnailNotification";
    public static final String STORIES_ENLARGE_THUMBNAIL_NOTIFICATION = "storiesEnLargeThumbnailNotification";

    public static final String NEW_FILE_DETAILS_UX_ENABLED = "newFileDetailsUxEnabled";
    public static final String NEW_FILES_UX_ENABLED = "newFilesUxEnabled";
    /**
     * The stored key is "serverHighlights". ADVANCED_HIGHLIGHTS_ENABLED and
     * HIGHLIGHTS_NOTIFICATION are independent keys with their own values.
     */
    public static final String HIGHLIGHTS_ENABLED = "serverHighlights";
    public static final String ADVANCED_HIGHLIGHTS_ENABLED = "advancedHighlightsEnabled";
    public static final String STORAGE_METER_FOR_UNLIMITED_PLAN = "storageMeterForUnlimitedPlan";
    public static final String TAGGING_OPT_IN_POPUP = "taggingOptInPopup";
    public static final String CLOUD_FOR_DESKTOP_ENABLED = "cloudForDesktopEnabled";
    public static final String TAG_ENHANCED_STORIES = "tagEnhancedStories";
    public static final String PRINT_FOLDER = "printFolderFeature";
    public static final String SHOW_CLOUD_IN_OOBE = "showCloudInOOBE";
    /**
     * The value carries an "ott" prefix that the constant name lacks. Lookups must use
     * "ottCloudForLifeEnabled".
     */
    public static final String CLOUD_FOR_LIFE_ENABLED = "ottCloudForLifeEnabled";
    public static final String PRINT_OPTIONS_FLOATING_PANEL = "printOptionsFloatingPanel";
    public static final String STORY_PRINT_PHOTOBOOK = "storyPrintPhotobook";
    public static final String STORY_PRINT_EDITED_PHOTO = "storyPrintEditedPhoto";
    public static final String PRINT_SERVICE = "printService";
    public static final String CONTENT_RESTORE = "contentRestoreEnabled";
    public static final String USER_PREFERENCES_BACKUP = "userPreferencesBackup";
    public static final String PRINT_SERVICE_PHOTO_BOOK = "printServicePhotoBook";
    public static final String SHOW_BATTERY_OPTIMIZATION_NOTIFICATION = "showBatteryOptimizationNotification";
    public static final String SHOW_HIBERNATION_DISABLE_NOTIFICATION = "showHibernationDisableNotification";
    public static final String ADD_STORAGE_ENABLED = "addStorage";
    public static final String DYNAMIC_PRICING = "dynamicPricing";
    public static final String FCM_NOTIFICATION_ENABLED = "fcmNotificationEnabled";
    public static final String SHOW_OOBE_FINISH_SETUP_NOTIFICATION = "showOobeFinishSetupNotification";
    public static final String DESKTOP_DISPLAY_NAME_ENABLED = "desktopDisplayNameEnabled";
    public static final String VOBS_FEATURE = "vobs";
    public static final String OTT_LINK_AND_MERGE = "ottLinkAndMerge";
    public static final String PSEUDO_UNINSTALL_FEATURE = "pseudoUninstall";
    public static final String RESUMABLE_UPLOAD_ENABLED = "resumableUploadWithOffsetEnabled";
    public static final String ADJUST_SDK_ENABLED = "adjustSDKEnabled";
    public static final String SPACE_SAVER = "spaceSaver";
    public static final String HIBERNATION = "hibernation";
    public static final String DETAILS_FLOATING_BUTTON_ENABLED = "detailsFloatingButtonEnabled";
    public static final String HIGHLIGHTS_NOTIFICATION = "highlightsNotification";

    public static final String DISPLAY_LIGHT_WEIGHT_BACKUP_PROGRESS = "lightweightBackupProgressEnabled";

    /**
     * The line break sits between the name and the value. The key is the single string
     * "finish_action_mode_after_deselect_all".
     */
    public static final String FINISH_ACTION_MODE_AFTER_DESELECT_ALL =
            "finish_action_mode_after_deselect_all";
    public static final String DOM_STORAGE_WEB_VIEW_ENABLED = "domStorageWebViewEnabled";

    public static final String ENABLE_NATIVE_LOCAL_FILE_PATH_FOR_STORIES = "enableNativeLocalFilePathForStories";

    public static final String AUTO_ARCHIVE_RESTORE_FEATURE_ENABLED = "autoArchiveRestore";
    public static final String CLIENT_LOGGING = "clientLogging";
    public static final String CLIENT_PLATFORM_REPORTING_ENABLED = "clientPlatformReportingEnabled";
    public static final String DETAIL_SCREEN_UX_REFRESH = "detail_screen_ux_refresh";
    public static final String EMAIL_NICKNAME_COLLECTION_ENABLED = "emailNicknameCollectionEnabled";
    public static final String ENABLE_CELLULAR_NETWORK_OPTION_FOR_BACKUP = "cellularNetworkOptionForBackupEnabled";
    public static final String GENIUS = "geniusEnabled";
    public static final String MAPVIEW_ENABLED = "mapView";
    public static final String MAP_INFO_PAGE = "mapInfoPageEnabled";
    public static final String PHOTO_BOTTOM_NAV_ENTRY_ENABLED = "photosBottomNavEntryEnabled";
    /**
     * The four private-folder keys mix snake_case, camelCase and a capitalized form. They are
     * independent entries. Of them, only PRIVATE_REPO_MIGRATION_ENABLED gets a default, TRUE, in
     * setDefaultFeatureFlags.
     */
    public static final String PRIVATE_FOLDER = "private_folder";
    public static final String PRIVATE_FOLDER_IN_SECURE_REPO = "privateFolderInSecureRepo";
    public static final String PRIVATE_FOLDER_UX_REFRESH = "newPrivateFolderEnabled";
    public static final String PRIVATE_REPO_MIGRATION_ENABLED = "PrivateRepoMigrationEnabled";
    public static final String SEARCH_FROM_ASSISTANT = "searchFromAssistant";
    public static final String SERVER_FLASHBACKS_ENABLED = "serverFlashbacks";
    public static final String SHOW_ALBUM_PICKER_WITH_HEADER = "show_album_picker_with_header";
    public static final String SHOW_CONTACTS_SYNC_UI_IMPROVEMENTS = "showContactsSyncUIImprovements";
    public static final String SHOW_MY_PREFIX = "showMyPrefix";
    public static final String SHOW_SECURE_DEVICE_PROMPT = "showSecureDevicePrompt";
    public static final String SHOW_ZERO_USAGE_NOTIFICATIONS = "showZeroUsageNotifications";
    public static final String SORT_AND_FILTER_BY_DATE_RANGE = "sortAndFilterByDateRange";
    /**
     * Stored under "tagMediaFolderSize", without the "Event" that appears in the constant name.
     */
    public static final String TAG_EVENT_MEDIA_FOLDER_SIZE = "tagMediaFolderSize";

    /**
     * Holds enablement-check results apart from featureFlagHashtable. setDefaultFeatureFlags never
     * writes here, so the table starts empty and every read returns FALSE until a value is stored.
     * Hashtable rejects null keys and null values with NullPointerException, and its methods are
     * synchronized, so single reads and writes from different threads do not corrupt it.
     */
    protected final Hashtable<String, Boolean> featureEnablementCheckFlagHashtable =
            new Hashtable<>();

    /**
     * @param configuration DebugProperties instance
     */
    public CloudAppFeatureFlag(DebugProperties configuration) {
        // Passes the DebugProperties straight to FeatureFlag. Nothing in this class keeps or reads
        // it.
        super(configuration);
    }

    /**
     * Returns the stored enablement check result for the given flag, or false
     * if none has been set.
     */
    public Boolean isEnablementCheckFeatureFlag(String flagName) {
        // Hashtable.get returns null for a key never stored and throws NullPointerException when
        // flagName is null. A null name therefore fails here rather than yielding FALSE.
        final Boolean flagValue = featureEnablementCheckFlagHashtable.get(flagName);
        // Maps the missing case to FALSE, so callers always get a non-null Boolean. For example,
        // after setFeatureEnablementCheckFlag("trashCan", true), a call with TRASH_CAN returns
        // TRUE. A call with "TrashCan" finds nothing and returns FALSE, and so does a call with
        // any key never set, such as DYNAMIC_PRICING.
        return flagValue == null ? Boolean.FALSE : flagValue;
    }

    /**
     * Builds the default table in two passes. The superclass defaults are written first, then the
     * put calls below, and Hashtable.put replaces any earlier value for the same key. If a key
     * appears both in the superclass defaults and here, the value below is what remains. Calling
     * this again rewrites these keys to the listed values but leaves other keys untouched.
     */
    @Override
    public void setDefaultFeatureFlags() {
        // Must stay first. Moving it after the put calls would let any superclass default for a
        // shared key overwrite the value chosen here.
        super.setDefaultFeatureFlags();
        // Each key is one of the constants above, so its string value, for example
        // "PrivateRepoMigrationEnabled", is what gets stored. Each put replaces any previous value
        // for that key rather than adding a second entry.
        this.featureFlagHashtable.put(PRIVATE_REPO_MIGRATION_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(CLIENT_CONTACTS_DEDUPE, Boolean.TRUE);
        this.featureFlagHashtable.put (SAML_FEATURE_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(IMAGE_ENRICHMENT_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(CLICK_AND_DRAG_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(ALL_TAB_WITH_SECTIONS_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(ALL_TAB_SCROLLING_SCRUBBER_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(ALL_TAB_STICKY_HEADER_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(ALL_TAB_STAGGERED_PATTERN_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(NOTIFICATION_MANAGER_FEATURE_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(ALBUMS_SORT_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(AB_TESTING_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(FLASH_BACKS_ENLARGE_THUMBNAIL_NOTIFICATION, Boolean.TRUE);
        this.featureFlagHashtable.put(STORIES_ENLARGE_THUMBNAIL_NOTIFICATION, Boolean.TRUE);
        this.featureFlagHashtable.put(SHOW_INAPP_FEEDBACK, Boolean.TRUE);
        this.featureFlagHashtable.put(PRIVACY_POLICY, Boolean.TRUE);
        this.featureFlagHashtable.put(LOG_OUT, Boolean.TRUE);
        this.featureFlagHashtable.put(FLASHBACKS_CONVERT_NUMBER_TO_WORD, Boolean.TRUE);
        this.featureFlagHashtable.put(RENAME_ALBUM, Boolean.TRUE);
        this.featureFlagHashtable.put(CAST_FROM_ASSISTANT, Boolean.TRUE);
        this.featureFlagHashtable.put(SEARCH_FROM_ASSISTANT, Boolean.TRUE);
        // FALSE is written explicitly for this and the other disabled keys. This replaces any TRUE
        // the superclass may have put under the same key, which simply leaving the key out would
        // not do.
        this.featureFlagHashtable.put(FREE_CLOUD_SERVICE, Boolean.FALSE);
        this.featureFlagHashtable.put(SETTINGS_UX_REFRESH, Boolean.FALSE);
        this.featureFlagHashtable.put(RECENT_AND_FAVOURITE_UX_REFRESH, Boolean.FALSE);
        this.featureFlagHashtable.put(SHOW_ALBUM_PICKER_WITH_HEADER, Boolean.TRUE);
        this.featureFlagHashtable.put(SHOW_MY_PREFIX, Boolean.TRUE);
        this.featureFlagHashtable.put(COLLECTION_NOTIFICATION_IMAGES_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(RECENTS_FAVORITES_UX_BRANDING_ENABLED, Boolean.FALSE);
        this.featureFlagHashtable.put(RECENTS_FAVORITES_SORT_AND_FILTER_ENABLED, Boolean.FALSE);
        this.featureFlagHashtable.put(NEW_FILES_UX_ENABLED, Boolean.FALSE);
        this.featureFlagHashtable.put(GENIUS_ALBUM_ENABLED, Boolean.FALSE);
        this.featureFlagHashtable.put(LARGE_VIDEO_PLAYBACK, Boolean.FALSE);
        this.featureFlagHashtable.put(SHOW_PERMISSION_DIALOG_ALWAYS_ENABLED, Boolean.FALSE);
        this.featureFlagHashtable.put(SHOW_RESET_PIN_WITH_SECURITY_QUESTION_ENABLED, Boolean.FALSE);
        // "homeScreenFusionEnabled" is set TRUE here, while its neighbours in the list are set
        // FALSE. The order of these puts matters only if a key were repeated, and later puts would
        // win.
        this.featureFlagHashtable.put(HOME_SCREEN_FUSION_ENABLED, Boolean.TRUE);
        this.featureFlagHashtable.put(PWA_VERSIONING_ENABLED, Boolean.FALSE);
        this.featureFlagHashtable.put(COOKIES_REMOVAL_ENABLED, Boolean.FALSE);
    }

    /**
     * Stores one enablement-check result for any key string, including keys not declared above.
     * Writing the same key again replaces the earlier value. Nothing here touches
     * featureFlagHashtable, so isEnablementCheckFeatureFlag is the only method shown that reads
     * the result back.
     */
    public void setFeatureEnablementCheckFlag(String key, boolean value) {
        // The primitive boolean is autoboxed, so the stored value is never null. A null key still
        // makes Hashtable.put throw NullPointerException.
        featureEnablementCheckFlagHashtable.put(key, value);
    }
}
