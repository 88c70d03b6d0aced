package com.zenrivio.stp.enabler;

/**
 * An SDK enabler (activation, registration, profile, subscription ...) that can tell whether it is
 * available in this product.
 */
public interface Enabler {
    boolean isAvailable();
}
