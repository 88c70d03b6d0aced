/*
 * Builds the request authentication tokens for one configured app key, shared key and client id.
 * getTokens hashes the resource, reformats the request date, hashes a fixed concatenation of
 * request fields and secrets into a signature, and places it in a JSON string. It then encrypts
 * that string with AES using a key and IV derived from the app key and shared key, appends random
 * characters, Base64-encodes the result, and returns five named tokens. The derived KeyInfo is
 * cached in a static map keyed only by app key and shared by all instances, so derivation runs
 * once per app key. Any failure yields null instead of an exception.
 */
package com.zenrivio.csptoken.security;

import android.util.Base64;

import com.zenrivio.android.debug.McLog;

import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.SecretKey;

public class CspSecurityContext {
    public static final String TAG = CspSecurityContext.class.getSimpleName();
    String appKey;
    String sharedKey;
    String clientId;
    /**
     * PBKDF2 iteration count used when the key and IV are derived.
     */
    int hashCount;
    String vendorId;
    String securityVersion;
    String securityType;
    /**
     * Number of random hex characters appended to the encrypted context; at most 32 can be
     * appended.
     */
    int securePaddingLength;
    boolean emptyValue;

    /**
     * Holds a derived AES key together with its IV; the static accessors take the instance as an
     * argument.
     */
    public static class KeyInfo {
        private SecretKey secretKey;
        private byte[] iv;

        public KeyInfo(SecretKey secretKey, byte[] iv) {
            this.secretKey = secretKey;
            this.iv = iv;
        }

        public static SecretKey getSecretKey(KeyInfo keyInfo) {
            return keyInfo.secretKey;
        }

        public static byte[] getIv(KeyInfo keyInfo) {
            return keyInfo.iv;
        }
    }

    /**
     * Static, so one cache serves every context in the process; the first shared key seen for an
     * app key fixes the IV cached for it.
     */
    private static HashMap<String, KeyInfo> mapKeyInfo = new HashMap<>();

    public CspSecurityContext(String apiKey, String sharedKey, String clientId, String securityVersion, String securityType, int hashCount, int securePaddingLength) {
        this.appKey = apiKey;
        this.sharedKey = sharedKey;
        this.clientId = clientId;
        this.securityVersion = securityVersion;
        this.securityType = securityType;
        this.hashCount = hashCount;
        this.securePaddingLength = securePaddingLength;
    }

    public SecurityToken[] getTokens(String httpVerb, String resource, String dateTime, String machineTokenId, String ipAddress, boolean emptyValue) {
        return getTokens(httpVerb, resource, dateTime, machineTokenId, ipAddress, emptyValue, CryptoUtils.OBFUSCATED_DATE_FORMAT);
    }

    public SecurityToken[] getTokens(String httpVerb, String resource, String dateTime, String machineTokenId, String ipAddress, boolean emptyValue, String dateFormat) {
        try {
            String rfcEncR = "";

            String convertedRFCQueryString;
            String rev = "";
            String txt = "";
            String _EncryptedContext;
            // With a null or empty resource, rfcEncR stays empty and adds nothing to the signature
            // input.
            if (resource != null && !resource.equals("")) {
                txt = resource;
                rfcEncR = CryptoUtils.getHash(txt);
            }
            // From here dateFormat holds the reformatted date text, not a pattern.
            dateFormat = CryptoUtils.reformatRequestDate(dateTime, dateFormat);
            // Passing false keeps the dashes, so this is the full 36-character UUID and the length
            // argument is ignored.
            String msgUniqueId = CryptoUtils.getRandomUniqueString(false, 0);

            // The emptyValue field defaults to false; when true, both MsgUniqueId and RequestDate
            // are sent empty, otherwise the reformatted date is used.
            if (this.emptyValue) {
                msgUniqueId = "";
            } else {
                rev = dateFormat;
            }

            // The receiver must rebuild this exact order to check the signature; string
            // concatenation turns any null argument into the text "null".
            String strConcat = machineTokenId + rev + ipAddress + this.appKey + this.sharedKey + httpVerb + msgUniqueId + this.clientId + rfcEncR;
            String hash = CryptoUtils.getHash(strConcat);
            // The 64 uppercase hex characters of the digest are Base64-encoded again, giving 88
            // characters.
            String enchash = new String(Base64.encodeToString(hash.getBytes(CryptoUtils.ENCODING_TYPE), Base64.NO_WRAP));
            convertedRFCQueryString = "{\"MachineName\":\"" + machineTokenId + "\",\"RequestDate\":\"" + rev + "\",\"IPAddress\":\"" + ipAddress + "\",\"MsgUniqueId\":\"" + msgUniqueId + "\",\"HttpMethod\":\"" + httpVerb + "\",\"ClientId\":\"" + this.clientId + "\",\"SignatureHash\":\"" + enchash + "\"}";

            // The first 12 characters of the app key, as UTF-8 bytes, serve as the PBKDF2 salt; an
            // app key shorter than 12 characters makes substring throw, and the catch below
            // returns null.
            byte[] key = this.appKey.substring(0, 12).getBytes(CryptoUtils.ENCODING_TYPE);
            KeyInfo ki = getKeyInfo(appKey, key, hashCount, sharedKey);
            if (ki == null) {
                McLog.INSTANCE.e(TAG, "Unable to get keyInfo");
                return null;
            }

            SecretKey secretKey = KeyInfo.getSecretKey(ki);
            byte[] iv = KeyInfo.getIv(ki);
            _EncryptedContext = CryptoUtils.getEncryptedString(convertedRFCQueryString, secretKey, iv);
            // Random hex padding goes after the Base64 ciphertext and before the outer Base64
            // encoding.
            _EncryptedContext += CryptoUtils.getRandomUniqueString(true, this.securePaddingLength);
            _EncryptedContext = new String(Base64.encodeToString(_EncryptedContext.getBytes("UTF8"), Base64.NO_WRAP));

            if (_EncryptedContext.length() > 0) {
                ArrayList<SecurityToken> tokens = new ArrayList();
                // The tokens always come in this order: app key, client id, encrypted context,
                // security type and security version.
                tokens.add(new SecurityToken("ak", this.appKey));
                tokens.add(new SecurityToken("cd", this.clientId));
                tokens.add(new SecurityToken("ac", _EncryptedContext));
                tokens.add(new SecurityToken("st", this.securityType));
                tokens.add(new SecurityToken("sv", this.securityVersion));

                SecurityToken[] act = tokens.toArray(new SecurityToken[tokens.size()]);
                return act;
            }
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG,"Exception at "+"GetTokens"+  " :" + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the cached pair when present; otherwise derives the key from the app key and the IV
     * from the shared key with the same salt and count. On failure it caches nothing and returns
     * null, so a later call tries again.
     */
    private synchronized KeyInfo getKeyInfo(String apiKey, byte[] salt, int hashCount, String sharedKey) {
        KeyInfo ki = null;
        if (mapKeyInfo.containsKey(apiKey)) {
            ki = mapKeyInfo.get(apiKey);
        } else {
            McLog.INSTANCE.d(TAG, "Generating new keyInfo for app key :" + apiKey);
            try {
                SecretKey secretKey = CryptoUtils.getEncryptionKey(salt, apiKey.toCharArray(), hashCount);

                byte[] iv = CryptoUtils.getEncryptionIV(salt, sharedKey.toCharArray(), hashCount);
                ki = new KeyInfo(secretKey, iv);
                mapKeyInfo.put(apiKey, ki);
            } catch (Exception e) {
                McLog.INSTANCE.e(TAG, "Exception at " + "GetTokens" + " :" + e.getMessage());
            }
        }
        return ki;
    }
}
