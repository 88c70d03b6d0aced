package com.torsavio.syncml.sdk.syncmlcodecs;

import java.io.IOException;

/**
 * The Alert command: the alert code is the Data (e.g. "200" two-way sync), with the sync anchors,
 * the largest object size the sender accepts and an optional EMI extension.
 */
public class SyncMLAlert extends SyncMLCommand implements VisitableElement {

    private String lastAnchor;
    private String nextAnchor;
    private int maxObjSize;
    private String emi;

    @Override
    public String name() {
        return "Alert";
    }

    @Override
    public void accept(Visitor visitor) throws IOException {
        visitor.processElement(this);
    }

    public String getLastAnchor() {
        return lastAnchor;
    }

    public void setLastAnchor(String lastAnchor) {
        this.lastAnchor = lastAnchor;
    }

    public String getNextAnchor() {
        return nextAnchor;
    }

    public void setNextAnchor(String nextAnchor) {
        this.nextAnchor = nextAnchor;
    }

    public int getMaxObjSize() {
        return maxObjSize;
    }

    public void setMaxObjSize(int maxObjSize) {
        this.maxObjSize = maxObjSize;
    }

    public String getEmi() {
        return emi;
    }

    public void setEmi(String emi) {
        this.emi = emi;
    }
}
