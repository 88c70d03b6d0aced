/*
 * Answers yes-or-no questions about which app features are on. It layers device, account and
 * connection conditions from the API config manager over flag lookups inherited from
 * FeatureManager. The property lookups call isFeatureEnabled, which this class overrides so that
 * keys marked for an enablement check must also pass the analytics inbox manager. Many properties
 * pair a key with guards such as not being a tablet or having no SSL pin mismatch. A few build on
 * other properties: photo book depends on print service, and unified search depends on tagging.
 * checkFeatureFlagByProperty lets callers query a small fixed set of features by string name.
 */
package com.bridato.syncdrive.android.model.configuration

import android.os.Build

import com.bridato.syncdrive.android.model.datalayer.snc.CloudAppFeatureFlag
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag
import com.minonia.android.analytics.api.AnalyticsInboxManager
import com.minonia.mockable.android.text.TextUtils

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Open so that subclasses can override the open members, including the two properties that always
 * return false here.
 */
@Singleton
open class CloudAppFeatureManager @Inject constructor(
    val apiConfigManager: CloudAppApiConfigManager,
    private val textUtils: TextUtils,
    featureFlagProvider: Provider<FeatureFlag>,
    private val analyticsInboxManager: AnalyticsInboxManager,
    val cloudAppFeatureFlagProvider: Provider<CloudAppFeatureFlag>)
    : FeatureManager(apiConfigManager, featureFlagProvider) {

    // Flags marked for an enablement check also need to be enabled by the analytics inbox manager
    override fun isFeatureEnabled(featureKey: String): Boolean {
        // The base answer is taken first. When it is false the method returns false without
        // fetching CloudAppFeatureFlag or asking the inbox manager.
        val featureEnabled = super.isFeatureEnabled(featureKey)
        if (featureEnabled) {
            // Only a key that is already enabled is checked for the enablement-check marking, and
            // the CloudAppFeatureFlag is fetched from its provider on each such call.
            val enablementCheckFeatureFlag: Boolean = cloudAppFeatureFlagProvider.get()
                .isEnablementCheckFeatureFlag(featureKey)
            if (enablementCheckFeatureFlag) {
                // For a marked key the inbox manager's answer replaces the base answer. Base true
                // with inbox false gives false, and base true with inbox true gives true.
                return analyticsInboxManager.isFeatureEnabled(featureKey)
            }
        }
        // Reached for keys the base reports off, and for keys that are on but not marked; both
        // keep the base answer unchanged.
        return featureEnabled
    }

    /**
     * Maps a property name to the matching composite check rather than the raw flag. For example,
     * printService applies every print condition, and smartAlbums is answered by
     * isHighlightsEnabled, which reads the serverHighlights key. Null or any unlisted name gives
     * false.
     */
    fun checkFeatureFlagByProperty(property: String?) = when {
        property == "smartAlbums" -> isHighlightsEnabled
        property == "restoreTimeRange" -> isRestoreTimeRangeEnabled()
        property == "restoreNoMMCounters" -> isFeatureEnabled("restoreNoMMCounters")
        // This case reads the API config manager directly and makes no flag lookup, so the
        // enablement check does not apply to it.
        property == "fullSyncBigRepoOptimisation" -> apiConfigManager.isFullSyncBigRepoOptimisationEnabled
        property == "printService" -> isPrintServiceEnabled
        else -> false
    }

    /**
     * Alias of isShowInAppFeedbackEnabled, so both follow the showInAppFeedback key.
     */
    val appFeedbackEnabled: Boolean
        get() = isShowInAppFeedbackEnabled

    val isAccountSummaryCallWithExtraParameterWhileOnBoardingEnabled: Boolean
        get() = isFeatureEnabled("onboardingAccountSummary")

    val isAdjustSDKEnabled: Boolean
        get() = isFeatureEnabled("adjustSDKEnabled")

    /**
     * Always false here; because it is open, a subclass may supply a real check.
     */
    open val isAdvancedHighlightsFeatureEnabled: Boolean
        get() = false

    val isAutoArchiveRestoreEnabled: Boolean
        get() = isFeatureEnabled("autoArchiveRestore")

    val isAutoBackUpEnabled: Boolean
        get() = isFeatureEnabled("autoBackUp")

    val isAutoTrashCleaningActivationEnabled: Boolean
        get() = isFeatureEnabled("autoTrashCleaningActivation")

    val isAutoTrashCleaningEnabled: Boolean
        get() = isFeatureEnabled("autoTrashCleaning")

    /**
     * The key read here, homeScreenFusionEnabled, differs from the property name, as it does for
     * several properties below. Toggle the key shown, not one guessed from the property name.
     */
    val isBackupStatusCapabilityEnabled: Boolean
        get() = isFeatureEnabled("homeScreenFusionEnabled")

    val isBatteryOptimizationAnalyticsEnabled: Boolean
        get() = isFeatureEnabled("batteryOptimizationAnalyticsEnabled")

    val isBatterySaverAnalyticsEnabled: Boolean
        get() = isFeatureEnabled("batterySaverAnalyticsEnabled")

    val isBottomActionBarEnabled: Boolean
        get() = isFeatureEnabled("bottomActionBarEnabled")

    val isCellularNetworkBackupAlertDialogEnabled: Boolean
        get() = isFeatureEnabled("mobileDataAlertPromptEnabled")

    val isClientPlatformReportingEnabled: Boolean
        get() = isFeatureEnabled("clientPlatformReportingEnabled")

    val isCollectionNotificationImagesEnabled: Boolean
        get() = isFeatureEnabled("collectionNotificationImagesEnabled")

    val isCollectionPlaylistsEnabled: Boolean
        get() = isFeatureEnabled("collectionPlaylistsEnabled")

    /**
     * The flag is checked first, so the tablet check runs only when the flag is on. A tablet
     * always gets false, whatever the flag says.
     */
    val isContentCleanupEnabled: Boolean
        get() = isFeatureEnabled("contentCleanUpEnabled") && !apiConfigManager.isTablet

    val isContentRestoreEnabled: Boolean
        get() = isFeatureEnabled("contentRestoreEnabled") && !apiConfigManager.isTablet

    val isContentTransferEnabled: Boolean
        get() = isFeatureEnabled("contentTransferEnabled") && !apiConfigManager.isTablet

    val isDecoupledTaggingEnabled: Boolean
        get() = isFeatureEnabled("decoupledTagging")

    val isDesktopAppLinkEnabled: Boolean
        get() = isFeatureEnabled("desktopAppLinkViewEnabled")

    /**
     * Reads localyticsMessageDeletionEnabled, a key that does not follow the property name.
     */
    val isDismissibleMessagesEnabled: Boolean
        get() = isFeatureEnabled("localyticsMessageDeletionEnabled")

    val isDisplayAlbumFlashbackNotification: Boolean
        get() = isFeatureEnabled("enableAlbumFlashBackNotificationClick")

    val isDisplayLocalContents: Boolean
        get() = isFeatureEnabled("displayLocalContents")

    val isDocumentScanEnabled: Boolean
        get() = isFeatureEnabled("DocumentScan")

    val isDomStorageWebViewEnabled: Boolean
        get() = isFeatureEnabled("domStorageWebViewEnabled")

    /**
     * An empty searcher URL gives false before the enhancedSearch flag is consulted, so the flag
     * alone cannot turn this on without a URL.
     */
    val isEnhancedSearchEnabled: Boolean
        get() = if (apiConfigManager.searcherUrl.isEmpty()) false else isFeatureEnabled("enhancedSearch")

    val isFcmNotificationEnabled: Boolean
        get() = isFeatureEnabled("fcmNotificationEnabled")

    val isFileSizeCheckEnabledForOneTouchUpload: Boolean
        get() = isFeatureEnabled("file_size_check_one_touch_upload")

    val isFileUrlCheckEnabled: Boolean
        get() = isFeatureEnabled("enable_url_file_check")

    val isFinishActionModeAfterDeselectAllEnabled: Boolean
        get() = isFeatureEnabled("finish_action_mode_after_deselect_all")

    val isFreeCloudService: Boolean
        get() = isFeatureEnabled("freeCloudService")

    /**
     * Requires every print service condition plus its own printServicePhotoBook key. With an empty
     * print base URL this is false even when both keys are on.
     */
    val isFujiPhotoBookEnabled: Boolean
        get() = isPrintServiceEnabled && isFeatureEnabled("printServicePhotoBook")

    val isGeniusAlbumEnabled: Boolean
        get() = isFeatureEnabled("geniusAlbumEnabled")

    val isGeniusEnabled: Boolean
        get() = isFeatureEnabled("geniusEnabled")

    val isGeniusPhotoDetailViewEnabled: Boolean
        get() = isFeatureEnabled("geniusPhotoDetailView")

    val isHighlightCollections: Boolean
        get() = isFeatureEnabled("highlightCollections")

    /**
     * Any SSL pin mismatch reported by the API config manager turns this off, regardless of the
     * serverHighlights key. The same guard recurs in the local highlights, inbox, location tile,
     * map, privacy policy and SAML properties.
     */
    val isHighlightsEnabled: Boolean
        get() = isFeatureEnabled("serverHighlights") && !apiConfigManager.hasSslPinMismatch()

    val isImageEditFeatureEnabled: Boolean
        get() = isFeatureEnabled("allFilesEditPhoto")

    val isLargeVideoPlaybackEnabled: Boolean
        get() = isFeatureEnabled("largeVideoPlayback")

    /**
     * Determines if the local content size warning UX should be enabled.
     * For this condition to be met, all dependent conditions should be enabled.
     *
     */
    val isLocalContentSizeWarningUxEnabled: Boolean
        get() = (isDisplayLocalContents && isFeatureEnabled("localContentSizeWarningUX"))

    val isLocalHighlightsEnabled: Boolean
        get() = isFeatureEnabled("smartAlbums") && !apiConfigManager.hasSslPinMismatch()

    /**
     * Three conditions must all hold: isLocalyticsEnabled(), the localyticsNotificationsInbox key,
     * and no SSL pin mismatch. Evaluation stops at the first false one.
     */
    val isLocalyticsInboxEnabled: Boolean
        get() = isLocalyticsEnabled() && isFeatureEnabled("localyticsNotificationsInbox") && !apiConfigManager.hasSslPinMismatch()

    val isLocationTilesEnabled: Boolean
        get() = isFeatureEnabled("locationTilesEnabled") && !apiConfigManager.hasSslPinMismatch()

    val isMapInfoPageEnabled: Boolean
        get() = isFeatureEnabled("mapInfoPageEnabled")

    val isMapviewEnabled: Boolean
        get() = isFeatureEnabled("mapView") && !apiConfigManager.hasSslPinMismatch()

    val isNewBackupStatusTitlesEnabled: Boolean
        get() = isFeatureEnabled("backupStatusTitles")

    val isNewFilesUxEnabled: Boolean
        get() = isFeatureEnabled("newFilesUxEnabled")

    val isNicknameEmailCollectionEnabled: Boolean
        get() = isFeatureEnabled("emailNicknameCollectionEnabled")

    /**
     * TV devices are excluded even when the notificationManager key is on.
     */
    val isNotificationManagerEnabled: Boolean
        get() = isFeatureEnabled("notificationManager") && !apiConfigManager.isTVDevice

    val isNotificationSettingsAnalyticsEnabled: Boolean
        get() = isFeatureEnabled("notificationSettingsAnalyticsEnabled")

    val isOAuthEnabled: Boolean
        get() = isFeatureEnabled("oAuthEnabled")

    val isOAuthEnabledForOttRegistration: Boolean
        get() = isFeatureEnabled("oAuthEnabledForOTTRegistration")

    val isOnBoardingRefreshEnabled: Boolean
        get() = isFeatureEnabled("onboardingRefresh")

    val isPeopleAndThingsTipCardEnabled: Boolean
        get() = isFeatureEnabled("peopleAndThingsTipCardEnabled")

    /**
     * False for an account deactivated only for contacts. This is the reverse of the print service
     * rule, where that same condition keeps printing available.
     */
    val isPhotosBottomNavEntryEnabled: Boolean
        get() = isFeatureEnabled("photosBottomNavEntryEnabled") &&
                !apiConfigManager.isDvAccountDeactivatedForContactsOnly

    val isPremiumPrepaidEnabled: Boolean
        get() = isFeatureEnabled("premiumPrepaid")

    /**
     * Adds to the inherited check. When the base returns true, a VZT authorization type still
     * makes the result false; when the base returns false, the authorization type is never read.
     */
    override fun isPremiumStorageNotificationsEnabled(): Boolean =
        super.isPremiumStorageNotificationsEnabled() && !apiConfigManager.isAuthorizationTypeVzt

    val isPrintFolderEnabled: Boolean
        get() = isFeatureEnabled("printFolderFeature") && !apiConfigManager.isTablet

    val isPrintOptionsFloatingPanelEnabled: Boolean
        get() = isFeatureEnabled("printOptionsFloatingPanel")

    /**
     * All six conditions must hold. In the account clause, an account that is not deactivated
     * passes, and a deactivated account passes only if it is deactivated for contacts only. So
     * deactivated true with contacts-only false gives false. An empty fujiPrintBaseUrl, checked
     * through the injected TextUtils, also gives false.
     */
    val isPrintServiceEnabled: Boolean
        get() = (isFeatureEnabled("printService")
                && !apiConfigManager.isTablet
                && (!apiConfigManager.isDvAccountDeactivated
                    || apiConfigManager.isDvAccountDeactivatedForContactsOnly)
                && apiConfigManager.isStateProvisioned
                && !apiConfigManager.hasSslPinMismatch()
                && !textUtils.isEmpty(apiConfigManager.fujiPrintBaseUrl))

    val isPrivacyPolicyEnabled: Boolean
        get() = isFeatureEnabled("privacyPolicy") && !apiConfigManager.hasSslPinMismatch()

    val isPrivateFolderEnabled: Boolean
        get() = isFeatureEnabled("private_folder")

    val isPrivateRepoMigrationEnabled: Boolean
        get() = isFeatureEnabled("PrivateRepoMigrationEnabled")

    val isPwaManageAccountEnabled: Boolean
        get() = isFeatureEnabled("pwaManageAccountEnabled")

    /**
     * Open, unlike most properties here, so a subclass may replace this key lookup.
     */
    open val isPwaMemoriesEnabled: Boolean
        get() = isFeatureEnabled("pwaMemoriesEnabled")

    val isRecentAndFavouriteUxRefreshEnabled: Boolean
        get() = isFeatureEnabled("recent_and_favourite_ux_refresh")

    val isRecentHighlightsCarouselEnabled: Boolean
        get() = isFeatureEnabled("recentHighlightsCarousel")

    /**
     * Reads sortAndFilterNewUxEnabled, not a key named after recents or favorites.
     */
    val isRecentsFavoritesSortAndFilterEnabled: Boolean
        get() = isFeatureEnabled("sortAndFilterNewUxEnabled")

    val isRecentsFavoritesUxBrandingEnabled: Boolean
        get() = isFeatureEnabled("recentsfavoritesUxBrandingEnabled")

    val isRenameAlbumEnabled: Boolean
        get() = isFeatureEnabled("renameAlbum")

    val isRestoreOnBoardingEnabled: Boolean
        get() = isFeatureEnabled("restoreOnBoarding")

    val isRoundedCornersEnabled: Boolean
        get() = isFeatureEnabled("roundedCornersEnabled")

    val isSamlFeatureEnabled: Boolean
        get() = (isFeatureEnabled("samlFeatureEnabled") && !apiConfigManager.hasSslPinMismatch())

    val isScreenshotsAlbumEnabled: Boolean
        get() = isFeatureEnabled("screenshotAlbum")

    val isSearchByDateRangeEnabled: Boolean
        get() = isFeatureEnabled("searchByDateRange")

    val isSearchSuggestionEnabled: Boolean
        get() = isFeatureEnabled("searchSuggestionEnabled")

    val isServerFlashbacksEnabled: Boolean
        get() = isFeatureEnabled("serverFlashbacks")

    val isSettingsMoreCogEnabled: Boolean
        get() = isFeatureEnabled("settingsMoreCogEnabled")

    val isShareSheetEnabled: Boolean
        get() = isFeatureEnabled("shareSheetEnabled")

    val isShareToEnabled: Boolean
        get() = isFeatureEnabled("shareToEnabled")

    val isShareViaLinkEnabled: Boolean
        get() = isFeatureEnabled("shareViaLinkEnabled")

    val isShowAlbumPickerWithHeaderEnabled: Boolean
        get() = isFeatureEnabled("show_album_picker_with_header")

    val isShowInAppFeedbackEnabled: Boolean
        get() = isFeatureEnabled("showInAppFeedback")

    val isShowMyPrefix: Boolean
        get() = isFeatureEnabled("showMyPrefix")

    val isShowPermissionDialogAlwaysEnabled: Boolean
        get() = isFeatureEnabled("showPermissionDialogAlwaysEnabled")

    val isShowResetPinWithSecurityQuestionsEnabled: Boolean
        get() = isFeatureEnabled("showResetPinWithSecurityQuestions")

    val isSortAndFilterByDateRangeEnabled: Boolean
        get() = isFeatureEnabled("sortAndFilterByDateRange")

    /**
     * Excluded on tablets and on devices whose SDK level is exactly Android 10 (Q). Both earlier
     * and later levels pass this check.
     */
    val isSpaceSaverEnabled: Boolean
        get() = isFeatureEnabled("spaceSaver")
                && !apiConfigManager.isTablet
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.Q

    /**
     * Reads allowStorageManagement rather than a key matching the property name.
     */
    val isStorageManagementEnabled: Boolean
        get() = isFeatureEnabled("allowStorageManagement")

    val isStorageMeterDisplayEnabled: Boolean
        get() = isFeatureEnabled("showStorageMeter")

    val isStorageMeterForUnlimitedPlanEnabled: Boolean
        get() = isFeatureEnabled("storageMeterForUnlimitedPlan")

    /**
     * Always false here; a subclass can override it.
     */
    open val isStoriesMigrationNoLongerSupported: Boolean
        get() = false

    val isStoryPrintCollageEnabled: Boolean
        get() = isFeatureEnabled("storyPrintCollage")

    val isStoryPrintEditedPhotoEnabled: Boolean
        get() = isFeatureEnabled("storyPrintEditedPhoto")

    val isStoryPrintPhotobookEnabled: Boolean
        get() = isFeatureEnabled("storyPrintPhotobook") && !apiConfigManager.isTablet

    val isStyleNotificationAttributeEnabled: Boolean
        get() = isFeatureEnabled("styleNotificationAttributeEnabled")

    val isTagEnhancedStoriesEnabled: Boolean
        get() = isFeatureEnabled("tagEnhancedStories")

    val isTagEventMediaFolderSizeEnabled: Boolean
        get() = isFeatureEnabled("tagMediaFolderSize")

    val isTaggingEnabled: Boolean
        get() = isFeatureEnabled("tagging")

    val isTaggingOptInPopupEnabled: Boolean
        get() = isFeatureEnabled("taggingOptInPopup")

    val isTrashCanEnabled: Boolean
        get() = isFeatureEnabled("trashCan")

    /**
     * Also requires the tagging property, so turning off the tagging key turns off unified search
     * as well.
     */
    val isUnifiedSearchEnabled: Boolean
        get() = isFeatureEnabled("unifiedSearch") && isTaggingEnabled

    /**
     * Tablets are excluded, as they are for content cleanup, restore and transfer, print folder,
     * print service, story photobook and space saver.
     */
    val isUserPreferencesServiceEnabled: Boolean
        get() = isFeatureEnabled("userPreferencesBackup") && !apiConfigManager.isTablet

    val isUxRefreshDetailScreenEnabled: Boolean
        get() = isFeatureEnabled("detail_screen_ux_refresh")

    val isUxRefreshSettingsEnabled: Boolean
        get() = isFeatureEnabled("settings_ux_refresh")

    val isVzBackupNotificationEnabled: Boolean
        get() = isFeatureEnabled("vzBackupNotificationEnabled")
}
