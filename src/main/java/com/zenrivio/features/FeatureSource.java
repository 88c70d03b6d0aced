package com.zenrivio.features;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.features.config.FeatureConfig;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The feature entries of an XML resource, in file order. Each {@code <feature>} element gives
 * {@code id} and either {@code class} (a fragment class) or {@code layout} (a layout name).
 */
public class FeatureSource {
    private static final String TAG = "FeatureSource";

    private final List<FeatureConfig> configs = new ArrayList<FeatureConfig>();

    public FeatureSource(Context context, int xmlResId) {
        if (xmlResId == 0) {
            return;
        }
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "feature".equals(parser.getName())) {
                    String id = parser.getAttributeValue(null, "id");
                    if (!TextUtils.isEmpty(id)) {
                        configs.add(new FeatureConfig(id, parser.getAttributeValue(null, "class"),
                                parser.getAttributeValue(null, "layout")));
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Logger.error(TAG, "Failed to read features", e);
        } finally {
            parser.close();
        }
    }

    public int size() {
        return configs.size();
    }

    public FeatureConfig getConfigAt(int index) {
        return configs.get(index);
    }

    /** The first entry with this id, or null. */
    public FeatureConfig getConfig(String id) {
        for (FeatureConfig config : configs) {
            if (config.id.equals(id)) {
                return config;
            }
        }
        return null;
    }
}
