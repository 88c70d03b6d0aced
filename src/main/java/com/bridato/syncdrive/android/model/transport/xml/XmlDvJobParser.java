/*
 * Reads a job response from an XML stream into a Job. The status, link and uid texts are copied
 * over. When a files element appears, the same pull parser is passed to an XmlFileParser, which
 * reads file nodes from there to the end of the document. The assisted Factory supplies the
 * stream, while the converter, logger and file-parser factory are injected.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import android.util.Xml;

import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class XmlDvJobParser extends BaseParser {
    static final String LOG_TAG = "XmlDvJobParser";

    static final String NODE_DV_JOB = "job";

    static final String NODE_DV_STATUS = "status";

    static final String NODE_DV_STATUS_LINK = "link";

    static final String NODE_DV_STATUS_UID = "uid";

    static final String NODE_DV_FILE = "files";

    private final XmlFileParser.Factory mXmlFileParserFactory;

    @AssistedFactory
    public interface Factory {

        XmlDvJobParser create(InputStream inputStream);
    }

    @AssistedInject
    public XmlDvJobParser(CloudAppConverter converter, Log log, XmlFileParser.Factory parserFactory, @Assisted InputStream inputStream) {
        super(converter, log, inputStream, null);
        this.mXmlFileParserFactory = parserFactory;
    }

    @Override
    public Job parse() throws IOException {
        try {
            mLog.d(LOG_TAG, "> parseJob");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(mInputStream, null);
            Job job = new Job();
            // Event type 1 is XmlPullParser.END_DOCUMENT, so the loop walks every event until the
            // input ends unless a return fires first.
            for (int eventType = parser.getEventType();
                    1 != eventType;
                    eventType = parser.next()) {
                String nodeName = parser.getName();
                mLog.d(LOG_TAG, "name=%s", nodeName);
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        if (nodeName.equalsIgnoreCase(NODE_DV_STATUS)) {
                            // nextText leaves the parser on the matching end tag, so the loop's
                            // next call moves past it and the switch never sees that end tag.
                            // Example: for <job><status>S</status><uid>U</uid></job>, status
                            // becomes S, uid becomes U, and the job is returned at </job>.
                            job.setStatus(parser.nextText());
                        }
                        if (nodeName.equalsIgnoreCase(NODE_DV_STATUS_LINK)) {
                            job.setLink(parser.nextText());
                        }
                        if (nodeName.equalsIgnoreCase(NODE_DV_STATUS_UID)) {
                            job.setUid(parser.nextText());
                        }
                        if (nodeName.equalsIgnoreCase(NODE_DV_FILE)) {
                            // The file parser gets a null stream and this parser positioned on the
                            // files start tag, and it reads until END_DOCUMENT, so nothing after
                            // the files element is read by this loop.
                            job.setFileNodes(mXmlFileParserFactory.create(null, parser).parse());
                            return job;
                        }
                    }
                    break;
                    case XmlPullParser.END_TAG: {
                        if (nodeName.equalsIgnoreCase(NODE_DV_JOB)) {
                            mLog.d(LOG_TAG, "< parseSncConfig, return sncConfig");
                            return job;
                        }
                    }
                    break;
                }
            }
            closeInputStream();
            mLog.d(LOG_TAG, "< parseSncConfig, return null");
            // Reached only when the input ends with neither a files element nor a closing job tag.
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked parser exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown as is,
        // including XmlPullParserException, which parse does not declare; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
