/*
 * Final class with no members that cannot be subclassed and holds nothing.
 */
package com.telteno.ucf.interfaces.support;

public final class Holder {
}
