/*
 * Encrypts and decrypts byte arrays and strings through RijndaelApi using EncryptionMode.CBC, with
 * optional Base64 wrapping of the ciphertext. Every public method ends in the private encrypt or
 * decrypt. These build a key from a hex string via makeKey, set up a cipher with a 128-bit block
 * and an optional IV, and pass whole 16-byte blocks to RijndaelApi. Encryption zero-pads its input
 * up to a multiple of 16 bytes, and decryptString cuts the decoded text at its first NUL to drop
 * that padding.
 */
package com.zenrivio.stp.encryption;

import android.util.Base64;

import com.zenrivio.stp.security.AREString;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class AesEncryption {
	
	/**
	 * Used only to turn a non-blank IV string into bytes, so IV bytes follow the platform default
	 * charset while text payloads always use UTF-8.
	 */
	private static final Charset CHARSET = Charset.defaultCharset();

	//CBC
	public static byte[] cbcBase64DecodeAndDecrypt(String base64EncryptedString, String base64Key) throws EncryptionException {
		// Like every two-argument overload here, this passes a null IV, so encrypt and decrypt
		// hand a null IV array to RijndaelApi.cipherInit.
		return cbcBase64DecodeAndDecrypt(base64EncryptedString,base64Key,null);
	}

	public static String cbcBase64DecodeAndDecryptString(String base64EncryptedString, String base64Key)  throws EncryptionException {
		return cbcBase64DecodeAndDecryptString(base64EncryptedString,base64Key,null);
	}

	public static byte[] cbcDecrypt(byte[] encrypted, String base64Key) throws EncryptionException {
		return cbcDecrypt(encrypted,base64Key,null);
	}

	public static String cbcDecryptString(byte[] encrypted,  String base64Key) throws EncryptionException {
		return cbcDecryptString(encrypted,base64Key,null);
	}

	public static byte[] cbcEncrypt(byte[] plainText, String base64Key) throws EncryptionException {
		return cbcEncrypt(plainText,base64Key,null);
	}

	public static String cbcEncryptAndBase64Encode(byte[] plainText,  String base64Key) throws EncryptionException {
		return cbcEncryptAndBase64Encode(plainText,base64Key,null);
	}
	
	public static String cbcEncryptAndBase64EncodeString(String plainText, String base64Key) throws EncryptionException {
		return cbcEncryptAndBase64EncodeString(plainText,base64Key,null);
	}

	public static byte[] cbcEncryptString(String plainText, String base64Key) throws EncryptionException {
		return cbcEncryptString(plainText,base64Key,null);
	}

	public static byte[] cbcBase64DecodeAndDecrypt(String base64EncryptedString, String base64Key, String base64IV) throws EncryptionException {
		// Decodes with Base64.DEFAULT and passes the bytes on unchanged; decrypt then counts only
		// whole 16-byte blocks of them.
		byte[] encrypted = Base64.decode(base64EncryptedString, Base64.DEFAULT);
		return cbcDecrypt(encrypted,base64Key,base64IV);
	}

	public static String cbcBase64DecodeAndDecryptString(String base64EncryptedString, String base64Key, String base64IV) throws EncryptionException {
		byte[] encrypted = Base64.decode(base64EncryptedString, Base64.DEFAULT);
		return cbcDecryptString(encrypted,base64Key,base64IV);
	}

	public static byte[] cbcDecrypt(byte[] encrypted, String base64Key, String base64IV) throws EncryptionException {
		return decrypt(encrypted,base64Key,base64IV,EncryptionMode.CBC);
	}

	public static String cbcDecryptString(byte[] encrypted, String base64Key, String base64IV) throws EncryptionException {
		return decryptString(encrypted,base64Key,base64IV,EncryptionMode.CBC);
	}

	public static byte[] cbcEncrypt(byte[] plainText, String base64Key, String base64IV) throws EncryptionException {
		return encrypt(plainText,base64Key,base64IV,EncryptionMode.CBC);
	}

	public static String cbcEncryptAndBase64Encode(byte[] plainText, String base64Key, String base64IV) throws EncryptionException {
		byte[] encrypted = cbcEncrypt(plainText,base64Key,base64IV);
		// NO_WRAP keeps the Base64 text on a single line with no line breaks.
		return Base64.encodeToString(encrypted,Base64.NO_WRAP);
	}
	
	public static String cbcEncryptAndBase64EncodeString(String plainText, String base64Key, String base64IV) throws EncryptionException {
		byte[] encrypted = cbcEncryptString(plainText,base64Key,base64IV);
		return Base64.encodeToString(encrypted,Base64.NO_WRAP);
	}


	public static byte[] cbcEncryptString(String plainText, String base64Key, String base64IV) throws EncryptionException {
		return encryptString(plainText,base64Key,base64IV,EncryptionMode.CBC);
	}
	
	/**
	 * The value byte is what RijndaelApi.cipherInit receives; every call in this class selects
	 * CBC.
	 */
	public enum EncryptionMode {
		ECB ((byte)1),
		CBC ((byte)2),
		CFB1 ((byte)3);
		
		public final byte value;
		
		private EncryptionMode(byte value){
			this.value=value;
		}
	}
	
	/**
	 * The value byte goes to RijndaelApi.makeKey to build the key for one direction.
	 */
	public enum Direction {
		ENCRYPT((byte)0),
		DECRYPT((byte)1);
		
		public final byte value;
		Direction(byte value){
			this.value=value;
		}
	}

	/**
	 * Only static helpers, so no instances are made.
	 */
	private AesEncryption(){}
	
	private static byte[] decrypt(byte[] encrypted, String key, String iv, EncryptionMode mode) throws EncryptionException {
		// The key is checked and built before any cipher setup, so a malformed key fails first.
		RijndaelApi.KeyInstance encryptKey=makeKey(key,Direction.DECRYPT);
		RijndaelApi.CipherInstance c=new RijndaelApi.CipherInstance();
		c.blockLen=128;

		byte[] bytesIV = null;
		// A null, empty or whitespace-only IV leaves bytesIV null; otherwise the string's
		// characters are encoded via CHARSET, not Base64-decoded.
		if (iv != null && iv.trim().length() > 0)
			bytesIV = iv.getBytes(CHARSET);
		RijndaelApi.cipherInit(c,mode.value,bytesIV);

		byte[] plainBytes=new byte [encrypted.length];
		
		// The length argument is whole blocks times 128: 48 bytes give 3 blocks and 384, and 50
		// bytes also give 384, so the trailing 2 bytes are not counted.
		RijndaelApi.blockDecrypt(c,encryptKey,encrypted,((encrypted.length)/16)<<7,plainBytes);
		return plainBytes;
	}

	private static String decryptString(byte[] encrypted, String key, String iv, EncryptionMode mode) throws EncryptionException {
		byte[] result = decrypt(encrypted, key, iv, mode);

		// The whole buffer is decoded as UTF-8, zero padding included.
		String stringDecrypted = new String(result, StandardCharsets.UTF_8);
		//remove padding
		int end=stringDecrypted.indexOf(0);
		// Cuts at the first NUL left by encrypt's zero padding; end is -1 when there is no NUL and
		// 0 when the text starts with one, and both return the full string.
		if (end>0)
			return stringDecrypted.substring(0,end);

		return stringDecrypted;

	}
	
	private static byte[] encrypt(byte[] plainText, String key, String iv, EncryptionMode mode) throws EncryptionException {
		RijndaelApi.KeyInstance encryptKey=makeKey(key,Direction.ENCRYPT);
		RijndaelApi.CipherInstance c=new RijndaelApi.CipherInstance();
		c.blockLen=128;

		byte[] bytesIV = null;
		if (iv != null && iv.trim().length() > 0)
			bytesIV = iv.getBytes(CHARSET);
		RijndaelApi.cipherInit(c,mode.value,bytesIV);
		
		// Rounds the length up to whole blocks: 20 bytes give 1 block, then 2, and the shift by 4
		// makes 32; 16 bytes stay 16 and an empty input gives 0.
		int paddedLen = (plainText.length / 16);
		if (plainText.length % 16 != 0) {
			paddedLen++;
		}

		paddedLen = paddedLen << 4;

		// The new array starts zeroed, so the bytes after the copied input are the zero padding
		// that decryptString strips.
		byte[] bytesPlainText = new byte[paddedLen];
		System.arraycopy(plainText,0,bytesPlainText,0,plainText.length);

		byte[] encryptedBytes = new byte[paddedLen];
		
		// Blocks times 128, e.g. 32 padded bytes give 256.
		RijndaelApi.blockEncrypt(c,encryptKey,bytesPlainText,(paddedLen/16)<<7,encryptedBytes);
		
		return encryptedBytes;
	}

	private static byte[] encryptString(String plainText, String key, String iv, EncryptionMode mode) throws EncryptionException {
		// Always UTF-8, matching the decoding in decryptString.
		byte[] result = plainText.getBytes(StandardCharsets.UTF_8);

		return encrypt(result, key, iv, mode);
	}

	private static RijndaelApi.KeyInstance makeKey(String key,Direction direction) throws EncryptionException {
		RijndaelApi.KeyInstance encryptKey=new RijndaelApi.KeyInstance();
		
		// Odd lengths are rejected because two hex digits make one byte.
		if (key.length()%2 != 0)
			throw new EncryptionException(new AREString(new char[]{}));
		
		for (int i=0;i<key.length();i++){
			char k=key.charAt(i);
			// Only 0-9, a-f and A-F pass; any other character throws.
			if (!((k>='A'&&k<='F')||(k>='0'&&k<='9')||(k>='a'&&k<='f'))){
				throw new EncryptionException(new AREString(new char[]{}));
			}
		}
		
		// Each hex digit carries 4 bits: 32 digits give 128, 48 give 192 and 64 give 256.
		int bitLength = key.length() << 2;
		
		if (bitLength != 128 && bitLength != 192 && bitLength != 256)
			throw new EncryptionException(new AREString(new char[]{}));
		
		// The hex string itself, not decoded bytes, goes to RijndaelApi.makeKey with the bit
		// length and the direction byte.
		encryptKey.blockLen = 128;
		RijndaelApi.makeKey(encryptKey,direction.value, bitLength, key);
		
		return encryptKey;
	}
}
