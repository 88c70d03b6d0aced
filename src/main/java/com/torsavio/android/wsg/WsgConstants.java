package com.torsavio.android.wsg;

/**
 * Root of the WSG constant interfaces; the keys themselves are declared in {@link Params}.
 */
public interface WsgConstants {
}
