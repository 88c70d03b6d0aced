/*
 * Get command node whose accept dispatches to the visitor's processElement overload for this type.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

/**
 * Class representing Get command.
 */
public class SyncMLGet extends SyncMLCommand implements VisitableElement {

    @Override
    public void accept(Visitor v) {
        v.processElement(this);
    }

    @Override
    public String name() {
        return "Get";
    }

}
