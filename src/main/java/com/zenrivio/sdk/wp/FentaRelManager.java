package com.zenrivio.sdk.wp;

import androidx.annotation.Keep;

import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlHistoryEntity;
import com.zenrivio.sdk.framework.core.SdkBase;
import com.zenrivio.sdk.wp.core.sainsights.SBDailySummary;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Manager to handle Web Protection functionalities, such as set product version, add white list and register listeners
 */
@Keep
public interface FentaRelManager extends SdkBase {
    /**
     * Service name under which this manager is known to the framework; must stay stable for
     * lookups.
     */
    String NAME = "mfe.web.protection";

    /**
     * Set the version of product which will relate to the server reporting for statistics
     *
     */
    void setProductVersion(String productVersion);

    /**
     * Set the name of product which will relate to the server reporting for statistics
     *
     */
    void setProductName(String productName);

    /**
     * Set the custom product affId
     *
     */
    void setAffId(String affId);

    /**
     * Set urls white list which never blocked by the web protection module.
     * The urls are matched as their host, not including the path or query string
     * <p>
     * e.g If http://example.com/xxx/yyyy is added into the white list, all of the urls has host
     * example.com, including example.com/query1, example.com/query2/query3, will pass through
     *
     */
    void addToWhiteList(String url);

    /**
     * Register a listener to listen the status of the Accessibility Service
     */
    void registerAccessibilityServiceStatusChangeListener(AccessibilityServiceStatusChangeListener mListener);

    /**
     * Unregister a listener to listen the status of the Accessibility Service
     */
    void unregisterAccessibilityServiceStatusChangeListener(AccessibilityServiceStatusChangeListener mListener);

    /**
     * Register listener to listen url check result
     */
    void registerUrlCheckListener(UrlCheckListener listener);

    /**
     * Unregister listener to listen url check result
     */
    void unregisterUrlCheckListener(UrlCheckListener listener);

    /**
     * Check if Web Protection has been enabled
     * @return true if enabled, false if not enabled
     */
    boolean isFentaRelEnabled();

    /**
     * Enable web protection based on the current options which could be configured by calling setProductVersion,
     * setProductName, setAffId and addToWhiteList
     * @return true for success, false for failure.
     */
    boolean enableFentaRel();

    /**
     * Disable web protection
     */
    void disableFentaRel();

    /**
     * Check if the Accessibility Service has been required based on the local configuration
     * @return true if required
     */
    boolean isAccessibilityServiceRequired();

    /**
     * Check if the Accessibility Service has been enabled on the device
     * @return true if enabled
     */
    boolean isAccessibilityServiceEnabled();

    /**
     * Check if the Native Blocking has been disabled, meaning the SDK requires the host app to
     * perform url invoking
     * @return true if disabled
     */
    boolean isNativeBlockingDisabled();

    /**
     * Disable the Native Blocking. It's used to forbid the SDK from invoking URLs performed from a native application when
     * Accessibility Service enabled
     * @param disable true to disable native blocking
     */
    void disableNativeBlocking(boolean disable);

    /**
     * Register a listener to listen the Open Anyway button clicked on the Block Page shown on the device
     */
    void registerOpenAnywayListener(OpenAnywayListener mListener);
    /**
     * Removes a listener added with registerOpenAnywayListener.
     */
    void unregisterOpenAnywayListener(OpenAnywayListener mListener);

    /***
     * Register a listener to listen the Open Anyway button clicked on the Block Page shown on the device
     * and the listener implementation should invoke browser with the url
     */
    void registerBlockPageOpenAnywayClickListener(BlockPageOpenAnywayClickListener mListener);
    /**
     * Removes a listener added with registerBlockPageOpenAnywayClickListener; the name differs
     * from its register counterpart, so search by both when renaming.
     */
    void unregisterBlockPageOpenAnywayListener(BlockPageOpenAnywayClickListener mListener);

    /***
     * Invoke this method by "Open Anyway" from triage
     * @param url the url to visit
     */
    void visitAnyway(String url);

    /**
     * Get summary statistics for SafeBrowsing for a time period
     *
     * @param timeFrameFrom represents start time of the time period
     * @param timeFrameTo represents end time of the time period
     * @return list of date and respective SBDailySummary object pairs
     */
    List<Map.Entry<Date, SBDailySummary>> getStatisticsForSB(long timeFrameFrom, long timeFrameTo);

    /**
     * Get summary statistics for SafeBrowsing for a time period
     *
     * @param fromDate represents start date of the time period
     * @param toDate represents end date of the time period
     * @return list of date and respective SBDailySummary object pairs
     */
    List<Map.Entry<Date, SBDailySummary>> getStatisticsForSB(Date fromDate, Date toDate);

    /**
     * Get the total blocked count of web url sinces SDK initialized
     * @return the count
     */
    int getBlockedUrlCount();

    /**
     * Get the total blocked count of web url for a time period
     *
     * @param timeFrameFrom represents start time of the time period
     * @param timeFrameTo represents end time of the time period
     * @return the count
     */
    int getBlockedUrlCount(long timeFrameFrom, long timeFrameTo);

    /**
     * Get the total checked count of web url since SDK initialized
     * @return the checked count
     */
    int getTotalUrlCount();

    /**
     * Get the total checked count of web url for a time period
     *
     * @param timeFrameFrom represents start time of the time period
     * @param timeFrameTo represents end time of the time period
     * @return the checked count
     */
    int getTotalUrlCount(long timeFrameFrom, long timeFrameTo);

    /**
     * This method clear apps to be monitored for url detection which are set in setAppsToMonitor method.
     *
     */
    void clearMonitoredApps();

    /***
     * Set the apps to be monitored for url detection
     *
     * @param apps list of apps
     */
    void setAppsToMonitor(List<String> apps);

    /***
     * This method should return history of malicious urls between dates specified by startDate
     * and endDate.
     *
     * @param startDate beginning date of range of history
     * @param endDate end date of range of history
     * @return list of url detection history entities.
     */
    List<SbUrlHistoryEntity> getMaliciousUrlsHistoryListOnDates(Date startDate, Date endDate);

    /**
     * Kept so listener implementations in the host app still bind after shrinking.
     */
    @Keep
    interface AccessibilityServiceStatusChangeListener {
        /**
         * Receives the new Accessibility Service state, true when enabled.
         */
        void onStatusChanged(boolean isEnabled);
    }

    @Keep
    interface OpenAnywayListener {
        /**
         * Receives the URL whose Open Anyway action timed out.
         */
        void onOpenTimeout(final String url);
    }

    @Keep
    interface BlockPageOpenAnywayClickListener {
        /**
         * Receives the blocked URL; the implementation is expected to open it in a browser.
         */
        void onOpenAnywayButtonClick(final String url);
    }


    /**
     * TYPE_, RISK_ and CODE_ constants share one interface but form separate groups;
     * TYPE_HTTP_ERROR and RISK_LOW both equal 2, so never compare across groups. RISK values rise
     * from 1 (unspecified) to 4 (high), and CODE values are negative to stay apart from both.
     */
    @Keep
    interface UrlCheckListener {

        /**
         * The url is checked successfully and not find it from local database
         */
        int TYPE_SUCCESS = 0;

        /**
         * The url is find from local define or cache which doesn't request to server
         */
        int TYPE_LOCAL_DEFINE = 1;

        /**
         * The url request from a Http way
         */
        int TYPE_HTTP_ERROR = 2;

        /**
         * The server reply an error
         */
        int TYPE_GTI_SERVER_ERROR = 3;

        /**
         * the risk is low
         */
        int RISK_LOW = 2;

        /**
         * the risk is unspecified, which indicate the error
         */
        int RISK_UNSPECIFIED = 1;

        /**
         * the risk is medium
         */
        int RISK_MEDIUM = 3;

        /**
         * the risk is high
         */
        int RISK_HIGH = 4;

        /**
         * The check is done successfully
         */
        int CODE_SUCCESS = -100;

        /**
         * The check has failed for an unknown error
         */
        int CODE_ERROR_UNKNOWN =-101;

        /**
         * The check has failed for an invalid url
         */
        int CODE_ERROR_INVALID_URL = -102;


        /**
         * This result will be called started the checking of a URL, Do NOT use them in the UI thread
         *
         * @param url the URL been checked
         * @param type where the current result is, TYPE_LOCAL_DEFINE, TYPE_HTTP_ERROR or TYPE_GTI_SERVER_ERROR
         * @param risk the risk level if a server has replied, usually, RISK_UNSPECIFIED is returned when there is an error been found
         * @param fromCache the risk has been cached or not
         * @param category the category of the url
         */
        void onUrlChecked(String url, int type, int risk, boolean fromCache, String category);
    }
}
