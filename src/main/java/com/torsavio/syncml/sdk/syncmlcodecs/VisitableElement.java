/*
 * Lets a command element hand itself to a Visitor so that the overload matching its own type runs;
 * the visitor may throw I/O or cancellation errors.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import com.torsavio.syncml.sdk.OperationCancelledException;

import java.io.IOException;

public interface VisitableElement {
    void accept(Visitor visitor) throws OperationCancelledException, IOException;
}
