/*
 * Checks a SHA256withRSA signature over raw data using a PEM-style public key. verify turns the
 * key bytes into UTF-8 text, strips the PEM header and footer, and Base64-decodes the rest into an
 * X.509 key spec. It then feeds the data through Signature and compares the result with the
 * Base64-decoded signature value. Null inputs give false instead of an exception.
 */
package com.minonia.mobilecomponents.android.snc.pinning;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.util.Base64Util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.inject.Inject;

/**
 * Service responsible for verifying signatures.
 */
public class SignatureVerifier {

  private final static String ALGORITHM = "RSA";
  private final static String SHA256WITHRSA = "SHA256withRSA";
  private static final String UTF_8 = "UTF-8";
  /**
   * Includes the trailing newline, so the header is removed only where a newline follows it
   * directly; the footer constant has none.
   */
  private static final String BEGIN_PUBLIC_KEY = "-----BEGIN PUBLIC KEY-----\n";
  private static final String END_PUBLIC_KEY = "-----END PUBLIC KEY-----";
  private static final String LOG_TAG = "SignatureVerifier";
  private Log log;
  private Base64Util base64Util;

  @Inject
  public SignatureVerifier(Log log, Base64Util base64Util) {
    this.log = log;
    this.base64Util = base64Util;
  }

  /**
   * Verify signature response.
   *
   * @param carrierData data
   * @param publicKey public key
   * @param signatureValue signature value
   * @return boolean to check signature verified or not
   * @throws UnsupportedEncodingException exception
   * @throws InvalidKeyException exception
   * @throws NoSuchAlgorithmException exception
   * @throws SignatureException exception
   * @throws InvalidKeySpecException exception
   */
  public boolean verify(byte[] carrierData, byte[] publicKey, String signatureValue)
      throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
    try {
      // Returning false here makes ConfigVerifier report code 55 "not valid" rather than an
      // exception.
      if (signatureValue == null || carrierData == null || publicKey == null) {
        log.d(LOG_TAG, "verify :: signature value || carrierData || public key is null ");
        return false;
      }
      String publicKeyPEM = new String(publicKey, UTF_8);
      publicKeyPEM = publicKeyPEM.replace(BEGIN_PUBLIC_KEY, "");
      publicKeyPEM = publicKeyPEM.replace(END_PUBLIC_KEY, "");
      // trim drops the newline left before the footer and any surrounding whitespace; flag 0 is
      // passed to the decoder.
      byte[] decodedOutput = base64Util.decode(publicKeyPEM.trim().getBytes(), 0);

      X509EncodedKeySpec bobPubKeySpec =
          new X509EncodedKeySpec(decodedOutput);
      KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
      // The cast holds because the key factory was requested for RSA.
      RSAPublicKey publicKey2 = (RSAPublicKey) keyFactory.generatePublic(bobPubKeySpec);
      Signature publicSignature = Signature.getInstance(SHA256WITHRSA);
      publicSignature.initVerify(publicKey2);
      publicSignature.update(carrierData);

      return publicSignature
          .verify(base64Util.decode(signatureValue, 0));
    } catch (IllegalArgumentException e) {
      // An IllegalArgumentException, such as one from malformed Base64, is rethrown as a
      // SignatureException, so callers treat it like a bad signature (code 55 in ConfigVerifier).
      log.e(LOG_TAG, "verify caught ", e);
      // This could theoretically be caused by a corrupt signature.
      throw new SignatureException(e);
    }
  }
}
