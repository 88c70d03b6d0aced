package com.elmetor.analytics.framework.filter;

import com.elmetor.analytics.framework.configuration.IConfiguration;

import java.util.Map;

/**
 * One condition of a filter: a test of the value of one attribute ("attribute") against the
 * configured "value".
 */
public abstract class Condition {

    protected final String attribute;
    protected final String value;

    protected Condition(IConfiguration condition) {
        this.attribute = condition.getValue("attribute");
        this.value = condition.getValue("value");
    }

    /** True when the event's attributes meet the condition. */
    public boolean evaluate(Map<String, String> attributes) {
        return attributes != null && evaluateCondition(attributes);
    }

    protected abstract boolean evaluateCondition(Map<String, String> attributes);
}
