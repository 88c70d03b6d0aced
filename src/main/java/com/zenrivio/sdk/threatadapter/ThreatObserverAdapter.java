/*
 * Forwards scan-core threat add, change and remove events to an SDK VSMThreatObserver, wrapping
 * each threat in a new VSMThreatImpl. A null observer turns every callback into a no-op and makes
 * getCaredContentTypes return null.
 */
package com.zenrivio.sdk.threatadapter;

import android.text.TextUtils;

import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.vsm.impl.scan.VSMThreatImpl;

import java.util.ArrayList;
import java.util.List;

import app.callback.ThreatHandler;

public final class ThreatObserverAdapter implements ThreatHandler.ThreatObserver
{
    public ThreatObserverAdapter(final VSMThreatManager.VSMThreatObserver observer)
    {
        mObserver = observer;
    }

    @Override
    public final void added(Threat threat)
    {
        if (mObserver != null)
            mObserver.onAdded(new VSMThreatImpl(threat));
    }

    @Override
    public final void changed(Threat oldThreat, Threat newThreat)
    {
        // Old and new threats are wrapped separately, so the observer gets two distinct wrapper
        // objects.
        if (mObserver != null)
            mObserver.onChanged(new VSMThreatImpl(oldThreat), new VSMThreatImpl(newThreat));
    }

    /**
     * Converts the observer's content types to core type strings and drops any that convert to
     * null or empty. It returns null for a null or empty list, but an empty list when every entry
     * is dropped.
     */
    @Override
    public final List getCaredContentTypes()
    {
        List rlt = null;
        if (mObserver != null)
        {
            List<VSMContentType> ctypes = mObserver.getCaredContentTypes();
            if (ctypes != null && ctypes.size() > 0)
            {
                rlt = new ArrayList(ctypes.size());
                for (VSMContentType elem : ctypes)
                {
                    String type = ThreatTypeConverter.toContentTypeString(elem);
                    if(!TextUtils.isEmpty(type))
                        rlt.add(type);
                }
            }
        }
        return rlt;
    }

    @Override
    public final void removed(Threat threat)
    {
        if (mObserver != null)
            mObserver.onRemoved(new VSMThreatImpl((threat)));
    }

    private final VSMThreatManager.VSMThreatObserver mObserver;
}
