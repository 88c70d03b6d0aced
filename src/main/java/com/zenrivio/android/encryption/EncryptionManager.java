package com.zenrivio.android.encryption;

public class EncryptionManager {

    /**
     * Convert a string to Hex encoded string.
     *
     * @param value The string which needs to be converted.
     * @return A Encoded string.
     */
    public static String toHex(final String value) {
        return toHex(value.getBytes());
    }

    /**
     * Convert a byte array into a hexadecimal string.
     */
    public static String toHex(final byte[] buf) {
        if (buf == null) {
            return "";
        }

        /* ---- Create a string buffer ------------------------------------- */
        final StringBuffer result = new StringBuffer(2 * buf.length);

        /* ---- Loop through the buffer and format to hex ------------------ */
        for (final byte b : buf) {
            appendHex(result, b);
        }

        return result.toString();
    }

    private static final String HEX = "0123456789ABCDEF";

    /**
     * Append the byte to the string buffer in hexadecimal format.
     */
    private static void appendHex(final StringBuffer sb, final byte b) {
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static String fromHex(final String hexString) {
        return new String(toByte(hexString));
    }

    public static byte[] toByte(final String hexString) {
        final int len = hexString.length() / 2;
        final byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }


}
