/*
 * Converts upstream breach-service result flows into SDK result flows, with one wrapper flow per
 * operation. Each public map method wraps the given flow in a private Flow implementation; nothing
 * runs until a downstream collector calls collect, which then collects the upstream flow and
 * re-emits every item after translating it. All four wrappers translate Loading, Failure and Error
 * the same way and differ only in how a Success payload is converted. Output is one-to-one and in
 * upstream order, in the collecting coroutine.
 */
package com.telteno.sdk.fssdk.internal.breachnews

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.breach.model.Article
import com.telteno.ucf.breach.model.DeviceError
import com.telteno.ucf.breach.model.Item
import com.telteno.ucf.pedestal.interfaces.result.ServiceResult
import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns upstream service results into SDK result flows.
sealed class BreachNewsResultMapper {

    /**
     * Success payloads are converted through toBreachNewsArticle, so each emitted Success carries
     * a BreachNewsArticle rather than the upstream Article.
     */
    fun mapEnabled(flow: kotlinx.coroutines.flow.Flow<ServiceResult<Article, DeviceError>>): Flow<SdkResult<BreachNewsArticle, BreachNewsError>> =
        EnabledCollector(flow)

    /**
     * The star-projected input accepts any payload type because Success data is discarded and
     * replaced by Unit.
     */
    fun mapDisabled(flow: kotlinx.coroutines.flow.Flow<ServiceResult<*, DeviceError>>): Flow<SdkResult<Unit, BreachNewsError>> =
        DisabledCollector(flow)

    /**
     * Translates the same way as mapDisabled but uses its own wrapper class, so the two operations
     * can diverge without affecting each other.
     */
    fun mapDisableRequested(flow: kotlinx.coroutines.flow.Flow<ServiceResult<*, DeviceError>>): Flow<SdkResult<Unit, BreachNewsError>> =
        DisableRequestedCollector(flow)

    /**
     * The output is typed Any, so callers must cast the Success payload, which at runtime is the
     * list produced by toSdkItem.
     */
    fun mapPasswordChanged(flow: kotlinx.coroutines.flow.Flow<ServiceResult<List<Item>, DeviceError>>): Flow<SdkResult<Any, BreachNewsError>> =
        PasswordChangedCollector(flow)

    /**
     * Cold wrapper: every collect call starts a fresh collection of the upstream flow, so
     * collecting twice subscribes to the upstream twice.
     */
    private class EnabledCollector(
        private val flow: kotlinx.coroutines.flow.Flow<ServiceResult<Article, DeviceError>>
    ) : Flow<SdkResult<BreachNewsArticle, BreachNewsError>> {
        override suspend fun collect(collector: FlowCollector<SdkResult<BreachNewsArticle, BreachNewsError>>) {
            // Upstream exceptions are not caught here and propagate out of collect to the
            // downstream collector.
            flow.collect(object : FlowCollector<ServiceResult<Article, DeviceError>> {
                override suspend fun emit(value: ServiceResult<Article, DeviceError>) {
                    val result: SdkResult<BreachNewsArticle, BreachNewsError> = when (value) {
                        is ServiceResult.Loading -> {
                            // A Loading item may carry a DeviceError; when it is null the SDK
                            // Loading also carries null instead of an error.
                            val args = value.error
                            SdkResult.Loading(args?.let { toBreachNewsError(it) })
                        }

                        is ServiceResult.Success -> {
                            SdkResult.Success(toBreachNewsArticle(value.data))
                        }

                        is ServiceResult.Failure -> {
                            // Failure carries only a message, so it is reported as UnknownError
                            // with that message and no device error mapping.
                            SdkResult.Error(
                                BreachNewsError.UnknownError(value.message)
                            )
                        }

                        is ServiceResult.Error -> {
                            // Typed device errors go through toBreachNewsError, the same mapping
                            // used for errors attached to Loading.
                            SdkResult.Error(toBreachNewsError(value.error))
                        }
                    }
                    // emit suspends until the downstream collector has handled the item, so
                    // upstream production is paced by the consumer.
                    collector.emit(result)
                }
            })
        }
    }

    private class DisabledCollector(
        private val flow: kotlinx.coroutines.flow.Flow<ServiceResult<*, DeviceError>>
    ) : Flow<SdkResult<Unit, BreachNewsError>> {
        override suspend fun collect(collector: FlowCollector<SdkResult<Unit, BreachNewsError>>) {
            flow.collect(object : FlowCollector<ServiceResult<*, DeviceError>> {
                override suspend fun emit(value: ServiceResult<*, DeviceError>) {
                    val result: SdkResult<Unit, BreachNewsError> = when (value) {
                        is ServiceResult.Loading -> {
                            val args = value.error
                            SdkResult.Loading(args?.let { toBreachNewsError(it) })
                        }

                        is ServiceResult.Success -> {
                            // Any Success, whatever its data, becomes Success(Unit); callers learn
                            // only that the disable call succeeded.
                            SdkResult.Success(Unit)
                        }

                        is ServiceResult.Failure -> {
                            SdkResult.Error(
                                BreachNewsError.UnknownError(value.message)
                            )
                        }

                        is ServiceResult.Error -> {
                            SdkResult.Error(toBreachNewsError(value.error))
                        }
                    }
                    collector.emit(result)
                }
            })
        }
    }

    private class PasswordChangedCollector(
        private val flow: kotlinx.coroutines.flow.Flow<ServiceResult<List<Item>, DeviceError>>
    ) : Flow<SdkResult<Any, BreachNewsError>> {
        override suspend fun collect(collector: FlowCollector<SdkResult<Any, BreachNewsError>>) {
            flow.collect(object : FlowCollector<ServiceResult<List<Item>, DeviceError>> {
                override suspend fun emit(value: ServiceResult<List<Item>, DeviceError>) {
                    val result: SdkResult<Any, BreachNewsError> = when (value) {
                        is ServiceResult.Loading -> {
                            val args = value.error
                            SdkResult.Loading(args?.let { toBreachNewsError(it) })
                        }

                        is ServiceResult.Success -> {
                            // Items keep their upstream order, and an empty list yields Success
                            // with an empty list rather than an error.
                            SdkResult.Success(value.data.map { toSdkItem(it) })
                        }

                        is ServiceResult.Failure -> {
                            // A Failure message that is null or empty is passed into UnknownError
                            // unchanged.
                            SdkResult.Error(
                                BreachNewsError.UnknownError(value.message)
                            )
                        }

                        is ServiceResult.Error -> {
                            SdkResult.Error(toBreachNewsError(value.error))
                        }
                    }
                    collector.emit(result)
                }
            })
        }
    }

    private class DisableRequestedCollector(
        private val flow: kotlinx.coroutines.flow.Flow<ServiceResult<*, DeviceError>>
    ) : Flow<SdkResult<Unit, BreachNewsError>> {
        override suspend fun collect(collector: FlowCollector<SdkResult<Unit, BreachNewsError>>) {
            flow.collect(object : FlowCollector<ServiceResult<*, DeviceError>> {
                override suspend fun emit(value: ServiceResult<*, DeviceError>) {
                    val result: SdkResult<Unit, BreachNewsError> = when (value) {
                        is ServiceResult.Loading -> {
                            val args = value.error
                            SdkResult.Loading(args?.let { toBreachNewsError(it) })
                        }

                        is ServiceResult.Success -> {
                            // Matches DisabledCollector case by case, emitting Unit on success and
                            // the same error translations otherwise.
                            SdkResult.Success(Unit)
                        }

                        is ServiceResult.Failure -> {
                            SdkResult.Error(
                                BreachNewsError.UnknownError(value.message)
                            )
                        }

                        is ServiceResult.Error -> {
                            SdkResult.Error(toBreachNewsError(value.error))
                        }
                    }
                    collector.emit(result)
                }
            })
        }
    }
}
