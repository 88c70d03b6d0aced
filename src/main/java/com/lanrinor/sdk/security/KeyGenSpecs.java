package com.lanrinor.sdk.security;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

/**
 * Android Keystore key specifications for {@link CryptoHelper}: an AES key for GCM encryption
 * (API 23+), or, before that, an RSA key pair for PKCS#1 encryption.
 */
final class KeyGenSpecs {

    private KeyGenSpecs() {
    }

    /** AES-256 key used with "AES/GCM/NoPadding"; the keystore picks each IV. */
    @TargetApi(Build.VERSION_CODES.M)
    static AlgorithmParameterSpec forAesKey(String alias) {
        return new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build();
    }

    /** RSA-2048 key pair used with "RSA/ECB/PKCS1Padding", valid for 30 years. */
    @SuppressWarnings("deprecation")
    static AlgorithmParameterSpec forRsaKeyPair(Context context, String alias) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 30);
        return new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.ONE)
                .setKeySize(2048)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
    }
}
