/*
 * Immutable record of the stored snapshot state for one raw contact: its CRC, photo CRC, source
 * id, association, LUID and version, all fixed by the constructor.
 */
package com.torsavio.android.sync.glue.database.snapshot;

/**
 * Stores raw contact detail information.
 *
 */
public class RawContactSnapShotInfo {

    private long crc;

    private String sourceId;

    private String assosiation;

    private String luid;

    private long photoCrc;

    private int version;

    public RawContactSnapShotInfo(long crc, String sourceId, String assosiation, String luid, long photoCrc,
            int version) {
        super();
        this.crc = crc;
        this.sourceId = sourceId;
        this.assosiation = assosiation;
        this.luid = luid;
        this.photoCrc = photoCrc;
        this.version = version;
    }

    public long getCrc() {
        return this.crc;
    }

    public String getLuid() {
        return this.luid;
    }

    public long getPhotoCrc() {
        return this.photoCrc;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public int getVersion() {
        return this.version;
    }

    @Override
    public String toString() {
        // Builds a one-line text form of every field; crc is written bare while the other values
        // are wrapped in single quotes, and assosiation appears here although no getter exposes
        // it.
        StringBuilder sb = new StringBuilder("RawContactSnapShotInfo{");
        sb.append("crc=");
        sb.append(this.crc);
        sb.append(", photoCrc='");
        sb.append(this.photoCrc);
        sb.append("', sourceId='");
        sb.append(this.sourceId);
        sb.append("', assosiation='");
        sb.append(this.assosiation);
        sb.append("', luid='");
        sb.append(this.luid);
        sb.append("', version='");
        sb.append(this.version);
        sb.append("'}");
        return sb.toString();
    }
}
