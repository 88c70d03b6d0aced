/*
 * Holds a string-keyed metadata map and makes it Parcelable by Java-serializing the whole HashMap
 * to a byte array. writeToParcel writes the byte count and then the bytes, or a lone 0 when
 * serialization failed. The Parcel constructor reads that count and deserializes only when it is
 * positive. It falls back to an empty map, so mMeta is non-null once construction ends.
 * getMetaMapBytes and putMetaMapBytes are synchronized on the instance, but putMeta, getMeta and
 * containsKey are not.
 */
package com.zenrivio.sdk.vsm.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.android.debug.McLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class VSMMetaData implements Parcelable {
    private static final String TAG = "VSMMetaData";
    public static final Parcelable.Creator<VSMMetaData> CREATOR =
            new Parcelable.Creator<VSMMetaData>() {
        public VSMMetaData createFromParcel(Parcel in) {
            return new VSMMetaData(in, 0);
        }

        public VSMMetaData[] newArray(int size) {
            return new VSMMetaData[size];
        }
    };

    private VSMMetaData(Parcel in) {
        int len = in.readInt();
        if (len > 0) {
            byte[] bytes = new byte[len];
            in.readByteArray(bytes);
            putMetaMapBytes(bytes);
        }
        // Reached with a null map after a zero count, a failed deserialization, or a stream that
        // held null.
        if (mMeta == null) {
            mMeta = new HashMap<String, Object>(1);
        }
    }

    public VSMMetaData(Parcel in, int flags) {
        this(in);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        byte[] bytes = getMetaMapBytes();
        if (bytes == null) {
            out.writeInt(0);
        } else {
            out.writeInt(bytes.length);
            out.writeByteArray(bytes);
        }
    }

    public VSMMetaData() {
        mMeta = new HashMap<String, Object>(1);
    }

    public void putMeta(String key, Object value) {
        mMeta.put(key, value);
    }

    public Object getMeta(String key) {
        return mMeta.get(key);
    }

    public boolean containsKey(String key) {
        return mMeta.containsKey(key);
    }

    public synchronized byte[] getMetaMapBytes() {
        byte[] raw = null;
        try {
            ByteArrayOutputStream bio = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bio);
            // Every stored value must be Serializable, or writeObject throws and this method
            // returns null.
            out.writeObject(mMeta);
            raw = bio.toByteArray();
            out.close();
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "Error retrieving meta data");
        }
        return raw;
    }

    @SuppressWarnings("unchecked")
    public synchronized void putMetaMapBytes(byte[] metaBytes) {
        try {
            ByteArrayInputStream bio = new ByteArrayInputStream(metaBytes);
            ObjectInputStream out = new ObjectInputStream(bio);
            // Replaces the whole map; on any failure the previous map is kept and only a log line
            // records it.
            mMeta = (HashMap<String,Object>) out.readObject();
            out.close();
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "Error saving meta data");
        }
    }

    private HashMap<String,Object> mMeta;
}
