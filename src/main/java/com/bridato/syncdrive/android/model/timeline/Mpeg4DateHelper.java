/*
 * Reads creation and modification dates from the box headers of an MPEG-4 (ISO base media) file
 * and keeps the earliest as Unix milliseconds. findEarliestValidDate opens the file through
 * MediaStoreHelper and hands its channel to processDates. processDates walks the boxes by reading
 * each 8-byte size-and-type header, recursing into container boxes and decoding mvhd, tkhd and
 * mdhd headers. The running minimum and the seek count live in instance fields shared by every
 * recursion level and are never reset, so one instance serves one file. The readUInt helpers turn
 * big-endian bytes into unsigned values and turn buffer errors into IOException.
 */
package com.bridato.syncdrive.android.model.timeline;

import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.io.IOUtils;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import lombok.SneakyThrows;

/**
 * Not scoped: its Dagger factory creates a new instance on each get(), which fits the per-file
 * state kept in mMinDateLong and mSeekCount.
 */
public class Mpeg4DateHelper {

    /**
     * Upper bound on box-to-box seeks over the whole walk, counted in mSeekCount; once it is
     * reached, every recursion level returns.
     */
    public static final int DEFAULT_MAX_SEEK_COUNT = 100;
    private static final String TAG = "Mpeg4DateHelper";
    private static final String LOG_DATE_FORMAT = "dd. MMMM yyyy HH:mm:ss";
    /**
     * Boxes whose payload is itself a sequence of boxes; processDates recurses into these instead
     * of skipping their payload.
     */
    private static final List<String> CONTAINER_TAGS =
            Arrays.asList("moov", "trak", "mdia", "minf", "udta", "stbl");
    /**
     * Subtracted from ISO media timestamps to move them onto the Unix epoch.
     */
    private static final long ISOM_MAC_EPOCH_OFFSET = 2082844800L;
    /**
     * When true, processDates logs each box's type, position and size, indented by depth.
     */
    private static final boolean DETAILED_LOGS = false;
    private final SimpleDateFormat mDateFormat;
    private final Log mLog;
    private MediaStoreHelper mediaStoreHelper;
    /**
     * 0 means no date found yet; processDate and findEarliestValidDate rely on this.
     */
    private long mMinDateLong;
    private int mSeekCount;

    @Inject
    public Mpeg4DateHelper(Log log, MediaStoreHelper mediaStoreHelper) {
        mDateFormat = createDateFormat();
        mLog = log;
        this.mediaStoreHelper = mediaStoreHelper;
    }

    /**
     * Example: 2082844800 + 1000 gives epochSecond 1000, so 1000000 ms. A value below the offset
     * gives a negative epochSecond and is kept as it is, e.g. 500 gives 500000 ms. Zero or less
     * throws.
     */
    private long convertIsoDateSecondsToEpochMilliseconds(long isoDateSeconds) {
        long seconds;
        if (0L < isoDateSeconds) {
            long epochSecond = isoDateSeconds - ISOM_MAC_EPOCH_OFFSET;
            seconds = (0L <= epochSecond) ? epochSecond : isoDateSeconds;
            return seconds * 1000L;
        }
        throw new IllegalArgumentException("Invalid seconds value");
    }

    /**
     * Java bytes are signed, so -1 (0xFF) becomes 255 here.
     */
    private int convertToUInt8(byte value) {
        int unsignedValue = value;
        if (unsignedValue < 0) {
            unsignedValue += 256;
        }
        return unsignedValue;
    }

    private SimpleDateFormat createDateFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(LOG_DATE_FORMAT, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

    /**
     * Returns earliest valid date found in given media.

     * @param path path of the media file
     * @param uri  uri of the media
     */
    public long findEarliestValidDate(String path, Uri uri) {
        mLog.d(TAG, "findEarliestValidDate(%s)", path);
        FileInputStream is = null;
        try {
            is = mediaStoreHelper.createFileInputStream(uri, path);
            // A freshly opened stream's channel is at position 0, so the walk starts at the first
            // top-level box.
            processDates(is.getChannel(), 0, 0L);
        } finally {
            // Runs even when processDates throws. @SneakyThrows on processDates lets its
            // IOExceptions propagate undeclared to the caller.
            IOUtils.closeQuietly(is);
        }
        // 0 or less means no box gave a usable date; DateHelper catches this exception.
        if (0L >= mMinDateLong) {
            mLog.d(TAG, "findEarliestValidDate: No valid date found");
            throw new IllegalArgumentException("No valid date found");
        }
        mLog.d(TAG, "findEarliestValidDate: Earliest valid date found");
        return mMinDateLong;
    }

    private String getTypeString(byte[] type) {
        String typeStr = null;
        if (null != type) {
            try {
                // ISO-8859-1 maps each byte to exactly one char, so four type bytes give a
                // four-character code such as "moov" to compare with CONTAINER_TAGS.
                typeStr = new String(type, "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                mLog.e(TAG, "Failed to getTypeString", e);
            }
        }
        // A null input or a failed decode yields "", which matches no known type, so the box is
        // skipped.
        if (null == typeStr) {
            typeStr = "";
        }
        return typeStr;
    }

    /**
     * clear then read fills the buffer up to its capacity from the channel's position and advances
     * that position; rewind lets the readers start at byte 0.
     */
    private void populateBuffer(FileChannel fc, ByteBuffer buffer) throws IOException {
        try {
            buffer.clear();
            fc.read(buffer);
            buffer.rewind();
        } catch (Exception e) {
            mLog.e(TAG, "Failed to populateBuffer", e);
            throw new IOException("error in populateBuffer");
        }
    }

    private void printDateLogLine(long dateLong) {
        try {
            mLog.d(TAG, "- date: %s", mDateFormat.format(dateLong));
        } catch (Exception e) {
            mLog.e(TAG, "Failed to printDateLogLine", e);
        }
    }

    /**
     * A failed conversion is swallowed and leaves dateLong at 0. When minDateLong is still 0 the
     * converted value is returned as it is; otherwise the smaller of the two is returned.
     */
    private long processDate(long date, long minDateLong) {
        long dateLong = 0L;
        try {
            dateLong = convertIsoDateSecondsToEpochMilliseconds(date);
            printDateLogLine(dateLong);
        } catch (IllegalArgumentException e) {
        }
        if (0L == minDateLong) {
            return dateLong;
        }
        return Math.min(dateLong, minDateLong);
    }

    /**
     * This code parses the creation date from MPEG4 part 14 (ISO/IEC 14496-14) files.
     */
    @SneakyThrows
    private void processDates(FileChannel fc, int depth, long offset) {
        // indent and startOffset only feed the detailed log line and the offset passed to nested
        // calls; they do not affect which bytes are read.
        int indent = depth;
        long startOffset = offset;
        byte[] type = new byte[4];
        ByteBuffer header = ByteBuffer.allocate(8);
        // More than 8 bytes must remain so that a full header can be read; with 8 or fewer left,
        // this level ends.
        while (8L < fc.size() - fc.position()) {
            long pos = fc.position();
            populateBuffer(fc, header);
            // Big-endian 32-bit box size, which includes the 8-byte header; ByteBuffer reads
            // big-endian by default.
            long size = readUInt32(header);
            // Without this stop, a size of 0 would give endOffset == pos and the seek below would
            // return to the same header.
            if (0L >= size) {
                return;
            }
            String typeStr = readTypeString(header, type);
            if (DETAILED_LOGS) {
                printStructureLogLine(depth, offset, pos, size, typeStr);
            }
            // Example: a box at position 32 with size 100 ends at 132, where the next header is
            // read.
            long endOffset = size + pos;
            if (CONTAINER_TAGS.contains(typeStr)) {
                // The nested call reads on from just after this header, where the container's
                // children start; the offset argument is only used for logging.
                processDates(fc, indent + 1, startOffset + pos + 8L);
            } else {
                // 16 bytes: one version byte, three flag bytes, then the date fields.
                ByteBuffer versionAndFlags = ByteBuffer.allocate(4 + 8 + 4);
                if ("mvhd".equals(typeStr) ||
                        "tkhd".equals(typeStr) ||
                        "mdhd".equals(typeStr)) {
                    populateBuffer(fc, versionAndFlags);
                    long creationDate;
                    long modificationDate;
                    // Version 1 stores 64-bit dates, any other version 32-bit ones. The creation
                    // date comes first and the modification date second, both in seconds on the
                    // ISO media epoch.
                    if (1 == parseVersionAndFlags(versionAndFlags)) {
                        creationDate = readUInt64(versionAndFlags);
                        modificationDate = readUInt64(versionAndFlags);
                    } else {
                        creationDate = readUInt32(versionAndFlags);
                        modificationDate = readUInt32(versionAndFlags);
                    }
                    mMinDateLong = processDate(creationDate, mMinDateLong);
                    mMinDateLong = processDate(modificationDate, mMinDateLong);
                }
            }
            // Checked before seeking, so once the shared cap is hit this level stops at the
            // current box, and each enclosing level stops when it reaches the same check.
            if (mSeekCount >= DEFAULT_MAX_SEEK_COUNT) {
                return;
            }
            // Seeking to endOffset skips any payload not read here, including container children
            // already handled by the recursion.
            fc.position(endOffset);
            mSeekCount++;
        }
    }

    private int readUInt16(ByteBuffer in) throws IOException {
        int byte1 = 0;
        int byte2 = 0;
        try {
            byte1 = convertToUInt8(in.get());
            byte2 = convertToUInt8(in.get());
        } catch (Exception e) {
            mLog.e(TAG, "Failed to readUInt16", e);
            throw new IOException("buffer read error");
        }
        // Example: bytes 0x01, 0x02 give 258.
        return (byte1 << 8) + byte2;
    }

    private int readUInt24(ByteBuffer in) throws IOException {
        // Shifts the 16-bit value up and adds a third byte: 0x01 0x02 0x03 gives 66051.
        return (readUInt16(in) << 8) + convertToUInt8(in.get());
    }

    /**
     * Consumes four bytes but returns only the version byte; the flags are read just to advance
     * the buffer.
     */
    public final int parseVersionAndFlags(ByteBuffer in) throws IOException {
        int version = readUInt8(in);
        readUInt24(in);
        return version;
    }

    public void printStructureLogLine(int depth, long offset, long pos, long size, String typeStr) {
        String format = "";
        for (int i = 0; i < depth; i++) {
            format = format.concat(" ");
        }
        // The logged position is offset + pos.
        mLog.d(TAG, "%s%s@%d size: %d", format, typeStr, offset + pos, size);
    }

    /**
     * Reads exactly dst.length bytes; after the 4-byte size in the header, these are the four type
     * bytes.
     */
    public String readTypeString(ByteBuffer in, byte[] dst) throws IOException {
        try {
            in.get(dst);
        } catch (Exception e) {
            mLog.e(TAG, "Failed to readTypeString", e);
            throw new IOException("buffer read error");
        }
        return getTypeString(dst);
    }

    public long readUInt32(ByteBuffer in) throws IOException {
        try {
            // getInt is signed, so values with the top bit set come back negative and 2^32 is
            // added: 0xFFFFFFFF reads as -1 and becomes 4294967295.
            long intVal = in.getInt();
            long uint32 = intVal;
            if (0L > intVal) {
                uint32 += 4294967296L;
            }
            return uint32;
        } catch (Exception e) {
            mLog.e(TAG, "Failed to readUInt32", e);
            throw new IOException("buffer read error");
        }
    }

    public long readUInt64(ByteBuffer in) throws IOException {
        // Reads the high 32 bits, then the low. Any non-zero high word gives 0, which the
        // conversion rejects as invalid, so only values that fit in 32 bits are used.
        long upper = readUInt32(in);
        long lower = readUInt32(in);
        if (0L != upper) {
            return 0;
        }
        return lower;
    }

    /**
     * One unsigned byte; buffer errors become IOException.
     */
    public int readUInt8(ByteBuffer in) throws IOException {
        try {
            return convertToUInt8(in.get());
        } catch (Exception e) {
            mLog.e(TAG, "Failed to readUInt8", e);
            throw new IOException("buffer read error");
        }
    }

}
