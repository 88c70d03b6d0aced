package unnamed

import com.telteno.ucf.pedestal.interfaces.result.TaskResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Why polling ended. */
enum class PollStopReason { SUCCESS, CANCELLED, FAILED, TIMEOUT }

/** The latest result of a poller and whether it has ended. */
data class PollState<out T, out E>(
    val result: TaskResult<T, E>,
    val stopReason: PollStopReason? = null,
) {
    val isFinished: Boolean get() = stopReason != null
}

/** Calls a request again and again until it is stopped, publishing each result. */
interface Poller<T, E> {
    val state: StateFlow<PollState<T, E>>

    /** Starts polling [request]. */
    fun poll(request: suspend () -> TaskResult<T, E>)

    /** Ends polling for [reason]. */
    fun stop(reason: PollStopReason)
}

/**
 * Polls every [intervalMillis] in [scope]. A failure for which [shouldRetry] holds is retried up to
 * [maxRetries] times in a row; any other failure or a cancelled request ends polling. Polling also
 * ends after [maxAttempts] requests.
 */
class RetryingPoller<T, E>(
    private val scope: CoroutineScope,
    private val intervalMillis: Long = 2_000L,
    private val maxRetries: Int = 3,
    private val maxAttempts: Int = 150,
    private val shouldRetry: (E) -> Boolean,
) : Poller<T, E> {

    private val mutableState = MutableStateFlow(PollState<T, E>(TaskResult.Loading()))
    override val state: StateFlow<PollState<T, E>> = mutableState
    private var job: Job? = null

    override fun poll(request: suspend () -> TaskResult<T, E>) {
        job?.cancel()
        job = scope.launch {
            var retries = 0
            var attempts = 0
            while (!mutableState.value.isFinished) {
                val result = request()
                attempts++
                when (result) {
                    is TaskResult.Failure -> {
                        if (shouldRetry(result.error) && retries < maxRetries) {
                            retries++
                            mutableState.value = PollState(result)
                        } else {
                            finish(result, PollStopReason.FAILED)
                        }
                    }
                    is TaskResult.Cancelled -> finish(result, PollStopReason.CANCELLED)
                    else -> {
                        retries = 0
                        mutableState.value = PollState(result)
                    }
                }
                if (mutableState.value.isFinished) break
                if (attempts >= maxAttempts) {
                    finish(mutableState.value.result, PollStopReason.TIMEOUT)
                    break
                }
                delay(intervalMillis)
            }
        }
    }

    override fun stop(reason: PollStopReason) {
        finish(mutableState.value.result, reason)
        job?.cancel()
    }

    private fun finish(result: TaskResult<T, E>, reason: PollStopReason) {
        if (!mutableState.value.isFinished) mutableState.value = PollState(result, reason)
    }
}
