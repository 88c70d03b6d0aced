package com.telteno.sdk.fssdk

import kotlinx.coroutines.flow.Flow

/**
 * Every operation reports failure inside SdkResult, so a call's Flow carries errors as values.
 */
interface MessageProtectionSdk : Feat<Feat.InitializationError> {
    /**
     * Returns a Flow of MessageVerdicts.
     *
     * @return a Flow of [MessageVerdict] objects.
     */
    val messageVerdicts: Flow<SdkResult<MessageVerdict, MessageProtectionVerdictsError>>

    /**
     * Returns a Flow of message statistics.
     *
     * @return a Flow of [MessageAnalyzedStatistics] objects.
     */
    val messageAnalyzedStatistics: Flow<SdkResult<MessageAnalyzedStatistics, MessageProtectionStatisticsError>>

    /**
     * Starts or stops the message observer, depending on the provided [shouldEnable] parameter.
     *
     * @param shouldEnable Indicates whether the message observer should be enabled or disabled.
     *                     - If `true`, the message observer will be enabled.
     *                     - If `false`, the message observer will be disabled.
     *
     * @return a Flow emitting the result of the operation, or a
     *         [MessageProtectionObserverStateError] if an error occurred.
     */
    fun setMessageObserverState(shouldEnable: Boolean): Flow<SdkResult<Unit, MessageProtectionObserverStateError>>

    /**
     * A Flow that emits the current state of the message observer.
     *
     * @return A Flow that emits `true` if the message observer is enabled; otherwise, emits `false`.
     */
    val messageObserverEnabled: Flow<Boolean>

    /**
     * Refreshes the permissions state.
     *
     * @return A Flow emitting the result of the refresh, or a
     *         [MessageProtectionRefreshPermissionsError] if an error occurred.
     */
    fun refreshPermissionsState(): Flow<SdkResult<Unit, MessageProtectionRefreshPermissionsError>>

    /**
     * @deprecated This api is deprecated. Please use [messageVerdicts] instead
     */
    @Deprecated(
        message = "This api is deprecated. Please use messageVerdicts instead",
        replaceWith = ReplaceWith("messageVerdicts"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Kept only for existing callers; the replaceWith hint points IDEs at messageVerdicts, and
     * WARNING level keeps old code compiling.
     */
    fun getMessageReputation(
        messageContent: MessageData
    ): Flow<SdkResult<Verdict, MessageProtectionError>>
}
