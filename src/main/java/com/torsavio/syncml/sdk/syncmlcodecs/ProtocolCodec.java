package com.torsavio.syncml.sdk.syncmlcodecs;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes SyncML messages in one encoding (XML or WBXML).
 */
public interface ProtocolCodec {

    SyncMLDocument decode(InputStream is) throws ProtocolCodecException;

    /**
     * @param verbose whether optional elements are written too
     */
    void encode(SyncMLDocument doc, OutputStream os, boolean verbose) throws ProtocolCodecException;
}
