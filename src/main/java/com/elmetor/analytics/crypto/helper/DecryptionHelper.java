/*
 * Turns three byte arrays into a secret string. The arrays are joined, read as UTF-8 Base64 text
 * and decoded, XORed against the static byte table, then mapped character by character from the
 * target alphabet to the source alphabet. Null is returned when any array is null or the join
 * fails.
 */
package com.elmetor.analytics.crypto.helper;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class DecryptionHelper {
	private static final String TAG = DecryptionHelper.class.getName();

	private static final byte[] rainbow = { /* placeholder */ };

	/**
	 * Position matters: a character found at index n of target is replaced by the character at
	 * index n here.
	 */
	private static final String source = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz.-";

	private static final String target = "jQa9lAb8ZWmS7XcEnDoCy6RzdFpVqT5eGrBu.Y4fHsNtU3Jv2iMgI1KhO0kLxPw-";

	public static String decyptedSecrets(byte[] one, byte[] two, byte[] three)
			throws UnsupportedEncodingException {
		String keyAsString;
		if (one != null && two != null && three != null) {
			ByteArrayOutputStream data = new ByteArrayOutputStream();

			boolean dataFailure = false;
			try {
				data.write(one);
				data.write(two);
				data.write(three);
			} catch (IOException e) {
				dataFailure = true;
			}

			if (dataFailure == false) {
				byte[] bytes = Base64.decode(new String(data.toByteArray(),
						"UTF-8"), Base64.NO_PADDING | Base64.NO_WRAP);
				// Passing the full length XORs every byte of the decoded data.
				bytes = xorSecretBytes(bytes, bytes.length);
				keyAsString = unobfuscate(new String(bytes, "UTF-8"));

				return keyAsString;
			}

		}
		return null;
	}

	// Maps each character from the target alphabet back to the source alphabet.
	private static String unobfuscate(String input) {
		String output = null;

		if (input != null){

			char[] charString = new char[input.length()];

			for(int i = 0; i < input.length(); i++){

				// For example 'j' sits at index 0 of target, so it becomes 'A'; a character absent
				// from target gives index -1 and charAt throws StringIndexOutOfBoundsException.
				charString[i] = source.charAt(target.indexOf(input.charAt(i)));
			}

			output = new String(charString);


		}

		return output;
	}

	// XORs the data with every third byte of the key, wrapping to the start.
	private static byte[] xorSecretBytes(byte[] data, int length) {


		int len = rainbow.length;
		byte[] output = new byte[data.length];
		int key = 0;

		for (int i = 0; i < length; i++) {

			// The reset goes to 0, not to the remainder: with an 8-byte table the indices run 0,
			// 3, 6, then 9 wraps to 0, so entries 1, 2, 4, 5 and 7 are never used.
			if (key >= len){

				key = 0;
			}

			output[i] = (byte)(data[i] ^ rainbow[key]);
			key += 3;
		}

		return output;
	}
}
