/*
 * Decodes a Base64 license stream and decrypts it into a key-value map using CipherAttributes
 * configured with a key-cipher and a data-cipher algorithm. getEncryptedFileInputStream builds on
 * extractLicenseFile, looking up one entry and returning its value as a UTF-8 byte stream.
 * Failures are logged and become a null result rather than an exception.
 */
package com.zenrivio.android.encryption;

import android.util.Base64;
import android.util.Base64InputStream;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.security.CipherAttributes;
import com.zenrivio.android.security.CipherAttributes.DataCipherAlgorithm;
import com.zenrivio.android.security.CipherAttributes.KeyCipherAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class CipherUtil {
    private final KeyCipherAlgorithm mKeyAlgorithm;
    private final DataCipherAlgorithm mDataAlgorithm;

    /**
     * Defaults to OAEP with SHA-512 and MGF1 for the key cipher and no padding for the data
     * cipher.
     */
    public CipherUtil() {
        this(KeyCipherAlgorithm.OAEPWithSHA512AndMGF1Padding, DataCipherAlgorithm.NoPadding);
    }

    public CipherUtil(final KeyCipherAlgorithm _keyAlgorithm, final DataCipherAlgorithm _dataAlgorithm) {
        mKeyAlgorithm = _keyAlgorithm;
        mDataAlgorithm = _dataAlgorithm;
    }

    /**
     * The stream is Base64-decoded on the fly while CipherAttributes reads it; returns null if
     * decoding or decryption throws.
     */
    public Map<String, String> extractLicenseFile(final InputStream stream) {
        Map<String, String> map = null;

        try {
            final CipherAttributes cipherAttributes = new CipherAttributes(mKeyAlgorithm, mDataAlgorithm);
            final InputStream inputStream = new Base64InputStream(stream, Base64.DEFAULT);
            map = cipherAttributes.extract(inputStream, null, true);
        } catch (final Exception e) {
            McLog.INSTANCE.e("CipherUtil", "Error decrypting license file");
        }

        return map;
    }

    public ByteArrayInputStream getEncryptedFileInputStream(final InputStream stream, final String key) {
        final Map<String, String> map = extractLicenseFile(stream);
        String value;

        // Null comes back when extraction failed, the key is absent, or its value is null, so
        // callers must check before reading.
        if (map == null || !map.containsKey(key)) {
            return null;
        }

        value = map.get(key);

        if (value == null) {
            return null;
        }

        ByteArrayInputStream byteStream = null;

        try {
            byteStream = new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8));
        } catch (final Exception e) {
            McLog.INSTANCE.e("CipherUtil", "Error retrieving decrypted data");
        }

        return byteStream;
    }



}
