/*
 * Tracks which app-id and event-type pairs have stored analytics waiting to upload, and picks the
 * pair to upload next. init loads persisted last-upload times and builds the queue from the upload
 * store, attaching each pair's interval from the policy cache. onNewEvents and onPolicyRefresh add
 * pairs or change intervals and report whether the upload scheduler should be woken.
 * getNextAppToUpload sorts only when a change flagged it, and onUploadFinish stamps the current
 * time and rebuilds the queue. Every public entry point does nothing until init has run, and the
 * queue and maps are changed under one shared lock.
 */
package com.zenrivio.csp.internal.base.analytics.upload;

import android.content.Context;

import androidx.core.util.Pair;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPolicy;
import com.zenrivio.csp.internal.base.analytics.AppEventKey;
import com.zenrivio.csp.internal.base.analytics.AppUploadInfo;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.db.CspEventUploadStore;
import com.zenrivio.csp.internal.base.analytics.db.CspUploadStore;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class AnalyticsFrequencyFinder {
    private static final String TAG = "AnalyticsFrequencyFinder";

    /**
     * Last upload time per pair, loaded from the event upload store in init and kept in step with
     * it by setLastUploadTime.
     */
    HashMap<AppEventKey, Long> appIdToUploadTime;

    AnalyticsPolicy policyCache;

    /**
     * The upload queue; after sorting, its first element is what getNextAppToUpload returns, and
     * the element is never removed there.
     */
    List<AppUploadInfo> sortedApps;

    /**
     * Marks pairs already in sortedApps so onNewEvents adds each pair once; every stored value is
     * true.
     */
    HashMap<AppEventKey, Boolean> appsInQueueToUpload;

    Context context;

    /**
     * Set by init and cleared by deinit; while false, each public method returns at once.
     */
    AtomicBoolean isLoaded = new AtomicBoolean(false);

    /**
     * Set whenever the queue or an interval changes, so sorting is deferred to the next
     * getNextAppToUpload call instead of done on every change.
     */
    AtomicBoolean shouldSort = new AtomicBoolean(false);

    /**
     * lock used to synchronize access to sortedApps and the related maps
     */
    private static ReentrantLock lock = new ReentrantLock(true);

    public AnalyticsFrequencyFinder(Context context, AnalyticsPolicy policyCache) {
        this.context = context;
        this.policyCache = policyCache;

        sortedApps = new ArrayList<AppUploadInfo>();
        appIdToUploadTime = new HashMap<>();
        appsInQueueToUpload = new HashMap<>();
    }

    /**
     * With no stored time the pair counts as just uploaded, e.g. now=1000 and no entry gives 1000;
     * a stored 500000 also gives 1000, since it exceeds 1000+432000.
     */
    private long getLastUploadTime(AppEventKey appEventKey){

        long currentTime = DeviceUtils.getCurrentTime();
        if(appIdToUploadTime.containsKey(appEventKey)){
            long lastUploadTime = appIdToUploadTime.get(appEventKey);
            // a stored time more than five days in the future is reset to now
            return lastUploadTime > (currentTime + 432000L) ?
                    currentTime : lastUploadTime;
        }

        return currentTime;
    }

    /**
     * Rebuilds the queue from the upload store; callers that need consistency hold the lock
     * (onUploadFinish does).
     */
    private void populateApps(){
        Tracer.i(TAG,"populating apps from db");
        sortedApps.clear();
        appsInQueueToUpload.clear();

        List<AppUploadInfo> uploadInfo = getAllAppsToUpload();
        // The list from the store replaces the old queue object, so the clear above only empties
        // the previous list.
        sortedApps = uploadInfo;
        if(uploadInfo == null) {
            return;
        }

        for (AppUploadInfo appUploadInfo : uploadInfo) {

            AppEventKey appEventKey = getAppEventKey();
            appEventKey.setAppId(appUploadInfo.getAppid());
            appEventKey.setEventType(appUploadInfo.getEventType());
            appsInQueueToUpload.put(appEventKey, true);

            // Times come from appIdToUploadTime, so that map must be filled before this runs, as
            // init and setLastUploadTime ensure.
            appUploadInfo.setLastUploadTime(getLastUploadTime(appEventKey));

            EventPolicy eventPolicy = policyCache.getUploadPolicy(appUploadInfo.getAppid(), appUploadInfo.getEventType());

            // Without a policy the interval stays at the 0 that getAllAppsToUpload set.
            if(eventPolicy!=null) {
                appUploadInfo.setUploadFrequency(eventPolicy.getEventUploadInterval());
            }

        }

        shouldSort.set(true);
    }

    /**
     * Writes memory first and then the store, so the value survives a later init.
     */
    private void setLastUploadTime(AppEventKey appEventKey, long lastUploadTime){
        appIdToUploadTime.put(appEventKey, lastUploadTime);
        new CspEventUploadStore(context).store(appEventKey.getAppId(), appEventKey.getEventType(), lastUploadTime);
    }

    public void deinit() {
        if(!isLoaded.get()){
            return;
        }

        lock.lock();

        try {
            isLoaded.set(false);
            // Clearing the times as well means a later init reloads them from the store instead of
            // mixing old and new state.
            appIdToUploadTime.clear();
            sortedApps.clear();
            appsInQueueToUpload.clear();
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Returns one entry per pair the store reports, with time and interval zeroed for populateApps
     * to fill; on a null result from the store it returns an empty list, never null.
     */
    public ArrayList<AppUploadInfo> getAllAppsToUpload() {
        ArrayList<AppUploadInfo> allAppInfo = new ArrayList<>();

        ArrayList<Pair<String, String>> listAllEventsInDb =
                getCspUploadStore(context).getUniqueAppIdsToEventType();

        if(listAllEventsInDb == null){
            return allAppInfo;
        }

        for (Pair<String, String> pair : listAllEventsInDb) {
            AppUploadInfo ai = getAppUploadInfo();
            ai.setAppid(pair.first);
            ai.setEventType(pair.second);
            ai.setLastUploadTime(0);
            ai.setUploadFrequency(0);

            allAppInfo.add(ai);
        }

        return allAppInfo;
    }

    public AppEventKey getAppEventKey() {
        return new AppEventKey();
    }

    public AppUploadInfo getAppUploadInfo() {
        return new AppUploadInfo();
    }

    public CspEventUploadStore getCspEventUploadStore(Context context) {
        return new CspEventUploadStore(context);
    }

    public CspUploadStore getCspUploadStore(Context context) {
        return new CspUploadStore(context);
    }

    public AppUploadInfo getNextAppToUpload(){
        if(!isLoaded.get()){
            return null;
        }

        lock.lock();
        try {
            if (sortedApps.isEmpty()) {
                Tracer.i(TAG, "no apps in queue for report event");
                return null;
            }

            if(shouldSort.get()) {
                shouldSort.set(false);
                Tracer.i(TAG,"sorting apps-eventtype in queue count:"+sortedApps.size());
                Collections.sort(sortedApps, AppUploadInfo.appUploadInfoComparator);
            }

            // Reads the head without removing it; it stays first until onUploadFinish rebuilds the
            // queue with a fresh time.
            AppUploadInfo app = sortedApps.get(0);

            Tracer.i(TAG, String.format("next app to run is appid:%s eventtype:%s frequency:%d lastruntime:%d",
                    app.getAppid(), app.getEventType(), app.getUploadFrequency(), app.getLastUploadTime()));

            return app;
        }
        finally {
            lock.unlock();
        }
    }

    public boolean init() {
        if(isLoaded.get()){
            return true;
        }

        isLoaded.set(true);

        appIdToUploadTime = getCspEventUploadStore(context).getAllItems();

        populateApps();
        return true;
    }

    /**
     * @return boolean - it should wakup the plan upload timer scheduler alarm or not
     */
    public boolean onNewEvents(ArrayList<AnalyticsEvent> events) {
        if(!isLoaded.get()){
            return false;
        }

        if (events == null || events.isEmpty()) {
            return false;
        }

        boolean shouldWakupScheduler = false;

        lock.lock();
        try {
            for (AnalyticsEvent event : events) {
                //check the app-event is in queue or not

                AppEventKey appEventKey = new AppEventKey();


                appEventKey.setAppId(event.getApplicationId());
                appEventKey.setEventType(event.getEventType());

                // A pair already queued keeps its existing time and interval, so repeat events for
                // it change nothing.
                if (!appsInQueueToUpload.containsKey(appEventKey)) {
                    // not existing app-event in queue
                    AppUploadInfo appUploadInfo = new AppUploadInfo();
                    appUploadInfo.setAppid(appEventKey.getAppId());
                    appUploadInfo.setEventType(appEventKey.getEventType());
                    appUploadInfo.setLastUploadTime(DeviceUtils.getCurrentTime());

                    Tracer.i(TAG,"Overwriting last upload time for appid:" + appUploadInfo.getAppid() + " eventtype:" + appUploadInfo.getEventType() + " to current time:" + appUploadInfo.getLastUploadTime() +" ");
                    // Persisting now makes the first upload wait a full interval measured from
                    // this moment.
                    setLastUploadTime(appEventKey, appUploadInfo.getLastUploadTime());


                    //find upload frequency
                    EventPolicy eventPolicy = policyCache.getUploadPolicy(appEventKey.getAppId(), appEventKey.getEventType());
                    if (eventPolicy != null) {
                        appUploadInfo.setUploadFrequency(eventPolicy.getEventUploadInterval());
                    }

                    Tracer.i(TAG,String.format("adding appid:%s eventtype:%s freq:%d to queue",
                            appEventKey.getAppId(), appEventKey.getEventType(), appUploadInfo.getUploadFrequency()));
                    sortedApps.add(appUploadInfo);
                    appsInQueueToUpload.put(appEventKey, true);
                    shouldSort.set(true);

                    // Internal events still join the queue but do not on their own cause a
                    // wake-up.
                    if(!event.isInternalEvent())
                        shouldWakupScheduler = true;
                }
            }
            Tracer.i(TAG, "shouldwakeup scheduler is"+shouldWakupScheduler);

        } finally {
            lock.unlock();
        }

        return shouldWakupScheduler;
    }

    /**
     * @return it should wakup the plan upload timer scheduler alarm or not
     */
    public boolean onPolicyRefresh(String appId) {
        if(!isLoaded.get()){
            return false;
        }

        if(false == CoreUtils.isAppIdValid(appId)){
            return false;
        }

        boolean shouldWakupScheduler = false;

        lock.lock();
        try {
            for (AppUploadInfo appUploadInfo : sortedApps) {
                // App ids match ignoring case, so a refresh for "ABC" also updates pairs stored as
                // "abc".
                if (appUploadInfo.getAppid().equalsIgnoreCase(appId)) {

                    //get policy
                    EventPolicy eventPolicy = policyCache.getUploadPolicy(appId, appUploadInfo.getEventType());

                    // A missing policy leaves the current interval as it is rather than resetting
                    // it.
                    if (eventPolicy != null) {
                        if (eventPolicy.getEventUploadInterval() != appUploadInfo.getUploadFrequency()) {

                            Tracer.i(TAG,String.format("updating frequency for appid:%s eventtype:%s frequency:%d",
                                    appId, appUploadInfo.getEventType(), eventPolicy.getEventUploadInterval()));

                            appUploadInfo.setUploadFrequency(eventPolicy.getEventUploadInterval());
                            shouldWakupScheduler = true;
                        }
                    }
                }
            }

            // Resorting is needed only when an interval changed, as the order may depend on it.
            if(shouldWakupScheduler) {
                shouldSort.set(true);
            }

            Tracer.i(TAG, "shouldwakeup scheduler is " + shouldWakupScheduler);
        } finally {
            lock.unlock();
        }

        return shouldWakupScheduler;
    }

    /**
     * Ignores a null info or one with an invalid app id or event type; otherwise records the
     * finish time and rebuilds the whole queue.
     */
    public void onUploadFinish(AppUploadInfo appUploadInfo){
        if(!isLoaded.get()){
            return;
        }

        if(appUploadInfo == null
                || StringUtils.isValidString(appUploadInfo.getAppid()) == false
                || StringUtils.isValidString(appUploadInfo.getEventType()) == false){
            return;
        }

        lock.lock();
        try{
            Tracer.i(TAG, "updating lastuploadtime for  appid:"+appUploadInfo.getAppid() + " eventtype:" + appUploadInfo.getEventType());

            AppEventKey appEventKey = new AppEventKey();
            appEventKey.setAppId(appUploadInfo.getAppid());
            appEventKey.setEventType(appUploadInfo.getEventType());

            setLastUploadTime(appEventKey, DeviceUtils.getCurrentTime());
            // The rebuild reads the time just stored, so the finished pair's new time is in place
            // when it is resorted.
            populateApps();

        }finally {
            lock.unlock();
        }
    }
}
