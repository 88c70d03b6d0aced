/*
 * Works out the password and personal-info counts after one add or remove and passes both to the
 * manager's feature-usage summary event.
 */
package com.pelvatix.uafids.vault

internal class VaultManagerSendInfraEvent(
    private val isPw: Boolean,
    private val add: Boolean,
    private val beforePwSize: Int,
    private val beforePiSize: Int,
    private val manager: VaultManager
) {
    operator fun invoke() {
        // Only the count selected by isPw changes by one. For example, isPw true, add false and
        // beforePwSize 5 give 4, and nothing stops the result from going below zero.
        val currentPwSize: Int = if (isPw) {
            if (add) beforePwSize + 1 else beforePwSize - 1
        } else {
            beforePwSize
        }
        val currentPiSize: Int = if (isPw) {
            beforePiSize
        } else {
            if (add) beforePiSize + 1 else beforePiSize - 1
        }

        manager.sendFeatureUsageSummaryEvent(currentPwSize, currentPiSize)
    }
}
