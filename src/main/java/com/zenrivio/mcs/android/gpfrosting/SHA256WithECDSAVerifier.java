/*
 * Checks a SHA256withECDSA signature against an X.509-encoded EC public key and reports the
 * SHA-256 of that key's encoding as lowercase hex.
 */
package com.zenrivio.mcs.android.gpfrosting;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

final class SHA256WithECDSAVerifier {

    public SHA256WithECDSAVerifier() {
    }
    public static final class Result {
        final boolean verified;
        final String usedKeySha256;

        public Result(final boolean verified, final String usedKeySha256) {
            this.verified = verified;
            this.usedKeySha256 = usedKeySha256;
        }
    }

    /**
     * array is the signed data, array2 the signature, and array3 the encoded public key. The key
     * hash is taken from the raw bytes before parsing, so it identifies exactly the encoding
     * supplied; a key that does not decode throws InvalidKeySpecException.
     */
    public final Result verifySignature(final byte[] array, final byte[] array2, final byte[] array3) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {

        final byte[] digest = MessageDigest.getInstance("SHA-256").digest(array3);
        final StringBuilder sb = new StringBuilder(digest.length << 1);
        for (int i = 0; i < digest.length; ++i) {
            // The masks turn each signed byte into 0-255, so a byte of -1 prints as ff and every
            // digest byte gives two characters.
            sb.append(String.format("%02x", (0xFFFF & digest[i]) & 0xFF));
        }
        final String s = sb.toString();
        final X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(array3);
        final PublicKey generatePublic = KeyFactory.getInstance("EC").generatePublic(x509EncodedKeySpec);
        final Signature instance = Signature.getInstance("SHA256withECDSA");
        instance.initVerify(generatePublic);
        instance.update(array);
        // verify returns false when the signature does not match.
        return new Result(instance.verify(array2), s);
    }
}
