/*
 * Checks the frosting entry taken from the signing block and recomputes the file digest that it
 * vouches for. parseFrostingBlock walks the entry's varint-framed layout and finds the signer
 * record in the trailer. It checks that record's ECDSA signature with the embedded public key and
 * returns the protobuf value, the 32-byte file checksum and the key's hash. verifyApk then hashes
 * the file in the layout generateHashOfApk builds and compares the result with that checksum.
 */
package com.zenrivio.mcs.android.gpfrosting;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

class Frosting {
    /**
     * usedKeySha256 is a lowercase hex string, fileSha256 is the checksum taken from the signer
     * record, and protobufInfo is the protobuf value without its size prefix.
     */
    public static final class Result {
        final String usedKeySha256;
        final byte[] fileSha256;
        final byte[] protobufInfo;
        public Result(final String usedKeySha256,
                      final byte[] fileSha256,
                      final byte[] protobufInfo) {
            this.usedKeySha256 = usedKeySha256;
            this.fileSha256 = fileSha256;
            this.protobufInfo = protobufInfo;
        }
    }
    /**
     * Hashes with SHA-256, in order: the file bytes before the signing block, the v2 entry's id
     * and value if present, the central directory, and the EOCD changed to point at
     * signingBlockOffset. No other signing block bytes are included, and the offsets and lengths
     * are narrowed to int.
     */
    private byte[] generateHashOfApk(RandomAccessFile file,
                                     long signingBlockOffset,
                                     byte[] v2Block,
                                     ZipEOCDReader.Result zipInfo) throws IOException, NoSuchAlgorithmException {
        final MessageDigest md = MessageDigest.getInstance("SHA256");
        file.seek(0);
        FileDigester.updateDigest(md, file, 0, (int)signingBlockOffset);
        // A null or empty v2 value adds nothing, not even the id.
        if (v2Block != null && v2Block.length != 0) {
            int id = (int) ApkSigningBlockReader.BlockId.APK_SIGNING_SCHEME_V2.id;
            // ApkSigningBlockReader reads v2 block with first 4-byte (id)
            // so, let's restore it to update digest.
            final ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
            final byte[] longBytes = new byte[4];
            final ByteBuffer bb = ByteBuffer.wrap(longBytes);
            bb.order(byteOrder);
            bb.putInt(id);
            md.update(longBytes);
            md.update(v2Block);
        }

        FileDigester.updateDigest(md, file, zipInfo.centralDirectoryStartPos,
                (int) zipInfo.centralDirectorySize);
        // Cloned so that the shared zipInfo keeps its original EOCD bytes.
        byte[] eocd = zipInfo.eocd.clone();

        ByteBuffer buf = ByteBuffer.wrap(eocd);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // In the ZIP EOCD record, offset 16 holds the central directory start; setting it to
        // signingBlockOffset describes the file as if the central directory came straight after
        // the content.
        buf.position(16);
        buf.putInt((int) signingBlockOffset);

        md.update(eocd);

        return md.digest();
    }
    private static final int publicKeyLen = 1;
    /**
     * Length of the file checksum held in the signer record.
     */
    private static final int sha256Size = 32;

    // X.509-encoded EC public key (placeholder)
    private static final byte[] frostingPublicKey = {
    };
    /**
     * Layout: a varint protoSize, then, starting at protobufValueStartPos, a varint-prefixed
     * protobuf value, a varint trailer size and the trailer entries; the signature list begins
     * protoSize bytes after protobufValueStartPos. Example: if protoSize is 100 in a one-byte
     * varint, protobufValueStartPos is 1 and the signatures start at offset 101.
     */
    private Result parseFrostingBlockImpl(final byte[] frostingBlock)
            throws FrostingException,
                IOException,
                InvalidKeyException,
                NoSuchAlgorithmException,
                SignatureException, InvalidKeySpecException {
        ByteBuffer frosting = ByteBuffer.wrap(frostingBlock);
        // size of the protobuf part
        int protoSize = ByteBufferUtil.getProtoInt(frosting);
        if (protoSize <= 0 || protoSize > frosting.remaining()) {
            throw new IOException(ERROR_INVALID_SIZE + ", " + protoSize);
        }
        // protobuf value, prefixed by its size
        int protobufValueStartPos = frosting.position();
        int protobufValueSize = ByteBufferUtil.getProtoInt(frosting);
        int protobufValuePos = frosting.position();
        // The value must be non-empty, lie inside the buffer, and fit within protoSize after its
        // own size prefix.
        if (protobufValueSize <= 0 ||
                protobufValueSize > frosting.remaining() ||
                protobufValueSize > (protoSize -
                        (protobufValuePos - protobufValueStartPos))) {
            throw new IOException(ERROR_INVALID_SIZE + ", " + protobufValueSize);
        }
        // skip protobuffer, we need first to read trailer and verify signature
        frosting.position(frosting.position() + protobufValueSize);
        // trailer size
        int trailerSize = ByteBufferUtil.getProtoInt(frosting);
        // The trailer is bounded by what protoSize leaves after the value.
        if (trailerSize <= 0 || trailerSize > (protoSize - protobufValueSize)) {
            throw new IOException(ERROR_INVALID_SIZE + ", " + trailerSize);
        }
        // Absolute end of the trailer; nothing past it is scanned for entries.
        final long signedEndPos = (long) frosting.position() + trailerSize;
        final byte[] receivedFileChecksum = new byte[sha256Size];
        int frostingInfoBlock = 0;
        // Scan the trailer entries for the signer entry (type 0)
        for (; frostingInfoBlock < 0x7FFF && frosting.position() < signedEndPos; ++frostingInfoBlock) {
            // Left-to-right evaluation reads the length before taking the position, so blockEndPos
            // is measured from just after the length varint.
            final long blockEndPos = (long) ByteBufferUtil.getProtoInt(frosting) + frosting.position();
            if (blockEndPos > signedEndPos || blockEndPos <= 0) {
                throw new IOException(ERROR_IN_SIGNATURE + ", " + blockEndPos);
            }
            // The type varint must stay inside its entry.
            final int type = ByteBufferUtil.getProtoInt(frosting);
            if (frosting.position() > blockEndPos) {
                throw new IOException(ERROR_IN_SIGNATURE + ", "
                        + frosting.position() + ", " + blockEndPos);
            }
            switch (type) {
                case 0: { // signer
                    // A positive value here is rejected; after it, exactly 32 bytes must remain up
                    // to the entry end, and those bytes are the checksum.
                    final int fileChecksumSize = ByteBufferUtil.getProtoInt(frosting);
                    if (fileChecksumSize > 0) {
                        throw new IOException(ERROR_IN_SIGNATURE +", "
                                + fileChecksumSize);
                    }
                    if (blockEndPos - frosting.position() != sha256Size) {
                        throw new IOException(ERROR_IN_SIGNATURE +", "
                                + blockEndPos);
                    }
                    frosting.get(receivedFileChecksum);
                    // the signatures follow the protobuf part; take the one matching this entry
                    frosting.position(protoSize + protobufValueStartPos);
                    final byte[] trailerSignature = readArrayItem(frosting, frostingInfoBlock);
                    // The signed bytes run from the value's size prefix to the end of this signer
                    // entry, covering the value, the trailer size and every trailer entry up to
                    // this one.
                    frosting.position(protobufValueStartPos);
                    final byte[] signedData = new byte[(int)blockEndPos - protobufValueStartPos];
                    frosting.get(signedData);
                    // A false result throws; exceptions from key parsing or verification propagate
                    // and are wrapped by parseFrostingBlock.
                    SHA256WithECDSAVerifier.Result verificationResult = new SHA256WithECDSAVerifier()
                            .verifySignature(signedData, trailerSignature, frostingPublicKey);
                    if (!verificationResult.verified) {
                        throw new FrostingException(GPFrostingVerifier.StatusCode.FAILED_TO_VERIFY_FROSTING_BLOCK);
                    }
                    // now let's find received protobuf data
                    frosting.position(protobufValuePos);
                    byte[] protobuf = new byte[protobufValueSize];
                    frosting.get(protobuf);
                    return new Result(verificationResult.usedKeySha256, receivedFileChecksum, protobuf);
                }
                default:
                    // Entries of any other type are skipped whole using their length.
                    frosting.position((int) blockEndPos);
                    break;
            }
        }
        // Reached when the trailer ends, or the cap is hit, without a type 0 entry.
        throw new IOException(ERROR_SIGNATURE_NOT_FOUND);
    }

    /**
     * Reads a varint total length, skips limit varint-prefixed items, and returns the next one.
     * Skipped items must end strictly before the list end, while the returned item may end exactly
     * on it; with limit 0, the first item is returned.
     */
    private byte[] readArrayItem(ByteBuffer blockV2, int limit) throws IOException {
        int list = ByteBufferUtil.getProtoInt(blockV2);
        if (list <= 0 || list > blockV2.remaining()) {
            throw new IOException(ERROR_INVALID_SIZE);
        }
        final int start = blockV2.position();
        for (int i = 0; i < limit; ++i) {
            int item_size = ByteBufferUtil.getProtoInt(blockV2);
            int start_item_pos = blockV2.position();
            if (item_size < 0 || start_item_pos + (long)item_size >= start + (long)list) {
                throw new IOException(ERROR_INVALID_NEXT_VALUE);
            }
            blockV2.position(blockV2.position() + item_size);
        }
        int item_size = ByteBufferUtil.getProtoInt(blockV2);
        int start_item_pos = blockV2.position();
        if (item_size < 0 || start_item_pos + (long)item_size > start + (long)list) {
            throw new IOException(ERROR_INVALID_SIZE);
        }
        byte[] result = new byte[item_size];
        blockV2.get(result);
        return result;
    }

    /**
     * Arrays.equals also returns false when the checksum length differs from the 32-byte digest.
     */
    private boolean verifyApkImpl(RandomAccessFile file, long signingBlockOffset,
                                  byte[] v2Block, ZipEOCDReader.Result zipInfo, byte[] fileChecksum)
            throws IOException, NoSuchAlgorithmException
    {
        byte[] digest = generateHashOfApk(file, signingBlockOffset, v2Block, zipInfo);
        return Arrays.equals(digest, fileChecksum);
    }

    /**
     * IOException, varint overflow and crypto exceptions map to FAILED_TO_READ_SIGNED_BLOCK; the
     * FrostingException for a failed signature passes through with its own status, and other
     * runtime exceptions propagate unwrapped.
     */
    public Result parseFrostingBlock(final byte[] frostingBlock)
            throws FrostingException
    {
        try {
            return parseFrostingBlockImpl(frostingBlock);
        } catch (IOException e) {
            throw new FrostingException(GPFrostingVerifier.StatusCode.FAILED_TO_READ_SIGNED_BLOCK, e.getMessage(), e);
        } catch (ArithmeticException e) {
            throw new FrostingException(GPFrostingVerifier.StatusCode.FAILED_TO_READ_SIGNED_BLOCK, e.getMessage(), e);
        } catch (GeneralSecurityException e) {
            throw new FrostingException(GPFrostingVerifier.StatusCode.FAILED_TO_READ_SIGNED_BLOCK, e.getMessage(), e);
        }
    }

    /**
     * Returns false on a digest mismatch; any exception while hashing becomes
     * SYSTEM_VERIFICATION_ERROR.
     */
    public boolean verifyApk(RandomAccessFile file, long signingBlockOffset,
                          byte[] v2Block, ZipEOCDReader.Result zipInfo, byte[] fileChecksum)
            throws FrostingException
    {
        try {
            return verifyApkImpl(file, signingBlockOffset, v2Block, zipInfo, fileChecksum);
        } catch (Exception e) {
            throw new FrostingException(GPFrostingVerifier.StatusCode.SYSTEM_VERIFICATION_ERROR, e.getMessage(), e);
        }
    }

    /**
     * Short codes used as exception messages, some with the offending value appended.
     */
    private static final String ERROR_SIGNATURE_NOT_FOUND = "4";
    private static final String ERROR_INVALID_SIZE = "1";
    private static final String ERROR_INVALID_NEXT_VALUE = "2";
    private static final String ERROR_IN_SIGNATURE = "3";
}
