package com.zenrivio.csp.internal.base.security;

import android.util.Base64;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.constants.SecurityToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.SecretKey;

public class CspSecurityContext {

    public static final String TAG = CspSecurityContext.class.getSimpleName();

    String appKey;
    String sharedKey;
    String vendorId;

    boolean emptyValue;
    String clientId;
    String securityVersion;
    String securityType;
    int hashCount;
    int securePaddingLength;

    /***
     * Cache of the derived key info per app key
     */
    private static HashMap<String, KeyInfo> mapKeyInfo = new HashMap<String, KeyInfo>();

    public CspSecurityContext(String appKey, String sharedKey, String vendorId) {
        this.appKey = appKey;
        this.sharedKey = sharedKey;
        this.vendorId = vendorId;
    }

    public CspSecurityContext(String appKey,
                                String sharedKey,
                                String clientId,
                                String securityVersion,
                                String securityType,
                                int hashCount,
                                int securePaddingLength) {
        this.appKey = appKey;
        this.sharedKey = sharedKey;
        this.clientId = clientId;
        this.securityVersion = securityVersion;
        this.securityType = securityType;
        this.hashCount = hashCount;
        this.securePaddingLength = securePaddingLength;
    }

    /**
     * Method to get Security Tokens using the default obfuscated date format
     *
     * @param method      HTTP Operation
     * @param body        string body of HTTP
     * @param requestDate current time when user performs an action
     * @param machineName machine name of the client
     * @param clientIP    IP address of the client
     * @param getbody     not used
     * @return SecurityToken[] security k,v pairs key "ak"-AppKey, "cd"-ClientId, "ac"-AuthenticationCode,
     * "st"-SecurityType, "sv"-SecurityVersion
     */
    public SecurityToken[] getTokens(String method, String body, String requestDate, String machineName,
                                     String clientIP, boolean getbody) {
        return getTokens(method, body, requestDate, machineName, clientIP, getbody, CryptoUtils.OBFUSCATED_DATE_FORMAT);
    }

    /**
     * This function generates the authentication code tokens
     *
     * @param method
     * @param body
     * @param requestDate
     * @param machineName
     * @param clientIP
     * @return SecurityToken[]
     */
    public SecurityToken[] getTokens(String method, String body, String requestDate, String machineName,
                                     String clientIP, boolean getbody, String obfuscatedDateFormat) {
        try {
            String strSignatureHash = "";
            String returnDate = "";
            String rawSignature = "";
            String msgUniqueId = "";
            body = (body == null || body.equals("")) ? "" : CryptoUtils.getHash(body);
            String reformattedDate = CryptoUtils.reformatRequestDate(requestDate, obfuscatedDateFormat);
            msgUniqueId = CryptoUtils.getRandomUniqueString(false, 0);

            // When this flag is set, the date and the message id are left out
            if (emptyValue) {
                msgUniqueId = "";
            } else {
                returnDate = reformattedDate;
            }
            rawSignature = machineName + returnDate + clientIP + appKey + sharedKey + method + msgUniqueId + clientId + body;

            strSignatureHash = CryptoUtils.getHash(rawSignature);
            strSignatureHash = new String(Base64.encodeToString(strSignatureHash.getBytes("UTF-8"), Base64.NO_WRAP));

            String accessCode =
                            "{\"MachineName\":\"" + machineName + "\",\"RequestDate\":\"" + returnDate + "\",\"IPAddress\":\"" + clientIP +
                            "\",\"MsgUniqueId\":\"" + msgUniqueId + "\",\"HttpMethod\":\"" + method + "\",\"ClientId\":\"" + clientId +
                            "\",\"SignatureHash\":\"" + strSignatureHash + "\"" + "}";

            byte[] salt = appKey.substring(0, 12).getBytes("UTF-8");

            // Refresh Encryption Key Info, based on defined routine
            KeyInfo encryptionKeyInfo = getKeyInfo(appKey, salt, hashCount, sharedKey);

            if (encryptionKeyInfo == null) {
                Tracer.e(TAG, "Unable to get keyInfo");
                return null;
            }

            accessCode = CryptoUtils.getEncryptedString(accessCode, KeyInfo.getKey(encryptionKeyInfo), KeyInfo.getIv(encryptionKeyInfo));
            accessCode += CryptoUtils.getRandomUniqueString(true, securePaddingLength);

            accessCode = new String(Base64.encodeToString(accessCode.getBytes("UTF8"), Base64.NO_WRAP));

            if (accessCode.length() > 0) {
                List<SecurityToken> enumTokens = new ArrayList<SecurityToken>();
                enumTokens.add(new SecurityToken("ak", appKey));
                enumTokens.add(new SecurityToken("cd", clientId));
                enumTokens.add(new SecurityToken("ac", accessCode));
                enumTokens.add(new SecurityToken("st", securityType));
                enumTokens.add(new SecurityToken("sv", securityVersion));
                return enumTokens.toArray(new SecurityToken[enumTokens.size()]);
            }

        } catch (Exception e) {
            Tracer.e(TAG, "Exception at GetTokens :" + e.getMessage());
            return null;
        }

        return null;
    }


    /**
     * This Function returns the Stored Key Info or Generates a New one...
     *
     * @param salt
     * @param dpc
     * @param keyLen
     * @return KeyInfo
     */
    private synchronized KeyInfo getKeyInfo(String saltVal, byte[] salt, int keyLen, String dpc) {
        KeyInfo info = null;

        // Get Instance if Stored...
        if (mapKeyInfo.containsKey(saltVal)) {
            info = mapKeyInfo.get(saltVal);
        } else // Create New One..
        {
            Tracer.d(TAG, "Generating new keyInfo for app key :" + saltVal);
            try {
                SecretKey key = CryptoUtils.getEncryptionKey(salt, saltVal.toCharArray(), keyLen);
                byte[] iv = CryptoUtils.getEncryptionIV(salt, dpc.toCharArray(), keyLen);
                info = new KeyInfo(key, iv);
                mapKeyInfo.put(saltVal, info);
            } catch (Exception e) {
                Tracer.e(TAG, "Exception at GetTokens :" + e.getMessage());
            }
        }
        return info;
    }

    /***
     * @param method
     * @param body
     * @param requestDate
     * @param machineName
     * @param clientIP
     * @return
     */
    public SecurityToken[] getSecurityTokens(String method, String body, String requestDate, String machineName,
                                             String clientIP, String obfuscatedDateFormat) {
        try {
            String tempBody = machineName + CryptoUtils.reformatRequestDate(requestDate, obfuscatedDateFormat) + clientIP + appKey + sharedKey + method + body + vendorId;
            // SHA-256 hash of the request fields
            String hashBody = CryptoUtils.sha256Digest(tempBody);
            byte[] salt = appKey.substring(0, 12).getBytes("UTF-8");

            // Refresh Encryption Key Info, based on defined routine
            KeyInfo encryptionKeyInfo = getKeyInfo(appKey, salt, CryptoUtils.ITERATION_COUNT, sharedKey);

            if (encryptionKeyInfo == null) {
                Tracer.e(TAG, "Unable to get keyInfo");
                return null;
            }

            String encryptedValue = CryptoUtils.getEncryptedString(hashBody + CryptoUtils.getRandomUniqueString(true, 6), KeyInfo.getKey(encryptionKeyInfo), KeyInfo.getIv(encryptionKeyInfo));

            if (encryptedValue.length() > 0) {
                List<SecurityToken> enumTokens = new ArrayList<SecurityToken>();
                enumTokens.add(new SecurityToken("AppKey", appKey));
                enumTokens.add(new SecurityToken("IPAddress", clientIP));
                enumTokens.add(new SecurityToken("MachineName", machineName));
                enumTokens.add(new SecurityToken("RequestDate", requestDate));
                enumTokens.add(new SecurityToken("VendorId", vendorId));
                enumTokens.add(new SecurityToken("VerificationToken", encryptedValue));
                return enumTokens.toArray(new SecurityToken[enumTokens.size()]);
            }

        } catch (Exception e) {
            Tracer.e(TAG, "Exception at getSecurityTokens :" + e.getMessage());
            return null;
        }

        return null;
    }

    public void setEmptyValue(boolean useEmty) {
        this.emptyValue = useEmty;

    }


    /**
     * Key Info Object holds Secret Key Bytes, and its IV Bytes
     *
     */
    public static class KeyInfo {
        private SecretKey key;
        private byte[] iv;

        /**
         * @param key
         * @param iv
         */
        public KeyInfo(SecretKey key, byte[] iv) {
            this.key = key;
            this.iv = iv;
        }

        /**
         * @return the key
         */
        public static SecretKey getKey(KeyInfo info) {
            return info.key;
        }

        /**
         * @return the iv
         */
        public static byte[] getIv(KeyInfo info) {
            return info.iv;
        }
    }
}
