package com.ixsarix.utils;

/**
 * The kind of account subscription the product property "product_account_subscription" holds,
 * by its code (the enum order).
 */
public enum AccountSubscription {
    ENone,
    EStandard,
    EFlex;

    /** Whether the product property's code is this kind. */
    public boolean matches(int code) {
        return code == ordinal();
    }
}
