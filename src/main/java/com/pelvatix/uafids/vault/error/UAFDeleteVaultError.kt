package com.pelvatix.uafids.vault.error

/**
 * Closed set of vault deletion failures; unlike the document errors it separates NotFound from
 * VaultDoesNotExist and has no locked or conflict case.
 */
sealed class UAFDeleteVaultError {
    /**
     * @property transactionId Transaction id of the request, if any.
     */
    data class CannotUnmonitorPrimaryContactUnlessLast(val transactionId: String?) : UAFDeleteVaultError()

    /**
     * @property httpCode Http status code of the response
     * @property transactionId Transaction id of the request, if any.
     */
    data class ErrorResponse(
        val httpCode: Int?,
        val transactionId: String?,
        val message: String?,
    ) : UAFDeleteVaultError()

    /**
     * Vault not active
     */
    data class NotActive(val message: String) : UAFDeleteVaultError()
    /*------------------*/
    /* Vault dont exist */
    /*------------------*/

    /**
     * Vault does not exist.
     */
    object VaultDoesNotExist : UAFDeleteVaultError()

    /**
     * Not found.
     */
    object NotFound : UAFDeleteVaultError()

    /**
     * Offline. No network connection
     */
    object NetworkOffline : UAFDeleteVaultError()

    /**
     * Unknown error
     */
    data class UnknownError(val message: String? = null) : UAFDeleteVaultError()
}
