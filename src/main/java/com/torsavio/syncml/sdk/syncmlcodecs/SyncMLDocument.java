/*
 * Pairs the header and body of one SyncML message. Both start null and are set independently, and
 * the class defines no equality of its own.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

/**
 * One SyncML message: header and body.
 */
public class SyncMLDocument {

    private SyncMLHeader header;
    private SyncMLBody body;

    public SyncMLHeader getHeader() {
        return header;
    }

    public void setHeader(SyncMLHeader header) {
        this.header = header;
    }

    public SyncMLBody getBody() {
        return body;
    }

    public void setBody(SyncMLBody body) {
        this.body = body;
    }
}
