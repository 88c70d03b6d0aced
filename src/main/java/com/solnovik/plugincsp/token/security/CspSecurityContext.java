/*
 * Builds the request security tokens for a client. It hashes the request body, reformats the
 * transaction date, signs a concatenation of device, date and key fields with SHA-256, and wraps
 * those fields and the Base64 signature in a JSON string. It then encrypts that string with
 * AES-CBC, appends random padding and Base64-encodes the result. The AES key and IV are derived
 * with PBKDF2 from the app key and shared key, salted with the first twelve characters of the app
 * key, and cached per app key in a map shared by all instances.
 */
package com.solnovik.plugincsp.token.security;

import android.util.Base64;

import com.solnovik.plugincsp.token.utils.Tracer;

import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.SecretKey;

public class CspSecurityContext {
    public static final String TAG = "CspSecurityContext";

    String appKey;
    String sharedKey;
    String clientId;
    int hashCount;
    int securePaddingLength;
    String securityVersion;
    String securityType;
    /**
     * When true, the date and unique message id are blanked in both the signed string and the
     * token JSON; it starts false and nothing here sets it.
     */
    boolean emptyValue = false;
    String vendorId;
    /**
     * Static, so cached entries are reused by every context; entries are keyed only by app key, so
     * a later context with the same app key but a different shared key or hash count gets the
     * first context's key and IV.
     */
    private static HashMap<String, KeyInfo> mapKeyInfo = new HashMap<String, KeyInfo>();

    public CspSecurityContext(String appKey, String sharedKey, String clientId, String securityVersion,
        String securityType, int hashCount, int securePaddingLength) {
        this.appKey = appKey;
        this.sharedKey = sharedKey;
        this.clientId = clientId;
        this.securityVersion = securityVersion;
        this.securityType = securityType;
        this.hashCount = hashCount;
        this.securePaddingLength = securePaddingLength;
    }

    /**
     * Gets the tokens.
     *
     * @param requestMethod
     *            the request method
     * @param jsonRequest
     *            the json request
     * @return the tokens
     */
    public SecurityToken[] getTokens(String requestMethod, String jsonRequest, String transactionDate,
                                     String macAddress, String ipAddress, boolean isAppInBackground
    ) {
        // Delegates with the default target date pattern from CryptoUtils.
        return getTokens(requestMethod, jsonRequest, transactionDate, macAddress, ipAddress, isAppInBackground,
                CryptoUtils.OBFUSCATED_DATE_FORMAT);
    }

    public SecurityToken[] getTokens(String requestMethod, String jsonRequest, String transactionDate,
                                     String macAddress, String ipAddress, boolean isAppInBackground, String obfuscatedDateFormat
    ) {
        String obfuscatedTransactionDate = "";
        try {
            String eogHash = "";
            // A null or empty body leaves the body hash empty, so it adds nothing to the signature
            // string.
            if (jsonRequest != null && !jsonRequest.equals("")) {
                eogHash = CryptoUtils.getHash(jsonRequest);
            }
            // Get transaction date in required format.
            obfuscatedTransactionDate = CryptoUtils.reformatRequestDate(transactionDate, obfuscatedDateFormat);

            // Generate message uiq id.
            String messageUniqueId = CryptoUtils.getRandomUniqueString(false, 0);
            // Blanking happens after both values are generated, so the signature string and the
            // JSON below see the same values.
            obfuscatedTransactionDate = emptyValue ? "" : obfuscatedTransactionDate;
            messageUniqueId = emptyValue ? "" : messageUniqueId;
            // Build signature hash to encrypt, sign string.
            String signatureString = macAddress + obfuscatedTransactionDate + ipAddress + this.appKey
                    + this.sharedKey + requestMethod + messageUniqueId + this.clientId + eogHash;

            // Get signature hash
            String signatureHash = CryptoUtils.getHash(signatureString);

            // Encode signature as Base64 string.
            String signatureEncoded = new String(Base64.encodeToString(signatureHash.getBytes(CryptoUtils.ENCODING_TYPE), Base64.NO_WRAP));

            // Compose security token json.
            String tokenJson = "{\"MachineName\":\"" + macAddress + "\",\"RequestDate\":\""
                    + obfuscatedTransactionDate + "\",\"IPAddress\":\"" + ipAddress + "\",\"MsgUniqueId\":\""
                    + messageUniqueId + "\",\"HttpMethod\":\"" + requestMethod + "\",\"ClientId\":\"" + this.clientId
                    + "\",\"SignatureHash\":\"" + signatureEncoded + "\"}";

            // Apply security token obfuscation routine to json object.
            String obfuscatedTokenJson = "";
            // substring(0, 12) throws when the app key is shorter than twelve characters; the
            // catch below logs it and the method returns null.
            byte[] salt;

            // Using AppKey as salt.
            salt = (this.appKey.substring(0, 12)).getBytes(CryptoUtils.ENCODING_TYPE);
            // Derivation runs only on the first call for an app key; later calls reuse the cached
            // entry, so the salt, hash count and shared key passed here matter only the first
            // time.
            KeyInfo keyInfo = getKeyInfo(this.appKey, salt, hashCount, this.sharedKey);

            if (keyInfo == null) {
                Tracer.e(TAG, "Unable to get keyInfo");
                return null;
            }

            // The Base64 ciphertext is followed by securePaddingLength hex characters from a
            // dash-less UUID, capped at its 32 characters (8 appends 8, 40 still appends 32); the
            // combined string is Base64-encoded again below.
            obfuscatedTokenJson = CryptoUtils.getEncryptedString(tokenJson, KeyInfo.getSecretKey(keyInfo),
                    KeyInfo.getEncryptionIV(keyInfo)) + CryptoUtils.getRandomUniqueString(true, securePaddingLength);

            // Encode secure token.
            String tokenValue = new String(Base64.encodeToString(obfuscatedTokenJson.getBytes("UTF8"), Base64.NO_WRAP));

            // Build request security tokens.
            if (tokenValue.length() > 0) {
                // Tokens are emitted in the fixed order ak, cd, ac, st, sv; only ac changes
                // between calls for the same context.
                ArrayList<SecurityToken> tokens = new ArrayList<SecurityToken>();
                tokens.add(new SecurityToken("ak", this.appKey));
                tokens.add(new SecurityToken("cd", this.clientId));
                tokens.add(new SecurityToken("ac", tokenValue));
                tokens.add(new SecurityToken("st", this.securityType));
                tokens.add(new SecurityToken("sv", this.securityVersion));

                return (SecurityToken[]) tokens.toArray(new SecurityToken[tokens.size()]);
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception at GetTokens :" + e.getMessage());
        }

        // Reached when an exception was caught or the encoded token came out empty.
        return null;
    }

    /**
     * Derives a 256-bit AES key from the app key and a 128-bit IV from the shared key, using the
     * same salt and iteration count. If derivation throws, the error is logged, nothing is cached
     * and null is returned, so a later call tries again.
     */
    private synchronized KeyInfo getKeyInfo(String appKey, byte[] salt, int hashCount, String sharedKey) {
        KeyInfo keyInfo = null;
        if (mapKeyInfo.containsKey(appKey)) {
            keyInfo = mapKeyInfo.get(appKey);
        } else {
            Tracer.d(TAG, "Generating new keyInfo for app key :" + appKey);

            try {
                // Generate encryption key.
                SecretKey secretKey = CryptoUtils.getEncryptionKey(salt, appKey.toCharArray(), hashCount);

                // Generate encryption IV.
                byte[] encryptionIV = CryptoUtils.getEncryptionIV(salt, sharedKey.toCharArray(), hashCount);

                // Create key info object.
                keyInfo = new KeyInfo(secretKey, encryptionIV);

                // Add to map.
                mapKeyInfo.put(appKey, keyInfo);
            } catch (Exception e) {
                Tracer.e(TAG, "Exception at GetTokens :" + e.getMessage());
            }
        }
        return keyInfo;

    }

    /**
     * The Class KeyInfo.
     */
    public static class KeyInfo {

        /**
         * Gets the secret key.
         *
         * @param info
         *            the key info
         * @return the secret key
         */
        public static SecretKey getSecretKey(KeyInfo info) {
            return info.secretKey;
        }

        /**
         * Gets the encryption iv.
         *
         * @param info
         *            the key info
         * @return the encryption iv
         */
        public static byte[] getEncryptionIV(KeyInfo info) {
            return info.encryptionIV;
        }

        /** The secret key. */
        private SecretKey secretKey;

        /** The encryption iv. */
        private byte[] encryptionIV;

        /**
         * Instantiates a new key info.
         *
         * @param secretKey
         *            the secret key
         * @param encryptionIV
         *            the encryption iv
         */
        public KeyInfo(SecretKey secretKey, byte[] encryptionIV) {
            // Both values are stored as given; the IV array is held by reference and shared with
            // the cache.
            this.secretKey = secretKey;
            this.encryptionIV = encryptionIV;
        }

    }
}
