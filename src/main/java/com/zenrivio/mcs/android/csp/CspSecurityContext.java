/*
 * Builds arrays of key/value SecurityTokens that authenticate a request. It concatenates request
 * details with the app and shared keys, hashes them with SHA-256, and encrypts the result under an
 * AES key and IV derived from the app key and shared key. getSecurityTokens encrypts the hash plus
 * six random characters. getTokens encrypts a JSON document that carries a Base64 form of the
 * hash, then appends random padding. Derived key material sits in a static map shared by all
 * instances, and a failure during token building yields null rather than an exception.
 */
package com.zenrivio.mcs.android.csp;

import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.SecretKey;

public class CspSecurityContext {
    public static final String TAG = "CspSecurityContext";
    String appKey;
    String clientId;
    String sharedKey;
    String vendorId;
    /**
     * Read and written only in getKeyInfo and keyed by app key alone, so the first derivation for
     * an app key is reused by every instance, whatever shared key or iteration count they hold.
     */
    private static HashMap<String, KeyInfo> mapKeyInfo = new HashMap<String, KeyInfo>();
    /**
     * When true, getTokens blanks the message id and request date both in the hashed string and in
     * the JSON.
     */
    boolean emptyValue;
    String securityVersion;
    String securityType;
    /**
     * PBKDF2 iteration count used by getTokens when deriving key and IV.
     */
    int hashCount;
    /**
     * Number of random hex characters getTokens appends after the ciphertext.
     */
    int securePaddingLength;

    /**
     * Leaves clientId, securityVersion and securityType null and hashCount 0; getSecurityTokens
     * needs only the fields set here.
     */
    public CspSecurityContext(String appKey, String sharedKey, String vendorId) {
        this.appKey = appKey;
        this.sharedKey = sharedKey;
        this.vendorId = vendorId;
    }

    /**
     * Leaves vendorId null; getTokens reads every field set here.
     */
    public CspSecurityContext(String appKey, String sharedKey,
            String clientId, String securityVersion, String securityType, int hashCount, int securePaddingLength) {
        this.appKey = appKey;
        this.sharedKey = sharedKey;
        this.clientId = clientId;
        this.securityVersion = securityVersion;
        this.securityType = securityType;
        this.hashCount = hashCount;
        this.securePaddingLength = securePaddingLength;
    }

    public void setEmptyValue(boolean emptyValue) {
        this.emptyValue = emptyValue;
    }

    /**
     * secureData is passed to reformatRequestDate as the output date pattern, so null or empty
     * selects the built-in second pattern.
     */
    public SecurityToken[] getSecurityTokens(String httpAction, String localId,
            String requestDateTime, String machineName, String ipAddress,
            String secureData) {
        List<SecurityToken> securityQueries = new ArrayList<SecurityToken>();
        SecurityToken cqsVersionToken = null;

        try {
            String reqDate = CryptoUtils.reformatRequestDate(requestDateTime,
                    secureData);

            // The concatenation order fixes the hashed string, and any null field contributes the
            // text "null".
            String tempHexString1 = machineName + reqDate + ipAddress + appKey
                    + sharedKey + httpAction + localId + vendorId;

            String tempHexString2 = CryptoUtils.getHash(tempHexString1);

            // The first 12 characters of the app key are the salt for both key and IV; a shorter
            // app key throws, which the catch turns into null.
            byte[] keyBytes = appKey.substring(0, 12).getBytes("UTF-8");

            KeyInfo keyInfo = getKeyInfo(appKey, keyBytes, CryptoUtils.ITERATION_COUNT, sharedKey);
            if (keyInfo == null) {
                return null;
            }

            // Six random hex characters follow the 64-character hash, so the encrypted plaintext
            // is 70 characters.
            String finalValue = CryptoUtils.getRandomUniqueString(true, 6);
            String finalString = tempHexString2 + finalValue;

            String reqString = CryptoUtils.getEncryptedString(finalString, keyInfo.secretKey, keyInfo.encryptionIV);

            // CBC with padding always yields at least one block, so this holds whenever encryption
            // succeeds.
            if (reqString.length() > 0) {
                cqsVersionToken = new SecurityToken("AppKey", appKey);
                securityQueries.add(cqsVersionToken);
                cqsVersionToken = new SecurityToken("IPAddress", ipAddress);
                securityQueries.add(cqsVersionToken);
                cqsVersionToken = new SecurityToken("MachineName", machineName);
                securityQueries.add(cqsVersionToken);
                // Carries the caller's original timestamp, not the reformatted one that went into
                // the hash.
                cqsVersionToken = new SecurityToken("RequestDate", requestDateTime);
                securityQueries.add(cqsVersionToken);
                cqsVersionToken = new SecurityToken("VendorId", vendorId);
                securityQueries.add(cqsVersionToken);
                cqsVersionToken = new SecurityToken("VerificationToken", reqString);
                securityQueries.add(cqsVersionToken);
                return (SecurityToken[]) securityQueries.toArray(new SecurityToken[securityQueries.size()]);
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * Uses the built-in second date pattern.
     */
    public SecurityToken[] getTokens(String httpMethod, String actualPayload, String dateTime, String machineName, String ipAddress, boolean shouldEncodeIP) {

        return getTokens(httpMethod, actualPayload, dateTime, machineName, ipAddress, shouldEncodeIP, CryptoUtils.OBFUSCATED_DATE_FORMAT);
    }

    public SecurityToken[] getTokens(String httpMethod, String actualPayload, String dateTime, String machineName, String ipAddress, boolean shouldEncodeIP, String pattern)
    {
        List<SecurityToken> securityQueries = new ArrayList<SecurityToken>();
        String requestDate = "";
        String msgUniqueId = "";

        try {

            String payloadHash = "";
            // A null or empty payload leaves the hash empty, so it adds nothing to the signed
            // string.
            if ((actualPayload != null) && (!actualPayload.equals(""))) {
                payloadHash = CryptoUtils.getHash(actualPayload);
            }
            requestDate = CryptoUtils.reformatRequestDate(dateTime, pattern);
            msgUniqueId = CryptoUtils.getRandomUniqueString(false, 0);

            if (emptyValue) {

                msgUniqueId = "";
                requestDate = "";

            }

            String tempHexString1 = "";
            if (shouldEncodeIP) {
                tempHexString1 = machineName + requestDate + ipAddress + appKey + sharedKey + httpMethod + msgUniqueId + clientId + payloadHash;
            } else {
                tempHexString1 = machineName + requestDate + ipAddress + appKey + sharedKey + httpMethod + msgUniqueId + clientId + payloadHash;
            }

            String tempHexString2 = CryptoUtils.getHash(tempHexString1);
            // Base64 of the 64 hex characters, giving 88 characters.
            String sigHash64 = new String(Base64.encodeToString(tempHexString2.getBytes("UTF-8"), Base64.NO_WRAP));
            // Values are inserted without escaping, and a null field appears as the text null
            // inside quotes.
            String reqJson = "{";
            reqJson += "\"MachineName\":" + "\"" + machineName + "\",";
            reqJson += "\"RequestDate\":" + "\"" + requestDate + "\",";
            reqJson += "\"IPAddress\":" + "\"" + ipAddress + "\",";
            reqJson += "\"MsgUniqueId\":" + "\"" + msgUniqueId + "\",";
            reqJson += "\"HttpMethod\":" + "\"" + httpMethod + "\",";
            reqJson += "\"ClientId\":" + "\"" + clientId + "\",";
            reqJson += "\"SignatureHash\":" + "\"" + sigHash64 + "\"";
            reqJson += "}";

            byte[] keyBytes = appKey.substring(0, 12).getBytes("UTF-8");

            // Because of the cache, hashCount takes effect only on the first derivation for this
            // app key.
            KeyInfo keyInfo = getKeyInfo(appKey, keyBytes, hashCount, sharedKey);
            if (keyInfo == null) {
                return null;
            }

            // With securePaddingLength 0 the suffix is empty; it is appended after the Base64
            // ciphertext, unencrypted, and the whole string is then Base64-encoded again.
            String finalValue = CryptoUtils.getRandomUniqueString(true, securePaddingLength);

            String reqString = CryptoUtils.getEncryptedString(reqJson, keyInfo.secretKey, keyInfo.encryptionIV) + finalValue;
            String finalReqString = new String(Base64.encodeToString(reqString.getBytes("UTF8"), Base64.NO_WRAP));
            SecurityToken token;
            if (finalReqString.length() > 0) {
                token = new SecurityToken("ak", appKey);
                securityQueries.add(token);
                token = new SecurityToken("cd", clientId);
                securityQueries.add(token);
                token = new SecurityToken("ac", finalReqString);
                securityQueries.add(token);
                token = new SecurityToken("st", securityType);
                securityQueries.add(token);
                token = new SecurityToken("sv", securityVersion);
                securityQueries.add(token);
                // Tokens come out in the fixed order ak, cd, ac, st, sv.
                return securityQueries.toArray(new SecurityToken[securityQueries.size()]);
            }
        } catch (Exception e) {
        }

        // Reached when any step throws.
        return null;
    }

    /**
     * A failed derivation returns null without caching, so the next call retries; a success is
     * stored under appKey and served from the map afterwards.
     */
    private synchronized KeyInfo getKeyInfo(String appKey, byte[] keyBytes, int iterationCount, String sharedKey)
    {
        KeyInfo key = null;
        if (mapKeyInfo.containsKey(appKey)) {
            key = mapKeyInfo.get(appKey);
        } else {
            try {

                SecretKey secretKey = CryptoUtils.getEncryptionKey(keyBytes, appKey, iterationCount);
                byte[] encryptionIV = CryptoUtils.getEncryptionIV(keyBytes, sharedKey, iterationCount);
                key = new KeyInfo(secretKey, encryptionIV);

            } catch (Exception e) {
                return null;
            }
            try {
                mapKeyInfo.put(appKey, key);

            } catch (Exception e) {
            }

        }
        return key;
    }

    /**
     * The private fields are read directly by the enclosing class, which Java permits for nested
     * members.
     */
    public static class KeyInfo {

        public KeyInfo(SecretKey secretKey, byte[] encryptionIV) {
            this.secretKey = secretKey;
            this.encryptionIV = encryptionIV;
        }
        private SecretKey secretKey;
        private byte[] encryptionIV;

    }
}
