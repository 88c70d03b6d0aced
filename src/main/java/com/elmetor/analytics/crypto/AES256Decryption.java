/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding. The constructor creates the cipher
 * and derives the passphrase string once from three byte arrays through DecryptionHelper. Each
 * decrypt call derives the IV string the same way from three other arrays, copies both strings'
 * UTF-8 bytes into fixed 32- and 16-byte buffers, and runs the cipher. Failures at either stage
 * are reported as InitializationException.
 */
package com.elmetor.analytics.crypto;

import android.util.Base64;

import com.elmetor.analytics.crypto.helper.DecryptionHelper;
import com.elmetor.analytics.framework.cryptography.IDecryption;
import com.elmetor.analytics.framework.exception.InitializationException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256Decryption implements IDecryption {


	private byte[] ONE = { /* placeholder */ };
	private byte[] TWO = { /* placeholder */ };
	private byte[] THREE = { /* placeholder */ };

	private byte[] IV_ONE = { /* placeholder */ };
	private byte[] IV_TWO = { /* placeholder */ };
	private byte[] IV_THREE = { /* placeholder */ };

	/**
	 * Null when DecryptionHelper returns null, in which case decrypt(String) returns null for
	 * every input.
	 */
	private String KEY = null;

	private Cipher cipher;

	private byte[] key;

	private byte[] iv;


	public AES256Decryption() throws InitializationException {
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            throw new InitializationException("The Config supplied cannot be parsed.");
        } catch (NoSuchPaddingException e) {
            throw new InitializationException("The Config supplied cannot be parsed.");
        }

        // 32 bytes gives a 256-bit AES key; 16 bytes is the AES block size, which CBC needs as its
        // IV length.
        key = new byte[32];
		iv = new byte[16];

		try {

			KEY = DecryptionHelper.decyptedSecrets(ONE, TWO, THREE);

		} catch (UnsupportedEncodingException e) {
			throw new InitializationException("The Key supplied cannot be parsed.");
		}

	}

	private String decrypt(String data, String pass, String IV) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		
		// A passphrase longer than 32 bytes is cut to its first 32; a shorter one fills only the
		// front, so a 20-byte pass leaves key bytes 20 to 31 at their earlier contents, zero on
		// first use.
		int len = pass.getBytes("UTF-8").length;
		
		if (pass.getBytes("UTF-8").length > key.length) {
			len = key.length;
		}
		
		int IVlen = IV.getBytes("UTF-8").length;
		if (IV.getBytes("UTF-8").length > iv.length) {
			IVlen = iv.length;
		}
		
		// The buffers are fields, so every call overwrites the same arrays and reinitializes the
		// one shared cipher.
		System.arraycopy(pass.getBytes("UTF-8"),0, key, 0, len);
		
		System.arraycopy(IV.getBytes("UTF-8"), 0, iv, 0, IVlen);

		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		IvParameterSpec ivSpec = new IvParameterSpec(iv);

		cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

		// Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not among
		// the exceptions mapped below; a wrong length or padding fails in doFinal instead.
		byte[] encrypted = Base64.decode(data.getBytes("UTF-8"), Base64.DEFAULT);
		
		byte[] plainText = cipher.doFinal(encrypted);

		return new String(plainText, "UTF-8");
	}

	@Override
	public String decrypt(String data) throws InitializationException  {
		String result = null;
		try {
			// The IV string is derived anew from its three arrays on every call.
			if (data != null && KEY != null) {
				result = decrypt(data, KEY, DecryptionHelper.decyptedSecrets(IV_ONE, IV_TWO, IV_THREE));
			}
		} catch (UnsupportedEncodingException e) {
			throw new InitializationException("The Config supplied cannot be parsed.");
		} catch (InvalidKeyException e) {
			throw new InitializationException("The Config supplied cannot be parsed.");
		} catch (InvalidAlgorithmParameterException e) {
			throw new InitializationException("The Config supplied cannot be parsed.");
		} catch (IllegalBlockSizeException e) {
			throw new InitializationException("The Config supplied cannot be parsed.");
		} catch (BadPaddingException e) {
			throw new InitializationException("The Config supplied cannot be parsed.");
		}
		
		return result;
	}
}
