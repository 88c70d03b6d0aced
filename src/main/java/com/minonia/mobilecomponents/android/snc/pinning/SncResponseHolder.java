/*
 * Mutable holder passed through the SNC download steps, carrying the parsed config, the signature
 * list, the downloaded carrier bytes, the public key and the verification flag. fileName selects
 * which entry in signatures supplies the public key URL and the signature value. For that reason,
 * setSignatures and setFileName must be called before those getters, and setSncConfig before
 * getSignatureInfoUrl.
 */
package com.minonia.mobilecomponents.android.snc.pinning;

import com.minonia.mobilecomponents.android.snc.model.Signature;
import com.minonia.mobilecomponents.android.snc.model.Signatures;
import com.minonia.mobilecomponents.android.snc.model.SncConfig;

public class SncResponseHolder {

  private Signatures signatures;
  private SncConfig sncConfig;
  private byte[] carrierData;
  private boolean isSignatureVerificationRequired;
  private byte[] publicKey;
  private String fileName;

  private String getFileName() {
    return fileName;
  }

  /**
   * Scans every entry and skips those without a filename; if several entries share the name, the
   * last match wins, and no match gives null.
   */
  private Signature getSignature(String uriPath) {
    Signature signature = null;
    for(Signature sign : signatures.getSignature()) {
      if (sign.getFilename() == null) {
        continue;
      }
      if (uriPath.equals(sign.getFilename())) {
        signature = sign;
      }
    }
    return signature;
  }

  public byte[] getCarrierData() {
    return carrierData;
  }

  public byte[] getPublicKey() {
    return publicKey;
  }

  public String getPublicKeyUrl() {
    String publicKeyUrl=null;
    // The result is null when no signature entry matches the file name.
    Signature sign = getSignature(getFileName());
    if (sign!=null) {
      publicKeyUrl = sign.getPublickey();
    }
    return publicKeyUrl;
  }

  public String getSignatureInfoUrl() {
    return sncConfig.getSignature();
  }

  public String getSignatureValue() {
    Signature sign = getSignature(getFileName());
    // Falls back to the literal text "invalid" instead of null, so SignatureVerifier does not stop
    // at its null check but goes on to decode this text.
    String signatureValue = "invalid";
    if (sign!=null) {
      signatureValue = sign.getValue();
    }
    return signatureValue;
  }

  public Signatures getSignatures() {
    return signatures;
  }

  public SncConfig getSncConfig() {
    return sncConfig;
  }

  public boolean isSignatureVerificationRequired() {
    return isSignatureVerificationRequired;
  }

  public void setCarrierData(byte[] carrierData) {
    this.carrierData = carrierData;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setPublicKey(byte[] publicKey) {
    this.publicKey = publicKey;
  }

  public void setSignatureVerificationRequired(boolean signatureVerificationRequired) {
    isSignatureVerificationRequired = signatureVerificationRequired;
  }

  public void setSignatures(Signatures signatures) {
    this.signatures = signatures;
  }

  public void setSncConfig(SncConfig sncConfig) {
    this.sncConfig = sncConfig;
  }
}
