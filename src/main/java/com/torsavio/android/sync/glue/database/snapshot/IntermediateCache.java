/*
 * Mutable record of one key's item CRC, photo CRC and version; every field starts at zero, and
 * SnapShotCache creates one per key and sets each field on its own.
 */
package com.torsavio.android.sync.glue.database.snapshot;

public class IntermediateCache {

    private long itemCrC;

    private long photoCRC;

    private int version;

    public long getItemCrC() {
        return this.itemCrC;
    }

    public long getPhotoCRC() {
        return this.photoCRC;
    }

    public int getVersion() {
        return this.version;
    }

    public void setItemCrC(long itemCrC) {
        this.itemCrC = itemCrC;
    }

    public void setPhotoCRC(long photoCRC) {
        this.photoCRC = photoCRC;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
