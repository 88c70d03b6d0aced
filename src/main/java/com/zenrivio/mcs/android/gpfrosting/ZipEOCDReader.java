/*
 * Locates a ZIP end-of-central-directory record by reading the file's tail once and testing every
 * position where a record with a trailing comment could start, beginning nearest the end. A
 * candidate needs the record signature and a stored comment length equal to its distance from the
 * file end. Its central directory offset and size must then end exactly where the record begins.
 * read() is the entry point and turns each IOException, whose message is one of the short code
 * strings, into a FrostingException with status FAILED_TO_READ_EOCD.
 */
package com.zenrivio.mcs.android.gpfrosting;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Helper class for reading the EOCD (End Of Central Directory) information from a zip file
 */
class ZipEOCDReader {
    /**
     * Size of the record without its comment; the three offsets below are field positions inside
     * the record.
     */
    static final int MINIMUM_END_OF_CENTRAL_DIRECTORY_SIZE = 22;
    static final int CENTRAL_DIRECTORY_SIZE_OFFSET = 12;
    static final int CENTRAL_DIRECTORY_START_OFFSET = 16;
    static final int COMMENT_LENGTH_OFFSET = 20;
    private static final String ERROR_FILE_LENGTH_TOO_SHORT = "1";
    private static final String ERROR_INVALID_OFFSET = "2";
    private static final String ERROR_INVALID_OFFSET_OR_SIZE = "3";
    private static final String ERROR_NOT_FOUND_CENTRAY_DIR_START_POS = "4";
    private final RandomAccessFile file;

    public static class Result {
        public final long centralDirectoryStartPos;
        public final long centralDirectorySize;
        /**
         * Raw record bytes from the signature through the end of the file, comment included.
         */
        final byte[] eocd;

        public Result(long centralDirectoryStartPos, long centralDirectorySize, byte[] eocd) {
            this.centralDirectoryStartPos = centralDirectoryStartPos;
            this.centralDirectorySize = centralDirectorySize;
            this.eocd = eocd;
        }
    }

    public ZipEOCDReader(RandomAccessFile file) {
        this.file = file;
    }

    private Result findCentralDirectoryStartPos() throws IOException {
        if (this.file.length() < MINIMUM_END_OF_CENTRAL_DIRECTORY_SIZE) {
            throw new IOException(ERROR_FILE_LENGTH_TOO_SHORT);
        }
        // E.g. a 100-byte file gives paddingSize 78, so the whole file is read and candidate
        // offsets run from 78 down to 0.
        int paddingSize = getMaxCommentSize();
        int foundValueSize = 22 + paddingSize;
        byte[] eocdData = new byte[foundValueSize];
        this.file.seek(this.file.length() - ((long) foundValueSize));
        this.file.read(eocdData);
        ByteBuffer data = ByteBuffer.wrap(eocdData);
        data.order(ByteOrder.LITTLE_ENDIAN);
        int padding = 0;
        while (padding <= paddingSize) {
            int eocdOffset = paddingSize - padding;
            // The signature is compared as a big-endian int, then the order switches back because
            // the ZIP fields are little-endian.
            data.order(ByteOrder.BIG_ENDIAN);
            int v = data.getInt(eocdOffset);
            data.order(ByteOrder.LITTLE_ENDIAN);
            // "PK\5\6" read as a big-endian int
            if (v == 1347093766 && padding == ByteBufferUtil.getUShort(data, COMMENT_LENGTH_OFFSET + eocdOffset)) {
                long centralDirectoryStartPos = ByteBufferUtil.getUInt(data, CENTRAL_DIRECTORY_START_OFFSET + eocdOffset);
                long endOfCentralDirectoryPos = (this.file.length() - 22) - ((long) padding);
                if (centralDirectoryStartPos < endOfCentralDirectoryPos) {
                    long centralDirectorySize = ByteBufferUtil.getUInt(data, eocdOffset + CENTRAL_DIRECTORY_SIZE_OFFSET);
                    if (centralDirectoryStartPos + centralDirectorySize == endOfCentralDirectoryPos) {
                        byte[] eocd = new byte[(data.limit() - eocdOffset)];
                        ((Buffer) data).position(eocdOffset);
                        data.get(eocd);
                        return new Result(centralDirectoryStartPos, centralDirectorySize, eocd);
                    }
                    // A candidate with a matching signature and comment length but inconsistent
                    // offsets aborts the search instead of trying further positions.
                    throw new IOException(ERROR_INVALID_OFFSET_OR_SIZE);
                }
                throw new IOException(ERROR_INVALID_OFFSET);
            }
            padding++;
        }
        throw new IOException(ERROR_NOT_FOUND_CENTRAY_DIR_START_POS);
    }

    private int getMaxCommentSize() throws IOException {
        // Caps at 65535, the largest comment a 16-bit length field can describe, and at what the
        // file holds beyond the 22-byte record.
        return (int) Math.min(65535, this.file.length() - ((long) MINIMUM_END_OF_CENTRAL_DIRECTORY_SIZE));
    }

    public Result read() throws FrostingException {
        try {
            return findCentralDirectoryStartPos();
        } catch (IOException e) {
            throw new FrostingException(GPFrostingVerifier.StatusCode.FAILED_TO_READ_EOCD, e.getMessage(), e);
        }
    }
}
