/*
 * Initialization failures that both vault interfaces report through Feat;
 * WebViewVersionNotSupported is the only case.
 */
package com.telteno.sdk.fssdk

public sealed class VaultInitializationError : Feat.InitializationError {
    public data object WebViewVersionNotSupported : VaultInitializationError()
}
