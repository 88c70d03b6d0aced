package com.telteno.ufo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A threat that the scan service found, handed to the client through IScanCallback: the path of
 * the infected file, the scanner and virus family that named it, the scan type (2 = cloud scan) and
 * the time of the online scan.
 */
public final class ThreatObject implements Parcelable {

    private final String filePath;
    private final String scannerName;
    private final String virusFamily;
    private final int scanType;
    private final long onlineScan;

    public ThreatObject(String filePath, String scannerName, String virusFamily, int scanType, long onlineScan) {
        this.filePath = filePath;
        this.scannerName = scannerName;
        this.virusFamily = virusFamily;
        this.scanType = scanType;
        this.onlineScan = onlineScan;
    }

    private ThreatObject(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readInt(), in.readLong());
    }

    public String filePath() {
        return filePath;
    }

    public String scannerName() {
        return scannerName;
    }

    public String virusFamily() {
        return virusFamily;
    }

    public int scanType() {
        return scanType;
    }

    public long onlineScan() {
        return onlineScan;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(scannerName);
        dest.writeString(virusFamily);
        dest.writeInt(scanType);
        dest.writeLong(onlineScan);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThreatObject> CREATOR = new Creator<ThreatObject>() {
        @Override
        public ThreatObject createFromParcel(Parcel in) {
            return new ThreatObject(in);
        }

        @Override
        public ThreatObject[] newArray(int size) {
            return new ThreatObject[size];
        }
    };
}
