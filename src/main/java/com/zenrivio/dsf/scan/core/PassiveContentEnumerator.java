package com.zenrivio.dsf.scan.core;

import com.zenrivio.android.debug.LeakTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * ContentEnumerator which enumerates objects provided by external for a specific contentType
 */
public class PassiveContentEnumerator implements ContentEnumerator {
    private final String mSupportedContentType;
    private final List<ScanObj> mObjEnumerated = new LinkedList<ScanObj>();
    private final Queue<ScanObj> mObjToEnumerate = new LinkedList<ScanObj>();

    /**
     * Create an instance of passive content enumerator
     *
     * @param supportedContentType ContentType to support
     */
    public PassiveContentEnumerator(String supportedContentType) {
        mSupportedContentType = supportedContentType;
        LeakTracer.trace(this, "PassiveContentEnumerator");
    }

    /**
     * split the given enumerator to several passive content enumerators according
     * to the content type
     *
     * @param enumerator   The enumerator which enumerates objects that contains different content
     *                     types. {@code enumerator} will be open() and close().
     * @param contentTypes Only pick the given contentTypes, if null, objects of all content types
     *                     will be returned
     * @return List of PassiveContentEnumerators
     */
    public static List<PassiveContentEnumerator> splitEnumerator(ContentEnumerator enumerator, List<String> contentTypes) {
        // One enumerator per content type; HashMap gives no fixed order for the returned list.
        Map<String, PassiveContentEnumerator> map = new HashMap<String, PassiveContentEnumerator>();
        ScanObj obj;
        enumerator.open();
        // A null from next() ends the loop, so hasNext() of the source is never consulted.
        while ((obj = enumerator.next()) != null) {
            String contentType = obj.getContentType();
            if (contentTypes != null && !contentTypes.contains(contentType)) // skip irrelevant contentTypes
                continue;
            PassiveContentEnumerator pcEnumerator = map.get(contentType);
            if (pcEnumerator == null) {
                pcEnumerator = new PassiveContentEnumerator(contentType);
                map.put(contentType, pcEnumerator);
            }
            pcEnumerator.add(obj);
        }
        // Not reached if the source throws while enumerating, leaving it open.
        enumerator.close();
        return new ArrayList<PassiveContentEnumerator>(map.values());
    }

    /**
     * Add an ScanObj which will be enumerated
     *
     * @param obj object to add
     * @return true if object added
     */
    public synchronized boolean add(ScanObj obj) {
        // Objects of another content type are refused so every queued object matches
        // getSupportedContentType().
        if (obj == null)
            return false;
        else if (!obj.getContentType().equals(mSupportedContentType))
            return false;
        return mObjToEnumerate.add(obj);
    }

    /**
     * Clear the PassiveContentEnumerator of all objects
     */
    public synchronized void clear() {
        mObjEnumerated.clear();
        mObjToEnumerate.clear();
    }

    @Override
    public void close() {
    }

    @Override
    public String getEnumeratorName() {
        return "PassiveContentEnumerator";
    }

    @Override
    public String getSupportedContentType() {
        return mSupportedContentType;
    }

    @Override
    public float getWeight() {
        return 1;
    }

    @Override
    public boolean hasNext() {
        synchronized (this) {
            return !mObjToEnumerate.isEmpty();
        }
    }

    @Override
    public synchronized ScanObj next() {
        // Each object moves from the pending queue to the enumerated list, which lets reset()
        // replay it.
        ScanObj obj = mObjToEnumerate.poll();
        if (obj != null) {
            mObjEnumerated.add(obj);
        }
        return obj;
    }

    @Override
    public void open() {
    }

    @Override
    public synchronized void reset() {
        // Already-enumerated objects are queued behind any that were still pending, so a replay
        // can change the order.
        mObjToEnumerate.addAll(mObjEnumerated);
        mObjEnumerated.clear();
    }
}
