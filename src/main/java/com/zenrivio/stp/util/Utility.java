package com.zenrivio.stp.util;

/**
 * A framework utility that may or may not be present in this product.
 */
public interface Utility {
    boolean isAvailable();
}
