package com.telteno.ucf.breach.domain.model;

import java.util.List;

/** The monitored items: their references and the number of breaches. */
public final class ItemsResult {
    private final List<String> refs;
    private final int breachCount;

    public ItemsResult(List<String> refs, int breachCount) {
        this.refs = refs;
        this.breachCount = breachCount;
    }

    public List<String> getRefs() {
        return refs;
    }

    public int getBreachCount() {
        return breachCount;
    }
}
