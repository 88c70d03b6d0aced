package com.zenrivio.encryption;

import android.util.Base64;

import com.zenrivio.android.debug.McLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SecretManager {
    private static final String TAG = "com.zenrivio.encryption."+ SecretManager.class.getSimpleName();
	private static final byte[] RAINBOW = new byte[] {};
	private static final byte[] VERSALT = new byte[] {};

	private static final String source = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz.";
	private static final String target = "";

	private static final byte[] ENCRYPTION_SECRET1 = new byte[] {};
	private static final byte[] SALT2 = new byte[] {};
	private static final byte[] PHONE_ENCRYPTION_SECRET3 = new byte[] {};
	private static final byte[] PHONE_SALT1 = new byte[] {};
        private static final byte[] KEY3 = new byte[] {};

        /**
         * The selector picks which built-in array is joined and where it goes: 1 and 5 put it
         * first, 2 puts it between the arguments, and 3 and 4 put it last. Any other selector, or
         * a null argument, returns null before anything is decoded.
         */
        public String DecyptedSecrets(byte[] arg1,byte[] arg2 , int indata) {
		if ( arg1 == null || arg2 == null ) {
			return null;
		}

		ByteArrayOutputStream output = new ByteArrayOutputStream();

		try {
		  switch ( indata ) {
		    case 1:
			output.write(ENCRYPTION_SECRET1);
			output.write(arg1);
			output.write(arg2);
			break;
		    case 2:
			output.write(arg1);
			output.write(SALT2);
			output.write(arg2);
			break;
		    case 3:
			output.write(arg1);
			output.write(arg2);
			output.write(KEY3);
			break;
		    case 4:
			output.write(arg1);
			output.write(arg2);
			output.write(PHONE_ENCRYPTION_SECRET3);
			break;
		    case 5:
			output.write(PHONE_SALT1);
			output.write(arg1);
			output.write(arg2);
			break;
		    default:
			return null;
		  }

		} catch( IOException io) {
			McLog.INSTANCE.e(TAG, "IOException "+io);
			return null;
		}
		// The joined bytes are read with the platform default charset and decoded with no padding
		// and no line wrapping, so the fragments must arrive in the order used when the value was
		// encoded.
		byte[] secret = Base64.decode(new String(output.toByteArray()), Base64.NO_PADDING | Base64.NO_WRAP);
		String result = new String(xorSecretBytes(secret, secret.length));
		return unobfuscate(result);
	}

	/**
	 * Same pipeline as the selector overload, but all three fragments come from the caller and are
	 * joined in argument order.
	 */
	public String DecyptedSecrets(byte[] arg1,byte[] arg2 ,byte[] arg3) {
		if ( arg1 == null || arg2 == null || arg3 == null ) {
			return null;
		}

		ByteArrayOutputStream output = new ByteArrayOutputStream();

		try {
		    output.write(arg1);
		    output.write(arg2);
		    output.write(arg3);
		} catch( IOException io) {
			McLog.INSTANCE.e(TAG, "IOException "+io);
			return null;
		}
		byte[] secret = Base64.decode(new String(output.toByteArray()), Base64.NO_PADDING | Base64.NO_WRAP);
		String result = new String(xorSecretBytes(secret, secret.length));
		return unobfuscate(result);
	}


	/**
	 * Each input character is looked up in target, and the character at that index in source takes
	 * its place, so the output is as long as the input; a null input returns null.
	 */
	private String unobfuscate( String arg1) {
		if ( arg1 == null ) {
			return null;
		}
		char[] str = new char[arg1.length()];
        for (int i = 0; i < arg1.length(); i++) {
            str[i] = source.charAt(target.indexOf(arg1.charAt(i)));
        }
        return new String(str);
	}


	/**
	 * The key position advances by 3 for each byte and goes back to 0 once it reaches or passes
	 * the key length; for a 7-byte key the positions run 0, 3, 6, 0, 3, 6 and so on.
	 */
	private byte[] xorSecretBytes(byte[] secret, int len) {
        int rainbowLen = RAINBOW.length;
        int rainbowPos = 0;
        byte[] xx = new byte[secret.length];

        for (int i = 0; i < len; i++) {
            if (rainbowPos >= rainbowLen) {
                rainbowPos = 0;
            }
            xx[i] = (byte) (secret[i] ^ RAINBOW[rainbowPos]);
            rainbowPos += 3;
        }
        return xx;
    }
	
	/**
	 * Same stepping as xorSecretBytes, using VERSALT as the key.
	 */
	private byte[] xorVersionBytes(byte[] secret, int len) {
        int rainbowLen = VERSALT.length;
        int rainbowPos = 0;
        byte[] xx = new byte[secret.length];

        for (int i = 0; i < len; i++) {
            if (rainbowPos >= rainbowLen) {
                rainbowPos = 0;
            }

            xx[i] = (byte) (secret[i] ^ VERSALT[rainbowPos]);

            rainbowPos += 3;
        }
        return xx;
    }

  /**
   * Unlike the other entry points, the input is already Base64 bytes and is decoded directly, with
   * no null check.
   */
  public String DecryptVersion( byte[] ver ) {
  	byte[] tmp = Base64.decode(ver, Base64.NO_PADDING | Base64.NO_WRAP);
        tmp = xorVersionBytes(tmp, tmp.length);
	return(unobfuscate(new String(tmp)));
   }

}
