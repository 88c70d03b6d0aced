/*
 * Results element that carries the device-info content inherited from SyncMLDevInfo, plus the
 * message and command numbers it answers. It joins visitor dispatch through accept, and it extends
 * the parent's equality and hashing with those two references.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import java.io.IOException;

public class SyncMLResult extends SyncMLDevInfo implements VisitableElement {
    private int cmdRef;
    private int msgRef;

    @Override
    public String name() {
        return "Results";
    }

    public int getCmdRef() {
        return cmdRef;
    }

    public int getMsgRef() {
        return msgRef;
    }

    public void setCmdRef(int cmdRef) {
        this.cmdRef = cmdRef;
    }

    public void setMsgRef(int msgRef) {
        this.msgRef = msgRef;
    }

    @Override
    public void accept(Visitor visitor) throws IOException {
        visitor.processElement(this);
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash, which matches equals because equals also requires
        // super.equals to hold.
        int result = super.hashCode();
        final int prime = 31;
        result = prime * result + cmdRef;
        result = prime * result + msgRef;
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
        // Requires the exact class, so a Results object never equals an instance of a subclass
        // even when every shared field agrees.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SyncMLResult other = (SyncMLResult) obj;
        if (cmdRef != other.cmdRef) {
            return false;
        }
        if (msgRef != other.msgRef) {
            return false;
        }
        return true;
    }
}
