/*
 * Public entry point that reduces a file to a single StatusCode. verifyImpl reads the signing
 * block and returns NOT_FOUND_FROSTING_BLOCK when there is no frosting entry. Otherwise it checks
 * the frosting signature and then hashes the file against the checksum that entry holds.
 */
package com.zenrivio.mcs.android.gpfrosting;

import java.io.IOException;
import java.io.RandomAccessFile;

public class GPFrostingVerifier {
    public GPFrostingVerifier() {
    }
    /**
     * VERIFIED is the only positive value, a missing frosting block is 0, and every failure is
     * negative.
     */
    public enum StatusCode {
        VERIFIED(1),
        NOT_FOUND_FROSTING_BLOCK(0),
        FAILED_TO_READ_EOCD(-1),
        FAILED_TO_READ_SIGNING_BLOCK(-2),
        FAILED_TO_READ_SIGNED_BLOCK(-3),
        FAILED_TO_VERIFY_FROSTING_BLOCK(-4),
        FAILED_TO_VERIFY_APK(-5),
        SYSTEM_VERIFICATION_ERROR(-100),
        SYSTEM_INTERNAL_ERROR(-101);
        public final int value;
        StatusCode(int value) {
            this.value = value;
        }
    }
    /**
     * A FrostingException yields the status it carries; any other exception, such as a buffer
     * underflow on a malformed block, yields SYSTEM_INTERNAL_ERROR.
     */
    public StatusCode verify(RandomAccessFile file) {
        try {
            return verifyImpl(file);
        } catch (FrostingException e) {
            return e.status;
        } catch (Exception e) {
            return StatusCode.SYSTEM_INTERNAL_ERROR;
        }
    }
    /**
     * Opens the file read-only and closes it afterwards; IOException is thrown only when opening
     * or closing the file fails.
     */
    public StatusCode verify(final String apkFile) throws IOException {
        try(RandomAccessFile randomAccessFile = new RandomAccessFile(apkFile, "r")) {
            return verify(randomAccessFile);
        }
    }
    private StatusCode verifyImpl(RandomAccessFile file) throws FrostingException {
        ApkSigningBlockReader blockReader = new ApkSigningBlockReader(file);
        ApkSigningBlockReader.Result result = blockReader.parse();
        SignedBlock frostingBlock = result.blockMap.get(ApkSigningBlockReader.BlockId.APK_SIGNING_FROSTING.id);
        if (frostingBlock == null) {
            return StatusCode.NOT_FOUND_FROSTING_BLOCK;
        }
        Frosting frosting = new Frosting();
        Frosting.Result frostingResult = frosting.parseFrostingBlock(frostingBlock.block);
        SignedBlock blockV2 = result.blockMap.get(ApkSigningBlockReader.BlockId.APK_SIGNING_SCHEME_V2.id);
        // The v2 value is passed as null when there is no v2 entry, so the hash then leaves it
        // out.
        if (frosting.verifyApk(file, result.signingBlock.offset, blockV2 != null ? blockV2.block : null, result.zipInfo, frostingResult.fileSha256)) {
            return StatusCode.VERIFIED;
        }
        return StatusCode.FAILED_TO_VERIFY_APK;
    }
}
