/*
 * Connects URL check callbacks from the SDK manager to a UrlCheckDebouncer, so checked URLs end up
 * in the safe browsing tables. getInstance builds the single instance and stores the manager in a
 * static field. registerListener and unRegisterListener then add or remove the one listener object
 * on that manager and set the public registered flag. When the instance was built with the
 * configurable flag off, the listener only logs each check.
 */
package com.zenrivio.sdk.wp.core.sainsights;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wp.SASdkManager;
import com.zenrivio.sdk.wp.FentaRelManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton class responsible for listening url check events.
 */
public class SAInsights {
    private static final String TAG = "SAInsights";
    private final boolean isSaInsightsConfigurable;
    private final String sbTableDeletionDays;
    private final String sbTableHistoryDeletionDays;
    private final UrlCheckDebouncer urlCheckDebouncer;
    /**
     * Built once by getInstance; later calls return it unchanged, so the flag, day strings and
     * debouncer from the first call stay in effect.
     */
    private static SAInsights instance;
    /**
     * Reassigned on every getInstance call, even when the instance already exists;
     * registerListener and unRegisterListener read it, so getInstance must run before either of
     * them.
     */
    private static FentaRelManager fentaRelManager;
    /**
     * Public and static so other code can see whether the listener is currently registered; both
     * register and unregister set it before calling the manager.
     */
    public static final AtomicBoolean saInsightsRegistered = new AtomicBoolean(false);

    private SAInsights(boolean isSaInsightsConfigurable, String sbTableDeletionDays, String sbTableHistoryDeletionDays, UrlCheckDebouncer urlCheckDebouncer) {
        this.isSaInsightsConfigurable = isSaInsightsConfigurable;
        this.sbTableDeletionDays = sbTableDeletionDays;
        this.sbTableHistoryDeletionDays = sbTableHistoryDeletionDays;
        this.urlCheckDebouncer = urlCheckDebouncer;
    }

    public static synchronized SAInsights getInstance(boolean isSaInsightsConfigurable, String sbTableDeletionDays,
                                                      String sbTableHistoryDeletionDays, UrlCheckDebouncer urlCheckDebouncer,
                                                      Context context) {

        fentaRelManager = SASdkManager.getInstance(context, null);
        if (instance == null) {
            instance = new SAInsights(isSaInsightsConfigurable, sbTableDeletionDays, sbTableHistoryDeletionDays, urlCheckDebouncer);
        }
        return instance;

    }


    /**
     * Forwards every checked url to the debouncer when SA insights are configurable.
     */
    FentaRelManager.UrlCheckListener urlCheckListener = new FentaRelManager.UrlCheckListener() {
        @Override
        public void onUrlChecked(String url, int risk, int queryResultType, boolean isTimeout, String referrerUrl) {
            McLog.INSTANCE.d(TAG, "onUrlChecked before inserting to db: url " + url + ", risk : " + risk + ", queryResultType : " + queryResultType);

            if (isConfigurable()) {

                McLog.INSTANCE.d(TAG, "onUrlChecked: SaInsights is configurable");
                // Only enqueueing happens on this thread, so the catch covers errors thrown while
                // building or pushing the event; day parsing and database writes run later on an
                // io thread inside the debouncer.
                try {
                    if(getDebouncer()!=null){
                        getDebouncer().onUrlChecked(url, risk, queryResultType, getDeletionDays(), getHistoryDeletionDays());
                    }
                } catch (Exception e) {
                    McLog.INSTANCE.e(TAG, "Error while inserting to db", e.getMessage());
                }
            } else {
                McLog.INSTANCE.d(TAG, "onUrlChecked: SaInsights is not configurable");
            }
        }
    };

    /**
     * Registers for url check callbacks
     */
    public void registerListener() {
        McLog.INSTANCE.d(TAG, "registerListener");
        saInsightsRegistered.set(true);
        // Passing the same field object here and in unRegisterListener lets the manager remove
        // exactly the listener it added.
        fentaRelManager.registerUrlCheckListener(urlCheckListener);
    }

    /**
     * UnRegisters for url check callbacks
     */
    public void unRegisterListener() {
        McLog.INSTANCE.d(TAG, "unRegisterListener");
        saInsightsRegistered.set(false);
        fentaRelManager.unregisterUrlCheckListener(urlCheckListener);
    }

    private boolean isConfigurable() {
        return this.isSaInsightsConfigurable;
    }

    private String getDeletionDays() {
        return this.sbTableDeletionDays;
    }

    private String getHistoryDeletionDays() {
        return this.sbTableHistoryDeletionDays;
    }

    private UrlCheckDebouncer getDebouncer() {
        return urlCheckDebouncer;
    }


}
