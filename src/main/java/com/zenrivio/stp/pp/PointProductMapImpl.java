/*
 * Parses a raw JSON resource into point product entries at construction, then answers lookups by
 * component name and builds a version summary. Both maps are static, so every instance shares the
 * same entries, and a later load overwrites earlier entries that have the same name.
 */
package com.zenrivio.stp.pp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class PointProductMapImpl extends GenericDelegable implements PointProductMap {

    private static final String TAG = "mfe:PPUMap";
    /**
     * Keyed by component name, with the whole component as the value.
     */
    private final static Map<String, PointProductConfig.Component> PP_MAP = new HashMap();
    /**
     * Maps component name to its entry's version string; only getTechSdksVersion reads it.
     */
    private final static Map<Object, Object> PP_MAP_ANALYTICS = new HashMap();


    /**
     * Initializes a newly created object with indicated context.
     *
     * @param context application context.
     */
    public PointProductMapImpl(@NonNull Context context) {
        super(context);
        loadPPResourceFile(context);
    }


    @Override
    @NonNull
    public String getName() {
        return NAME;
    }


    @Override
    public PointProductConfig.Component getPointProductComponent(String key) {
        if (PP_MAP == null || PP_MAP.size() == 0)
            return null;

        return PP_MAP.get(key);
    }

    @Override
    public String getTechSdksVersion() {
        StringBuilder TechsdkVersion = new StringBuilder();

        // HashMap order is unspecified, so the order of entries in the result may vary. For
        // example, one entry "core" with version "2.1" gives "core-2.1 " with a trailing space,
        // and an empty map gives "".
        for (Map.Entry<Object,Object> entry : PP_MAP_ANALYTICS.entrySet()){
            TechsdkVersion.append(entry.getKey()).append("-").append(entry.getValue()).append(" ");
        }
        return TechsdkVersion.toString();
    }

    public void loadPPResourceFile(Context context){

        PointProductConfig.Component componentObject;

        // The resource is looked up by name in the app's own package, and 0 means no such resource
        // exists.
        final int resourceId = context.getResources().getIdentifier("stp_point_product_config", "raw", context.getPackageName());

        McLog.INSTANCE.d(TAG, "Initialization is called. loading PpResourceFile" + context.getPackageName());
        // Without the resource there is nothing to read: openRawResource(0) would throw and stop the framework.
        String json = resourceId == 0 ? null : CommonUtils.readFileFromRaw(getContext(), resourceId);

        if(json != null) {
            Gson gson = new Gson();
            PointProductConfig[] ppConfigArray = gson.fromJson(json, PointProductConfig[].class);
            // Gson returns null for empty JSON input, and this check covers that case.
            if (ppConfigArray != null) {
                for (PointProductConfig ppconfig : ppConfigArray) {
                    componentObject = ppconfig.getComponent();
                    PP_MAP.put(componentObject.getName(), componentObject);
                    PP_MAP_ANALYTICS.put(componentObject.getName(),ppconfig.getVersion());
                }
            }
            McLog.INSTANCE.d(TAG, "Map size" + PP_MAP.size());
        }

    }

}
