package com.torsavio.syncml.sdk.core;

import com.torsavio.syncml.sdk.OperationCancelledException;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLAdd;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLAlert;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLCommand;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDelete;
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
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLSync;
import com.torsavio.syncml.sdk.syncmlcodecs.VisitableElement;
import com.torsavio.syncml.sdk.syncmlcodecs.Visitor;

import java.io.IOException;

/**
 * This class estimates the size of a SyncMLDocument message in bytes. The size is just an estimate, but the more
 * information fields being sent the larger the estimate will be.
 */
class SimpleSizeEstimation implements SizeEstimation, Visitor {
    private final boolean binary;
    private int sum;

    /**
     * Constructs an instance of the message size estimator class
     *
     * @param ct indicates which format the outbound message is using (i.e.
     * "application/vnd.syncml+wbxml" for binary, or other for XML)
     */
    public SimpleSizeEstimation(String ct) {
        // Only the exact WBXML content type switches to the smaller binary constants; any other
        // string, including a differently cased one, is costed as XML.
        binary = ct.equals("application/vnd.syncml+wbxml");
    }

    /** Estimates the size of the specified SyncMLDocument message in bytes */
    public int estimate(SyncMLDocument doc) throws OperationCancelledException {
        // Assigning rather than adding resets the running total, so one instance can estimate
        // several documents in turn, but not concurrently.
        sum = estimate(doc.getHeader());
        sum += (binary) ? 30 : 120; // body tag
        // Each command adds its own cost through double dispatch into the matching processElement
        // overload below.
        for (SyncMLCommand command : doc.getBody().getElements()) {
            // A command whose visit fails with one of these exceptions is silently left out, so
            // the estimate can be lower than the real message.
            try {
                ((VisitableElement) command).accept(this);
            } catch (IllegalArgumentException ignored) {} catch (IllegalStateException ignored) {} catch (IOException ignored) {}
        }
        return sum;
    }

    /** Processes SyncMLAlert elements */
    public void processElement(SyncMLAlert alert) {
        // In XML the alert's target and source lengths are added to a fixed 160; the binary
        // estimate is a flat 30 regardless of URIs.
        sum += (binary) ? 30 : (alert.getTarget().length() + 160 + alert.getSource().length());
    }

    /** Processes SyncMLStatus elements */
    public void processElement(SyncMLStatus status) {
        sum += estimate(status);
    }

    /** Processes SyncMLGet elements */
    public void processElement(SyncMLGet get) {
        sum += (binary) ? 30 : 100;
    }

    public int estimate(SyncMLItem item) {
        // A fixed overhead plus the length of every optional field present; null fields add
        // nothing. For example, an XML item with type "text/x-vcard" (12) and 500 data bytes gives
        // 130 + 12 + 500 = 642.
        int sub = (binary) ? 30 : 130;
        if (item.getType() != null) {
            sub += item.getType().length();
        }

        if (item.getTarget() != null) {
            sub += item.getTarget().length();
        }

        if (item.getSource() != null) {
            sub += item.getSource().length();
        }

        if (item.getParentTarget() != null) {
            sub += item.getParentTarget().length();
        }

        if (item.getParentSource() != null) {
            sub += item.getParentSource().length();
        }

        if (item.getBinaryData() != null) {
            sub += item.getBinaryData().length;
        }

        return sub;
    }

    /** Adds a fixed estimate for the specified SyncMLResult message */
    public void processElement(SyncMLResult result) {
        // Results are costed as a flat block because their contents are not inspected here.
        sum += (binary) ? 1024 : 1536;
    }

    /** Estimates the size of the specified SyncMLSync message in bytes */
    public void processElement(SyncMLSync sync) {
        sum += estimate(sync);
    }

    /** Estimates the size of the specified SyncMLAdd message in bytes */
    public void processElement(SyncMLAdd add) {
        sum += estimate(add);
    }

    /** Estimates the size of the specified SyncMLReplace message in bytes */
    public void processElement(SyncMLReplace replace) {
        sum += estimate(replace);
    }

    /** Estimates the size of the specified SyncMLDelete message in bytes */
    public void processElement(SyncMLDelete delete) {
        sum += estimate(delete);
    }

    /** Estimates the size of the specified SyncMLMove message in bytes */
    public void processElement(SyncMLMove move) {
        sum += estimate(move);
    }

    /** Estimates the size of the specified SyncMLMap message in bytes */
    public void processElement(SyncMLMap map) {
        // Same arithmetic as estimate(SyncMLMap), but added straight into the running total.
        sum += (binary) ? 30 : 130;
        // Target and source are assumed non-null; a null one throws NullPointerException.
        sum += (map.getTarget()).length();
        sum += (map.getSource()).length();

        for (SyncMLCommand command : map.getElements()) {
            // Every element of a map must be a SyncMLMapItem, or this cast throws
            // ClassCastException.
            SyncMLMapItem item = (SyncMLMapItem) command;
            sum += estimate(item);
        }
    }

    /** Estimates the size of the specified SyncMLModificationCommand message in bytes */
    public int estimate(SyncMLModificationCommand mod) {
        int sub = (binary) ? 30 : 130;

        // Elements must all be SyncMLItem; item costs add to the command overhead, so an empty
        // command costs only 30 or 130.
        for (SyncMLCommand item : mod.getElements()) {
            sub += estimate((SyncMLItem) item);
        }

        return sub;
    }

    /** Estimates the size of the specified SyncMLSync message in bytes */
    public int estimate(SyncMLSync sync) {
        // Only the Sync wrapper is costed here; commands nested inside it are not visited by this
        // method.
        int sub = (binary) ? 50 : 130;
        sub += (sync.getTarget()).length();
        sub += (sync.getSource()).length();
        return sub;
    }

    /** Estimates the size of the specified SyncMLStatus message in bytes */
    public int estimate(SyncMLStatus status) {
        // Source and target refs are optional and add nothing when null.
        int sub = (binary) ? 40 : 170;

        if (status.getSourceRef() != null) {
            sub += status.getSourceRef().length();
        }

        if (status.getTargetRef() != null) {
            sub += status.getTargetRef().length();
        }

        return sub;
    }

    /** Estimates the size of the specified SyncMLMap message in bytes */
    public int estimate(SyncMLMap map) {
        int sub = (binary) ? 30 : 130;
        sub += (map.getTarget()).length();
        sub += (map.getSource()).length();

        for (SyncMLCommand item : map.getElements()) {
            sub += estimate((SyncMLMapItem) item);
        }

        return sub;
    }

    /** Estimates the size of the specified SyncMLMapItem message in bytes */
    public int estimate(SyncMLMapItem item) {
        // Map item target and source are required; a null one throws NullPointerException.
        int sub = (binary) ? 40 : 100;
        sub += (item.getTarget()).length();
        sub += (item.getSource()).length();

        return sub;
    }

    private int estimate(SyncMLHeader header) {
        // the binary estimate does not depend on the target and source lengths
        int sub = (binary) ? 50 : (header.getTarget().length() + 325 + header.getSource().length());

        if (header.getEmi() != null) {
            // An EMI block adds a fixed amount whatever its contents.
            sub += (binary) ? 25 : 120;
        }

        return sub;
    }
}
