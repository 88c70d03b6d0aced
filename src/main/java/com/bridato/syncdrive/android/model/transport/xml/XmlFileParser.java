/*
 * Turns a file listing in XML into a list of FileNode objects. A file start tag opens a pending
 * node, the recognized child elements fill its fields through the converter, and the file end tag
 * appends it to the result, so nodes come out in document order. The pull parser comes from
 * BaseParser.getParser, which lets a caller such as XmlDvJobParser hand over a parser already
 * positioned inside a larger document. Reading continues to the end of the document and then the
 * stream is closed; on failure the stream is also closed and the error rethrown.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.constants.SystemAttributeKeys;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlFileParser extends BaseParser implements SystemAttributeKeys {
    public static final String LOG_TAG = "XmlFileParser";

    public static final String NAMESPACE = "http://alternate.bridato.com/ns/1.0";

    public static final String NODE_FILE = "file";

    public static final String NODE_NAME = "name";

    public static final String NODE_REPOSITORY = "repository";

    public static final String NODE_EXTENSION = "extension";

    public static final String NODE_PARENT_PATH = "parentPath";

    public static final String NODE_SIZE = "size";

    public static final String NODE_LAST_MODIFIED = "versionCreated";

    public static final String NODE_SYSTEM_ATTRIBUTE = "systemAttribute";

    public static final String NODE_FILE_ATTRIBUTE = "fileAttribute";

    public static final String NODE_CHECKSUM = "checksum";

    public static final String NODE_CONTENT_TOKEN = "contentToken";

    public static final String CID_ELEMENT = "cid:";

    @AssistedFactory
    public interface Factory {

        /**
         * A non-null parser makes the instance read from that parser's current position; with
         * null, getParser creates a parser over the stream.
         */
        XmlFileParser create(InputStream inputStream, XmlPullParser xmlPullParser);
    }

    @AssistedInject
    public XmlFileParser(CloudAppConverter converter, Log log, @Assisted InputStream inputStream,
            @Assisted XmlPullParser parser) {
        super(converter, log, inputStream, parser);
    }

    @Override
    public ArrayList<FileNode> parse() throws IOException, XmlPullParserException {
        try {
            // Holds the node being filled; it stays null until the first file start tag, so
            // matching elements before that are skipped.
            FileNode pendingNode = null;
            ArrayList<FileNode> result = new ArrayList<>();
            XmlPullParser parser = getParser();

            int eventType = parser.getEventType();
            // Event type 1 is XmlPullParser.END_DOCUMENT, so the whole remaining input is
            // consumed, not just one enclosing element.
            while (1 != eventType) {
                try {
                    try {
                        switch (eventType) {
                            case XmlPullParser.START_TAG: {
                                String name = parser.getName();
                                if (name.equalsIgnoreCase(NODE_FILE)) {
                                    pendingNode = new FileNode();
                                    // This break skips the field checks for the file element
                                    // itself but still reaches the advance below.
                                    break;
                                }
                                // These are separate ifs rather than else-ifs, but each compares
                                // the same tag name, so at most one matches; nextText reads the
                                // element text and leaves the parser on its end tag.
                                if (null != pendingNode) {
                                    if (name.equalsIgnoreCase(NODE_NAME)) {
                                        pendingNode.setName(parser.nextText());
                                    }
                                    if (name.equalsIgnoreCase(NODE_REPOSITORY)) {
                                        pendingNode.setRepository(parser.nextText());
                                    }
                                    if (name.equalsIgnoreCase(NODE_PARENT_PATH)) {
                                        pendingNode.setParentPath(mConverter.stringToPath(parser.nextText()));
                                    }
                                    if (name.equalsIgnoreCase(NODE_SIZE)) {
                                        try {
                                            // If the size fails to parse, the error is logged and
                                            // the setter is not called, so the file is still added
                                            // to the result.
                                            pendingNode.setSize(mConverter.stringToLong(parser.nextText()));
                                        } catch (ParseException e) {
                                            mLog.e(LOG_TAG, "Failed to parse", e);
                                        }
                                    }
                                    if (name.equalsIgnoreCase(NODE_LAST_MODIFIED)) {
                                        try {
                                            pendingNode.setLastModified(mConverter
                                                    .stringDateToDate(parser.nextText()));
                                        } catch (ParseException e) {
                                            // An unparsable versionCreated falls back to the
                                            // current time. Example: if stringDateToDate throws
                                            // ParseException for
                                            // <versionCreated>x</versionCreated>, lastModified
                                            // becomes the moment of parsing.
                                            pendingNode.setLastModified(new Date());
                                        }
                                    }

                                    // systemAttribute
                                    if (name.equalsIgnoreCase(NODE_SYSTEM_ATTRIBUTE)) {
                                        // The name attribute, compared without case, picks the
                                        // field, so name="mime-type" and name="Mime-Type" both set
                                        // the MIME type. Unknown names are ignored, and their text
                                        // passes through as later events that the switch skips. A
                                        // missing name attribute yields null here, and the
                                        // resulting NullPointerException is rethrown below as
                                        // XmlPullParserException.
                                        String systemAttributeName = parser.getAttributeValue(null, "name");
                                        if (systemAttributeName
                                                .equalsIgnoreCase("Timeline-Date")) {
                                            // Unlike versionCreated, a ParseException here is not
                                            // caught locally, so a bad Timeline-Date ends the
                                            // whole parse with an XmlPullParserException.
                                            pendingNode.setTimelineDate(mConverter
                                                    .stringDateToDate(parser.nextText()));
                                        } else if (systemAttributeName
                                                .equalsIgnoreCase("Mime-Type")) {
                                            pendingNode.setMimeType(parser.nextText());
                                        } else if (systemAttributeName
                                                .equalsIgnoreCase("Favorite")) {
                                            // Boolean.parseBoolean yields true only for the text
                                            // true in any letter case; anything else, including
                                            // empty text, gives false.
                                            pendingNode
                                                    .setFavorite(Boolean.parseBoolean(parser.nextText()));
                                        } else if (systemAttributeName
                                                .equalsIgnoreCase("Album")) {
                                            pendingNode.setAlbum(parser.nextText());
                                        } else if (systemAttributeName
                                                .equalsIgnoreCase("Artist")) {
                                            pendingNode.setArtist(parser.nextText());
                                        } else if (systemAttributeName
                                                .equalsIgnoreCase("Duration")) {
                                            pendingNode.setDuration(parser.nextText());
                                        } else if (systemAttributeName
                                                .equalsIgnoreCase("Genre")) {
                                            pendingNode.setGenre(parser.nextText());
                                        } else if (systemAttributeName
                                                .equalsIgnoreCase("Width")) {
                                            pendingNode.setWidth(parser.nextText());
                                        } else if (systemAttributeName
                                                .equalsIgnoreCase("Height")) {
                                            pendingNode.setHeight(parser.nextText());
                                        } else if (systemAttributeName
                                                .equalsIgnoreCase("Title")) {
                                            pendingNode.setTitle(parser.nextText());
                                        } else if (systemAttributeName
                                                .equalsIgnoreCase("Track")) {
                                            pendingNode.setTrack(parser.nextText());
                                        }
                                    }
                                    // fileAttribute
                                    if (name.equalsIgnoreCase(NODE_FILE_ATTRIBUTE)) {
                                        String fileAttributeName = parser.getAttributeValue(null, "name");
                                        if (fileAttributeName
                                                .equalsIgnoreCase("ContentPermissions")) {
                                            pendingNode.setContentPermissions(parser.nextText());
                                        } else if (fileAttributeName
                                                .equalsIgnoreCase("ContentPermissionsDetail")) {
                                            pendingNode.setContentPermissionsDetail(parser.nextText());
                                        } else if (fileAttributeName
                                                .equalsIgnoreCase("Width")) {
                                            // Width and Height can come from either a
                                            // systemAttribute or a fileAttribute; whichever
                                            // appears later in the file element wins.
                                            pendingNode.setWidth(parser.nextText());
                                        } else if (fileAttributeName
                                                .equalsIgnoreCase("Height")) {
                                            pendingNode.setHeight(parser.nextText());
                                        }
                                    }

                                    if (name.equalsIgnoreCase(NODE_CHECKSUM)) {
                                        pendingNode.setChecksum(parser.nextText());
                                    }

                                    if (name.equalsIgnoreCase(NODE_CONTENT_TOKEN)) {
                                        pendingNode.setContentToken(parser.nextText());
                                    }
                                    if (name.equalsIgnoreCase(NODE_EXTENSION)) {
                                        pendingNode.setExtension(parser.nextText());
                                    }
                                }
                                break;
                            }
                            case XmlPullParser.END_TAG: {
                                String tag = parser.getName();
                                // Only a closing file tag with a node in progress adds to the
                                // result.
                                if (tag.equalsIgnoreCase(NODE_FILE) && pendingNode != null) {
                                    result.add(pendingNode);
                                }
                                break;
                            }
                        }
                        // Advancing inside the inner try means errors from next are handled by the
                        // same catches as the field reads.
                        eventType = parser.next();
                    } catch (IOException | XmlPullParserException e) {
                        // IO and pull-parser errors pass through unchanged, while any other
                        // exception, such as a ParseException from Timeline-Date, is wrapped in an
                        // XmlPullParserException that carries only its message.
                        throw e;
                    } catch (Exception e) {
                        throw new XmlPullParserException(e.getMessage());
                    }
                } catch (Throwable e) {
                    // The stream is closed before any error leaves the loop, matching the close on
                    // the normal path after the loop.
                    closeInputStream();
                    throw e;
                }
            }
            closeInputStream();
            return result;
        } catch (Throwable thrown) {
            // What reaches this catch is an IOException, an XmlPullParserException or an Error,
            // and it is rethrown as is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked parser exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable object is what gets
        // thrown; the method never returns normally.
        throw (T) thrown;
    }
}
