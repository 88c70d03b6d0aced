/*
 * Packs a string map into an encrypted byte archive, optionally signed, and unpacks it again. A
 * small header is encrypted with RSA, and the body is encrypted with a fresh AES session key.
 * archive writes an optional zero-filled signature area first. getEncryptStream then writes the
 * header (session key, its algorithm name and IV as length-prefixed chunks) through the RSA cipher
 * and returns a stream that encrypts the key/value chunks with the session key. After that, the
 * signature area is filled in over everything behind it. extract reads the same layout in the same
 * order: it verifies first, and getDecryptStream rebuilds the session key and IV before the pairs
 * are read back.
 */
package com.zenrivio.android.security;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_vision_text_common.a_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public final class CipherAttributes {
    /**
     * Only the v3 OAEP SHA-512 key algorithm gets SHA512withRSA; the other two key algorithms get
     * SHA256withRSA (see getSignatureAlgorithm).
     */
    private static final AREString SIGNATURE_ALGORITHM_V1_V2 = new AREString("SHA256withRSA");
    private static final AREString SIGNATURE_ALGORITHM_V3 = new AREString("SHA512withRSA");

    /**
     * RSA transformations for the header. The one stored in mKeyAlgorithm also decides which
     * built-in key set and which signature algorithm are used.
     */
    private static final AREString KEY_ENCRYPT_ALGORITHM_V1_PKCS1 = new AREString("RSA/ECB/PKCS1Padding");
    private static final AREString KEY_ENCRYPT_ALGORITHM_V2_OAEPSHA256 = new AREString("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
    private static final AREString KEY_ENCRYPT_ALGORITHM_V3_OAEPSHA512 = new AREString("RSA/ECB/OAEPWithSHA-512AndMGF1Padding");

    /**
     * AES transformations for the body. The encrypting cipher is initialized without parameters,
     * so the provider picks the IV and the IV is carried in the header.
     */
    private static final AREString DATA_ENCRYPT_ALGORITHM_V1_PKCS5 = new AREString("AES/CBC/PKCS5Padding");
    private static final AREString DATA_ENCRYPT_ALGORITHM_V2_PKCS7 = new AREString("AES/CBC/PKCS7Padding");
    private static final AREString DATA_ENCRYPT_ALGORITHM_V3_NoPadding = new AREString("AES/GCM/NoPadding");

    /**
     * Algorithm handed to KeyGenerator for the per-archive session key.
     */
    private static final AREString KEY_GENERATE_ALGORITHM = new AREString("AES");

    /**
     * Charset for every string chunk, both when writing and when reading, so chunk lengths count
     * bytes rather than characters.
     */
    private static final String STRING_ENCODING = "UTF-8";

    /**
     * Selects the header transformation; each constant takes its string from the matching static
     * getter below.
     */
    public enum KeyCipherAlgorithm {
        PKCS1Padding(getKeyCipherV1Pkcs1()),
        OAEPWithSHA256AndMGF1Padding(getKeyCipherV2OaepSha256()),
        OAEPWithSHA512AndMGF1Padding(getKeyCipherV3OaepSha512())
        ;

        final AREString algorithm;

        private KeyCipherAlgorithm(AREString algorithm) {
            this.algorithm = algorithm;
        }
    }

    /**
     * Selects the body transformation: PKCS5Padding and PKCS7Padding use CBC, and NoPadding uses
     * GCM.
     */
    public enum DataCipherAlgorithm {
        PKCS5Padding(getDataCipherV1Pkcs5()),
        PKCS7Padding(getDataCipherV2Pkcs7()),
        NoPadding(getDataCipherV3NoPadding())
        ;

        final AREString algorithm;

        private DataCipherAlgorithm(AREString algorithm) {
            this.algorithm = algorithm;
        }
    }

    /**
     * Transformation strings are resolved once at construction and passed straight to
     * Cipher.getInstance, so the instance that archives and the one that extracts must be built
     * with the same pair.
     */
    private final String mKeyAlgorithm;
    private final String mDataAlgorithm;

    public CipherAttributes(KeyCipherAlgorithm keyCipherAlgorithm, DataCipherAlgorithm dataCipherAlgorithm) {
        mKeyAlgorithm = keyCipherAlgorithm.algorithm.get();
        mDataAlgorithm = dataCipherAlgorithm.algorithm.get();
    }

    /**
     * Defaults to OAEP SHA-512 with GCM, which makes isBuiltInV3KeyStoreUsed true. That choice
     * brings the v3 built-in keys and SHA512withRSA signatures.
     */
    public CipherAttributes() {
        this(KeyCipherAlgorithm.OAEPWithSHA512AndMGF1Padding, DataCipherAlgorithm.NoPadding);
    }

    public static AREString getDataCipherV1Pkcs5() {
        return DATA_ENCRYPT_ALGORITHM_V1_PKCS5;
    }

    public static AREString getDataCipherV2Pkcs7() {
        return DATA_ENCRYPT_ALGORITHM_V2_PKCS7;
    }

    public static AREString getDataCipherV3NoPadding() {
        return DATA_ENCRYPT_ALGORITHM_V3_NoPadding;
    }

    public static AREString getKeyCipherV1Pkcs1() {
        return KEY_ENCRYPT_ALGORITHM_V1_PKCS1;
    }

    public static AREString getKeyCipherV2OaepSha256() {
        return KEY_ENCRYPT_ALGORITHM_V2_OAEPSHA256;
    }

    public static AREString getKeyCipherV3OaepSha512() {
        return KEY_ENCRYPT_ALGORITHM_V3_OAEPSHA512;
    }

    /**
     * Reads exactly length bytes, looping because a single read may return fewer. Throws if the
     * stream ends before enough bytes arrive.
     */
    private static byte[] readInput(InputStream input, int length) throws Exception
    {
        byte[] buffer = new byte[length];

        int start = 0;
        do {
            int read;
            read = input.read(buffer, start, length - start);
            if (read < 0) {
                throw new Exception();  // The input stream ended prematurely.
            }

            start += read;
        } while (start < length);

        return buffer;
    }

    /**
     * Reads in 512-byte steps until read returns zero or less, then returns everything gathered. A
     * stream that is already exhausted gives an empty array.
     */
    private static byte[] readInput(InputStream input) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        boolean done = false;
        while (!done) {
            int read = input.read(buffer);
            if (read > 0) {
                baos.write(buffer, 0, read);
            } else {
                done = true;
            }
        }

        return baos.toByteArray();
    }

    // Writes the length as 7-bit groups, low group first, followed by the data.
    private static void writeChunkRaw(OutputStream output, byte[] data) throws IOException {
        // For a 300-byte chunk, 300 & 127 = 44 is written as 44 | 128 = 172 with the continuation
        // bit set, then high = 2 is written plainly, so the prefix is 172, 2. Lengths below 128
        // take a single byte.
        int len = data.length;
        int low;
        while (true) {
            int high = len >> 7;
            low = len & 127;
            if (high == 0) {
                break;
            }
            output.write((byte) (low | 128));
            len = high;
        }
        output.write((byte) low);
        output.write(data);
    }

    /**
     * The string is stored as its UTF-8 bytes behind a writeChunkRaw length prefix.
     */
    private static void writeChunkString(OutputStream output, String data) throws IOException {
        writeChunkRaw(output, data.getBytes(STRING_ENCODING));
    }

    /**
     * Reverses writeChunkRaw: each byte above 127 continues the length and adds 7 more bits. For
     * 172, 2 it adds 44, then 2 << 7 = 256, giving 300, and then reads exactly 300 bytes.
     */
    private static byte[] readChunkRaw(InputStream input) throws Exception {
        int flag = 128;
        int len = 0;
        int k = 0;
        while (flag > 127) {
            flag = input.read();
            if (flag >= 0) {
                len += (flag & 127) << k;
                k += 7;
            } else {
                // Running out before any length byte is a clean end and returns null, which
                // extract uses as its stop signal. Running out inside a length prefix throws.
                if (k != 0) {
                    throw new Exception();
                }
                return null;
            }
        }
        return readInput(input, len);
    }

    /**
     * Returns null at a clean end of stream, just as readChunkRaw does.
     */
    private static String readChunkString(InputStream input) throws Exception {
        byte[] data = readChunkRaw(input);
        return data != null ? new String(data, STRING_ENCODING) : null;
    }

    /**
     * Input must be positioned just past any signature. The method consumes one RSA block for the
     * header and hands the rest of input to the returned stream.
     */
    private InputStream getDecryptStream(InputStream input, Object key) throws Exception {
        // RSA cipher that unwraps the header holding the session key.
        Object blobCipher = null;
        // The provider named BC is requested only when useBounceCastle is true; the body cipher
        // further down always uses the default provider.
        if (useBounceCastle()) {
            blobCipher = AREReflect.invokeMethod(new AREString("javax.crypto.Cipher"), new AREString("getInstance"),
                    new Object[]{String.class, String.class}, null, new Object[]{mKeyAlgorithm, "BC"});
        } else {
            blobCipher = AREReflect.invokeMethod(new AREString("javax.crypto.Cipher"), new AREString("getInstance"),
                    new Object[]{String.class}, null, new Object[]{mKeyAlgorithm});
        }

        // Mode 2 is the decrypt mode.
        AREReflect.invokeMethod(new AREString("init"),
                new Object[]{int.class, a_2.h("java.security.Key")},
                blobCipher, Integer.valueOf(2), key);

        // The header is one RSA block: session key, its algorithm and the IV.
        BigInteger modulus = (BigInteger) AREReflect.invokeMethod(new AREString("getModulus"), null, key);
        // RSA output is as long as the modulus in bytes, rounded up. A 2048-bit modulus gives
        // (2048 + 7) >> 3 = 256 bytes, so exactly one block is read.
        int keyLen = (modulus.bitLength() + 7) >> 3;
        byte[] rawInput = readInput(input, keyLen);

        // The block is decrypted from its own in-memory copy, so reading the header chunks can
        // never pull in body bytes from input.
        Object cipherInput = AREReflect.newInstance(
                a_2.h("javax.crypto.CipherInputStream"),
                new Object[]{InputStream.class, a_2.h("javax.crypto.Cipher")},
                new Object[]{new ByteArrayInputStream(rawInput), blobCipher});

        // Chunks are read in the order getEncryptStream writes them: raw key, algorithm name, IV.
        byte[] raw = readChunkRaw((InputStream) cipherInput);
        String algorithm = readChunkString((InputStream) cipherInput);

        byte[] blob = readChunkRaw((InputStream) cipherInput);

        Object secretKeySpec = AREReflect.newInstance(
                new AREString("javax.crypto.spec.SecretKeySpec"),
                new Object[]{byte[].class, String.class},
                new Object[]{raw, algorithm});

        Object ivParameterSpec = AREReflect.newInstance(
                new AREString("javax.crypto.spec.IvParameterSpec"),
                new Object[]{byte[].class},
                new Object[]{blob});

        // Data cipher for the rest of the stream.
        blobCipher = AREReflect.invokeMethod(new AREString("javax.crypto.Cipher"), new AREString("getInstance"),
                new Object[]{String.class}, null, new Object[]{mDataAlgorithm});

        // Decrypt mode with the recovered key and IV. The IV is passed as an IvParameterSpec for
        // every data algorithm, GCM included.
        AREReflect.invokeMethod(new AREString("init"),
                new Object[]{int.class,
                        a_2.h("java.security.Key"),
                        a_2.h("java.security.spec.AlgorithmParameterSpec")},
                blobCipher, Integer.valueOf(2),
                secretKeySpec, ivParameterSpec);

        // Wraps the original input, which now starts at the first body byte.
        return (InputStream) AREReflect.newInstance(
                new AREString("javax.crypto.CipherInputStream"),
                new Object[]{InputStream.class, a_2.h("javax.crypto.Cipher")},
                new Object[]{input, blobCipher});
    }

    /**
     * Writes the RSA-encrypted header straight to output and returns a stream that encrypts
     * everything written to it with a new session key. The caller must close the returned stream
     * so the data cipher can finish.
     */
    private OutputStream getEncryptStream(OutputStream output, Object key) throws IOException {
        // RSA cipher that wraps the header holding the session key.
        Object cipher = AREReflect.invokeMethod(new AREString("javax.crypto.Cipher"), new AREString("getInstance"),
                new Object[]{String.class}, null, new Object[]{mKeyAlgorithm});

        // Mode 1 is the encrypt mode.
        AREReflect.invokeMethod(new AREString("init"),
                new Object[]{int.class, a_2.h("java.security.Key")},
                cipher, Integer.valueOf(1), key);

        // Header stream over the RSA cipher. Its close further down runs the final RSA step, which
        // writes the single block.
        OutputStream cipherOutput = (OutputStream) AREReflect.newInstance(
                AREReflect.classForName(new AREString("javax.crypto.CipherOutputStream")),
                new Object[]{OutputStream.class, a_2.h("javax.crypto.Cipher")},
                new Object[]{output, cipher});

        Object secureRandom = AREReflect.newInstance(a_2.h("java.security.SecureRandom"), null);

        Object keyGenerator = AREReflect.invokeMethod(new AREString("javax.crypto.KeyGenerator"),
                new AREString("getInstance"), new Object[]{String.class}, null,
                new Object[]{KEY_GENERATE_ALGORITHM.get()});

        // 128-bit session key.
        AREReflect.invokeMethod(new AREString("init"),
                new Object[]{int.class, a_2.h("java.security.SecureRandom")},
                keyGenerator, Integer.valueOf(128), secureRandom);

        // A new key is made on each call, so every archive has its own session key.
        Object newSecretKey = AREReflect.invokeMethod(new AREString("generateKey"), null, keyGenerator);

        // Data cipher for the rest of the stream.
        Object blobCipher = AREReflect.invokeMethod(new AREString("javax.crypto.Cipher"), new AREString("getInstance"),
                new Object[]{String.class}, null, new Object[]{mDataAlgorithm});

        // Encrypt mode without parameters: the provider supplies the IV, which getIV reads back so
        // it can be stored in the header and rebuilt by getDecryptStream.
        AREReflect.invokeMethod(new AREString("init"),
                new Object[]{int.class, a_2.h("java.security.Key")},
                blobCipher, Integer.valueOf(1), newSecretKey);

        byte[] raw = (byte[]) AREReflect.invokeMethod(new AREString("getEncoded"), null, newSecretKey);

        String algorithm = (String) AREReflect.invokeMethod(new AREString("getAlgorithm"), null, newSecretKey);

        byte[] blob = (byte[]) AREReflect.invokeMethod(new AREString("getIV"), null, blobCipher);

        // This order must match the three reads in getDecryptStream. The whole header is encrypted
        // as a single RSA operation, so it has to fit into one block for the chosen padding.
        writeChunkRaw(cipherOutput, raw);
        writeChunkString(cipherOutput, algorithm);
        writeChunkRaw(cipherOutput, blob);  // Write IV to the stream
        cipherOutput.flush();
        // Closing finishes the RSA cipher. CipherOutputStream.close also closes output; archive's
        // ByteArrayOutputStream ignores that, so the body can still be appended.
        cipherOutput.close();

        // Body stream over the same output, placed directly after the header block.
        return (OutputStream) AREReflect.newInstance(
                new AREString("javax.crypto.CipherOutputStream"),
                new Object[]{OutputStream.class, a_2.h("javax.crypto.Cipher")},
                new Object[]{output, blobCipher});
    }

    /**
     * SHA512withRSA goes with the v3 OAEP SHA-512 key algorithm and SHA256withRSA with the other
     * two.
     */
    private String getSignatureAlgorithm() {
        return isBuiltInV3KeyStoreUsed() ? SIGNATURE_ALGORITHM_V3.get()
                                         : SIGNATURE_ALGORITHM_V1_V2.get();
    }

    public static boolean isAndroid8() {
        return false;
    }

    /**
     * True only for the OAEP SHA-512 key algorithm, which is the default constructor's choice. It
     * selects the v3 built-in keys and the v3 signature algorithm.
     */
    private boolean isBuiltInV3KeyStoreUsed() {
        return KEY_ENCRYPT_ALGORITHM_V3_OAEPSHA512.get().equals(mKeyAlgorithm);
    }

    /**
     * True only when isAndroid8 is true and one of the two OAEP key algorithms is set. It switches
     * the header cipher to the BC provider and changes how extract rebuilds its input.
     */
    public final boolean useBounceCastle() {
        return isAndroid8() && (
                   KEY_ENCRYPT_ALGORITHM_V2_OAEPSHA256.get().equals(mKeyAlgorithm)
                || KEY_ENCRYPT_ALGORITHM_V3_OAEPSHA512.get().equals(mKeyAlgorithm)
               );
    }

    /**
     * Output is the signature area (if enabled), then the RSA header, then the encrypted pairs.
     * Without a key, the built-in private key is used; a passed key must answer getModulus, and
     * extract must be given its public counterpart. Entries go out in the map's iteration order.
     */
    public final byte[] archive(final Map<String, String> entries,
                                @Nullable Object key, boolean signatureEnabled)
            throws IOException
    {
        if (key == null) {
            key = BuiltInKey.getPrivacyKey(isBuiltInV3KeyStoreUsed());
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Room for the signature is reserved in front and filled in at the end.
        int signatureLen;
        // The signature is as long as the modulus in bytes, so a 2048-bit key reserves 256 zero
        // bytes that the real signature overwrites later.
        if (signatureEnabled) {
            signatureLen = (((BigInteger) AREReflect.invokeMethod(new AREString("getModulus"), null, key))
                    .bitLength() + 7) >> 3;
            baos.write(new byte[signatureLen]);
        } else {
            signatureLen = 0;
        }

        OutputStream output = getEncryptStream(baos, key);
        // Each pair is written as a key chunk followed by a value chunk. No count is stored;
        // extract simply reads until a clean end of stream.
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            writeChunkString(output, entry.getKey());
            writeChunkString(output, entry.getValue());
        }
        output.flush();
        // Closing runs the data cipher's final step (padding or GCM tag) before the bytes are
        // taken; without it the tail of the body would be missing.
        output.close();

        byte[] archived = baos.toByteArray();

        if (signatureEnabled) {
            // Signs everything after the reserved area, from offset signatureLen to the end, then
            // copies the signature over the zeros.
            byte[] signature = VerificationUtils.sign(archived, signatureLen,
                    archived.length - signatureLen, key, getSignatureAlgorithm());
            System.arraycopy(signature, 0, archived, 0, signatureLen);
        }
        return archived;
    }

    /**
     * Reverses archive. With signatures on, the signature over all bytes after it is checked
     * before any decryption; without a key, the built-in public key is used. Pairs land in a
     * HashMap, so order is not kept and a repeated key keeps its last value; an archive made from
     * an empty map gives an empty map.
     */
    public final Map<String, String> extract(InputStream input, @Nullable Object key,
                                             boolean signatureEnabled)
        throws Exception
    {
        if (key == null) {
            key = BuiltInKey.getPublicKey(isBuiltInV3KeyStoreUsed());
        }
        if (signatureEnabled) {
            // Same length rule as in archive: one modulus-sized block.
            int signatureLen = (((BigInteger) AREReflect.invokeMethod(new AREString("getModulus"), null, key))
                    .bitLength() + 7) >> 3;

            byte[] signature = readInput(input, signatureLen);
            // The rest of input, up to its end, is the signed body.
            byte[] encryptedData = readInput(input);
            boolean verification = VerificationUtils.verify(encryptedData, 0, encryptedData.length,
                    signature, 0, signature.length, key, getSignatureAlgorithm());
            if (!verification) {
                throw new Exception();  // Signature verification failed.
            } else if (useBounceCastle()) {
                // The copy is read starting at signatureLen. Because ByteArrayInputStream caps its
                // end at the array length, it yields the same bytes as encryptedData.
                int allLen = signature.length + encryptedData.length;
                byte[] all = new byte[allLen];
                System.arraycopy(signature, 0, all, 0, signature.length);
                System.arraycopy(encryptedData, 0, all, signature.length, encryptedData.length);

                input = new ByteArrayInputStream(all, signatureLen, allLen);
            } else {
                // Input has already been consumed, so the verified bytes are decrypted from
                // memory.
                input = new ByteArrayInputStream(encryptedData);
            }
        }

        Map<String, String> entries = new HashMap<String, String>();
        // Pairs are read until a key chunk comes back null; a key with no value after it throws.
        InputStream stream = getDecryptStream(input, key);
        for (;;) {
            String key2 = readChunkString(stream);
            if (key2 == null) {
                break;
            }
            String value = readChunkString(stream);
            if (value == null) {
                throw new Exception();  // Data stream is not readable.
            }
            entries.put(key2, value);
        }
        return entries;
    }
}
