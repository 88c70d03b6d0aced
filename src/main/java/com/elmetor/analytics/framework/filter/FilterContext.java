package com.elmetor.analytics.framework.filter;

import java.util.Set;

/**
 * An attribute filter's settings: whether the listed attributes are the only ones kept
 * (INCLUDE) or the ones removed (EXCLUDE).
 */
public class FilterContext {

    public enum FilterType {
        INCLUDE,
        EXCLUDE
    }

    private FilterType type = FilterType.EXCLUDE;
    private Set<String> attributes;

    public FilterType getType() {
        return type;
    }

    /** "include" or "exclude", in any letter case; anything else counts as exclude. */
    public void setType(String type) {
        this.type = "include".equalsIgnoreCase(type) ? FilterType.INCLUDE : FilterType.EXCLUDE;
    }

    public Set<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Set<String> attributes) {
        this.attributes = attributes;
    }
}
