/*
 * Lets an SDK VSMThreatFilter act as the scan-core threat filter by converting content types and
 * URIs and wrapping threats. A null filter makes every call return null or do nothing.
 */
package com.zenrivio.sdk.threatadapter;

import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.vsm.impl.scan.VSMThreatImpl;

import app.callback.SdkThreatFilter;

public final class ThreatFilterAdapter implements SdkThreatFilter
{
    public ThreatFilterAdapter(final VSMThreatManager.VSMThreatFilter filter)
    {
        mFilter = filter;
    }

    @Override
    public final String filteredContentType()
    {
        return mFilter == null ? null : ThreatTypeConverter.toContentTypeString(mFilter.filteredContentType());
    }

    @Override
    public final void reportClean(String contentType, int count)
    {
        // The core content string is turned into the SDK form through toVsmUri before reporting.
        if (mFilter != null)
            mFilter.reportClean(ThreatTypeConverter.toVsmUri(contentType), count);
    }

    @Override
    public final Threat reportThreat(Threat unfilteredThreat)
    {
        if (mFilter == null)
            return null;
        // Only a VSMThreatImpl can be unwrapped back to a core Threat. A null result, or any other
        // VSMThreat implementation, returns null.
        VSMThreat result = mFilter.reportThreat(new VSMThreatImpl(unfilteredThreat));
        return result == null ? null
                                : result instanceof VSMThreatImpl ?
                ((VSMThreatImpl)result).getThreat() : null;
    }

    private final VSMThreatManager.VSMThreatFilter mFilter;
}
