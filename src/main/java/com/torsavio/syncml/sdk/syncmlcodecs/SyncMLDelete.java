package com.torsavio.syncml.sdk.syncmlcodecs;

import java.io.IOException;

/**
 * The Delete command: the items (SyncMLItem) to delete in the target database.
 */
public class SyncMLDelete extends SyncMLModificationCommand implements VisitableElement {

    @Override
    public String name() {
        return "Delete";
    }

    @Override
    public void accept(Visitor visitor) throws IOException {
        visitor.processElement(this);
    }
}
