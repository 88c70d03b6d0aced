package com.zenrivio.stp.util;

/**
 * A precondition that must hold before a point product is dispatched (e.g. EULA accepted).
 */
public interface Validator {
    boolean validate();
}
