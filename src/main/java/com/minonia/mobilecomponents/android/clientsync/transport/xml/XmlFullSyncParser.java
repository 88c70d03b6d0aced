/*
 * Reads a full-sync XML stream with a pull parser and turns it into Commands holding delete,
 * store-file, store-folder and store-attribute entries. parse walks the events in one pass and
 * keeps the command being built in a local variable. A command element's start tag creates that
 * command and reads its path, child elements fill its fields from their text, and its end tag
 * appends it to the matching list. After each append, processCommands may hand the collected
 * Commands and the eTag to the callback once a size limit is reached; it clears them when the
 * callback reports them processed, and parsing stops when the callback cancels. The factory
 * methods for the parser and command objects are public, so a subclass can supply its own
 * instances.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.xml;

import android.text.TextUtils;
import android.util.Xml;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Command;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Delete;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreAttribute;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFolder;
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

import kotlin.Pair;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XML pull parser to parse full sync resource.
 */
public class XmlFullSyncParser extends ClientSyncBaseParser {

    /**
     * DV commands.
     */
    public static final String NODE_DELETE = "delete";
    /**
     * Command element names, compared by parse without regard to case. The start tag opens a new
     * current command and the matching end tag commits it.
     */
    public static final String NODE_STORE_FILE = "storeFile";
    public static final String NODE_STORE_FOLDER = "storeFolder";
    public static final String NODE_STORE_ATTRIBUTES = "storeAttributes";

    /**
     * Node names.
     */
    public static final String NODE_NAME = "name";
    /**
     * Child element and attribute names. name and path are read as XML attributes of the current
     * tag, while the other names parse uses are read as the element's text.
     */
    public static final String NODE_URI = "uri";
    public static final String NODE_PATH = "path";
    public static final String NODE_SIZE = "size";
    public static final String NODE_VERSION = "version";
    public static final String NODE_FROM_VERSION = "fromVersion";
    public static final String NODE_CHECK_SUM = "checksum";
    public static final String NODE_CONTENT_TOKEN = "contentToken";
    public static final String NODE_ID = "nodeId";
    public static final String NODE_SYSTEM_ATTRIBUTE = "systemAttribute";
    public static final String NODE_CLIENT_ATTRIBUTE = "clientAttribute";
    public static final String NODE_LCID = "lcid";
    public static final String NODE_VERSION_CREATED = "versionCreated";
    public static final String NODE_COMMENTS_UPDATED = "commentsUpdated";
    public static final String NODE_COMMENT_COUNT = "commentCount";
    public static final String NODE_FIRST_NAME="firstName";
    public static final String NODE_LAST_NAME="lastName";
    public static final String NODE_EMAIL="email";
    public static final String NODE_PHONE="phone";
    public static final String NODE_AUTHOR="author";

    /**
     * Tag passed to the logger when a size value fails to parse.
     */
    public static final String LOG_TAG = "XmlFullSyncParser";

    /**
     * Number of collected commands, summed over all four lists, at which processCommands calls the
     * callback; -1 turns batching off.
     */
    private final int maxElements;
    /**
     * Receives each batch. When null, no batching happens and every command stays in the returned
     * Commands.
     */
    private final ProcessCommandsCallback processCommandsCallback;
    /**
     * Passed unchanged to every callback invocation; the parser itself does not read it.
     */
    private final String eTag;

    /**
     * Creates XML parser for full sync resource.
     *
     * @param converter a converter.
     * @param logger a logger.
     * @param inputStream an input stream with the resource's information.
     * @param maxElements maximum amount of elements per commands.
     * @param processCommandsCallback callback to process commands in case of maximum elements is reached.
     */
    public XmlFullSyncParser(final Converter converter,
                             final Log logger,
                             final InputStream inputStream,
                             final int maxElements,
                             final ProcessCommandsCallback processCommandsCallback,
                             final String eTag) {

        // The base parser keeps the converter, logger and stream, which this class reads back
        // through getConverter, getLog and getInputStream.
        super(converter, logger, inputStream);
        this.maxElements = maxElements;
        this.processCommandsCallback = processCommandsCallback;
        this.eTag = eTag;
    }

    /**
     * Parses given resource stream and provides commands.
     *
     * @return {@link Commands}.
     * @throws IOException
     * @throws XmlPullParserException
     */
    @Override
    public Commands parse() throws IOException, XmlPullParserException {

        final XmlPullParser xpp = newPullParser();
        // A null encoding lets the pull parser work out the encoding from the stream itself.
        xpp.setInput(getInputStream(), null);

        int eventType = xpp.getEventType();
        boolean done = false;
        Commands commands = getNewCommands();
        // Holds the command between its opening and closing tags. Child values land on whichever
        // command is current at that moment.
        Command command = null;
        // Every continue inside the switch jumps to this loop's update, so it still advances to
        // the next event. The loop also stops early once a callback returns CANCELED and done is
        // set.
        for (; XmlPullParser.END_DOCUMENT != eventType && !done; eventType = xpp.next()) {
            switch (eventType) {

                case XmlPullParser.START_TAG:
                    String tagName = xpp.getName();
                    // A new command tag replaces the current one, so an earlier command that was
                    // never closed is dropped without being added.
                    if (tagName.equalsIgnoreCase(NODE_DELETE)) {
                        command = getNewDeleteCommand();
                        setPath(xpp, command);
                        continue;
                    }

                    if (tagName.equalsIgnoreCase(NODE_STORE_FILE)) {
                        command = getNewStoreFileCommand();
                        setPath(xpp, command);
                        continue;
                    }

                    if (tagName.equalsIgnoreCase(NODE_STORE_FOLDER)) {
                        command = getNewStoreFolderCommand();
                        setPath(xpp, command);
                        continue;
                    }

                    // System and client attributes apply only to commands that are StoreFolder
                    // instances and are ignored otherwise. nextText leaves the parser on this
                    // element's end tag, which the loop's next then steps past. For example,
                    // name="a" with text b yields an attribute named a with content b.
                    if (tagName.equalsIgnoreCase(NODE_SYSTEM_ATTRIBUTE)) {
                        if (command instanceof StoreFolder) {
                            ((StoreFolder) command).addSystemAttribute(new Attribute(getNonNullValue(xpp.getAttributeValue(null, NODE_NAME)), getNonNullValue(xpp.nextText())));
                        }
                        continue;
                    }

                    if (tagName.equalsIgnoreCase(NODE_CLIENT_ATTRIBUTE)) {
                        if (command instanceof StoreFolder) {
                            Attribute attribute = new Attribute();
                            attribute.setName(getNonNullValue(xpp.getAttributeValue(null, NODE_NAME)));
                            attribute.setContent(getNonNullValue(xpp.nextText()));
                            ((StoreFolder) command).addClientAttribute(attribute);
                        }
                        continue;
                    }

                    // A size that stringToLong rejects is logged and skipped, and the size is left
                    // as it was. A size element inside a command that is not a StoreFile is not
                    // read.
                    if (tagName.equalsIgnoreCase(NODE_SIZE)) {
                        try {
                            if (command != null && command instanceof StoreFile) {
                                ((StoreFile) command).setSize(getConverter().stringToLong(xpp.nextText()));
                            }
                        } catch (final ParseException parseException) {
                            getLog().e(LOG_TAG, "Can't parse size value", parseException, new Object[0]);
                        }
                        continue;
                    }

                    if (tagName.equalsIgnoreCase(NODE_VERSION_CREATED)) {
                        if (command != null) {
                            ((StoreFolder)command).setVersionCreatedString(xpp.nextText());
                        }
                        continue;
                    }

                    if (tagName.equalsIgnoreCase(NODE_COMMENTS_UPDATED)) {
                        if (command != null) {
                            ((StoreFile)command).setCommentsUpdatedString(xpp.nextText());
                        }
                        continue;
                    }

                    if (tagName.equalsIgnoreCase(NODE_COMMENT_COUNT)) {
                        if (command != null) {
                            ((StoreFile)command).setCommentCount(getConverter().stringToInt(xpp.nextText()));
                        }
                        continue;
                    }

                    if (tagName.equalsIgnoreCase(NODE_VERSION)) {
                        if (command != null) {
                            ((StoreFile)command).setVersion(getConverter().stringToInt(xpp.nextText()));
                        }
                        continue;
                    }

                    if (tagName.equalsIgnoreCase(NODE_FROM_VERSION)) {
                        if (command != null) {
                            ((StoreFile)command).setFromVersion(getConverter().stringToInt(xpp.nextText()));
                        }
                        continue;
                    }

                    if (tagName.equalsIgnoreCase(NODE_URI)) {
                        ((StoreFolder)command).setUri(xpp.nextText());
                        continue;
                    }

                    if (tagName.equalsIgnoreCase(NODE_CHECK_SUM)) {
                        ((StoreFile)command).setChecksum(xpp.nextText());
                        continue;
                    }

                    if (tagName.equalsIgnoreCase(NODE_CONTENT_TOKEN)) {
                        ((StoreFile)command).setContentToken(xpp.nextText());
                        continue;
                    }

                    // Node ids are kept only for StoreFolder instances.
                    if (tagName.equalsIgnoreCase(NODE_ID)) {
                        if (command instanceof StoreFolder) {
                            ((StoreFolder) command).setNodeId(xpp.nextText());
                        }
                        continue;
                    }

                    // The name attribute and the element text form a StoreAttribute command; a
                    // missing or empty name creates no new command. The name is read before
                    // nextText because Java evaluates arguments left to right and attributes are
                    // available only while the parser sits on a start tag. For example, name="k"
                    // with text v becomes the pair (k, v).
                    if (tagName.equalsIgnoreCase(NODE_STORE_ATTRIBUTES)) {
                        Pair<String, String> attribute = getSystemAttribute(xpp.getAttributeValue(null, NODE_NAME), xpp.nextText());
                        if (attribute != null) {
                            command = new StoreAttribute(attribute);
                            setPath(xpp, command);
                        }
                        continue;
                    }
                    // Any other start tag is ignored.
                    break;
                // Closing a command element appends the current command to its list, then lets
                // processCommands flush a full batch. A CANCELED result ends the loop after this
                // event.
                case XmlPullParser.END_TAG:
                    tagName = xpp.getName();
                    if (tagName.equalsIgnoreCase(NODE_DELETE)) {
                        // No command is open, for example on a closing tag after its command was
                        // already committed, so there is nothing to add.
                        if (command == null) {
                            continue;
                        }
                        commands.getDeleteList().add((Delete)command);
                        if (ProcessCommandsCallback.Result.CANCELED == processCommands(commands, eTag)) {
                            done = true;
                        }
                        // Clearing the current command makes the child elements that check for
                        // null ignore data outside any command.
                        command = null;
                    } else if (tagName.equalsIgnoreCase(NODE_STORE_FILE)) {
                        if (command == null) {
                            continue;
                        }
                        commands.getStoreFileList().add((StoreFile)command);
                        if (ProcessCommandsCallback.Result.CANCELED == processCommands(commands, eTag)) {
                            done = true;
                        }
                        command = null;
                    } else if (tagName.equalsIgnoreCase(NODE_STORE_FOLDER)) {
                        if (command == null) {
                            continue;
                        }
                        commands.getStoreFolderList().add((StoreFolder)command);
                        if (ProcessCommandsCallback.Result.CANCELED == processCommands(commands, eTag)) {
                            done = true;
                        }
                        command = null;
                    } else if (tagName.equalsIgnoreCase(NODE_STORE_ATTRIBUTES)) {
                        if (command == null) {
                            continue;
                        }
                        commands.getStoreAttributesList().add((StoreAttribute)command);
                        if (ProcessCommandsCallback.Result.CANCELED == processCommands(commands, eTag)) {
                            done = true;
                        }
                        command = null;
                    }
                    break;
                default:
                    break;
            }
        }

        // The stream is closed before the last batch check.
        closeInputStream();
        // This call flushes only if the leftover count still reaches maxElements; otherwise the
        // remainder comes back in the returned Commands. With maxElements 100 and 250 commands all
        // PROCESSED, the callback gets batches at the 100th and 200th command, and 50 commands are
        // returned.
        processCommands(commands, eTag);
        return commands;
    }

    /**
     * Processes commands if maximum amount of elements is reached and clears them once processed.
     *
     * @param commands {@link Commands}.
     * @param eTag a eTag.
     */
    private ProcessCommandsCallback.Result processCommands(final Commands commands, final String eTag) {
        // Batching needs both a callback and a limit other than -1, and the size is the sum of all
        // four lists. With a limit of 0 the check always passes, so even an empty Commands is
        // handed to the callback.
        if (null != processCommandsCallback && -1 != maxElements) {
            int listSize = commands.getDeleteList().size() + commands.getStoreFileList().size();
            listSize += commands.getStoreFolderList().size();
            listSize += commands.getStoreAttributesList().size();
            // This check runs after every single append, so with a positive limit a processed
            // batch holds exactly maxElements commands. If the callback returns IGNORED, the lists
            // keep growing and the callback is called again on every later append.
            if (listSize >= maxElements) {
                ProcessCommandsCallback.Result result = processCommandsCallback.processCommands(commands, eTag);
                // Only PROCESSED clears the lists; CANCELED leaves them intact.
                if (ProcessCommandsCallback.Result.PROCESSED == result) {
                    commands.getDeleteList().clear();
                    commands.getStoreFileList().clear();
                    commands.getStoreFolderList().clear();
                    commands.getStoreAttributesList().clear();
                }
                return result;
            }
        }
        // Returned when batching is off or the limit is not yet reached. parse treats this like
        // PROCESSED and keeps looping, since it reacts only to CANCELED.
        return ProcessCommandsCallback.Result.IGNORED;
    }

    /**
     * Sets path to a DV command.
     *
     * @param xpp {@link XmlPullParser}.
     * @param command {@link Command}.
     */
    private void setPath(final XmlPullParser xpp, final Command command) {
        // A tag without a path attribute leaves the command's path null, because getAttributeValue
        // returns null for a missing attribute.
        command.setPath(xpp.getAttributeValue(null, NODE_PATH));
    }

    /**
     * Override this method to provide own instance of {@link Commands}   .
     *
     * @return {@link Commands}.
     */
    public Commands getNewCommands() {
        // Called once per parse, so every batch reuses and clears this same object.
        return new Commands();
    }

    /**
     * Override this method to provide own instance of {@link Delete}.
     *
     * @return {@link Delete}.
     */
    public Delete getNewDeleteCommand() {
        // Called on every delete start tag; the result is cast back to Delete when its end tag
        // commits it.
        return new Delete();
    }

    /**
     * Override this method to provide own instance of {@link StoreFile}.
     *
     * @return {@link StoreFile}.
     */
    public StoreFile getNewStoreFileCommand() {
        return new StoreFile();
    }

    /**
     * Override this method to provide own instance of {@link StoreFolder}.
     *
     * @return {@link StoreFolder}.
     */
    public StoreFolder getNewStoreFolderCommand() {
        return new StoreFolder();
    }

    /**
     * Transforms system attribute to a pair.
     *
     * @param name a name of attribute.
     * @param content a content of attribute.
     * @return {@link Pair<String,String>}.
     */
    public Pair<String, String> getSystemAttribute(final String name, final String content) {
        // Both null and empty names are rejected, while null content becomes an empty string.
        // ("k", null) gives (k, ""), and ("", "v") gives null.
        if (name == null || TextUtils.isEmpty(name)) {
            return null;
        }
        return new Pair<>(name, content == null ? "" : content);
    }

    /**
     * Override this method to provide {@link XmlPullParser}.
     *
     * @return {@link XmlPullParser}.
     */
    public XmlPullParser newPullParser() {
        // Returns the Android platform pull parser; a subclass can supply a different
        // XmlPullParser here.
        return Xml.newPullParser();
    }

    /**
     * Callback to process commands in case of maximum elements is reached.
     */
    public interface ProcessCommandsCallback {
        /**
         * Result of the processing.
         */
        enum Result {IGNORED, PROCESSED, CANCELED }

        /**
         * Callback to proceed {@link Commands}.
         *
         * @param commands {@link Commands}.
         * @param eTag a eTag.
         */
        Result processCommands(Commands commands, String eTag);

    }
}
