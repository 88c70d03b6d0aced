/*
 * Move command, a modification command whose accept calls the visitor's processElement;
 * SyncMLElements registers its tag only from version 2.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import java.io.IOException;

/**
 * Class representing Move command.
 */
public class SyncMLMove extends SyncMLModificationCommand implements VisitableElement {

    @Override
    public void accept(Visitor v) throws IOException {
        v.processElement(this);
    }

    @Override
    public String name() {
        return "Move";
    }

}
