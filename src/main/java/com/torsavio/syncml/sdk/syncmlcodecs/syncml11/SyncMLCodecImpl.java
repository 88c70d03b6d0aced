/*
 * Protocol codec that binds one pull parser, one serializer and an element map, and builds a fresh
 * decoder or encoder around them on each call. decode points the parser at the input stream, runs
 * a SyncMLDecoder and closes the stream whether or not decoding succeeds. encode points the
 * serializer at the output stream and runs a SyncMLEncoder. The parser and serializer are reused
 * across calls, so any two calls on one instance share their state.
 */
package com.torsavio.syncml.sdk.syncmlcodecs.syncml11;

import com.torsavio.syncml.sdk.syncmlcodecs.ProtocolCodec;
import com.torsavio.syncml.sdk.syncmlcodecs.ProtocolCodecException;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDocument;
import com.torsavio.syncml.sdk.xmlpull.ElementsMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SyncMLCodecImpl implements ProtocolCodec {
    /**
     * Media type string that the factory sets after construction and that each encoder receives;
     * it stays null until setMedia is called.
     */
    protected String media;
    protected XmlPullParser xpp;
    protected XmlSerializer xs;
    protected ElementsMap elements;

    public SyncMLCodecImpl(XmlPullParser pp, XmlSerializer xs, ElementsMap elements) {
        this.xpp = pp;
        this.xs = xs;
        this.elements = elements;
    }

    public SyncMLDocument decode(InputStream is) throws ProtocolCodecException {
        try {
            // A null encoding tells the parser to work out the input encoding itself.
            xpp.setInput(is, null);
            SyncMLDecoder decoder = getDecoderImpl();
            return decoder.decode();
        } catch (XmlPullParserException e) {
            throw new ProtocolCodecException("failed to decode", e);
        } catch (IOException e) {
            throw new ProtocolCodecException("failed to decode", e);
        } finally {
            // Runs on both success and failure, so the caller's stream is always closed; a failure
            // to close is dropped so that it does not replace the decode result or exception.
            try {
                is.close();
            } catch (IOException e) {
                // ignore this
            }
        }
    }

    public void encode(SyncMLDocument doc, OutputStream os, boolean verbose) throws ProtocolCodecException {
        try {
            // The output stream is not closed here, so the caller remains responsible for flushing
            // and closing it.
            xs.setOutput(os, null);
            SyncMLEncoder encoder = getEncoderImpl(verbose);
            encoder.encode(doc);
        } catch (IllegalArgumentException e) {
            throw new ProtocolCodecException("failed to encode", e);
        } catch (IllegalStateException e) {
            throw new ProtocolCodecException("failed to encode", e);
        } catch (IOException e) {
            throw new ProtocolCodecException("failed to encode", e);
        }

    }

    public SyncMLDecoder getDecoderImpl() {
        // A new decoder is built on each call around the same shared parser and element map.
        return new SyncMLDecoder(xpp, elements);
    }

    public SyncMLEncoder getEncoderImpl(boolean verbose) {
        return new SyncMLEncoder(xs, elements, media);
    }

    public void setMedia(String aMedia) {
        media = aMedia;
    }

}
