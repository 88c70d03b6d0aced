package com.torsavio.syncml.sdk.syncmlcodecs.syncml11;

import com.torsavio.syncml.sdk.OperationCancelledException;
import com.torsavio.syncml.sdk.core.SupportedField;
import com.torsavio.syncml.sdk.database.ContentType;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLAdd;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLAlert;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLBody;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLCommand;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLCred;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDelete;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDevInfoDatastore;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDocument;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLGet;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLHeader;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMap;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMapItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLModificationCommand;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMove;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLReplace;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLResult;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLStatus;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLStatusAlert;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLSync;
import com.torsavio.syncml.sdk.syncmlcodecs.VisitableElement;
import com.torsavio.syncml.sdk.syncmlcodecs.Visitor;
import com.torsavio.syncml.sdk.xmlpull.ElementsMap;
import com.torsavio.syncml.sdk.xmlpull.XmlSerializerV2;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * The Class SyncMLEncoder.  SyncMLEncoder writes the XML of a SyncMLDocument for a SyncML server.
 * Integer tag arguments are element ids that are resolved to names and namespaces through the ElementsMap.
 */
public class SyncMLEncoder implements Visitor {
    protected XmlSerializer xs;
    protected ElementsMap elements;
    private final String media;
    protected String version;

    /**
     * Instantiates a new sync ml encoder.
     *
     * @param xs   the xml serializer. XmlSerializer object is a proxy for multiple encoder realizations. The
     *             serialization is platform specified. Please see XmlSerializer class for more details.
     * @param em   the elements map
     * @param type the media type
     */
    public SyncMLEncoder(XmlSerializer xs, ElementsMap em, String type) {
        this.xs = xs;
        this.elements = em;
        this.media = type;
        // The version is fixed at "1.1". It feeds element 3, the "SyncML/1.1" value of element 4
        // and element 202 of the device info.
        version = "1.1";
    }

    /**
     * Get commands are not encoded.
     */
    @Override
    public void processElement(SyncMLGet get) {
    }

    /**
     * Write simple tag.
     *
     * @param tag  the tag
     * @param text the text
     * <pre>
     * Writes a tag with a plain text content. Arbitrary elements not
     * existing in SyncMLSDK can be written with this method without problems.
     * </pre>
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public void writeSimpleTag(int tag, String text) throws IOException {
        String nsuri = null;
        // An id of 0 means the element has no namespace of its own, and the tag is written with a
        // null URI.
        byte nsid = elements.nsId(tag); // get the namespace id, if any
        if (nsid != 0) { // the tag is in a namespace
            nsuri = elements.nsId2String(nsid); // convert it to a namespace uri
            // The namespace URI is passed only when it differs from the serializer's current
            // namespace. This avoids redeclaring it on every nested element. When nsuri is left
            // null, the tag inherits the enclosing namespace.
            if (xs.getNamespace() != null && xs.getNamespace().equals(nsuri)) {
                nsuri = null; // already in this namespace, so none is given
            }
        }

        xs.startTag(nsuri, elements.name(tag));
        xs.text(text);
        xs.endTag(nsuri, elements.name(tag));
    }

    public void processElement(SyncMLBody body) throws IOException {
        xs.startTag(null, elements.name(7));
        for (SyncMLCommand command : body.getElements()) {
            // A command whose accept throws OperationCancelledException is left out. Encoding then
            // goes on with the next command, so one cancelled command never aborts the whole body.
            // Any tags that command had already opened are not closed here.
            try {
                ((VisitableElement) command).accept(this);
            } catch (OperationCancelledException e) {
            }
        }
        if (body.isFinalMsg()) {
            xs.startTag(null, elements.name(14));
            xs.endTag(null, elements.name(14));
        }
        xs.endTag(null, elements.name(7));
    }

    /**
     * Write simple tag (bytes).
     *
     * @param tag  the tag
     * @param data the data
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public void writeSimpleTag(int tag, byte[] data) throws IOException {
        // Serializers that are not XmlSerializerV2 get the bytes as text. new String(data) decodes
        // them with the platform default charset, so the written text can differ between platforms
        // for non-ASCII data.
        if (!(xs instanceof XmlSerializerV2)) { // fall back to text for
            // serializers without binary support
            writeSimpleTag(tag, new String(data));
            return;
        }
        String nsuri = null;
        byte nsid = elements.nsId(tag); // get the namespace id, if any
        if (nsid != 0) { // the tag is in a namespace
            nsuri = elements.nsId2String(nsid); // convert it to a namespace uri
            if (xs.getNamespace() != null && xs.getNamespace().equals(nsuri)) {
                nsuri = null; // already in this namespace, so none is given
            }
        }
        xs.startTag(nsuri, elements.name(tag));
        ((XmlSerializerV2) xs).binary(data); // cast to
        // xmlserializerv2
        xs.endTag(nsuri, elements.name(tag));
    }

    public void processElement(SyncMLHeader header) throws IOException {
        xs.startTag(null, elements.name(2));
        writeSimpleTag(3, version);
        // For example, a version of "1.1" gives "SyncML/1.1".
        writeSimpleTag(4, "SyncML/" + version);
        writeSimpleTag(5, header.getSessionId());
        writeSimpleTag(6, header.getMessageId());
        writeLocURI(8, header.getTarget());

        xs.startTag(null, elements.name(9));
        writeSimpleTag(10, header.getSource());
        // A null or empty name leaves out element 25 entirely, instead of writing an empty tag.
        if (header.getLocName() != null && !header.getLocName().isEmpty()) {
            writeSimpleTag(25, header.getLocName());
        }
        xs.endTag(null, elements.name(9));

        // Credentials are optional and are written only when present.
        if (header.getCred() != null) {
            processElement(header.getCred());
        }

        xs.startTag(null, elements.name(11));
        writeSimpleTag(103, header.getMaxMsgSize());
        if (header.getEmi() != null) {
            writeSimpleTag(110, header.getEmi());
        }
        // An empty meta version is treated like a missing one.
        if (header.getMetaVersion() != null && !header.getMetaVersion().isEmpty()) {
            writeSimpleTag(111, header.getMetaVersion());
        }
        xs.endTag(null, elements.name(11));

        xs.endTag(null, elements.name(2));
    }

    /**
     * Write simple tag.
     *
     * @param tag the tag
     * @param i   the integer value
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public void writeSimpleTag(int tag, int i) throws IOException {
        // The integer is written as decimal text, for example 42 becomes "42".
        writeSimpleTag(tag, Integer.toString(i));
    }

    public void processElement(SyncMLCred cred) throws IOException {
        xs.startTag(null, elements.name(24));
        xs.startTag(null, elements.name(11));
        writeSimpleTag(101, cred.getFormat());
        writeSimpleTag(102, cred.getType());
        xs.endTag(null, elements.name(11));
        writeSimpleTag(20, cred.getData());
        xs.endTag(null, elements.name(24));
    }

    @Override
    public void processElement(SyncMLStatus status) throws IOException {
        xs.startTag(null, elements.name(12));
        writeSimpleTag(13, status.getId());
        writeSimpleTag(15, status.getMsgRef());
        writeSimpleTag(16, status.getCmdRef());
        writeSimpleTag(17, status.getCmd());
        // The target reference is written before the source reference. Each one is left out when
        // null.
        if (status.getTargetRef() != null) {
            writeSimpleTag(19, status.getTargetRef());
        }
        if (status.getSourceRef() != null) {
            writeSimpleTag(18, status.getSourceRef());
        }
        writeSimpleTag(20, status.getData());

        // Only alert statuses carry an anchor block, and only when a next anchor is set.
        if (status instanceof SyncMLStatusAlert) {
            SyncMLStatusAlert statusAlert = (SyncMLStatusAlert) status;
            if (statusAlert.getNextAnchor() != null) {
                xs.startTag(null, elements.name(23));
                xs.startTag(null, elements.name(20));
                xs.startTag(elements.ns(104), elements.name(104));
                writeSimpleTag(106, statusAlert.getNextAnchor());
                xs.endTag(elements.ns(104), elements.name(104));
                xs.endTag(null, elements.name(20));
                xs.endTag(null, elements.name(23));
            }
        }

        xs.endTag(null, elements.name(12));
    }

    @Override
    public void processElement(SyncMLAlert alert) throws IOException {
        xs.startTag(null, elements.name(22));
        writeSimpleTag(13, alert.getId());
        writeSimpleTag(20, alert.getData());
        xs.startTag(null, elements.name(23));
        writeLocURI(8, alert.getTarget());
        writeLocURI(9, alert.getSource());
        xs.startTag(null, elements.name(11));
        // The tag and its namespace stay open while the anchor values are written. Both are closed
        // with the same ns(104) arguments.
        if (alert.getLastAnchor() != null || alert.getNextAnchor() != null) {
            // The anchor block is written only when at least one anchor exists. Each anchor inside
            // it is optional on its own.
            xs.startTag(elements.ns(104), elements.name(104));
            if (alert.getLastAnchor() != null) {
                writeSimpleTag(105, alert.getLastAnchor());
            }
            if (alert.getNextAnchor() != null) {
                writeSimpleTag(106, alert.getNextAnchor());
            }
            xs.endTag(elements.ns(104), elements.name(104));
        }
        if (alert.getEmi() != null) {
            writeSimpleTag(110, alert.getEmi());
        }
        xs.endTag(null, elements.name(11));
        xs.endTag(null, elements.name(23));
        xs.endTag(null, elements.name(22));
    }

    @Override
    public void processElement(SyncMLSync sync) throws IOException {

        xs.startTag(null, elements.name(29));
        writeSimpleTag(13, sync.getId());

        writeLocURI(8, sync.getTarget());
        writeLocURI(9, sync.getSource());

        // Zero available slots is treated as "not given", and the whole meta block is left out.
        if (sync.getAvailableSlots() != 0) {
            xs.startTag(null, elements.name(11));
            xs.startTag(elements.ns(113), elements.name(113));
            writeSimpleTag(114, sync.getAvailableSlots());
            xs.endTag(elements.ns(113), elements.name(113));
            xs.endTag(null, elements.name(11));
        }

        for (SyncMLCommand command : sync.getElements()) {
            // Same rule as in the body: a cancelled command inside a Sync is dropped and the
            // remaining commands are still written.
            try {
                ((VisitableElement) command).accept(this);
            } catch (OperationCancelledException e) {
            }
        }
        xs.endTag(null, elements.name(29));
    }

    @Override
    public void processElement(SyncMLAdd add) throws IOException {
        processChange(30, add);
    }

    @Override
    public void processElement(SyncMLDelete delete) throws IOException {
        processChange(35, delete);
    }

    @Override
    public void processElement(SyncMLReplace replace) throws IOException {
        processChange(34, replace);
    }

    @Override
    public void processElement(SyncMLMove move) throws IOException {
        // Move cannot be encoded in this version, and a body containing one fails with
        // IllegalArgumentException. It is not skipped.
        throw new IllegalArgumentException("Move is not SyncML 1.1 element");
    }

    @Override
    public void processElement(SyncMLMap map) throws IOException {
        xs.startTag(null, elements.name(31));
        writeSimpleTag(13, map.getId());
        writeLocURI(8, map.getTarget());
        writeLocURI(9, map.getSource());
        SyncMLMapItem mapItem;
        for (SyncMLCommand command : map.getElements()) {
            // Every child of a Map is expected to be a SyncMLMapItem. Any other command type makes
            // the cast throw ClassCastException.
            mapItem = (SyncMLMapItem) command;
            xs.startTag(null, elements.name(32));
            writeLocURI(8, mapItem.getTarget());
            writeLocURI(9, mapItem.getSource());
            xs.endTag(null, elements.name(32));
        }
        xs.endTag(null, elements.name(31));
    }

    @Override
    public void processElement(SyncMLResult result) throws IOException {
        xs.startTag(null, elements.name(28));
        writeSimpleTag(13, result.getId());

        // A reference of 0 counts as absent, so a real reference of 0 would never be written. The
        // same holds for the command reference below.
        if (result.getMsgRef() != 0) {
            writeSimpleTag(15, result.getMsgRef());
        }
        if (result.getCmdRef() != 0) {
            writeSimpleTag(16, result.getCmdRef());
        }

        xs.startTag(null, elements.name(23));
        // The source is whatever getDevInfoUrl returns, so a subclass can change it by overriding
        // that method.
        writeLocURI(9, getDevInfoUrl());

        xs.startTag(null, elements.name(11));

        // The media type is checked only here, not in the constructor. An unknown value makes the
        // encoder fail when a Result is encoded, after the earlier parts of the document have
        // already been written.
        switch (media) {
            case "application/vnd.syncml+wbxml":
                writeSimpleTag(102, "application/vnd.syncml-devinf+wbxml");
                break;
            case "application/vnd.syncml+xml":
                writeSimpleTag(102, "application/vnd.syncml-devinf+xml");
                break;
            default:
                throw new IllegalArgumentException("unknown media type: " + this.media);
        }
        xs.endTag(null, elements.name(11));

        xs.startTag(null, elements.name(20));
        xs.startTag(elements.ns(201), elements.name(201));

        writeSimpleTag(202, version);
        writeSimpleTag(203, result.getManufacturer());

        if (result.getModel() != null) {
            writeSimpleTag(204, result.getModel());
        }

        // Software version, device id and device type are written without a null check, unlike
        // model and hardware version.
        writeSimpleTag(205, result.getSoftwareVersion());

        if (result.getHardwareVersion() != null) {
            writeSimpleTag(226, result.getHardwareVersion());
        }

        writeSimpleTag(206, result.getDeviceId());
        writeSimpleTag(207, result.getDeviceType());

        // Element 232 is an empty marker tag, present only when UTC is supported.
        if (result.isUTCSupported()) {
            xs.startTag(null, elements.name(232));
            xs.endTag(null, elements.name(232));
        }

        // Elements 208 and 209 are always written as empty tags.
        xs.startTag(null, elements.name(208));
        xs.endTag(null, elements.name(208));

        xs.startTag(null, elements.name(209));
        xs.endTag(null, elements.name(209));

        processDataStores(result.getElements());
        xs.endTag(elements.ns(201), elements.name(201));

        xs.endTag(null, elements.name(20));

        xs.endTag(null, elements.name(23));
        xs.endTag(null, elements.name(28));
    }

    /**
     * Encode.
     *
     * @param document the document
     *                 <pre>
     *                 SyncML Document is a basic wrapper that holds various pieces of information.
     *                 Very first encoding step is writing the correct XML and SyncML headers as well as
     *                 processing the SyncMLHeader.
     *                 </pre>
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public void encode(SyncMLDocument document) throws IOException {
        // The document is declared as UTF-8 and standalone before the root element is opened.
        xs.startDocument("UTF-8", true);

        xs.startTag(elements.ns(1), elements.name(1));

        // The header must be written before the body, because both are children of the root in
        // that order.
        processElement(document.getHeader());
        processElement(document.getBody());

        // The closing tag passes a null namespace although the start tag used elements.ns(1). This
        // relies on the serializer closing the element that is currently open.
        xs.endTag(null, elements.name(1));
        xs.endDocument();
    }

    /**
     * Gets the dev info url.
     *
     * @return the dev info url
     */
    public String getDevInfoUrl() {
        // A public, non-final method, so subclasses can supply their own path.
        return "./devinf11";
    }

    /**
     * Process change command.
     *
     * @param tag       the tag
     * @param container the container
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public void processChange(int tag, SyncMLModificationCommand container) throws IOException {

        xs.startTag(null, elements.name(tag));
        writeSimpleTag(13, container.getId());
        SyncMLItem item;
        for (SyncMLCommand command : container.getElements()) {

            // Every child of a modification command must be a SyncMLItem, or the cast throws
            // ClassCastException.
            item = (SyncMLItem) command;
            xs.startTag(null, elements.name(23));

            // Meta comes before the item source, which comes before the data, and this order is
            // fixed by the call sequence.
            writeItemMeta(item);

            writeItemId(item);

            // An item without binary data gets no element 20 at all, for example on a delete.
            if (item.getBinaryData() != null) {
                writeSimpleTag(20, item.getBinaryData());
            }

            // Element 37 is an empty marker written only when more data follows for the item.
            if (item.isMoreData()) {
                xs.startTag(null, elements.name(37));
                xs.endTag(null, elements.name(37));
            }
            xs.endTag(null, elements.name(23));
        }
        xs.endTag(null, elements.name(tag));

    }

    /**
     * Process data store generic.
     *
     * @param storec the data store
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public final void processDataStoreGeneric(SyncMLDevInfoDatastore storec) throws IOException {
        ContentType supportedContentType;

        writeSimpleTag(211, storec.getSource());
        writeSimpleTag(212, "36");

        // Each content type is written twice, as element 231 and as element 230. A preferred type
        // is written two more times, as elements 213 and 215. With two types of which one is
        // preferred, that gives 6 type/version pairs.
        for (ContentType contentType : storec.getContentTypes()) {
            supportedContentType = contentType;

            xs.startTag(null, elements.name(231));
            writeSimpleTag(214, supportedContentType.getType());
            writeSimpleTag(221, supportedContentType.getVersion());
            xs.endTag(null, elements.name(231));

            xs.startTag(null, elements.name(230));
            writeSimpleTag(214, supportedContentType.getType());
            writeSimpleTag(221, supportedContentType.getVersion());
            xs.endTag(null, elements.name(230));

            if (supportedContentType.isPreferred()) {
                xs.startTag(null, elements.name(213));
                writeSimpleTag(214, supportedContentType.getType());
                writeSimpleTag(221, supportedContentType.getVersion());
                xs.endTag(null, elements.name(213));

                xs.startTag(null, elements.name(215));
                writeSimpleTag(214, supportedContentType.getType());
                writeSimpleTag(221, supportedContentType.getVersion());
                xs.endTag(null, elements.name(215));
            }
        }

        // The list of element 217 values is constant and does not depend on the datastore.
        xs.startTag(null, elements.name(216));
        writeSimpleTag(217, "1");
        writeSimpleTag(217, "2");
        writeSimpleTag(217, "3");
        writeSimpleTag(217, "4");
        writeSimpleTag(217, "5");
        writeSimpleTag(217, "6");
        xs.endTag(null, elements.name(216));
    }

    /**
     * Write data stores.
     *
     * @param elements the elements
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public void processDataStores(List<SyncMLCommand> elements) throws IOException {

        // Two passes over the same list. Every datastore's element 210 is written first, and only
        // then one element 218 per datastore. Merging the loops would interleave them and change
        // the document order.
        for (SyncMLCommand command : elements) {
            SyncMLDevInfoDatastore storec = (SyncMLDevInfoDatastore) command;
            xs.startTag(null, this.elements.name(210));
            processDataStoreGeneric(storec);
            xs.endTag(null, this.elements.name(210));
        }

        for (SyncMLCommand command : elements) {
            SyncMLCommand element = command;
            SyncMLDevInfoDatastore storec = (SyncMLDevInfoDatastore) element;

            xs.startTag(null, this.elements.name(218));
            Hashtable<ContentType, List<SupportedField>> fields = storec.getSupportedFields();
            // When a datastore has no supported-fields table, an empty element 218 is still
            // written, so there is always one per datastore.
            if (fields != null) {
                for (ContentType item : storec.getContentTypes()) {
                    // content type followed by its supported fields
                    writeSimpleTag(214, item.getType());

                    List<SupportedField> specs = fields.get(item);

                    // A content type with no entry in the table is written alone, with no element
                    // 219 after it.
                    if (specs != null) {
                        for (SupportedField spec : specs) {
                            writeSimpleTag(219, spec.getName());

                            if (spec.getParams() != null) {
                                // collect parameter names without duplicates
                                Hashtable<String, String> collisions = new Hashtable<>();
                                for (String[] paramSet : spec.getParams()) {
                                    for (String param : paramSet) {
                                        collisions.put(param, "");
                                    }
                                }
                                // Hashtable key order is unspecified, so the order of the element
                                // 220 entries can vary. Each distinct parameter name is written
                                // once, even when it appears in several parameter sets.
                                Enumeration<String> cols = collisions.keys();
                                while (cols.hasMoreElements()) {
                                    String col = cols.nextElement();
                                    writeSimpleTag(220, col);
                                }
                            }
                        }
                    }
                }
            }
            xs.endTag(null, this.elements.name(218));
        }
    }

    /**
     * Writes item source (SyncML source element).
     *
     * @param item the item
     * @throws IOException Signals that an I/O exception has occurred.
     */

    public void writeItemId(SyncMLItem item) throws IOException {
        writeLocURI(9, item.getSource());
    }

    /**
     * Write item meta.
     *
     * @param item the item
     * @throws IOException Signals that an I/O exception has occurred.
     * <pre>
     * Writes the item's type and size, if any, as meta information.
     * </pre>
     */
    public void writeItemMeta(SyncMLItem item) throws IOException {
        // Meta is written only when there is a type or a non-zero size. A size of 0 counts as
        // unknown and is never written.
        if (item.getType() != null || item.getSize() != 0) {
            xs.startTag(null, elements.name(11));
            if (item.getType() != null) {
                writeSimpleTag(102, item.getType());
            }
            if (item.getSize() != 0) {
                writeSimpleTag(109, item.getSize());
            }
            xs.endTag(null, elements.name(11));
        }
    }

    /**
     * Write LocURI element.
     *
     * @param tag   the tag
     * @param value the value
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public void writeLocURI(int tag, String value) throws IOException {
        xs.startTag(null, elements.name(tag));
        // Element 10 is always nested inside the given wrapper tag, even when the value is null.
        writeSimpleTag(10, value);
        xs.endTag(null, elements.name(tag));
    }
}
