package com.minonia.android.nabretrofit.model.accountproperties;

/**
 * Kinds of account property groups the NAB server returns (the "type" attribute).
 */
public enum PropertyTypeEnum {
    config,
    alerts
}
