package com.zenrivio.encryption;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * PBKDF2 with HMAC-SHA1 (RFC 2898) for platforms without the PBKDF2WithHmacSHA1 key factory;
 * the salt is the bytes of the given string, as in {@link AESEncryption}'s factory path.
 */
final class KeyDeriver {

    private KeyDeriver() {
    }

    static byte[] deriveKey(String password, String salt, int iterations, int keyLength) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(password.getBytes("UTF-8"), "HmacSHA1"));
        byte[] saltBytes = salt.getBytes();
        int hLen = mac.getMacLength();
        byte[] out = new byte[keyLength];
        int blocks = (keyLength + hLen - 1) / hLen;
        for (int i = 1; i <= blocks; i++) {
            mac.update(saltBytes);
            mac.update(new byte[]{(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i});
            byte[] u = mac.doFinal();
            byte[] t = u.clone();
            for (int j = 1; j < iterations; j++) {
                u = mac.doFinal(u);
                for (int k = 0; k < t.length; k++) {
                    t[k] ^= u[k];
                }
            }
            int offset = (i - 1) * hLen;
            System.arraycopy(t, 0, out, offset, Math.min(hLen, keyLength - offset));
        }
        return out;
    }
}
