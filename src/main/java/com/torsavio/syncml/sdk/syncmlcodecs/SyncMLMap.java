/*
 * Map command node: accept passes it to the visitor's processElement overload, and name() always
 * returns "Map".
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import java.io.IOException;

/**
 * Class representing Map command.
 */
public class SyncMLMap extends SyncMLCommand implements VisitableElement {

    @Override
    public void accept(Visitor v) throws IOException {
        v.processElement(this);
    }

    @Override
    public String name() {
        return "Map";
    }

}
