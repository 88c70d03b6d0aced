package com.torsavio.syncml.sdk.syncmlcodecs;

import java.io.IOException;

/**
 * The Add command: the items (SyncMLItem) to add in the target database.
 */
public class SyncMLAdd extends SyncMLModificationCommand implements VisitableElement {

    @Override
    public String name() {
        return "Add";
    }

    @Override
    public void accept(Visitor visitor) throws IOException {
        visitor.processElement(this);
    }
}
