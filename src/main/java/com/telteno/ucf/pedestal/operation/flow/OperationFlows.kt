package com.telteno.ucf.pedestal.operation.flow

import androidx.lifecycle.asFlow
import com.bea.xml.stream.a_2
import com.telteno.ucf.pedestal.interfaces.result.DataResult
import com.telteno.ucf.pedestal.operation.Operation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Runs [requested] with [Unit] and emits the values of its successful results.
 *
 * @param requested Operation to run
 **/
fun <R> successFlow(requested: Operation<in Unit, R>): Flow<R> =
    successValues(requested.resultFlow(Unit), true)

/**
 * Given a flow of results, emits the values of the successful ones only.
 *
 * @param source Flow of results
 * @param warnOnFailure Whether a failed result is reported
 * @param <T> Type of result
 */
fun <T> successValues(source: Flow<DataResult<T>>, warnOnFailure: Boolean): Flow<T> = flow<DataResult<T>> {
    source
        .collect { result ->
            when {
                // A failure is logged when warnOnFailure is set and is dropped either way, so a
                // failure never ends the flow.
                warnOnFailure && result is DataResult.Failure -> a_2.w(
                    result,
                    "Unexpected result, was expecting success: ",
                    "Result"
                )
                result is DataResult.Success -> emit(result)
            }
        }
}.map { result -> (result as DataResult.Success).data }

/**
 * Collects [flow] on the IO dispatcher in a new scope.
 *
 * @param flow Flow to collect
 **/
fun launchCollect(flow: Flow<*>): Job =
    CoroutineScope(Dispatchers.IO).launch {
        // The scope is never cancelled from here, so only the returned Job can stop the
        // collection.
        flow.collect()
    }

/**
 * Emits the results of this operation.
 * The operation is executed with [input] when the first collector starts and
 * released when the last collector completes.

 * **(always run on the main thread)**
 *
 * @param input Parameter to execute the operation with
 * @param <R> Return type
 */
fun <P, R> Operation<in P, R>.resultFlow(input: P): Flow<DataResult<R>> {
    // The count is shared by every collector of the returned flow, and it stays consistent only
    // because all of them run on Main.
    var count = 0
    return liveData().asFlow()
        .onStart {
            // Only the first collector runs the operation, so later collectors share its results
            // instead of running it again.
            if (count++ == 0) {
                execute(input)
            }
        }
        .onCompletion {
            // Release happens only when the last collector completes, because earlier completions
            // still leave collectors listening.
            if (--count == 0) {
                release()
            }
        }
        .flowOn(Dispatchers.Main)
}
