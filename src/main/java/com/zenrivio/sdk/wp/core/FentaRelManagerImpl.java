/*
 * Implements the web-protection manager, which keeps license attributes and turns URL protection
 * on or off. It forwards URL check results and open-anyway events from SiteAdvisorManager to
 * listeners registered here. It also builds date-sorted daily browsing summaries from the safe
 * browsing repository. initializeConfig must run first: it calls initialize(), which creates the
 * storage manager and repository that most other methods use. It then loads the raw config and
 * restores a previously enabled state. Whether protection is actually running depends on two
 * things: the stored enabled flag, and Utils.needOpenAccessibilityService. The two are checked
 * again on every accessibility status change.
 */
package com.zenrivio.sdk.wp.core;

import android.content.Context;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;

import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlEntity;
import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlHistoryEntity;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.heron.GtiResult;
import com.zenrivio.android.heron.HtiResult;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.SafeBrowsingRepo;
import com.zenrivio.monitor.MMSAccessibilityManager;
import com.zenrivio.monitor.MMSAccessibilityService;
import com.zenrivio.sdk.framework.config.ConfigRawAttributesLoader;
import com.zenrivio.sdk.framework.config.SDKCommonConfig;
import com.zenrivio.sdk.framework.core.SdkInitializerCallback;
import com.zenrivio.sdk.wp.FentaRelManager;
import com.zenrivio.sdk.wp.core.heron.HeronManager;
import com.zenrivio.sdk.wp.core.sainsights.SAInsights;
import com.zenrivio.sdk.wp.core.sainsights.SBDailySummary;
import com.zenrivio.sdk.wp.core.sainsights.UrlCheckDebouncer;
import com.zenrivio.sdk.wp.core.salive.utils.WhiteListingUtils;
import com.zenrivio.sdk.wp.core.siteadvisor.service.SiteAdvisorContext;
import com.zenrivio.sdk.wp.core.siteadvisor.service.SiteAdvisorManager;
import com.zenrivio.sdk.wp.core.storage.SAConfig;
import com.zenrivio.sdk.wp.core.storage.SAConfigurationModule;
import com.zenrivio.sdk.wp.core.storage.SAStorageManager;
import com.zenrivio.sdk.wp.core.storage.SaLicense;
import com.zenrivio.sdk.wp.core.util.Log;
import com.zenrivio.sdk.wp.core.util.Utils;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Acts as the accessibility status listener, the public FentaRelManager and the SiteAdvisorManager
 * URL check listener at once. startFentaRel hands this instance to SiteAdvisorManager, and
 * stopFentaRel clears it.
 */
public final class FentaRelManagerImpl extends GenericDelegable
        implements MMSAccessibilityService.AccessibilityServiceListener, FentaRelManager, SiteAdvisorManager.UrlCheckListener {

    private static final String TAG = "FentaRelManagerImp";

    /**
     * Set only by loadSASDKConfig and reported by isConfigInitialized, so it stays false if config
     * loading failed or never ran.
     */
    private boolean isConfigLoaded;
    /**
     * Null until initialize() runs, so isFentaRelEnabled, enableFentaRel and disableFentaRel must
     * not be called before it.
     */
    private SAStorageManager saStorageManager;
    private UrlCheckDebouncer urlCheckDebouncer;
    private SAInsights saInsights;
    /**
     * Also assigned in initialize(). The count methods and both statistics methods read from it.
     */
    private SafeBrowsingRepo safeBrowsingRepo;
    /**
     * Retention day strings read from SaLicense after a successful initializeConfig and passed to
     * SAInsights.getInstance when insights are first enabled.
     */
    String sbTableDeletionDays;
    String sbTableHistoryDeletionDays;

    private SAConfig mSaConfig;

    /**
     * Each notify method iterates getSnapshot() of its list rather than the list itself.
     */
    private final SnapshotList<AccessibilityServiceStatusChangeListener> mAccessibilityServiceStatusChangeListeners = new SnapshotArrayList<>();

    private final SnapshotList<UrlCheckListener> mUrlCheckListener = new SnapshotArrayList<>();

    private final SnapshotList<OpenAnywayListener> openAnywayListeners = new SnapshotArrayList<>();

    private final SnapshotList<BlockPageOpenAnywayClickListener> blockPageOpenAnywayClick = new SnapshotArrayList<>();

    /**
     * Lock shared by startFentaRel and stopFentaRel, so attaching listeners and tearing down
     * SiteAdvisorContext cannot interleave.
     */
    private final Object SYNC_ENABLE = new Object();

    /**
     * Adapter handed to SiteAdvisorManager in startFentaRel. It turns an open-anyway timeout into
     * calls on every registered OpenAnywayListener.
     */
    SiteAdvisorManager.OpenAnywayTimeOutListener openAnywayTimeOutListener = new SiteAdvisorManager.OpenAnywayTimeOutListener() {
        @Override
        public void notifyOpenAnywayTimeOut(String url) {
            notifyOpenAnywayListener(url);
        }
    };

    /**
     * Adapter handed to SiteAdvisorManager in startFentaRel. It forwards a block-page open-anyway
     * click to every registered BlockPageOpenAnywayClickListener.
     */
    SiteAdvisorManager.OpenAnywayClickListener openAnywayClickListener = new SiteAdvisorManager.OpenAnywayClickListener() {
        @Override
        public void notifyOpenAnywayClick(String url) {
            notifyOpenAnywayClickListener(url);
        }
    };

    /**
     * Stays false until initializeAllTheAttributesOnSuccess reads it from SaLicense. It gates
     * SAInsights registration in enableFentaRel and unregistration in disableFentaRel.
     */
    boolean isSaInsightsConfigurable = false;

    public FentaRelManagerImpl(Context context) { super(context); }

    @Override
    public final void visitAnyway(String url) {
        // Reopens the URL in the browser SiteAdvisorManager last detected. Any exception is only
        // logged, so the caller gets no failure signal.
        try {
            com.zenrivio.sdk.wp.core.urldetection.browser.Browser browserPackage = SiteAdvisorManager.getInstance(getContext()).getLastOnDetectedBrowser();
            Utils.startVisitAnyway(getContext(), browserPackage, url);
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, "Unable to send intent to browser in visitAnyway", e);
        }
    }


    @Override
    public final void setProductName(String productName) {
        // Each of these setters writes straight into SaLicense through the context and keeps no
        // copy in this object.
        SaLicense.setProductName(getContext(), productName);
    }

    @Override
    public final void setProductVersion(String productVersion) {
        SaLicense.setProductVersion(getContext(), productVersion);
    }

    @Override
    public final void setAffId(String affId) {
        SaLicense.setAffId(getContext(), affId);
    }

    @Override
    public final int getBlockedUrlCount() {
        // Counts over everything the repository stores, unlike the date-range overloads below.
        return safeBrowsingRepo.getMaliciousUrlCount();
    }

    @Override
    public final int getTotalUrlCount() {
        return safeBrowsingRepo.getTotalUrlCount();
    }

    /**
     * return blocked Url Counts
     */
    @Override
    public final int getBlockedUrlCount(long startDate, long endDate) {
        // Counts distinct malicious URLs across all summaries in the range. Example: a.com risky
        // on two entries and b.com risky once gives 2.
        List<Map.Entry<Date, SBDailySummary>> result = getStatisticsForSB(startDate, endDate);
        return getTotalRiskyURLCount(result);
    }

    /**
     * Return total browsed url counts
     */
    @Override
    public final int getTotalUrlCount(long startDate, long endDate) {
        // Counts only URLs held in the safe sets, so risky URLs in the same range add nothing to
        // this total.
        List<Map.Entry<Date, SBDailySummary>> result = getStatisticsForSB(startDate, endDate);
        return getTotalBrowsedURLCount(result);
    }

    private int getTotalBrowsedURLCount(List<Map.Entry<Date, SBDailySummary>> dailySummariesList) {
        // A URL that appears in several summaries counts once. An empty list gives 0.
        HashSet<String> uniqueUrls = new HashSet<>();
        for (Map.Entry<Date, SBDailySummary> entry : dailySummariesList) {
            SBDailySummary dailySummary = entry.getValue();
            uniqueUrls.addAll(dailySummary.getUserVisitedSafeUrl());
        }
        return uniqueUrls.size();
    }

    private int getTotalRiskyURLCount(List<Map.Entry<Date, SBDailySummary>> dailySummariesList) {
        Set<String> totalRiskyUrlCount = new HashSet<>();
        for (Map.Entry<Date, SBDailySummary> entry : dailySummariesList) {
            SBDailySummary dailySummary = entry.getValue();
            totalRiskyUrlCount.addAll(dailySummary.getUserVisitedMaliciousUrl());
        }
        return totalRiskyUrlCount.size();
    }

    @Override
    public final void addToWhiteList(String url) {
        WhiteListingUtils.getInstance(getContext()).addToWhitelist(url);
    }

    @Override
    public final void setAppsToMonitor(List<String> appName) {
        // The app list is kept by Utils, not by this object.
        Utils.setSnsAppList(appName);
    }

    @Override
    public final void clearMonitoredApps() {
        Utils.clearMonitoredApps();
    }

    @Override
    public final void registerUrlCheckListener(UrlCheckListener listener) {
        // Listeners added here receive the forwarded results in notifyUrlCheckListener.
        mUrlCheckListener.add(listener);
    }

    @Override
    public final synchronized void registerAccessibilityServiceStatusChangeListener(
            AccessibilityServiceStatusChangeListener listener) {
        mAccessibilityServiceStatusChangeListeners.add(listener);
    }

    @Override
    public final void registerOpenAnywayListener(OpenAnywayListener listener) {
        openAnywayListeners.add(listener);
    }

    @Override
    public final void registerBlockPageOpenAnywayClickListener(
            BlockPageOpenAnywayClickListener listener) {
        blockPageOpenAnywayClick.add(listener);
    }

    @Override
    public final void unregisterUrlCheckListener(UrlCheckListener listener) {
        mUrlCheckListener.remove(listener);
    }

    @Override
    public final void unregisterAccessibilityServiceStatusChangeListener(
            AccessibilityServiceStatusChangeListener listener) {
        mAccessibilityServiceStatusChangeListeners.remove(listener);
    }

    @Override
    public final void unregisterOpenAnywayListener(OpenAnywayListener listener) {
        openAnywayListeners.remove(listener);
    }

    @Override
    public final void unregisterBlockPageOpenAnywayListener(
            BlockPageOpenAnywayClickListener listener) {
        blockPageOpenAnywayClick.remove(listener);
    }

    /**
     * The answer comes from MMSAccessibilityManager, not from the stored enabled flag.
     */
    @Override
    public boolean isAccessibilityServiceEnabled() {
        MMSAccessibilityManager sfAccessibilityManager = MMSAccessibilityManager.getInstance(getContext());
        return sfAccessibilityManager.isAccessibilityEnabled();
    }

    @Override
    public boolean isAccessibilityServiceRequired() {
        // Always true, whatever the device state.
        return true;
    }

    /**
     * Runs only at the end of a successful initializeConfig, after the enable call there. That
     * call therefore sees the insights flag and retention days as they were before this read.
     */
    private void initializeAllTheAttributesOnSuccess() {
        sbTableDeletionDays = SaLicense.getMaliciousTableForDeletingDays(getContext());
        isSaInsightsConfigurable = SaLicense.getSaInsightsInformation(getContext());
        McLog.INSTANCE.d(TAG, "saInsights configurable: " + isSaInsightsConfigurable, new Object[0]);
        McLog.INSTANCE.d(TAG, "days for deletion is for sbTableDeletionDays: " + sbTableDeletionDays);
        sbTableHistoryDeletionDays = SaLicense.getMaliciousHistoryTableForDeletingDays(getContext());
        McLog.INSTANCE.d(TAG, "days for deletion is for sbTableHistoryDeletionDays: " + sbTableHistoryDeletionDays);
    }

    @Override
    public void disableNativeBlocking(boolean checkShouldBlock) {
        Utils.setDisableNativeBlocking(checkShouldBlock);
    }

    @Override
    public boolean isNativeBlockingDisabled() {
        return Utils.isNativeBlockingDisabled();
    }

    @Override
    public final boolean isFentaRelEnabled() {
        // While needOpenAccessibilityService is true, this reports disabled whatever the stored
        // flag says.
        if (!Utils.needOpenAccessibilityService(getContext())){
            return saStorageManager.isFentaRelEnable();
        }
        return false;
    }

    @Override
    public final boolean enableFentaRel() {

        // Returns false without touching the stored flag when the accessibility service still
        // needs opening.
        if(Utils.needOpenAccessibilityService(getContext())){
            return false;
        }

        McLog.INSTANCE.d("FentaRelManagerImp", "enablingFentaRel");
        // SAInsights is built and registered only when insights are configurable and the shared
        // saInsightsRegistered flag reads false.
        if (isSaInsightsConfigurable && !SAInsights.saInsightsRegistered.get()) {
            McLog.INSTANCE.d("FentaRelManagerImp", "enabling url listener");
            urlCheckDebouncer = new UrlCheckDebouncer(safeBrowsingRepo);
            saInsights = SAInsights.getInstance(isSaInsightsConfigurable, sbTableDeletionDays, sbTableHistoryDeletionDays, urlCheckDebouncer, getContext());
            saInsights.registerListener();
        }
        // The enabled flag is stored before starting, so later isFentaRelEnabled calls, such as in
        // onAccessibilityServiceStatusChanged, restart protection.
        saStorageManager.enableFentaRel();
        startFentaRel();
        return true;
    }

    @Override
    public final void disableFentaRel() {
        McLog.INSTANCE.d(TAG, "disableFentaRel");
        // isFentaRelEnabled() is checked while the stored state is still enabled. Calling it
        // after saStorageManager.disableFentaRel() would always skip unregistering.
        if (isSaInsightsConfigurable && SAInsights.saInsightsRegistered.get() && isFentaRelEnabled()) {
            McLog.INSTANCE.d(TAG, "disabling url listener");
            if (saInsights != null) {
                saInsights.unRegisterListener();
            }
        }
        // The stored flag is cleared before stopping, so a later accessibility status change keeps
        // protection stopped.
        saStorageManager.disableFentaRel();
        stopFentaRel();
    }

    @Override
    public final String getName() {
        // Fixed identifier returned whatever the config.
        return "mfe.web.protection";
    }

    /**
     * Config bundles are ignored.
     */
    @Override
    public final void updateConfig(Bundle bundle) {
    }

    /**
     * @param config        SAConfig.class
     * @param initListeners SdkInitializerCallback
     */
    @Override
    public void initializeConfig(SDKCommonConfig config, SdkInitializerCallback initListeners) {
        // Any exception, including a failure in initialize(), ends in onInitializationFailed with
        // an empty message.
        try {
            // initialize() must come first, because isFentaRelEnabled() and
            // enableFentaRel() below use saStorageManager and safeBrowsingRepo.
            initialize();
            saStorageManager.enableNewSdkInit();
            // A config that is not an SAConfig throws ClassCastException here, which the catch
            // below turns into a failed initialization.
            SAConfig SAConfig = (SAConfig) config;
            boolean isRawDataLoadSuccess = loadSASDKConfig(SAConfig);
            // On a failed raw load the method stops here, so HeronManager is not initialized and
            // the license attributes are not read.
            if (!isRawDataLoadSuccess) {
                initListeners.onInitializationFailed("");
                return;
            }
            SAConfigurationModule.getSdkConfig(getContext(), SAConfig);
            HeronManager.getInstance(getContext()).init();
            // Restores protection if it was stored as enabled and accessibility allows it.
            if (isFentaRelEnabled()) {
                enableFentaRel();
            }
            McLog.INSTANCE.d("FentaRelManagerImp", "configuration Successfully read");
            initializeAllTheAttributesOnSuccess();
            initListeners.onInitializationSuccess();
        } catch (Exception exception) {
            initListeners.onInitializationFailed("");
        }
    }

    /**
     * Stores the config, picks a loader built from the config's cipher util when one is given, and
     * caches the result in isConfigLoaded. A null config uses the no-argument loader and is still
     * passed to loadConfig.
     */
    public final boolean loadSASDKConfig(SAConfig mSaConfig) {
        this.mSaConfig = mSaConfig;

        ConfigRawAttributesLoader rawAttributesLoader = null;

        if(mSaConfig != null){
            rawAttributesLoader = new ConfigRawAttributesLoader(mSaConfig.getCipherUtil());
        }else{
            rawAttributesLoader = new ConfigRawAttributesLoader();
        }

        isConfigLoaded = rawAttributesLoader.loadConfig(getContext(), this.mSaConfig);
        return isConfigLoaded;
    }

    /**
     * Return boolean value indicating initialize config is done or not
     *
     * @return true if already initialize config is done else false
     */
    @Override
    public boolean isConfigInitialized() { return isConfigLoaded; }

    /**
     * This holds SYNC_ENABLE so that it cannot interleave with stopFentaRel. The listeners
     * are attached before SiteAdvisorContext is initialized, and the context is initialized only
     * once.
     */
    private void startFentaRel() {
        synchronized (SYNC_ENABLE) {
            // Listeners are attached before SiteAdvisorContext initializes, so results produced
            // during initialization already have a receiver.
            SiteAdvisorManager.getInstance(getContext()).setUrlCheckListener(this);
            SiteAdvisorManager.getInstance(getContext()).setOpenAnywayTimeOutListener(openAnywayTimeOutListener);
            SiteAdvisorManager.getInstance(getContext()).setOpenAnywayClickListener(openAnywayClickListener);
            if (!SiteAdvisorContext.getInstance(getContext()).isInitialized()) {
                SiteAdvisorContext.getInstance(getContext()).Initialize();
            }
        }
    }

    /**
     * Tears down SiteAdvisorContext first, then detaches all three listeners. Any Throwable from
     * tearDown is logged and swallowed, so the listeners are still detached.
     */
    private void stopFentaRel() {
        synchronized (SYNC_ENABLE) {
            SiteAdvisorContext saContext = SiteAdvisorContext.getInstance(getContext());
            if (saContext.isInitialized()) {
                try {
                    saContext.tearDown();
                } catch (Throwable e) {
                    Log.e("Error while shutting down SA", e);
                }
            }
            SiteAdvisorManager siteAdvisorManager = SiteAdvisorManager.getInstance(getContext());
            siteAdvisorManager.setUrlCheckListener(null);
            siteAdvisorManager.setOpenAnywayTimeOutListener(null);
            siteAdvisorManager.setOpenAnywayClickListener(null);
        }
    }

    @Override
    public final void initialize() {
        // A new storage manager is created on every call. Calling initialize twice also registers
        // this instance with MMSAccessibilityManager again.
        saStorageManager = new SAStorageManagerImpl(getContext());
        safeBrowsingRepo = DBSdkManager.INSTANCE.getSafeBrowsingRepository(getContext());
        // This registration is what makes onAccessibilityServiceStatusChanged fire.
        MMSAccessibilityManager.getInstance(getContext()).registerListener(this);
        super.initialize();
    }

    @Override
    public final void onAccessibilityServiceStatusChanged(boolean status) {
        // Brings the running state back in line with the stored flag and accessibility state.
        // Listeners then get the raw status passed in.
        if (isFentaRelEnabled()) {
            startFentaRel();
        } else {
            stopFentaRel();
        }
        notifyAccessibilityServiceStatusChangeListeners(status);
    }

    @Override
    public final List<Map.Entry<Date, SBDailySummary>> getStatisticsForSB(long startDate, long endDate) {
        List<Map.Entry<Date, SBDailySummary>> dailySummariesList = Collections.emptyList();
        try {
            HashMap<Date, SBDailySummary> sbDailySummaryHashMap = new HashMap<>();
            List<SbUrlEntity> sbUrlEntities = this.safeBrowsingRepo.getMaliciousUrlsListOnDates(startDate,endDate);
            McLog.INSTANCE.d(TAG, "After fetching the data from DB Sb statistics size is: " + sbUrlEntities.size());

            for (SbUrlEntity sbUrlEntity : sbUrlEntities) {
                Date requiredDate = new Date(sbUrlEntity.getTimestamp());
                SBDailySummary sbDailySummary = sbDailySummaryHashMap.get(requiredDate);
                // The first entity for a key creates a summary with a scanned count of 1 and its
                // URL in the malicious or safe set, chosen by isRisky. Later entities with the
                // same key increment the count and add to those sets. Because they are sets, the
                // same URL twice gives a count of 2 but one set entry.
                if (sbDailySummary == null) {
                    String url = sbUrlEntity.getUrl();
                    boolean isMal = sbUrlEntity.isRisky();
                    Set<String> MalItems = new HashSet<>();
                    Set<String> safeItems = new HashSet<>();
                    if (isMal) {
                        MalItems = new HashSet<>(Collections.singletonList(url));
                    } else {
                        safeItems = new HashSet<>(Collections.singletonList(url));
                    }
                    sbDailySummaryHashMap.put(requiredDate, new SBDailySummary(1, MalItems, safeItems));
                } else {
                    sbDailySummary.incrementScannedUrls();
                    Set<String> maliciousUrls = sbDailySummary.getUserVisitedMaliciousUrl();
                    Set<String> safeUrls = sbDailySummary.getUserVisitedSafeUrl();
                    if (sbUrlEntity.isRisky()) {
                        maliciousUrls.add(sbUrlEntity.getUrl());
                    } else {
                        safeUrls.add(sbUrlEntity.getUrl());
                    }
                    // The same set objects that were just changed are written back.
                    sbDailySummary.setUserVisitedMaliciousUrl(maliciousUrls);
                    sbDailySummary.setUserVisitedSafeUrl(safeUrls);

                }
            }

            dailySummariesList = sortStatisticsMap(sbDailySummaryHashMap);

        } catch (Exception userFriendlyException) {
            McLog.INSTANCE.d(TAG, "exception occurred while getting statistics " + userFriendlyException.getMessage());
        }
        return dailySummariesList;
    }

    @Override
    public final List<Map.Entry<Date, SBDailySummary>> getStatisticsForSB(Date startDate, Date endDate) {
        List<Map.Entry<Date, SBDailySummary>> dailySummariesList = Collections.emptyList();
        try {
            HashMap<Date, SBDailySummary> sbDailySummaryHashMap = new HashMap<>();

            Date normalisedStartDate = DateUtils.getStartOfDay(startDate);
            Date normalisedIntermediateDate = startDate;
            if (endDate != null)
                normalisedIntermediateDate = endDate;
            Date normalisedLastDate = DateUtils.getStartOfDay(normalisedIntermediateDate);
            normalisedLastDate = DateUtils.addDaysAndSubtractSeconds(normalisedLastDate, 1);

            McLog.INSTANCE.d(TAG, "normalised startDate and endDates are " + normalisedStartDate + " " + normalisedLastDate);
            McLog.INSTANCE.d(TAG, "timeStamp startDate and endDates are " + normalisedStartDate.getTime() + " " + normalisedLastDate.getTime());

            List<SbUrlEntity> sbUrlEntities = this.safeBrowsingRepo.getMaliciousUrlsListOnDates(normalisedStartDate.getTime(),normalisedLastDate.getTime());
            McLog.INSTANCE.d(TAG, "After fetching the data from DB Sb statistics size is: " + sbUrlEntities.size());

            for (SbUrlEntity sbUrlEntity : sbUrlEntities) {
                Date requiredDate = new Date(sbUrlEntity.getTimestamp());
                // Keys are cut to the start of the day, so each calendar day collapses into one
                // summary. Example: two safe visits to x.com and one risky visit to y.com on one
                // day give a count of 3, safe {x.com} and malicious {y.com}.
                requiredDate = DateUtils.getStartOfDay(requiredDate);
                SBDailySummary sbDailySummary = sbDailySummaryHashMap.get(requiredDate);
                if (sbDailySummary == null) {
                    String url = sbUrlEntity.getUrl();
                    boolean isMal = sbUrlEntity.isRisky();
                    Set<String> MalItems = new HashSet<>();
                    Set<String> safeItems = new HashSet<>();
                    if (isMal) {
                        MalItems = new HashSet<>(Collections.singletonList(url));
                    } else {
                        safeItems = new HashSet<>(Collections.singletonList(url));
                    }
                    sbDailySummaryHashMap.put(requiredDate, new SBDailySummary(1, MalItems, safeItems));
                } else {
                    sbDailySummary.incrementScannedUrls();
                    Set<String> maliciousUrls = sbDailySummary.getUserVisitedMaliciousUrl();
                    Set<String> safeUrls = sbDailySummary.getUserVisitedSafeUrl();

                    if (sbUrlEntity.isRisky()) {
                        maliciousUrls.add(sbUrlEntity.getUrl());
                    } else {
                        safeUrls.add(sbUrlEntity.getUrl());
                    }
                    sbDailySummary.setUserVisitedMaliciousUrl(maliciousUrls);
                    sbDailySummary.setUserVisitedSafeUrl(safeUrls);
                }
            }

            dailySummariesList = sortStatisticsMap(sbDailySummaryHashMap);


        } catch (Exception userFriendlyException) {
            McLog.INSTANCE.d(TAG, "exception occurred while getting statistics " + userFriendlyException.getMessage());
            // Any exception yields an empty list.
            return Collections.emptyList();
        }
        return dailySummariesList;
    }

    /**
     * Returns the entries in ascending date order as a new list. A null or empty map, or any error
     * while sorting, returns an empty list.
     */
    private List<Map.Entry<Date, SBDailySummary>> sortStatisticsMap(Map<Date, SBDailySummary> sbDateSummaryMap) {
        try {
            if (sbDateSummaryMap == null || sbDateSummaryMap.isEmpty()) {
                return Collections.emptyList();
            }

            return sbDateSummaryMap.entrySet().stream()
                    .sorted(Map.Entry.comparingByKey())
                    .collect(Collectors.toList());
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "Error while sorting and collecting statistics " + e.getMessage());
            return Collections.emptyList();
        }
    }

    @Override
    public final List<SbUrlHistoryEntity> getMaliciousUrlsHistoryListOnDates(Date startDate, Date endDate) {
        // Uses the same whole-day range as the Date statistics overload, but queries the history
        // table and returns its rows unchanged.
        Date normalisedStartDate = DateUtils.getStartOfDay(startDate);
        Date normalisedIntermediateDate = startDate;
        if (endDate != null)
            normalisedIntermediateDate = endDate;
        Date normalisedLastDate = DateUtils.getStartOfDay(normalisedIntermediateDate);
        normalisedLastDate = DateUtils.addDaysAndSubtractSeconds(normalisedLastDate, 1);


        return this.safeBrowsingRepo.getMaliciousUrlsListOnDatesFromHistoryTable(normalisedStartDate.getTime(),normalisedLastDate.getTime());
    }

    /**
     * Individual accessibility events are ignored.
     */
    @Override
    public final void onAccessibilityEventReceived(AccessibilityEvent event) {

    }

    private void notifyOpenAnywayListener(String url) {
        for (OpenAnywayListener openAnywayListener : openAnywayListeners.getSnapshot()) {
            // Each listener call is wrapped in its own try, so one failing listener does not stop
            // the rest.
            try {
                openAnywayListener.onOpenTimeout(url);
            } catch (Exception ignored) {
            }
        }
    }

    private void notifyOpenAnywayClickListener(String url) {
        for (BlockPageOpenAnywayClickListener clickForAnywayListener : blockPageOpenAnywayClick.getSnapshot()) {
            try {

                clickForAnywayListener.onOpenAnywayButtonClick(url);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Holds this object's monitor. There is no try here, so an exception from one listener reaches
     * onAccessibilityServiceStatusChanged and later listeners are not called.
     */
    private synchronized void notifyAccessibilityServiceStatusChangeListeners(boolean status) {
        for (AccessibilityServiceStatusChangeListener accessibilityServiceStatusChangeListener : mAccessibilityServiceStatusChangeListeners.getSnapshot()) {
            accessibilityServiceStatusChangeListener.onStatusChanged(status);
        }
    }

    /**
     * A null result notifies no one. The action argument carries the URL that onUrlChecked passes
     * in.
     */
    private synchronized void notifyUrlCheckListener(HtiResult result, final String action, final boolean local, String category) {
        if (result == null) {
            return;
        }
        GtiResult gtiResult = new GtiResult(result);
        // risk levels: 1 safe, 2 minimal, 3 medium, 4 high
        int risk = 1;
        // Any UrlRisk value not matched below keeps the default of 1.
        switch (gtiResult.getUrlRisk()) {
            case MINIMAL:
                risk = 2;
                break;
            case MEDIUM:
                risk = 3;
                break;
            case HIGH:
                risk = 4;
                break;
        }
        for (UrlCheckListener urlCheckListener : mUrlCheckListener.getSnapshot()) {
            try {
                // Source is 1 when the result reports an error, otherwise 0. It is the same value
                // for every listener.
                final int source = result.getError() ? 1 : 0;
                urlCheckListener.onUrlChecked(action, risk, source, local, category);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onUrlChecked(HtiResult result, String url, boolean isCachedResult, String category) {
        notifyUrlCheckListener(result, url, isCachedResult, category);
    }
}
