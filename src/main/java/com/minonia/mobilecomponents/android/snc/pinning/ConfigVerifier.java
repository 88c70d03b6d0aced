/*
 * Reads configuration bytes from a stream and, when the holder asks for it, checks them against an
 * RSA signature through SignatureVerifier, turning every verification failure into an
 * SncException. One overload stores the bytes in an SncResponseHolder and reads the key and
 * signature back from it via verifyData. The other looks them up per filename in a
 * SignatureResponseHolder and returns the bytes. Failed checks and key or signature errors map to
 * code 55, other errors to 552, and both overloads read the whole stream before deciding whether
 * to verify.
 */
package com.minonia.mobilecomponents.android.snc.pinning;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

import lombok.SneakyThrows;

/**
 * Snc config data verifier.
 */

public class ConfigVerifier {


  private final String LOG_TAG = "ConfigVerifier";

  private Log log;
  private SignatureVerifier signatureVerifier;

  @Inject
  public ConfigVerifier(Log log, SignatureVerifier signatureVerifier) {
    this.log = log;
    this.signatureVerifier = signatureVerifier;
  }

  public void verifyConfigData(SncResponseHolder sncResponseHolder, InputStream configInStream)
      throws SncException {

    //Initially set up carrier/config data coming from input stream.
    sncResponseHolder.setCarrierData(readBytesFromInputStream(configInStream));

    if (!sncResponseHolder.isSignatureVerificationRequired()) {
      log.d(LOG_TAG, "Signature Validation not required = %b ",
          sncResponseHolder.isSignatureVerificationRequired());
    } else {
      try {
        if (!verifyData(sncResponseHolder)) {
          throw new SncException(55,
              "Config Data is not valid");
        }
      } catch (IOException | InvalidKeySpecException | SignatureException | InvalidKeyException | NoSuchAlgorithmException e) {
        // An UnsupportedEncodingException from verifyData arrives here as an IOException and so
        // gets code 552, the same as a missing algorithm.
        log.e(LOG_TAG, "ERROR in verifyConfigData() ", e);
        if (e instanceof InvalidKeyException || e instanceof InvalidKeySpecException
            || e instanceof SignatureException) {
          throw new SncException(55,
              e.getMessage());
        } else {
          throw new SncException(552, e.getMessage());
        }
      }
    }
  }

  /**
   * Same check as above, but the key and signature are picked by filename, and the bytes are
   * returned to the caller even when no check was required.
   */
  public byte[] verifyConfigData(SignatureResponseHolder signatureResponseHolder,
      InputStream configInStream, String filename) throws SncException {

    //Initially set up carrier/config data coming from input stream.
    byte[] carrierDataBytes = readBytesFromInputStream(configInStream);

    if (!signatureResponseHolder.isSignatureVerificationRequired()) {
      log.d(LOG_TAG, "Signature Validation not required = %b ",
          signatureResponseHolder.isSignatureVerificationRequired());
    } else {
      try {
        if (!signatureVerifier
            .verify(carrierDataBytes, signatureResponseHolder.getPublicKey(filename),
                signatureResponseHolder.getSignatureValue(filename))) {
          throw new SncException(55,
              "Config Data is not valid");
        }
      } catch (SncException e) {
        // Rethrown unchanged so that the code 55 failure thrown just above is not remapped to 552
        // by the general catch below.
        throw e;
      } catch (Exception e) {
        // This catch also takes runtime exceptions, and those always end up with code 552.
        log.e(LOG_TAG, "ERROR in verifyConfigData() ", e);
        if (e instanceof InvalidKeyException || e instanceof InvalidKeySpecException
            || e instanceof SignatureException) {
          throw new SncException(55,
              e.getMessage());
        } else {
          throw new SncException(552, e.getMessage());
        }
      }
    }
    return carrierDataBytes;
  }

  /**
   * Returns false rather than throwing when carrier data, key or signature value is null, because
   * SignatureVerifier checks for that first.
   */
  public boolean verifyData(SncResponseHolder sncResponseHolder)
      throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
    return signatureVerifier
        .verify(sncResponseHolder.getCarrierData(), sncResponseHolder.getPublicKey(),
            sncResponseHolder.getSignatureValue());
  }

  /**
   * Below method is use to conver input stream to byte array.
   */
  @SneakyThrows
  public byte[] readBytesFromInputStream(InputStream inputStream) {
    // @SneakyThrows lets an IOException from IOUtils pass without being declared, so callers
    // receive it unchecked.
    return IOUtils.toByteArray(inputStream);
  }
}
