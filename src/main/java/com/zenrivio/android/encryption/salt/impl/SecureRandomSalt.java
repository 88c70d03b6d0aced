package com.zenrivio.android.encryption.salt.impl;

import android.content.Context;

import com.zenrivio.android.encryption.salt.Salt;
import com.zenrivio.android.storage.DeviceSpecificStorageEncryptor;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.android.storage.StorageEncryptor;

import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.util.Random;

import unnamed.ComposeUtils;

public class SecureRandomSalt implements Salt {
    private static final int DEFAULT_SALT_SIZE = 8;
    private static final String KEY_SALT = "fm_st";
    private static final String STORAGE_NAME = "fm_st_storage";
    private final EncryptedPreferencesSettings mSaltStorage;
    private final int mSaltSize;

    public SecureRandomSalt(Context context) {
        this(context, 8);
    }

    public SecureRandomSalt(Context context, int saltSize) {
        this(context, new DeviceSpecificStorageEncryptor(context), saltSize);
    }

    public SecureRandomSalt(Context context, StorageEncryptor encryptor, int saltSize) {
        this.mSaltStorage = new EncryptedPreferencesSettings(context, "fm_st_storage", encryptor);
        this.mSaltSize = saltSize;
        if(this.mSaltSize <= 0 || this.mSaltSize > 99) {
            throw new InvalidParameterException(
                     ComposeUtils.concatIntString(saltSize, "Slt size cannot exceed allowed limit(99) or <= 0 but size is "));
        }
    }

    // Lowercase letters with up to half of the characters being digits.
    private static String getAlphaNumericString(int saltSize) {
        Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder(saltSize);
        int maxBounds = saltSize/2;
        int digit = 0;
        char letter = '\u0000';

        for(int index = 0; index < saltSize; ++index) {
            int value = random.nextInt(saltSize > 1 ? saltSize - 1 : 1);
            if(digit < maxBounds && random.nextBoolean() && index < value) {
                letter = (char)((int)(random.nextFloat() * 10.0F) + 48);
                ++digit;
            }else {
                letter = (char)((int)(random.nextFloat() * 26.0F) + 97);
            }

            builder.append(letter);
        }

        return builder.toString();
    }

    @Override
    public int getSaltLength() {
        return this.mSaltSize;
    }

    @Override
    public String nextSalt() {
        return getAlphaNumericString(this.mSaltSize);
    }

    @Override
    public void reset() {
        this.mSaltStorage.transaction().remove("fm_st").apply();
    }

    @Override
    public String salt() {
        String value = this.mSaltStorage.getString("fm_st", (String)null);
        if(value == null || value.length() == 0) {
            value = this.nextSalt();
            this.mSaltStorage.transaction().putString("fm_st", value).apply();
        }

        return value;
    }
}
