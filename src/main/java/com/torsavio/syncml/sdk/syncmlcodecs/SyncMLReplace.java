/*
 * Replace command element; accept passes this object to the visitor, so overload resolution picks
 * the Replace handler.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import java.io.IOException;

public class SyncMLReplace extends SyncMLModificationCommand implements VisitableElement {
    @Override
    public String name() {
        return "Replace";
    }

    @Override
    public void accept(Visitor visitor) throws IOException {
        visitor.processElement(this);
    }
}
