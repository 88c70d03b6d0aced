/*
 * Locates the signing block that sits just before a ZIP central directory and splits it into
 * entries. parse runs the steps in the order they need. It gets the central directory start from
 * ZipEOCDReader, reads the block that ends there using its footer, checks the block's leading
 * length against the footer's copy, and then walks the id-value entries, keeping only the ids in
 * BlockId. Read failures become FrostingException with a status naming the stage that failed. The
 * RandomAccessFile is shared with the EOCD reader, and each seek moves its position.
 */
package com.zenrivio.mcs.android.gpfrosting;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

class ApkSigningBlockReader {
    static final long APK_SIGNING_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    static final long APK_SIGNING_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    static final int APK_SIGNING_BLOCK_HEADER_LENGTH_SIZE = 8; // 8 bytes (long)
    static final int APK_SIGNING_BLOCK_FOOTER_SIZE = 24; // 24 bytes: 8 (long) + 16 (magic)
    /**
     * The smallest possible block is 32 bytes: the 8-byte leading length plus the 24-byte footer,
     * with no entries between them.
     */
    static final int APK_SIGNING_BLOCK_MINSIZE = APK_SIGNING_BLOCK_HEADER_LENGTH_SIZE + APK_SIGNING_BLOCK_FOOTER_SIZE;
    /**
     * Bundles what parse found, so a caller can later hash the file without reading the block
     * again.
     */
    public static final class Result {
        /**
         * Keyed by entry id and holding only ids listed in BlockId; if an id repeats, the last
         * entry with that id is kept.
         */
        final Map<Long, SignedBlock> blockMap;
        final ZipEOCDReader.Result zipInfo;
        final SigningBlock signingBlock;
        public Result(final Map<Long, SignedBlock> blockMap,
                      final ZipEOCDReader.Result zipInfo, final SigningBlock signingBlock) {
            this.blockMap = blockMap;
            this.zipInfo = zipInfo;
            this.signingBlock = signingBlock;
        }
    }
    /**
     * The whole block as read from the file, from its 8-byte length field through the footer;
     * offset is where that length field starts, which is also where the preceding file content
     * ends.
     */
    public static final class SigningBlock {
        final long offset;
        final byte[] block;
        public SigningBlock(final long offset, final byte[] block) {
            this.offset = offset;
            this.block = block;
        }
    }
    /**
     * Compared with the unsigned 32-bit ids read by getUInt; entries with any other id are dropped
     * during parsing.
     */
    public enum BlockId {
        APK_SIGNING_SCHEME_V2(0x7109871a),
        APK_SIGNING_FROSTING(0x2146444e);
        public final long id;
        BlockId(long id) {
            this.id = id;
        }
    }

    private final RandomAccessFile file;
    public ApkSigningBlockReader(RandomAccessFile file) {
        this.file = file;
    }
    /**
     * Adding Long.MIN_VALUE flips the sign bit, so a signed compare gives unsigned order; for
     * example -1, whose bits are all ones, becomes Long.MAX_VALUE and ranks above every other
     * value.
     */
    private int compareUnsignedLong(long a, long b) {
        return Long.compare(a + Long.MIN_VALUE, b + Long.MIN_VALUE);
    }
    /**
     * Builds a new EOCD reader on each call, so calling readSigningBlock() and then parse reads
     * the EOCD twice.
     */
    private ZipEOCDReader.Result getZipInfo() throws FrostingException {
        ZipEOCDReader reader = new ZipEOCDReader(file);
        return reader.read();
    }
    /**
     * Wraps I/O failures as FAILED_TO_READ_SIGNED_BLOCK and keeps the short error code as the
     * message.
     */
    private Map<Long, SignedBlock> parseBlock(final ZipEOCDReader.Result zipInfo, final SigningBlock signingBlock)
        throws FrostingException
    {
        try {
            return parseBlockImpl(zipInfo, signingBlock);
        } catch (IOException e) {
            throw new FrostingException(GPFrostingVerifier.StatusCode.FAILED_TO_READ_SIGNED_BLOCK, e.getMessage(), e);
        }
    }
    private Map<Long, SignedBlock> parseBlockImpl(final ZipEOCDReader.Result zipInfo, final SigningBlock signingBlock)
        throws IOException
    {
        Map<Long, SignedBlock> blockMap = new HashMap<>();
        // The view starts after the 8-byte leading length and stops before the 24-byte footer, so
        // only entries are walked; for a 4096-byte block, position is 8 and limit is 4072.
        ByteBuffer blocks = ByteBuffer.wrap(signingBlock.block, 8, signingBlock.block.length - 32);
        blocks.order(ByteOrder.LITTLE_ENDIAN);
        // Counts entries from 1 and is used only to tag error messages.
        int index = 0;
        while (blocks.hasRemaining()) {
            index++;
            // Each entry starts with an 8-byte length, so fewer leftover bytes mean a truncated
            // entry.
            if (blocks.remaining() < 8) {
                throw new IOException(ERROR_INSUFFICIENT_DATA + ", " + index);
            }
            long entrySize = blocks.getLong(); // size (excluding this field)
            // The length covers the 4-byte id plus the value, so anything under 4 cannot hold the
            // id; the upper bound lets the value size be cast to int below.
            if (entrySize < 4 || entrySize > Integer.MAX_VALUE) {
                throw new IOException(ERROR_ENTRY_SIZE_OUT_OF_RANGE + ", " + index + ", " + entrySize);
            }
            long nextEntry = blocks.capacity() - blocks.remaining() + entrySize;
            // The id and value must fit before the footer; with 20 bytes left, a length of 24 is
            // rejected.
            if (Long.compare(entrySize, blocks.remaining()) > 0) {
                throw new IOException(ERROR_BUFFER_TOO_SHORT + ", " + index + ", " + entrySize + ", " + blocks.remaining());
            }
            long id = ByteBufferUtil.getUInt(blocks);
            byte[] block = new byte[(int)(entrySize - 4)];
            blocks.get(block);
            // The value is stored without its id, which Frosting restores when hashing the v2
            // entry.
            if (id == BlockId.APK_SIGNING_SCHEME_V2.id || id == BlockId.APK_SIGNING_FROSTING.id) {
                blockMap.put(id, new SignedBlock(id, block));
            }
            file.seek(nextEntry);
        }
        return blockMap;
    }
    /**
     * Seeks to aPosition and reads into a new array of aSize bytes.
     */
    private byte[] readBytes(int aSize, long aPosition)
        throws IOException
    {
        byte[] bytes = new byte[aSize];
        file.seek(aPosition);
        file.read(bytes);
        return bytes;
    }
    /**
     * size is the offset where the central directory starts, so the footer must occupy the 24
     * bytes just before it.
     */
    private SigningBlock readSigningBlockImpl(int size) throws IOException {

        if (size < APK_SIGNING_BLOCK_MINSIZE) {
            throw new IOException(ERROR_FILE_TOO_SHORT);
        }
        byte[] footerBytes = readBytes(APK_SIGNING_BLOCK_FOOTER_SIZE,
                size - APK_SIGNING_BLOCK_FOOTER_SIZE);

        final ByteBuffer footer = ByteBuffer.wrap(footerBytes);
        footer.order(ByteOrder.LITTLE_ENDIAN);

        // In the footer, bytes 0-7 hold the block length and bytes 8-23 hold the two halves of the
        // magic, all little-endian.
        final long magicLo = footer.getLong(8);
        final long magicHi = footer.getLong(16);

        if ((magicLo != APK_SIGNING_BLOCK_MAGIC_LO) || (magicHi != APK_SIGNING_BLOCK_MAGIC_HI)) {
            throw new IOException(ERROR_INVALID_MAGIC);
        }
        long signingBlockSize = ByteBufferUtil.getULong(footer, 0);
        // The stored length excludes the leading 8-byte field; it must at least cover the footer
        // and, once that field is added, must still fit in an int-sized array.
        if (compareUnsignedLong(signingBlockSize, footerBytes.length) < 0
            || compareUnsignedLong(signingBlockSize, Integer.MAX_VALUE - 8) > 0)
        {
            throw new IOException(ERROR_SIGNING_BLOCK_OUT_OF_RANGE);
        }
        // Example: a stored length of 4088 gives 4096 bytes in all, read from offset size - 4096.
        long signingBlockTotalSize = signingBlockSize + 8;
        if (compareUnsignedLong(signingBlockTotalSize, APK_SIGNING_BLOCK_MINSIZE) < 0) {
            throw new IOException(ERROR_SIGNING_BLOCK_TOO_SMALL);
        }
        long blockOffset = size - signingBlockTotalSize;
        // A length larger than the space before the central directory would place the block before
        // the start of the file.
        if (blockOffset < 0) {
            throw new IOException(ERROR_SIGNING_BLOCK_OFFSET_OUT_OF_RANGE);
        }
        byte[] block = readBytes((int)signingBlockTotalSize, blockOffset);
        final ByteBuffer bb = ByteBuffer.wrap(block);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        // The leading length must equal the footer's copy, otherwise the header and footer do not
        // frame the same block.
        if (compareUnsignedLong(ByteBufferUtil.getULong(bb, 0), signingBlockSize) != 0) {
            throw new IOException(ERROR_HEADER_FOOTER_NOT_MATCH);
        }
        return new SigningBlock(blockOffset, block);
    }
    /**
     * Reads the signing block that ends at size and wraps any I/O problem as
     * FAILED_TO_READ_SIGNING_BLOCK.
     */
    public SigningBlock readSigningBlock(int size)
        throws FrostingException
    {
        try {
            return readSigningBlockImpl(size);
        } catch (IOException e) {
            throw new FrostingException(GPFrostingVerifier.StatusCode.FAILED_TO_READ_SIGNING_BLOCK, e.getMessage(), e);
        }
    }
    /**
     * Finds the central directory start itself and narrows that offset to int.
     */
    public SigningBlock readSigningBlock()
        throws FrostingException
    {
        ZipEOCDReader.Result zipInfo = getZipInfo();
        return readSigningBlock((int)zipInfo.centralDirectoryStartPos);
    }
    /**
     * Errors reach the caller as FrostingException: whatever ZipEOCDReader.read throws, framing
     * problems as FAILED_TO_READ_SIGNING_BLOCK, and entry problems as FAILED_TO_READ_SIGNED_BLOCK.
     */
    public Result parse()
            throws FrostingException {
        ZipEOCDReader.Result zipInfo = getZipInfo();
        SigningBlock blockInfo = readSigningBlock((int) zipInfo.centralDirectoryStartPos);
        Map<Long, SignedBlock> blockMap = parseBlock(zipInfo, blockInfo);
        return new Result(blockMap, zipInfo, blockInfo);
    }
    /**
     * Short codes used as exception messages; parseBlockImpl appends the entry index and the
     * offending sizes.
     */
    private static final String ERROR_FILE_TOO_SHORT = "1";
    private static final String ERROR_INVALID_MAGIC = "2";
    private static final String ERROR_SIGNING_BLOCK_OUT_OF_RANGE = "3";
    private static final String ERROR_SIGNING_BLOCK_TOO_SMALL = "4";
    private static final String ERROR_SIGNING_BLOCK_OFFSET_OUT_OF_RANGE = "5";
    private static final String ERROR_HEADER_FOOTER_NOT_MATCH = "6";
    private static final String ERROR_INSUFFICIENT_DATA = "7";
    private static final String ERROR_ENTRY_SIZE_OUT_OF_RANGE = "8";
    private static final String ERROR_BUFFER_TOO_SHORT = "9";
}
