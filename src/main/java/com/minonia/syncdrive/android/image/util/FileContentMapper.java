/*
 * Turns a name into a 32-character hex MD5 string and memoizes the results in an insertion-ordered
 * map that holds at most 1200 pairs. getMappedName checks the memo first, then hashes and stores
 * the result. getMappedNameWithoutCache hashes without reading or writing the memo. The public
 * methods are synchronized because they share one digest, one builder and the map. If MD5 cannot
 * be obtained, both methods fall back to the decimal String.hashCode of the name.
 */
package com.minonia.syncdrive.android.image.util;

import androidx.annotation.NonNull;

import com.minonia.android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileContentMapper {

    private static final String LOG_TAG = FileContentMapper.class.getSimpleName();
    private final Log log;

    private static final int MAX_CACHED_KEY_PAIR_SIZE = 1200;

    private StringBuilder mHashBuilder;
    protected MessageDigest mDigest;
    private LinkedHashMap<String, String> mKeysHash;

    @Inject
    public FileContentMapper(final Log PLog) {
        log = PLog;
        mHashBuilder = new StringBuilder();

        // The eldest entry is dropped after a put pushes the size past 1200. Because the map keeps
        // default insertion order, the entry dropped is the one added first, not the one read
        // least recently.
        mKeysHash = new LinkedHashMap<String, String>() {
            private static final long serialVersionUID = 1501794689411046599L;

            @Override
            public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                return MAX_CACHED_KEY_PAIR_SIZE < size();
            }
        };

        // If this lookup fails, mDigest stays null, and every later mapping uses the hashCode
        // fallback.
        try {
            mDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            log.e(LOG_TAG, "ERROR to create instance", e);
        }
    }

    private String bytesToHexString(final byte[] hash) {
        mHashBuilder.setLength(0);
        for (byte b : hash) {
            // Masking with 0xFF turns a byte of -1 into 255, so it prints as "ff" rather than a
            // sign-extended value. Single-digit results such as "a" get a leading zero, so each
            // byte gives exactly two characters.
            String hex = Integer.toHexString(0xFF & b);
            if (1 == hex.length()) {
                mHashBuilder.append('0');
            }
            mHashBuilder.append(hex);
        }

        String hashedName = mHashBuilder.toString();
        mHashBuilder.setLength(0);

        return hashedName;
    }

    private String getCachedKeyValue(String key) {
        return mKeysHash.get(key);
    }

    private String putCachedKeyValue(String key, String value) {
        return mKeysHash.put(key, value);
    }

    public synchronized void clear() {
        mHashBuilder.setLength(0);
        mHashBuilder.trimToSize();
        mKeysHash.clear();
    }

    @NonNull
    public synchronized String getMappedName(String name) {
        String hashedName = getCachedKeyValue(name);
        if (null != hashedName) {
            return hashedName;
        }

        if (null != mDigest) {
            mDigest.reset();
            mDigest.update(name.getBytes());

            hashedName = bytesToHexString(mDigest.digest());
            putCachedKeyValue(name, hashedName);

            return hashedName;
        }

        // This fallback gives a decimal string, which can be negative, such as "-12345", rather
        // than hex.
        hashedName = String.valueOf(name.hashCode());
        putCachedKeyValue(name, hashedName);

        return hashedName;
    }

    public synchronized String getMappedNameWithoutCache(String name) {
        String hashedName;
        if (null != mDigest) {
            mDigest.reset();
            mDigest.update(name.getBytes());

            hashedName = bytesToHexString(mDigest.digest());
            return hashedName;
        }

        return String.valueOf(name.hashCode());
    }

}
