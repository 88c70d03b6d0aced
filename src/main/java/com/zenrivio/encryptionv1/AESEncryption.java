/*
 * Two independent ways to encrypt strings with AES. encrypt and decrypt check a hex key, run
 * AesEngine over whole blocks in CBC mode with zero padding, and carry the ciphertext as Base64;
 * decryption cuts the plaintext at its first NUL character to undo the padding.
 * encryptWithPassword instead derives a key and IV from a password and salt with PBKDF2 into
 * static fields, then encrypts with the platform AES/CBC/PKCS5Padding cipher, returning Base64
 * text or null on any failure. The static key, iv and cipher are overwritten by each password call
 * and read right after.
 */
package com.zenrivio.encryptionv1;

import android.os.Build;
import android.util.Base64;

import com.zenrivio.android.debug.Logger;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryption  {	
	
	/**
	 * Written by deriveKeyAndIv or deriveKeyAndIvLegacy and read by encryptWithPassword; being
	 * static, these are shared by all callers.
	 */
	private static byte[] key;
	private static byte[] iv;
	private static Cipher cipher; 
	/**
	 * Iteration counts for the two PBKDF2 runs; because they differ, the same password and salt
	 * produce different key and IV bytes.
	 */
	private static int pbkdf2Iterations = 1357;
	private static int ivIterations = 2468;
	

    private static AesEngine.KeySchedule prepareKey(String keyMaterial,
		Direction direction) throws Exception
	{
		AesEngine.KeySchedule	ks = new AesEngine.KeySchedule();
		
		int keyCh, bitSize;
	
		// make sure key material is even length
		if ((keyMaterial.length() % 2) != 0)
		{
			throw new Exception("Bad key material length");
		}
	
		// make sure key material is good hex data
		for (keyCh=0; keyCh < keyMaterial.length(); keyCh++)
		{
			if (!((keyMaterial.charAt(keyCh) >= 'A' && keyMaterial.charAt(keyCh) <= 'F')
				|| (keyMaterial.charAt(keyCh) >= '0' && keyMaterial.charAt(keyCh) <= '9')
				|| (keyMaterial.charAt(keyCh) >= 'a' && keyMaterial.charAt(keyCh) <= 'f')))
			{
				throw new Exception("Bad key material data");
			}
	
				
		}
	
		//	key size in bits
		bitSize = keyMaterial.length()*4;
	
		// Only 32, 48 or 64 hex characters pass, since each character is 4 bits (32 characters
		// give 128 bits); a null key string fails earlier with a NullPointerException from
		// length().
		if ((bitSize != 128) && (bitSize != 192) && (bitSize != 256))
		{
			throw new Exception("Bad key material length");
		}
	
		// The block size is 128 bits whatever the key size, as AES requires.
		ks.blockBits = 128;
		AesEngine.makeKey(ks, direction.byteVal, bitSize, keyMaterial);
	
		return ks;
	}

    private static byte[] encryptBytes(byte[] inBuff, String keyText,
		String ivText, EncryptionMode encMode) throws Exception
	{
		AesEngine.KeySchedule	ks;
		AesEngine.CipherContext	cipherCtx = new AesEngine.CipherContext();

		int 	blcks;
		byte	ivData[];
        int     keySize;
		byte	blockData[];
	
		//	prepare the key
		ks = prepareKey(keyText, Direction.EEncrypt);
			
		//	init the cipher streams
        keySize = 128; 
		cipherCtx.blockBits = keySize;
	
		//	init the cipher engine
		if (ivText != null && ivText.trim().length() > 0) {
			ivData = ivText.getBytes();
		}
		else {
			ivData = null;
		}
		// cipherInit reports success with 1; any other value aborts.
		if (AesEngine.cipherInit(cipherCtx, encMode.byteVal, ivData) != 1)
		{
			throw new Exception("Error initializing cipher");
		}
	
		// round the input up to whole 16-byte blocks, zero padded
		blcks = (inBuff.length/16) + ((inBuff.length % 16) != 0?1:0); 	
		// Example: 20 input bytes give 2 blocks, a 32-byte buffer whose last 12 bytes stay zero;
		// 16 bytes give 1 block with no padding, and empty input gives 0 blocks and an empty
		// result.
		blockData = new byte[16*blcks];
	
		System.arraycopy(inBuff, 0, blockData, 0, inBuff.length);
				
		//	allocate space for output data
		byte[]	outBuff = new byte[16*blcks];		
	
		//	do the encryption
		AesEngine.blockEncrypt(cipherCtx, ks, blockData, blcks * 128, outBuff);			
		
		return outBuff;
	}
    private static byte[] decryptBytes(byte[] inBuff, String keyText,
			String ivText, EncryptionMode encMode) throws Exception
	{
		AesEngine.KeySchedule 	ks;
		AesEngine.CipherContext cipherCtx = new AesEngine.CipherContext();
		
		int 	bits;
		byte	ivData[];
        int     keySize;		
		
		ks = prepareKey(keyText, Direction.EDecrypt);
		
		cipherCtx.blockBits = 128;
	
		if (ivText != null && ivText.trim().length() > 0) {
			ivData = ivText.getBytes();
		}
		else {
			ivData = null;
		}
				
		// init the cipher engine
		
		keySize = 128; 
		cipherCtx.blockBits = keySize;

		if (AesEngine.cipherInit(cipherCtx, encMode.byteVal, ivData) != 1)
		{
			throw new Exception("Error initializing cipher");
		}
		
		// allocate space for output data
		byte	outBuff[]= new byte[inBuff.length];	
		
		// do the decryption
		bits = (inBuff.length/16)*128;
		
		// The length is passed in bits and only whole blocks count: 35 input bytes give 2 blocks,
		// or 256 bits, and the last 3 bytes of outBuff stay zero.
		AesEngine.blockDecrypt(cipherCtx, ks, inBuff, bits, outBuff);			
		
		return outBuff;
	}

    // input the key text and encrypt the data. 
    private static byte[] encryptText(String inputData, String keyText, String ivText, EncryptionMode encMode) throws Exception 
    {
  	return encryptBytes(inputData.getBytes("UTF-8"), keyText, ivText, encMode);
    	
    }

    // input the key text and decrypt the data, cut at the first zero padding char

    private static String decryptToString(byte[] dataToDecrypt, String keyText, String ivText, EncryptionMode encMode) throws Exception 
    {
        byte[] outputBytes = decryptBytes(dataToDecrypt, keyText, ivText, encMode);
        String decryptedString = new String(outputBytes, "UTF-8");
        // Example: "abc" encrypts to one 16-byte block holding "abc" plus 13 zeros, and decoding
        // finds the first NUL at index 3 and returns "abc"; plaintext that itself contains a NUL
        // is cut at that point too.
        int nullIndex = decryptedString.indexOf(0);
        String ret_val;
        // Index 0, when the text starts with NUL, is not cut, so the padding zeros stay in the
        // returned string.
        if (nullIndex > 0) {
            ret_val = decryptedString.substring(0, nullIndex);
        } else {
            ret_val = decryptedString;
        }
        return ret_val;
    }
    
	public static String encrypt(String strToEncrypt, String appSpecificKey) throws Exception    {
    	
    	return encrypt(strToEncrypt,appSpecificKey,null);
    }    
    public static String decrypt(String b64Data, String appSpecificKey) throws Exception 
    {
    	return decrypt(b64Data,appSpecificKey,null);    	    	
    }
    private enum EncryptionMode {

		EModeECB ((byte) 1),
		EModeCBC ((byte) 2);
		
		private EncryptionMode(byte byteVal) {
			this.byteVal = byteVal;
		}
		
		public byte byteVal;
		
		
	}

    private enum Direction {
    	EEncrypt ((byte) 0),
    	EDecrypt ((byte) 1);
    	
    	private Direction(byte byteVal) {
    		this.byteVal = byteVal;
    	}
    	
    	public byte byteVal;
    	
    }
    
    public static String encrypt(String strToEncrypt, String keyText, String ivText) throws Exception {
    	// NO_WRAP produces one line with no newlines; decrypt decodes with DEFAULT, which also
    	// accepts wrapped input.
    	return Base64.encodeToString(encryptText(strToEncrypt, keyText, ivText, EncryptionMode.EModeCBC), Base64.NO_WRAP);
    }

    public static String decrypt(String b64Data, String keyText, String ivText) throws Exception {
    	return decryptToString(Base64.decode(b64Data, Base64.DEFAULT), keyText, ivText, EncryptionMode.EModeCBC);
    }

    public static String encryptWithPassword(String strToEncrypt, String appSpecificKey, String saltStr, int keySize)    {
    	byte[] inputData = null;      
    	byte[] outputBytes = null;

    	inputData = Base64.decode(Base64.encodeToString(strToEncrypt.getBytes(),Base64.NO_WRAP), Base64.DEFAULT);
    	try  
    	{
    		// keySize is in bits and sets both the key and the IV length; AES/CBC needs a 16-byte
    		// IV, so only 128 succeeds, and other sizes make init throw, which the catch turns
    		// into null.
    		boolean pwdBasedKey = deriveKeyAndIv(appSpecificKey, saltStr, keySize);
    		if(pwdBasedKey)
    		{
    			
        		//	init the cipher engine
        		cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); 
        			
        		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), 
        					new IvParameterSpec(iv)); 

        		// PKCS5 padding always adds 1 to 16 bytes, so a 16-byte input yields 32 bytes of
        		// ciphertext.
        		outputBytes = cipher.doFinal(inputData);
        		return Base64.encodeToString(outputBytes,Base64.NO_WRAP);
    		}
    		// Reached when derivation failed; the catch below also returns null for any exception,
    		// so callers must handle null.
    		return null;
    	}
    	catch(Exception ex) {
    		if(Logger.isLoggable("AESEncryption", 6)) {
    			Logger.error("AESEncryption","Exception", ex);
    		}
    		return null;
    	}
    	
    	
		
    }
    
    /**
     * Derives the key and IV bytes with PBKDF2 from the password string and the
     * salt and stores them in the static "key" and "iv" fields.
     *
     * @param passwordString the password
     * @param saltStr        the salt string
     * @param maxkeysize     key size in bits
     * @return whether the key and IV were derived
     */
    private static boolean deriveKeyAndIv(String passwordString, String saltStr,int maxkeysize){
        int num_iterations = pbkdf2Iterations;
        // Older platforms take the KeyDerivation path, which is given lengths in bytes rather than
        // bits.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return deriveKeyAndIvLegacy(passwordString, saltStr, maxkeysize);
        }
        // The salt is saltStr's bytes in the platform default charset; a null saltStr throws
        // NullPointerException here, which the catches below do not handle, so it reaches the
        // caller's catch.
        byte[] saltBytes = saltStr.getBytes();

        try {
            int num_bits = maxkeysize;
            SecretKeyFactory factory =
                    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            KeySpec spec =
                    new PBEKeySpec(passwordString.toCharArray(), saltBytes,
                            num_iterations, num_bits);
            SecretKey secretKey = factory.generateSecret(spec);
            if(Logger.isLoggable("AESEncryption", 3))
            	Logger.debug("AESEncryption","SecretKey gen is " + secretKey + " - string is - " + secretKey.toString());
            key = secretKey.getEncoded();                        

            // A second run with the same password and salt and a different iteration count gives
            // the IV bytes, the same length as the key.
            num_iterations = ivIterations;
            num_bits = maxkeysize; 
            spec = new PBEKeySpec(passwordString.toCharArray(), saltBytes,
                            num_iterations, num_bits);
            SecretKey secretKeyIV = factory.generateSecret(spec);

            if(Logger.isLoggable("AESEncryption", 3))
            	Logger.debug("AESEncryption","IV gen is " + secretKey + " - string is - " + secretKeyIV.toString());
            iv = secretKeyIV.getEncoded();
            
            return true;
        } catch (InvalidKeySpecException e) {
        	if(Logger.isLoggable("AESEncryption", 6))
            Logger
                    .error("AESEncryption"," InvalidKeySpecException exception  " + e);
        } catch (NoSuchAlgorithmException e) {
        	if(Logger.isLoggable("AESEncryption", 6))
            Logger
                    .error("AESEncryption"," NoSuchAlgorithmException exception  " + e);
        }
        return false;      
    }

    private static boolean deriveKeyAndIvLegacy(String passwordString, String saltStr ,int maxkeysize) {
        try {
            // maxkeysize / 8 converts bits to bytes, so 128 gives 16.
            key = KeyDerivation.deriveKey(passwordString, saltStr, pbkdf2Iterations, maxkeysize / 8);
            iv = KeyDerivation.deriveKey(passwordString, saltStr, ivIterations, maxkeysize / 8);
            return true;
        } catch (Exception ex) {
            Logger.error("AESEncryption", "Exception while generating pwd based key/iv", ex);
            return false;
        }
    }
    
}
