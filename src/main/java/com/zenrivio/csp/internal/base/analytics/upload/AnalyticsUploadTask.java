/*
 * Drains stored analytics events for one app id and event type and posts them to service endpoints
 * found through service discovery. upload resolves the event policy and the service URLs, then
 * loops over batches read from the upload store. In each pass, convert groups valid events by
 * source id and deletes invalid ones, createBatch turns each group into JSON and raw HTTP
 * requests, and doWebRequest posts each request until one URL of a service accepts it. Row ids of
 * accepted requests are deleted from the store after each pass. The upload status object is
 * recreated at the start of every upload call and is shared by all these steps.
 */
package com.zenrivio.csp.internal.base.analytics.upload;

import android.content.Context;

import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPolicy;
import com.zenrivio.csp.internal.base.analytics.AppUploadInfo;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.db.CspUploadStore;
import com.zenrivio.csp.internal.base.analytics.pipes.filters.SemanticsFilter;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.sdk.CspHttpException;
import com.zenrivio.csp.internal.base.errorexception.ErrorInfoUtils;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.network.CspHttpClient;
import com.zenrivio.csp.internal.base.network.CspHttpResponse;
import com.zenrivio.csp.internal.base.ppinstrumentation.AnalyticsUploadStatus;
import com.zenrivio.csp.internal.base.servicediscovery.CspServiceDiscoveryClient;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.BooleanMethodReturnType;
import com.zenrivio.csp.internal.constants.OpCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The public get* factory methods create most collaborators (filter, batches, HTTP client,
 * discovery client, store), so a subclass can substitute them.
 */
public class AnalyticsUploadTask extends CspComponent {

    private Context context;
    private AnalyticsPolicy analyticsPolicy;
    /**
     * Appended directly to each discovered base URL to form the POST target, so a base URL must
     * already end in a path separator for this to become a separate segment.
     */
    private static final String szAnalytics ="PostAnalyticsData";
    private static final String TAG=AnalyticsUploadTask.class.getSimpleName();
    /**
     * Last error seen by discovery or by HTTP posting. It is replaced with a fresh CspErrorInfo
     * when discovery finds any URL or a post succeeds, and is exposed through getCspErrorInfo.
     */
    private CspErrorInfo cspErrorInfo;
    /**
     * Collects diagnostic key/value statuses for one upload. The store also receives it whenever
     * rows are deleted.
     */
    private AnalyticsUploadStatus analyticsUploadStatus=null;

    /**
     * Splits a fetched read into per-source-id lists, keeping only events with a known format that
     * the semantics filter does not block. Rejected rows are deleted from the store at once.
     * Returns null for null or empty input, and an empty map when every event is rejected.
     * Example: A(src1, json), B(src2, raw) and C(unknown) give {src1:[A], src2:[B]}, and C's row
     * is deleted.
     */
    private HashMap<String,ArrayList<AnalyticsEvent>> convert(ArrayList<AnalyticsEvent>analyticsEvents)
    {
        if(analyticsEvents==null || analyticsEvents.isEmpty())
        {
            return null;
        }
        ArrayList<String>deletedEvents=new ArrayList<>();
        SemanticsFilter filteredEvents= getSemanticsFilter();
        HashMap<String,ArrayList<AnalyticsEvent>>sourceSetMap=new HashMap<String,ArrayList<AnalyticsEvent>>();

        for(AnalyticsEvent event:analyticsEvents)
        {
            if(event.getEventFormat()!= EventFormat.unknown
                    &&
                    !filteredEvents.shouldBlock(event))
            {
                String sourceId=event.getSourceId();
                if(sourceSetMap.containsKey(sourceId))
                {
                    sourceSetMap.get(sourceId).add(event);
                }
                else
                {
                    ArrayList<AnalyticsEvent> events=new ArrayList<AnalyticsEvent>();
                    events.add(event);
                    sourceSetMap.put(sourceId, events);
                }
            }
            else
            {
                //If any item is not valid, mark it for deletion
                deletedEvents.add(event.getRowId());
                Tracer.e(TAG,"INvalid event with rowid:"+event.getRowId()+" detected.marking it for deletion");
            }
        }
        // Deleting before returning means the caller's next read from the store no longer returns
        // these rows.
        if(deletedEvents.size() > 0){
            getCspUploadStore(context).delete(deletedEvents, analyticsUploadStatus);
        }
        return sourceSetMap;
    }

    public SemanticsFilter getSemanticsFilter()
    {
        return new SemanticsFilter();
    }

    public RawBatch getRawBatch(Context context,EventPolicy eventPolicy,String sourceId,String appId,String eventType)
    {
        return new RawBatch(context,eventPolicy,sourceId,appId,eventType);
    }

    public JsonBatch getJsonBatch(Context context,EventPolicy eventPolicy,String sourceId,String appId,String eventType)
    {
        return new JsonBatch(context, eventPolicy, sourceId, appId, eventType);
    }

    public CspHttpClient getCspHttpClient(Context context, String appId,String sszServiceName){

        return new CspHttpClient(context,appId,sszServiceName);
    }

    public CspServiceDiscoveryClient getCspServiceDiscoveryClient(Context context)
    {
        return new CspServiceDiscoveryClient(context);
    }

    public  CspUploadStore getCspUploadStore(Context context)
    {
        return new CspUploadStore(context);
    }

    /**
     * Each source group is split into raw and JSON lists, and each list goes through its own batch
     * converter; the resulting requests are concatenated. Events of any other format are dropped
     * here. Returns null for a null or empty map, otherwise a possibly empty list.
     */
    private ArrayList<AnalyticsHttpRequest> createBatch(AppUploadInfo appUploadInfo,EventPolicy eventPolicy, HashMap<String, ArrayList<AnalyticsEvent>> sourceIdEventsMap)
    {
        if(sourceIdEventsMap==null || sourceIdEventsMap.isEmpty())
        {
            return null;
        }
        ArrayList<AnalyticsHttpRequest> postdataList=new ArrayList<AnalyticsHttpRequest>();

        for(Map.Entry<String,ArrayList<AnalyticsEvent>> sourceEntry:sourceIdEventsMap.entrySet())
        {
            String sourceId=sourceEntry.getKey();
            ArrayList<AnalyticsEvent> jsonEventList=new ArrayList<AnalyticsEvent>();
            ArrayList<AnalyticsEvent> rawEventList=new ArrayList<AnalyticsEvent>();
            ArrayList<AnalyticsHttpRequest> jsonPostDataList=null;
            ArrayList<AnalyticsHttpRequest> rawPostDataList=null;
            //Prepare jsonbatch and rawbatch
            for(AnalyticsEvent event:sourceEntry.getValue())
            {
                if(event.getEventFormat() == EventFormat.raw){
                    rawEventList.add(event);
                }else if(event.getEventFormat() == EventFormat.json){
                    jsonEventList.add(event);
                }

            }
            //create JSON batch and call convert
            jsonPostDataList=getJsonBatch(context,eventPolicy,sourceId,appUploadInfo.getAppid(),appUploadInfo.getEventType()).convert(jsonEventList);
            if(jsonPostDataList != null && !jsonPostDataList.isEmpty()){
                postdataList.addAll(jsonPostDataList);
            }
            //create RawBatch batch and call convert
            RawBatch rawBatch = getRawBatch(context,eventPolicy,sourceId,appUploadInfo.getAppid(),appUploadInfo.getEventType());
            // If memory runs out while converting raw events, the error is logged and the raw
            // requests for this source are skipped. JSON requests already added for this source
            // are kept.
            try {
                rawPostDataList = rawBatch.convert(rawEventList);
            } catch (OutOfMemoryError e) {
                Tracer.e(TAG, e.getMessage());
            }

            if(rawPostDataList != null && !rawPostDataList.isEmpty())
            {
                postdataList.addAll(rawPostDataList);
            }
        }
        return postdataList;
    }

    public AnalyticsUploadTask(Context context,AnalyticsPolicy analyticsPolicy)
    {
        this.context=context;
        this.analyticsPolicy=analyticsPolicy;
        this.name="analyticsuploadtask";
        this.module="scheduler";
        cspErrorInfo=new CspErrorInfo();
        analyticsUploadStatus = new AnalyticsUploadStatus(this.context);

    }
    private void destroyUploadedEvents(ArrayList<String> EventIds){
        new CspUploadStore(context).delete(EventIds, analyticsUploadStatus);
    }
    /**
     * Posts one request to the URLs of one service in list order. Returns true as soon as a post
     * completes without a CspHttpException; after a failure the status is recorded and the next
     * URL is tried. False means every URL either failed or was skipped as null, empty or the text
     * "null".
     */
    private boolean doWebRequest(String sszServiceName,ArrayList<String> sdUrlList,AnalyticsHttpRequest analyticsHttpRequest)
    {
        for(String sdUrl:sdUrlList)
        {
            if(sdUrl ==null || sdUrl.isEmpty() || sdUrl.equalsIgnoreCase("null"))
            {
                continue;
            }
            String strHttpResp="null";
            int responseCode = -1;

            // A new client is created for each URL, so headers added for one attempt are not
            // carried into the next.
            CspHttpClient cspHttpClient=getCspHttpClient(context, analyticsHttpRequest.getAppId(),sszServiceName);
            cspHttpClient.setParent(this);
            try {
                HashMap<String,String>httpHeaders=analyticsHttpRequest.getHttpHeaders();
                if(httpHeaders!=null)
                {
                    for(Map.Entry<String,String>entry:httpHeaders.entrySet())
                    {

                        cspHttpClient.addHTTPHeader(entry.getKey(), entry.getValue());
                    }
                }
                // For "instru" events sent under the fixed app id, the client's own telemetry
                // logging is turned off.
                if(analyticsHttpRequest.getEventType().equalsIgnoreCase("instru") && (analyticsHttpRequest.getAppId().equalsIgnoreCase("YOUR_CSP_APP_ID"))) {
                    cspHttpClient.disableTelemetryLogging();
                }
                CspHttpResponse rsp = cspHttpClient.doHttpPost(sdUrl+ szAnalytics, analyticsHttpRequest.getRequestBody(),analyticsHttpRequest.getContentType(),"YOUR_CSP_APP_ID");

                Tracer.i(TAG,"Successfully uploaded telemetry record to server");

                // A null response still counts as success; the status then records the initial
                // "null" text and code -1.
                if(null != rsp) {
                    strHttpResp = rsp.getResponse();
                    responseCode = rsp.getResponseCode();
                }

                analyticsUploadStatus.setStatus("http_response", strHttpResp, true);
                analyticsUploadStatus.setStatus("url", sdUrl, true);
                analyticsUploadStatus.setStatus("http_response_code", responseCode+"", true);
                return true;

            }
            catch(CspHttpException e)
            {
                // On failure, the client's last response, if any, supplies the code and body for
                // the status and becomes the error info.
                CspHttpResponse cspResponse = cspHttpClient.getCspHttpResponse();
                if(null != cspResponse)
                {
                    cspErrorInfo= ErrorInfoUtils.buildErrorInfoFromHttpResponse(cspResponse,analyticsHttpRequest.getAppId(),sszServiceName);
                    strHttpResp = cspResponse.getResponse();
                    responseCode = cspResponse.getResponseCode();
                }
                analyticsUploadStatus.setStatus("http_response", strHttpResp);
                analyticsUploadStatus.setStatus("url", sdUrl);
                analyticsUploadStatus.setStatus("http_response_code", responseCode+"");
                analyticsUploadStatus.setStatus("http_exception", e.getMessage());
                Tracer.e(TAG,"REST call failed, " + e.getMessage());
            }
        }
       return false;
    }
    /**
     * Uploads all stored events for one app id and event type. The returned value is true when at
     * least one row was deleted after a successful post, and the result is true when every created
     * request succeeded. Early exits for invalid input, a missing policy or missing URLs return
     * the pair untouched. Example: a pass producing 3 requests where the second fails gives 3
     * total and 1 successful, deletes only the first request's rows, ends the loop, and returns
     * value true and result false.
     */
    public BooleanMethodReturnType<Boolean> upload(AppUploadInfo appUploadInfo)
    {

        BooleanMethodReturnType<Boolean> deleteCountResponsePair = new BooleanMethodReturnType<Boolean>();
        int nTotalRequests=0;
        int nSuccReqs=0;
        int deleteCount=0;
        analyticsUploadStatus = new AnalyticsUploadStatus(context);
        cspErrorInfo = getCspErrorInfo();
        analyticsUploadStatus.setStatus("appId", appUploadInfo.getAppid());
        analyticsUploadStatus.setStatus("eventType", appUploadInfo.getEventType());
        // Both the app id and the event type must be valid strings before the policy or the store
        // is touched.
        if(!StringUtils.isValidString(appUploadInfo.getAppid()) || !StringUtils.isValidString(appUploadInfo.getEventType()))
        {
            analyticsUploadStatus.setStatus("validation_faiure",
                    "Invalid upload info details appid="+appUploadInfo.getAppid()+": event type = "+appUploadInfo.getEventType());
            return deleteCountResponsePair;
        }
        Tracer.i(TAG,"starting upload for appid:"+appUploadInfo.getAppid()+" eventtype:"+appUploadInfo.getEventType());
        EventPolicy eventPolicy= analyticsPolicy.getUploadPolicy(appUploadInfo.getAppid(), appUploadInfo.getEventType());

        if(eventPolicy==null)
        {
            analyticsUploadStatus.setStatus("policy_failure", "Analytics policy is null");
            Tracer.e(TAG,"Failed to get policy for appid:"+appUploadInfo.getAppid()+" eventtype:"+appUploadInfo.getEventType());
            return deleteCountResponsePair;
        }
        // Service names come from the policy. The map holds only services for which discovery
        // returned URLs.
        HashMap<String,ArrayList<String>>serviceUrlsMap=getServiceUrls(appUploadInfo, eventPolicy.getSdUrlList());
        if(serviceUrlsMap==null || serviceUrlsMap.isEmpty())
        {
            analyticsUploadStatus.setStatus("sd_failure", "SD Url list is empty");
            Tracer.e(TAG,"Failed to get sd urls for appid:"+appUploadInfo.getAppid()+" eventtype:"+appUploadInfo.getEventType());
            return deleteCountResponsePair;
        }
        boolean bContinueUpload = true;
        int eventsFromDbCount = 0;
        // Row ids seen in any earlier pass. The loop stops when a read contains no id outside this
        // set, which prevents endlessly re-reading rows that remain in the store.
        HashSet<String> uniqueIdsFromDb = new HashSet();

        int currentEventCount = 0;
        int newItemsFoundInEventDb = 0;
        int eventsSetFiltered = 0; //number of sets not converted to SourceIdToEvents map
        // Counts passes whose events produced no request at all.
        int zeroBatchSize = 0;

        // Each pass reads whatever the store returns for this app id and event type. The loop ends
        // on an empty read, on a read with no new row ids, or after a request fails on every
        // service.
        while(bContinueUpload){
            Tracer.d(TAG,"Inside while loop");
            ArrayList<AnalyticsEvent>analyticsEvents= getCspUploadStore(context).getEventsForAppIdAndEventType(appUploadInfo.getAppid(),appUploadInfo.getEventType());
            //For the first time if no events are found, then set a status that no events found
            if(null == analyticsEvents || analyticsEvents.isEmpty()){

                // Only a first empty read records "empty"; otherwise the cumulative count written
                // below is kept.
                if(0 == eventsFromDbCount) {
                    analyticsUploadStatus.setStatus("event_list_from_db", "Event list is empty");
                }
                Tracer.d(TAG,"No events from db for appid:"+appUploadInfo.getAppid()+" eventtype:"+appUploadInfo.getEventType());
                break;
            }

            newItemsFoundInEventDb = 0;
            //Collect the row ids and count the ones not seen in earlier passes
            ArrayList<String> deletedEvents = new ArrayList<>();
            for (AnalyticsEvent event : analyticsEvents){
                if(!uniqueIdsFromDb.contains(event.getRowId())){
                    newItemsFoundInEventDb++;
                    uniqueIdsFromDb.add(event.getRowId());
                }
                // All fetched row ids, new or repeated, are collected so that a pass which builds
                // no request can delete the whole read.
                deletedEvents.add(event.getRowId());
            }
            if(0 == newItemsFoundInEventDb){
                Tracer.d(TAG,"No new items are added. Exiting from the loop");
                break;
            }

            currentEventCount = analyticsEvents.size();
            eventsFromDbCount += currentEventCount;
            Tracer.d(TAG,String.format("Executing sql batch with events size:%d appid:%s eventtype:%s",analyticsEvents.size(),appUploadInfo.getAppid(),appUploadInfo.getEventType()));
            analyticsUploadStatus.setStatus("event_list_from_db", eventsFromDbCount+"");


            HashMap<String,ArrayList<AnalyticsEvent>>sourceSetMap=convert(analyticsEvents);

            if(sourceSetMap==null || sourceSetMap.isEmpty())
            {
                eventsSetFiltered += sourceSetMap.size();
                analyticsUploadStatus.setStatus("events_set_filtered", eventsSetFiltered+"");
                Tracer.e(TAG,"Failed to convert events to sourceidtoevents for appid:"+appUploadInfo.getAppid()+" eventtype:"+appUploadInfo.getEventType());
                // The next pass re-reads the store, which no longer holds the rows that convert
                // rejected.
                continue;
            }


            ArrayList<AnalyticsHttpRequest> menuPostDataList= createBatch(appUploadInfo,eventPolicy, sourceSetMap);
            
            if(menuPostDataList!=null && !menuPostDataList.isEmpty())
            {

                //post every request to the urls of every service
                nTotalRequests+=menuPostDataList.size();
                analyticsUploadStatus.setStatus("total_requests", nTotalRequests+"");
                ArrayList<String> rowIds = new ArrayList<String>();
                analyticsUploadStatus.updatePreUploadStatus(appUploadInfo.getAppid(),appUploadInfo.getEventType());

                for(AnalyticsHttpRequest postData:menuPostDataList)
                {
                    boolean isSuccess = false;
                    // Each request goes to every resolved service, not only to the first one that
                    // accepts it. The request counts as successful if at least one service
                    // accepted it.
                    for(Map.Entry<String,ArrayList<String>>serviceUrlEntry : serviceUrlsMap.entrySet()){
                        if(doWebRequest(serviceUrlEntry.getKey(), serviceUrlEntry.getValue(), postData)){
                            cspErrorInfo = new CspErrorInfo();
                            isSuccess = true;
                        }
                    }
                    if(!isSuccess)
                    {
                        Tracer.e(TAG,"Failed to post events for appid:"+appUploadInfo.getAppid()+" eventtype:"+appUploadInfo.getEventType());
                        // A request that no service accepts stops both this pass and the outer
                        // loop. Rows of requests already accepted in this pass are still deleted
                        // below.
                        bContinueUpload = false;
                        break;
                    }
                    else{
                        //destroy events on successful callback
                        cspErrorInfo = new CspErrorInfo();
                        rowIds.addAll(postData.getEventIds());
                        nSuccReqs++;
                    }
                }
                // Only rows of accepted requests are deleted. Rows of the failed request, and of
                // any requests after it, stay in the store for a later upload call.
                destroyUploadedEvents(rowIds);
                deleteCount += rowIds.size();
                analyticsUploadStatus.setStatus("success_requests", nSuccReqs+"");
            }
            else{
                // When no request could be built, the whole read is deleted so the same rows are
                // not fetched again.
                zeroBatchSize++;
                //Log the status
                analyticsUploadStatus.setStatus("zero_batch_size", zeroBatchSize+"");
                Tracer.e(TAG,"Failed to create batch for appid:"+appUploadInfo.getAppid()+" eventtype:"+appUploadInfo.getEventType());
                //Also delete the events
                destroyUploadedEvents(deletedEvents);

            }
        }

        Tracer.d(TAG,"deletedEventsCount="+deleteCount);
        // "true" is recorded only when every request built across all passes succeeded; building
        // zero requests also gives true.
        analyticsUploadStatus.setStatus("upload_status", (nTotalRequests == nSuccReqs)+"");
        analyticsUploadStatus.setStatus("delete_event_size", deleteCount+"");
        deleteCountResponsePair.setValue(deleteCount > 0);
        deleteCountResponsePair.setResult(nTotalRequests == nSuccReqs);

        analyticsUploadStatus.updatePostUploadStatus(appUploadInfo.getAppid(),appUploadInfo.getEventType());
        return deleteCountResponsePair;

    }

    /**
     * Resolves each service name to server URLs through discovery, first with the app's id and
     * then, if nothing comes back, with the fixed app id. Services still without URLs are left
     * out, and their discovery error becomes the error info. If at least one service resolves, the
     * error info is reset. Returns null when no names are given.
     */
    private HashMap<String, ArrayList<String>> getServiceUrls(AppUploadInfo appUploadInfo,ArrayList<String> servicenamelist)
    {
        if(servicenamelist==null || servicenamelist.isEmpty())
        {
            return null;
        }
        HashMap<String, ArrayList<String>> serviceUrlsMap=new HashMap<String, ArrayList<String>>();
        for(String servicename:servicenamelist)
        {
            ArrayList<String>servicesurl=null;
            CspServiceDiscoveryClient cspServiceDiscoveryClient=getCspServiceDiscoveryClient(context);
            servicesurl=cspServiceDiscoveryClient.getServersForService(appUploadInfo.getAppid(), OpCode.GET.getValue(), servicename);
            if(servicesurl==null || servicesurl.isEmpty())
            {
                cspErrorInfo = cspServiceDiscoveryClient.getCspErrorInfo();
                servicesurl=cspServiceDiscoveryClient.getServersForService("YOUR_CSP_APP_ID", OpCode.GET.getValue(), servicename);
            }
            if(servicesurl==null || servicesurl.isEmpty()){
                cspErrorInfo = cspServiceDiscoveryClient.getCspErrorInfo();
            }else{
                serviceUrlsMap.put(servicename, servicesurl);
            }

        }
        if(!serviceUrlsMap.isEmpty()){
            cspErrorInfo= new CspErrorInfo();
        }

        return serviceUrlsMap;
    }
    public CspErrorInfo getCspErrorInfo(){
        return cspErrorInfo;
    }
}
