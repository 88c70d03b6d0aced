package com.minonia.mobilecomponents.android.thumbnailmanager.model;

public class HttpElement {
    /**
     * The {@code mKey} holds the key of a KeyValuePair.
     */
    private String mKey;
    /**
     * The {@code mValue} holds the value of a KeyValuePair.
     */
    private Object mValue;

    /**
     * Creates a new HTTPElement with the given {@code key} and {@code value}.
     *
     * @param key   the key of the type {@code String} for the KeyValuePair
     * @param value the value of the type {@code Object} for the KeyValuePair
     */
    public HttpElement(String key, Object value) {
        mKey = key;
        mValue = value;
    }

    /**
     * Returns the key of a HTTPElement.
     *
     * @return a String containing the key of a KeyValuePair
     */
    public String getKey() {
        return mKey;
    }

    /**
     * Returns the value of a HTTPElement.
     *
     * @return a Object containing the value of a KeyValuePair
     */
    public Object getValue() {
        return mValue;
    }

    /**
     * Get the value of an HTTPElement as a String, without surrounding square brackets.
     *
     * @return String
     */
    public String getValueAsString() {
        // Throws NullPointerException when the value is null.
        String value = mValue.toString();
        if (value.startsWith("[")) {
            value = value.substring(1);
        }
        if (value.endsWith("]")) {
            // Cuts two characters, counted on the unstripped string: "[a]" becomes "a", while "a]"
            // becomes "" because nothing was stripped at the front.
            value = value.substring(0, mValue.toString().length() - 2);
        }
        return value;
    }
}
