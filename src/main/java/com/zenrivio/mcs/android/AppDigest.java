/*
 * Produces a 32-byte SHA-256 digest of an installed package, first through the PackageManager
 * checksum path and, if that yields nothing, through Jetpack's appdigest Checksums. Both paths
 * copy the first whole-file SHA-256 checksum of the right length into one shared ByteBuffer, and
 * success is judged by that buffer holding exactly 32 bytes. getAppDigest takes one certificate
 * list per generator and records which generator succeeded, so getGenerator can report it
 * afterwards.
 */
package com.zenrivio.mcs.android;

import android.content.Context;
import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.appdigest.Checksum;
import androidx.core.appdigest.Checksums;
import androidx.media3.exoplayer.audio.a_2;

import com.google.common.util.concurrent.MoreExecutors;
import com.zenrivio.mcs.McsException;

import java.nio.ByteBuffer;
import java.security.cert.Certificate;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 *
 * Abstracts away the implementation detail of generating an app digest,
 * depending on how this library is used - e.g with or without jetpack's appdigest.
 */
class AppDigest {

    public AppDigest(Context context, PackageManager packageManager, int hashType) throws McsException {
        mContext = context;
        mPackageManager = packageManager;

        // Only SHA-256 is accepted; any other type fails construction with error 6, so every later
        // method can assume a 32-byte hash.
        if (hashType != TYPE_SHA256) {
            throw new McsException(0, 6);
        }
        mHashSize = SIZE_SHA256;
        mHashType = hashType;
        // One buffer for the object's lifetime, written by whichever generator succeeds; it is
        // never cleared or rewound here.
        mBuffer = ByteBuffer.allocate(mHashSize);
        mHashGenerator = GENERATOR_NONE;
    }

    /**
     * The future's get() blocks the calling thread; the direct executor runs the completion on
     * that same thread.
     */
    private boolean getAppDigestJetpack(String packageName, boolean includeSplits,
                                        List<Certificate> trustedCertificates) {
        boolean returnValue = false;
        if (mHashType != TYPE_SHA256) {
            return false;
        }

        // An empty trusted-certificate list is sent as TRUST_NONE rather than as an empty list.
        try {
            // checksum type 8: whole-file SHA-256
            Checksum[] checksums = Checksums.getChecksums(mContext,
                                                          packageName,
                                                          includeSplits,
                                                          8,
                                                          trustedCertificates.size() == 0 ?
                                                            Checksums.TRUST_NONE : trustedCertificates,
                                                          MoreExecutors.directExecutor()).get();
            if (checksums != null) {
                for (Checksum checksum : checksums) {
                    // Only a checksum of type 8 whose value is exactly mHashSize (32) bytes is
                    // taken; a shorter or longer value is skipped.
                    if (checksum != null
                            && checksum.getType() == 8
                            && checksum.getValue() != null
                            && checksum.getValue().length == mHashSize) {

                        mBuffer.put(checksum.getValue());
                        returnValue = true;
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            returnValue = false;
        }
        return returnValue;
    }

    private boolean getAppDigestPM(String packageName, boolean includeSplits,
                                   List<Certificate> trustedCertificates) {
        // Below Android S the checksum listener path is not used; the result only reflects whether
        // the buffer is already full.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return mBuffer.position() == mHashSize;
        }

        boolean returnValue = false;
        if (mHashType != TYPE_SHA256) {
            return false;
        }

        // The listener counts this latch down once it has scanned the list, whether or not it
        // found a match.
        CountDownLatch done = new CountDownLatch(1);
        try {
            a_2.s(mPackageManager,
                         packageName,
                         includeSplits,
                         trustedCertificates.size() == 0 ? PackageManager.TRUST_NONE :
                                 trustedCertificates,
                         new PackageManager.OnChecksumsReadyListener() {
                             @Override
                             public void onChecksumsReady(List<ApkChecksum> checksums) {
                                 if (checksums != null) {
                                     for (ApkChecksum checksum : checksums) {
                                         if (checksum != null
                                                 && checksum.getType() == 8
                                                 && checksum.getValue() != null
                                                 && checksum.getValue().length == mHashSize) {

                                             mBuffer.put(checksum.getValue());
                                             break;
                                         }
                                     }
                                 }
                                 done.countDown();
                             }
                         });
            try {
                // The await result is ignored: after a 10-second timeout, success is still judged
                // only by what the listener has written.
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return false;
            }
            // A full buffer (position 32) means a matching checksum was copied; position 0 means
            // none was found.
            returnValue = mBuffer.position() == mHashSize;
        } catch (Throwable t) {
            returnValue = false;
        }

        return returnValue;
    }

    /**
     * Equals the number of certificate lists getAppDigest expects, one per generator.
     */
    public static int getNumGenerators() {
        return GENERATOR_NUM;
    }

    /**
     * The list is indexed by GENERATOR_*_INDEX: element 0 feeds the PackageManager path and
     * element 1 the Jetpack path. On success the returned buffer's position sits after the 32
     * written bytes.
     */
    public ByteBuffer getAppDigest(String packageName, boolean includeSplits,
                                   List<LinkedList<Certificate>> trustedCertificates) {
        boolean returnValue = false;
        returnValue = getAppDigestPM(packageName, includeSplits, trustedCertificates.get(GENERATOR_PACKAGE_MANAGER_INDEX));
        if (returnValue) {
            mHashGenerator = GENERATOR_PACKAGE_MANAGER;
        } else {
            returnValue = getAppDigestJetpack(packageName, includeSplits, trustedCertificates.get(GENERATOR_JETPACK_INDEX));
            if (returnValue) {
                mHashGenerator = GENERATOR_JETPACK;
            }
        }
        // Null means neither generator produced a 32-byte SHA-256 value.
        return returnValue ? mBuffer : null;
    }

    public int getGenerator() {
        return mHashGenerator;
    }

    private final Context mContext;
    private final PackageManager mPackageManager;
    private final int mHashType;
    private final int mHashSize;
    private final ByteBuffer mBuffer;
    /**
     * GENERATOR_NONE (0) until a call succeeds, then 1 for PackageManager or 2 for Jetpack.
     */
    private int mHashGenerator;

    private static final int SIZE_SHA256 = 32;
    private static final int TYPE_SHA256 = 5012;

    /**
     * Generator ids (1, 2) differ from list indexes (0, 1), so the index constants are used to
     * pick certificate lists.
     */
    private static final int GENERATOR_NUM                 = 2;
    private static final int GENERATOR_NONE                = 0;
    private static final int GENERATOR_PACKAGE_MANAGER     = 1;
    private static final int GENERATOR_JETPACK             = 2;
    private static final int GENERATOR_PACKAGE_MANAGER_INDEX = 0;
    private static final int GENERATOR_JETPACK_INDEX         = 1;
}
