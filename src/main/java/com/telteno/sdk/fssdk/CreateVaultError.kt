package com.telteno.sdk.fssdk

/**
 * Defines the error reasons if anything goes wrong
 * during attempt to create a [Vault].
 *
 */
sealed class CreateVaultError {

  /**
   * Contains one section that signifies generic Server level error.
   */
  sealed class ServerError:CreateVaultError() {
    /**
     * Implies the error occurs because the network connection is offline or nonavailable.
     */
    data object NetworkOffline: ServerError()
  }

  /**
   * Denotes the error occurs because of
   * invalid values has been provided in any
   * attribute of[VaultCreationRequest].In this case just cancel
   * the operation and understand why.
   */
  data object ValidationFailed: CreateVaultError()

  /**
   * Denotes a scenario where [Vault] can not be created if
   * there is already one available for this installation of [User].
   * Work with existing [Vault].
   */
  data object VaultAlreadyPresent: CreateVaultError()

  /**
   * Use this error to denote an error that should never occur by design in a correct SDK.
   * If this occurs, then there is an error in SDK.
   */
  data class UnknownError(val message: String): CreateVaultError()

  /**
   * Denotes a scenario where User account is not active.
   *
   * @param message a description of the account status
   */
  data class NotActive(val message: String): CreateVaultError()
}
