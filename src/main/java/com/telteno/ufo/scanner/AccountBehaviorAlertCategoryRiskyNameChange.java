package com.telteno.ufo.scanner;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashchecker class. This class calculates hashes of input. There are static methods for SHA-256 and SHA-1 hashes of
 * byte-buffers and files. Base64-encoded input can be converted to hex.
 */
public final class AccountBehaviorAlertCategoryRiskyNameChange
{

    /*
     * Hex digits for converting binary data to their string representation
     */
    private final static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * @return Hex string of the SHA-256 digest, or null if the input is null or the algorithm is missing.
     */
    public static String sha256(byte[] in)
    {
        return digest(in, "SHA-256");
    }

    /**
     * @return Hex string of the Base64-decoded input, or null if the input is null or not valid Base64.
     */
    public static String hexOfBase64(String base64)
    {
        if (base64 != null)
        {
            try
            {
                return AccountBehaviorAlertCategoryRiskyNameChange.toHex(Base64.decode(base64, Base64.DEFAULT));
            }
            catch (IllegalArgumentException e)
            {
                return null;
            }
        }
        return null;
    }

    private static String digest(byte[] in, String algorithm)
    {
        if (in == null)
        {
            return null;
        }
        try
        {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(in);
            return AccountBehaviorAlertCategoryRiskyNameChange.toHex(md.digest());
        }
        catch (NoSuchAlgorithmException e)
        {
            return null;
        }
    }

    public static String sha256(File f)
    {
        if (f == null)
        {
            return null;
        }
        return digestFile(f.getAbsolutePath(), "SHA-256");
    }

    /**
     * @return Hex string of the SHA-1 digest, or null if the input is null or the algorithm is missing.
     */
    public static String sha1(byte[] in)
    {
        return digest(in, "SHA-1");
    }

    private static String digestFile(String filePath, String algorithm)
    {
        if (filePath != null)
        {
            FileInputStream fs = null;
            try
            {
                fs = new FileInputStream(filePath);
                MessageDigest md = MessageDigest.getInstance(algorithm);
                byte[] buf = new byte[8192];
                int read = 0;
                // Loops until read returns 0 or -1. The buffer size changes only speed, not the
                // hash.
                while ((read = fs.read(buf)) > 0)
                {
                    md.update(buf, 0, read);
                }
                fs.close();
                return AccountBehaviorAlertCategoryRiskyNameChange.toHex(md.digest());

            }
            catch (NoSuchAlgorithmException | IOException e)
            {
                // Falls through to return null
            }
            finally
            {
                // Runs on every path, including after the explicit close above.
                com.telteno.ufo.util.StreamCloser.closeQuietly(fs);
            }
        }
        return null;
    }

    public static String sha1(File file)
    {
        if (file == null)
        {
            return null;
        }
        return digestFile(file.getAbsolutePath(), "SHA-1");
    }

    static String toHex(byte[] in)
    {
        // Each byte becomes two lowercase hex characters. For example, 0xAB gives "ab".
        char[] hexbytes = new char[in.length << 1];
        for (int i = 0; i < in.length; ++i)
        {
            byte b = in[i];
            // The 0xFF mask stops sign extension, so negative bytes stay in the range 0..15.
            hexbytes[i << 1] = HEX_DIGITS[(b & 0xFF) >>> 4];
            hexbytes[(i << 1) + 1] = HEX_DIGITS[b & 0x0F];
        }
        return new String(hexbytes);
    }

}
