/*
 * Declares one processElement overload per command element type. Each element's accept method
 * calls the overload for its own static type, so adding a command type means adding an overload
 * here and implementing it in every visitor.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import com.torsavio.syncml.sdk.OperationCancelledException;

import java.io.IOException;

public interface Visitor {
    void processElement(SyncMLAlert element) throws IOException;

    /**
     * Get's handler is the only one declared without checked exceptions.
     */
    void processElement(SyncMLGet element);

    void processElement(SyncMLMap element) throws IOException;

    void processElement(SyncMLDelete element) throws IOException;

    void processElement(SyncMLAdd element) throws IOException;

    void processElement(SyncMLMove element) throws IOException;

    void processElement(SyncMLReplace element) throws IOException;

    /**
     * Only the Sync handler may throw OperationCancelledException, which is why the accept methods
     * in VisitableElement and SyncMLSync declare it.
     */
    void processElement(SyncMLSync element) throws OperationCancelledException, IOException;

    void processElement(SyncMLStatus element) throws IOException;

    void processElement(SyncMLResult element) throws IOException;
}
