/*
 * A pipe stage over AnalyticsEvents. It takes an EventPolicy and a Context, says whether to block
 * an event and whether it can transform it, applies the transform, and names its AnalyticsPipe
 * type.
 */
package com.zenrivio.csp.internal.base.analytics;

import android.content.Context;

public interface IAnalyticsPipe {

    public void setEventPolicy(EventPolicy eventPolicy);
    public boolean shouldBlock(AnalyticsEvent eventObject);
    public void applyTransform(AnalyticsEvent eventObject);
    public boolean canTransForm(AnalyticsEvent eventObject);
    public void setContext(Context context);
    public AnalyticsPipe getType();
}
