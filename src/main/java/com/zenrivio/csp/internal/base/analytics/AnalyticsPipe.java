/*
 * Names the processing steps an analytics event can pass through, each with a display name from
 * getPipeName. AnalyticsEvent records the steps applied to it, keyed by these constants.
 */
package com.zenrivio.csp.internal.base.analytics;

public enum AnalyticsPipe {
    SEMANTICS_FILTER("SemanticsFilter"),
    SEMANTICS_TRANSFORM("SemanticsTransform"),
    GENERAL_FILTER("GeneralFilter"),
    MODULE_FILTER("ModuleFilter"),
    REGEX_FILTER("RegexFilter"),
    SIZE_RESTRICTION_FILTER("SizeRestrictionFilter"),
    SIZE_RESTRICTION_TRANSFORM("SizeRestrictionTransform"),
    RAW_FILTER("RawFilter"),
    RAW_TRANSFORM("RawTransform");

    private final String pipeCode;

    private AnalyticsPipe(String str) {
        this.pipeCode = str;
    }

    public final String getPipeName() {
        return this.pipeCode;
    }
}
