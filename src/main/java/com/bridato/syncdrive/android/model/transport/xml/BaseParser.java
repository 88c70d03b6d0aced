/*
 * Common base for XML response parsers. It holds the converter, logger and input stream that
 * subclasses share, and it hands out an XmlPullParser that is either supplied at construction or
 * created lazily over the stream. Subclasses implement parse and call closeInputStream when done.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import android.util.Xml;

import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseParser {

    protected final CloudAppConverter mConverter;

    protected final Log mLog;

    private XmlPullParser mParser;

    protected InputStream mInputStream;

    public BaseParser(CloudAppConverter converter, Log log, InputStream inputStream, XmlPullParser parser) {
        mConverter = converter;
        mLog = log;
        mInputStream = inputStream;
        mParser = parser;
    }

    public void closeInputStream() {
        IOUtils.closeQuietly(mInputStream);
    }

    public abstract Object parse() throws IOException, XmlPullParserException;

    public synchronized XmlPullParser getParser() throws XmlPullParserException {
        // Synchronized so concurrent callers share a single lazily created parser; the null
        // encoding lets the pull parser detect it from the stream.
        if (mParser == null) {
            mParser = Xml.newPullParser();
            mParser.setInput(mInputStream, null);
        }
        return mParser;
    }
}
