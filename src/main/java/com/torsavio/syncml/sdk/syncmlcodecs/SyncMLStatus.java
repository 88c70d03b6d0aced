/*
 * Status command that reports back on an earlier command. It records which message and command it
 * refers to (msgRef, cmdRef), the name of that command, optional source and target references and
 * an optional challenge. Values go in through plain setters and are read back through getters, and
 * accept routes the object to the visitor's Status handler. equals and hashCode build on the
 * SyncMLCommand versions and then compare every field added here, with two nulls counting as
 * equal.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import java.io.IOException;

public class SyncMLStatus extends SyncMLCommand implements VisitableElement {
    private int cmdRef;
    private int msgRef;
    private String cmd;
    /**
     * Stays null until setChal is called; equals and hashCode both accept a null here.
     */
    private SyncMLChal chal;
    private String targetRef;
    private String sourceRef;

    @Override
    public String name() {
        return "Status";
    }

    public int getCmdRef() {
        return cmdRef;
    }

    public void setCmdRef(int cmdRef) {
        this.cmdRef = cmdRef;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getMsgRef() {
        return msgRef;
    }

    public void setMsgRef(int msgRef) {
        this.msgRef = msgRef;
    }

    public String getTargetRef() {
        return targetRef;
    }

    public void setTargetRef(String targetRef) {
        this.targetRef = targetRef;
    }

    public String getSourceRef() {
        return sourceRef;
    }

    public void setSourceRef(String sourceRef) {
        this.sourceRef = sourceRef;
    }

    public SyncMLChal getChal() {
        return chal;
    }

    public void setChal(SyncMLChal chal) {
        this.chal = chal;
    }

    @Override
    public void accept(Visitor visitor) throws IOException {
        visitor.processElement(this);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Each nullable field adds 0 when null, which agrees with equals, where a null field only
        // matches another null.
        result = prime * result + ((chal == null) ? 0 : chal.hashCode());
        result = prime * result + ((cmd == null) ? 0 : cmd.hashCode());
        result = prime * result + cmdRef;
        result = prime * result + msgRef;
        result = prime * result + ((sourceRef == null) ? 0 : sourceRef.hashCode());
        result = prime * result + ((targetRef == null) ? 0 : targetRef.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Exact class match means a plain Status and a subclass instance, such as
        // SyncMLStatusAlert, never compare equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SyncMLStatus other = (SyncMLStatus) obj;
        // The same pattern repeats for each nullable field. A null on this side requires a null on
        // the other side; otherwise the field's own equals decides, so a null on the other side
        // gives false.
        if (chal == null) {
            if (other.chal != null) {
                return false;
            }
        } else if (!chal.equals(other.chal)) {
            return false;
        }
        if (cmd == null) {
            if (other.cmd != null) {
                return false;
            }
        } else if (!cmd.equals(other.cmd)) {
            return false;
        }
        // Reference numbers are compared as plain ints; the default of 0 for an unset reference
        // matches another unset 0.
        if (cmdRef != other.cmdRef) {
            return false;
        }
        if (msgRef != other.msgRef) {
            return false;
        }
        if (sourceRef == null) {
            if (other.sourceRef != null) {
                return false;
            }
        } else if (!sourceRef.equals(other.sourceRef)) {
            return false;
        }
        if (targetRef == null) {
            if (other.targetRef != null) {
                return false;
            }
        } else if (!targetRef.equals(other.targetRef)) {
            return false;
        }
        return true;
    }
}
