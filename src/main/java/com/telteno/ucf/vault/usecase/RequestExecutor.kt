/*
 * Runs a VaultAction by passing it unchanged to the item repository's perform method and returning
 * that result.
 */
package com.telteno.ucf.vault.usecase

class RequestExecutor(private val enabled: com.telteno.ucf.vault.data.VaultItemRepository) : com.telteno.ucf.pedestal.usecase.UseCase<com.telteno.ucf.vault.action.VaultAction, Unit>() {
    override fun execute(action: com.telteno.ucf.vault.action.VaultAction) = enabled.perform(action)
}
