/*
 * Reports messaging campaign events, an app launch or a received notification, to an event upload
 * provider. Each event is assembled on the background worker. A map of device and app details plus
 * the event's own fields is flattened into a value list ordered by
 * ConstantsCampaign.FIELD_NAMES.HEADER_FIELDS, then sent with a map naming the storage code, event
 * type and comma-joined field names. The provider is chosen once in the constructor from the app
 * id saved in shared preferences.
 */
package com.zenrivio.bp.messaging.internal.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zenrivio.bp.messaging.IEventUploadProvider;
import com.zenrivio.bp.messaging.internal.concurrency.MsgBackgroundWorker;
import com.zenrivio.bp.messaging.internal.logging.Tracer;
import com.zenrivio.bp.messaging.internal.persistance.SharedPrefUtil;
import com.zenrivio.bp.messaging.internal.persistance.store.MsgPropertyStore;
import com.zenrivio.bp.messaging.push.MsgPushManager;
import com.zenrivio.csp.internal.base.McCSPClientImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CampaignAnalytics {
    private static final String logTag = "CampaignAnalytics";
    /**
     * Resolved once at construction, so this instance does not pick up an app id saved later.
     */
    private IEventUploadProvider eventUploadProvider;
    private Context context;

    public CampaignAnalytics(Context context) {
        // Holds the application context, so the object does not keep the caller's activity alive.
        this.context = context.getApplicationContext();
        // An empty app id is passed when "pp.app.id" has not been saved.
        this.eventUploadProvider = DefaultProvider.getEventUploadProvider(context, SharedPrefUtil.getValue(context, "pp.app.id", ""));
    }

    /**
     * Built fresh for every event, so MoE_Unique_Id is a new random UUID each time, and the push
     * token and device ids are read when the event is sent.
     */
    private HashMap<String, String> buildDeviceInfo() {

        HashMap<String, String> deviceInfoMap = new HashMap<>();
        deviceInfoMap.put("MoE_Unique_Id", UUID.randomUUID().toString());
        deviceInfoMap.put("Device_Id", getStoredDeviceId());
        deviceInfoMap.put("Product_CSP_Id", getProductCspId());
        deviceInfoMap.put("Push_Token", new MsgPushManager(context).getPushToken());
        String appVersion = "";
        String packageName = "";
        // If the package lookup fails, App_Version stays empty, while Point_Product_Name still
        // gets the package name when getPackageName succeeded.
        try {
            packageName = context.getPackageName();
            appVersion = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName;
        } catch (Exception e) {
            Tracer.e(logTag,e.getMessage());
        }
        deviceInfoMap.put("App_Version", appVersion);
        deviceInfoMap.put("MoE_SDK_Version", "11.2.01");
        // The API level as text, e.g. SDK_INT 30 gives "30".
        deviceInfoMap.put("OS_Version", "" + Build.VERSION.SDK_INT);
        deviceInfoMap.put("Platform", "Android");
        deviceInfoMap.put("Model", Build.MODEL);
        deviceInfoMap.put("Point_Product_Name", packageName);
        return deviceInfoMap;
    }

    /**
     * Writes into and returns the same map it is given, so the caller's device map gains the event
     * keys. Parent_Campaign_Id is always set to an empty string.
     */
    private HashMap<String, String> addEventFields(@NonNull HashMap<String, String> deviceInfoMap, String event_uid, String event_feature, String event_category, String event_action, String campaign_id) {
        deviceInfoMap.put("Event.UniqueId", event_uid);
        deviceInfoMap.put("Event.Feature", event_feature);
        deviceInfoMap.put("Event.Category", event_category);
        deviceInfoMap.put("Event.Action", event_action);
        deviceInfoMap.put("Campaign_Id", campaign_id);
        deviceInfoMap.put("Parent_Campaign_Id", "");
        return deviceInfoMap;
    }

    /**
     * Field names are joined in array order with commas and no spaces, e.g. {"A","B","C"} becomes
     * "A,B,C"; an empty array gives "".
     */
    private Map<String, String> buildCampaignFields() {
        Map<String, String> campaignEditMap = new HashMap<>();
        campaignEditMap.put("storage_code", "messaging_campaign"
        );
        campaignEditMap.put("eventtype", "messaging_campaign");
        String header_fields = "";
        for (int i = 0; i < ConstantsCampaign.FIELD_NAMES.HEADER_FIELDS.length; i++) {
            if (i != 0) header_fields += ",";
            header_fields += ConstantsCampaign.FIELD_NAMES.HEADER_FIELDS[i];
        }
        campaignEditMap.put("fieldnames", header_fields);
        return campaignEditMap;
    }

    /**
     * One value per header name in the same order, so the list lines up with the fieldnames
     * string. A name missing from the map yields "", e.g. headers {Device_Id, X} give [device id,
     * ""].
     */
    private ArrayList<String> selectHeaderValues(String[] headerFields, HashMap<String, String> deviceInfoMap) {
        ArrayList<String> headerValues = new ArrayList<>();
        for (String headerName : headerFields) {
            if(deviceInfoMap.containsKey(headerName)) {
                headerValues.add(deviceInfoMap.get(headerName));
            } else { //required fields keys missing in header value set to empty string
                headerValues.add("");
            }
        }
        return headerValues;
    }

    /**
     * Reads the device id cached by the CSP client rather than requesting a new one.
     */
    String getProductCspId() {
        return McCSPClientImpl.getInstance(context).getCachedDeviceId();

    }

    String getStoredDeviceId() {
        return new MsgPropertyStore(context).get("Device_Id");
    }

    /**
     * Returns at once, because building and uploading the record run on MsgBackgroundWorker and
     * the caller gets no result from the upload.
     */
    public void onActivityEvent(final String eventName, final String campaignId) {
        Tracer.d(logTag, "Handling activityEvent :" + eventName);
        runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> campaignMap = buildCampaignFields();
                HashMap<String, String> deviceInfoMap = buildDeviceInfo();
                // Feature is fixed to "General" and category to "App Launch" for this event.
                addEventFields(deviceInfoMap, eventName,"General","App Launch",campaignId,"");
                ArrayList<String> header_values = selectHeaderValues(ConstantsCampaign.FIELD_NAMES.HEADER_FIELDS,deviceInfoMap);
                eventUploadProvider.reportRawEventToServer(eventName, campaignMap, header_values);
            }
        });
    }

    public void onNotificationEvent(final String eventId, final String campaignId, final Bundle extras) {
        Tracer.d(logTag, "Handling notification receive event:" + eventId+":extras="+extras);
        runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> campaignMap = buildCampaignFields();
                HashMap<String, String> deviceInfoMap = buildDeviceInfo();
                String parentId = "";
                // With no extras the parent id stays empty; getString gives null when the bundle
                // lacks gcm_campaign_id.
                if(extras!=null) {
                    parentId = extras.getString("gcm_campaign_id");
                }
                addEventFields(deviceInfoMap, eventId,"General","Notification",campaignId,parentId);
                ArrayList<String> header_values = selectHeaderValues(ConstantsCampaign.FIELD_NAMES.HEADER_FIELDS,deviceInfoMap);
                eventUploadProvider.reportRawEventToServer(eventId, campaignMap, header_values);
            }
        });
    }

    /**
     * Protected so a subclass can run the event work elsewhere, for example directly on the
     * calling thread.
     */
    protected void runOnBackgroundThread(Runnable runnable) {
        MsgBackgroundWorker.submit(runnable);
    }
}
