package com.zenrivio.mdm.auth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.zenrivio.mdm.crypto.SymmetricCrypto;
import com.zenrivio.mdmconnectionmanager.resources.R;

import java.security.MessageDigest;

/**
 * Authenticates one MDM client process. The process gets a session key; a package then
 * authenticates when it is installed, signed, and its verification key (the SHA-256 digest of its
 * signing certificate, in hex) is not on the VK blacklist.
 */
public class MdmAuthenticator {

    private final Context context;
    private String sessionKey = null;

    public MdmAuthenticator(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The session key of this client, made on first use. */
    public synchronized String getSessionKey() throws Exception {
        if (sessionKey == null) {
            sessionKey = SymmetricCrypto.generateKey(128);
        }
        return sessionKey;
    }

    /** The client's MdmAuth, or null when the package doesn't authenticate. */
    @SuppressWarnings("deprecation")
    public MdmAuth authenticate(String packageName) throws Exception {
        if (packageName == null) {
            return null;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Signature[] signatures = info.signatures;
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        String key = toHex(MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray()));
        if (BlackList.getInstance(context, R.raw.vkblacklist).contains(key)) {
            return null;
        }
        return new MdmAuth(packageName, key);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
