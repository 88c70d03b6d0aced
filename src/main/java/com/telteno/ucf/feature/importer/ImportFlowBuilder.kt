/*
 * Builds a cold flow that runs one import under the import manager's mutex and reports how it
 * ended. Calling it with a tracking session tags that session with the product and type. The
 * returned flow first emits Loading. It then checks readiness, prepares, runs and finishes the
 * import, and emits the mapped final state. Result errors other than existing documents are sent
 * to the session as failure events. Any throw inside the locked block is caught by runCatching and
 * turned into a state by the manager's toState.
 */
package com.telteno.ucf.feature.importer

import com.telteno.ucf.feature.domain.importing.ImportResult
import com.telteno.ucf.feature.domain.importing.ImportSource
import com.telteno.ucf.feature.domain.importing.error.ImportError
import com.telteno.ucf.feature.domain.importing.error.ImportFailure
import com.telteno.ucf.feature.domain.importing.error.exception.IsImportHasStartedException
import com.telteno.ucf.feature.domain.importing.toImportResult
import com.telteno.ucf.feature.importer.mapping.toTrackingProduct
import com.telteno.ucf.feature.importer.mapping.toTrackingType
import com.telteno.ucf.feature.tracking.Tracker
import com.telteno.ucf.pedestal.interfaces.result.ResultState
import com.telteno.upstream.ImportParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock

internal class ImportFlowBuilder(
    private val product: ImportSource.Product,
    private val type: ImportSource.Type,
    private val importImportFactory: ImportManager,
    private val productName: String,
    private val typeName: String,
) : (
    Tracker.Session
) -> Flow<ResultState<ImportResult, ImportError>> {

    override operator fun invoke(
        importParams: Tracker.Session
    ): Flow<ResultState<ImportResult, ImportError>> {

        // These properties are set as soon as invoke is called, before anything collects the flow,
        // so the session is tagged even if the flow is never collected.
        importParams.properties["import_product"] = product.toTrackingProduct().value
        importParams.properties["import_type"] = type.toTrackingType().value

        return flow {
            emit(ResultState.Loading())

            // The lock is released before the final state is emitted
            val state = importImportFactory.mutex.withLock {
                importImportFactory.runCatching {
                    // Throwing here skips prepare, run and finish, and the exception reaches
                    // toState through runCatching.
                    if (!isReady()) {
                        throw IsImportHasStartedException()
                    }

                    prepareImport()

                    runImport { importer ->
                        importer.startImport(product, productName, type, typeName)
                    }.toImportResult().let { result ->
                        result.errors // Log error
                            .filter {
                                // Errors with code document_exists are not reported. Every other
                                // error is sent once per entry, together with its count.
                                it.code != "document_exists"
                            }
                            .forEach {
                                importParams.send(
                                    ImportParams(
                                        "document_import_failed",
                                        it.code,
                                        ImportParams.ImportType.NORMAL,
                                        it.count,
                                        null
                                    ),
                                    true
                                )
                            }
                        ResultState.Success(result)
                    }.also {
                        // This runs only if the import and the error reporting did not throw;
                        // after a throw, finishImport is skipped.
                        finishImport()
                    }
                }.let {
                    importImportFactory.toState(
                        it,
                        ImportError.Launch.Failed,
                        ImportError.Process.Failed,
                        ImportError.Process.Interrupted
                    ) { _, throwable ->
                        ImportFailure.Unexpected(throwable)
                    }
                }
            }

            emit(state)
        }
    }
}
