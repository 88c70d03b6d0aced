/*
 * Holds what every SNC configuration parser needs: a converter for text values, a logger, and the
 * input stream that a subclass reads in its parse implementation. Building a parser does not read
 * or close the stream. closeInputStream hands it to SncIOUtils so that callers or subclasses can
 * release it once parsing is done.
 */
package com.minonia.mobilecomponents.android.snc.parser;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;
import com.minonia.mobilecomponents.android.snc.utils.SncIOUtils;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

abstract class SncBaseParser {

    protected final SncConverter sncConverter;
    protected final Log log;
    protected InputStream inputStream;

    public SncBaseParser(SncConverter sncConverter, Log log, InputStream inputStream) {
        this.sncConverter = sncConverter;
        this.log = log;
        this.inputStream = inputStream;
    }

    /**
     * Each subclass chooses the concrete result type; XmlConfigParser returns an SncConfig, or
     * null.
     */
    public abstract Object parse() throws IOException, XmlPullParserException;

    /**
     * <p>Attempts to close the input stream.</p>
     * <p>Closing a {@code null} input stream has no effect.</p>
     * <p>Exceptions are suppressed.</p>
     */
    public void closeInputStream() {
        SncIOUtils.INSTANCE.closeQuietly(inputStream);
    }

    /**
     * Gets inputStream.
     */
    public InputStream getInputStream() {
        return inputStream;
    }
}
