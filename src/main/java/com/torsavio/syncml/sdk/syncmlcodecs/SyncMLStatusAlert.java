/*
 * Status variant for answering an Alert that also carries the next anchor value. It reuses the
 * visitor dispatch inherited from Status and adds the anchor to equality and hashing.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

public class SyncMLStatusAlert extends SyncMLStatus {
    private String nextAnchor;

    public String getNextAnchor()
    {
        return nextAnchor;
    }

    public void setNextAnchor(String nextAnchor)
    {
        this.nextAnchor = nextAnchor;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Null anchor adds 0, matching equals, where null only equals null.
        result = prime * result + ((nextAnchor == null) ? 0 : nextAnchor.hashCode());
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
        // A SyncMLStatus whose fields all match still never equals a SyncMLStatusAlert, because
        // their classes differ.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SyncMLStatusAlert other = (SyncMLStatusAlert) obj;
        if (nextAnchor == null) {
            if (other.nextAnchor != null) {
                return false;
            }
        } else if (!nextAnchor.equals(other.nextAnchor)) {
            return false;
        }
        return true;
    }
}
