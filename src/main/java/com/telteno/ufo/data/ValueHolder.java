package com.telteno.ufo.data;

/**
 * String value holder.
 */

public final class ValueHolder
{
    /**
     * The String value.
     */
    private String value;

    /**
     * Gets the String value held by this holder.
     *
     * @return The String value.
     */
    public final String getValue() {
        // No code here assigns value, so a freshly built holder returns null.
        return this.value;
    }
}
