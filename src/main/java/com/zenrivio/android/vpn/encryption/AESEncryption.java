/*
 * Encrypts strings to Base64 text and decrypts them back with AES in CBC mode, using a hex-encoded
 * key and an optional IV string. The public methods go through encryptStringBytes or
 * decryptToString, which call encryptBytes or decryptBytes. Those two check the key in prepareKey,
 * build a cipher context through AesCore and process whole 16-byte blocks. Plaintext is
 * zero-padded to the block size on the way in. Decrypted text is cut at the first NUL character
 * after its start, so any text after an embedded NUL is dropped.
 */
package com.zenrivio.android.vpn.encryption;

import android.util.Base64;

/**
 * AESEncryption class handles encryption and decryption of data using AES algorithm.
 * throws Exception on exceptional condition
 */

public class AESEncryption {

    private enum EncryptionMode {
        EModeECB ((byte) 1),
        EModeCBC ((byte) 2);
        public byte byteVal;
        private EncryptionMode(byte byteVal) {
            this.byteVal = byteVal;
        }
    }

    /**
     * Direction codes passed to AesCore.initKey, so a separate key context is prepared for
     * encryption and for decryption.
     */
    private enum Direction {
        EEncrypt ((byte) 0),
        EDecrypt ((byte) 1);
        public byte byteVal;
        Direction(byte byteVal) {
            this.byteVal = byteVal;
        }
    }


    private static int seedLow = 1357;
    private static int seedHigh = 2468;

    /**
     * Accepts only an even-length string of hex digits, in either case, whose bit length is 128,
     * 192 or 256. It then hands the key to AesCore.initKey with a 128-bit block length. A null key
     * throws NullPointerException at the first length call.
     */
    private static AesCore.KeyContext prepareKey(String keyMaterial, Direction dir) throws Exception{
        AesCore core = new AesCore();
        AesCore.KeyContext keyCtx = core.new KeyContext();
        if (keyMaterial.length() % 2 != 0) {
            throw new Exception("Bad key material length");
        }
        boolean validChars =true;
        // The scan stops at the first non-hex character, and any such character rejects the key.
        for (int i  = 0; i <  keyMaterial.length(); i ++) {
            char c = keyMaterial.charAt(i);
            if((((c>='A') && (c<='F')) || ((c>='0') && (c<='9')) || (c>='a') && (c<='f'))){
                validChars = true;
            }
            else {
                validChars = false;
                break;
            }
        }

        if(!validChars)
        {
            throw new Exception("Bad key material data");
        }
        // each hex character carries 4 bits of key
        int keyLength = keyMaterial.length()*4;
        // Example: 32 hex characters give 128 bits, 48 give 192 and 64 give 256, while 40
        // characters give 160 and are rejected.
        if((keyLength==128) || (keyLength==192) || (keyLength==256)){
            keyCtx.blockLength = 128;
            AesCore.initKey(keyCtx, dir.byteVal, keyLength, keyMaterial);
        }
        else {
            throw new Exception("Bad key material length");
        }
        return keyCtx;
    }

    /**
     * accepts byte array of data that should be encrypted
     * key which is used to encrypt the data, mode of encryption (CBC or ECB)
     * This method constructs a cipher. Initialize that, and the generate encrypted data for the data
     * supplied in the first parameter and returns.
     * throws Exception on exceptional condition
     */
    private static synchronized byte[] encryptBytes(byte[] data, String key, String iv, EncryptionMode mode) throws Exception{

        // The key is checked before any cipher state is built, so a bad key throws before
        // initCipher runs.
        AesCore.KeyContext keyContext = prepareKey(key, Direction.EEncrypt);
        AesCore core = new AesCore();
        AesCore.CipherContext ctx = core.new CipherContext();
        ctx.blockLength = 128;

        byte [] ivBuf = null;
        // A null or blank IV passes null to initCipher; otherwise the IV string's bytes are taken
        // in the platform default charset.
        if (iv != null && iv.trim().length() > 0){
            ivBuf=iv.getBytes();
        }

        int  err = AesCore.initCipher(ctx, mode.byteVal, ivBuf);
        // initCipher signals success with 1, and any other value aborts.
        if(1!=err)
        {
            throw new Exception ("Error initializing cipher");
        }

        // pad the input up to whole 16-byte blocks
        int dataSize = data.length/16;
        // Example: 20 bytes give 1 whole block plus a remainder, so dataSize is 2 and the output
        // is 32 bytes; exactly 32 bytes stay at 2 blocks with no extra block.
        if(data.length%16!=0) {
            dataSize = dataSize+1;
        }
        int outsize = dataSize*16;

        byte[] bOutTest = new byte[outsize];
        byte [] temp = new byte[outsize];
        // A new Java array is zero-filled, so the bytes past data.length form the zero padding.
        System.arraycopy(data, 0, temp, 0, data.length);

        // The length argument is in bits, so 2 blocks pass 2*8*16 = 256. Empty input passes 0 and
        // returns an empty array.
        AesCore.blockEncrypt(ctx, keyContext, temp, dataSize*8*16, bOutTest);
        return bOutTest;

    }

    /**
     * Mirrors encryptBytes with a decryption key context but adds no padding: the output array is
     * as long as the input, and only whole blocks are counted in the bit length.
     */
    private static synchronized byte[] decryptBytes(byte[] data, String key, String iv, EncryptionMode mode) throws Exception{
        AesCore.KeyContext keyContext = prepareKey(key, Direction.EDecrypt);
        AesCore core = new AesCore();
        AesCore.CipherContext ctx = core.new CipherContext();
        ctx.blockLength = 128;
        ctx.blockLength = 128;
        byte [] ivBuf = null;
        if (iv != null && iv.trim().length() > 0){
            ivBuf=iv.getBytes();
        }

        int err = AesCore.initCipher(ctx, mode.byteVal, ivBuf);
        if(1!=err)
        {
            throw new Exception ("Error initializing cipher");

        }

        // length in bits of the whole 16-byte blocks only
        int dataSize = data.length/16;
        // Example: 40 input bytes give 2 whole blocks, so 2*8*16 = 256 bits are passed while the
        // output array has 40 bytes.
        dataSize = dataSize*8;
        byte[] bOutTest = new byte[data.length ];
        AesCore.blockDecrypt(ctx, keyContext, data, dataSize*16, bOutTest);
        return bOutTest;

    }

    private static byte[] encryptStringBytes(String data, String key, String iv, EncryptionMode mode) throws Exception{

        // The string is encoded as UTF-8 before padding, so the block count follows the byte
        // length, not the character count.
        return  encryptBytes(data.getBytes("UTF-8"), key, iv, mode);

    }

    private static String decryptToString(byte[]data, String key, String iv, EncryptionMode mode) throws Exception {
        byte[] bOut = decryptBytes(data, key, iv, mode);
        // Decoded as UTF-8, matching the encoding used by encryptStringBytes.
        String returnString = new String(bOut, "UTF-8");
        // cut off the zero padding
        int chPos;
        // Only a NUL found after index 0 truncates; if the first NUL is at index 0, the string is
        // returned whole.
        if((chPos = returnString.indexOf((char)0)) > 0) {
            returnString = returnString.substring(0, chPos);
        }
        return returnString;
    }


    /**
     * encrypt and decrypt use CBC with no IV, passing null through to initCipher.
     */
    public static String encrypt(String sStr, String keyString) throws Exception{
        return  encryptWithIv(sStr,keyString,null);
    }
    public static String decrypt(String encryptedBase64,String keyString) throws Exception{
        return  decryptWithIv(encryptedBase64,keyString,null);
    }

    public static String decryptWithIv(String encryptedBase64, String keyString, String ivString) throws Exception{
        // The DEFAULT Base64 decoder also reads the single-line NO_WRAP text that encryptWithIv
        // produces.
        byte[] data = Base64.decode(encryptedBase64, Base64.DEFAULT);
        String val = decryptToString(data , keyString, ivString, EncryptionMode.EModeCBC);
        return val;
    }


    public static String encryptWithIv(String sStr, String keyString, String ivString) throws Exception{

        byte[] bytes= encryptStringBytes(sStr, keyString, ivString, EncryptionMode.EModeCBC);
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        String base64Encrypted = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return base64Encrypted;
    }

}
