/*
 * One-method callback that reports a boolean about the mobile network.
 */
package com.torsavio.android.sync.glue.utils;

public interface IOStreamCallbackInterface {

    public boolean checkMobileNetwork();

}
