/*
 * Adapts the login engine's token client to this module's receiver and completion types. Settings,
 * queries and cancels pass straight through to the engine client. Its two callbacks are converted
 * into this class's types and posted to the main thread through AsyncEventReceiver, together with
 * the completion passed to the constructor. The class keeps no query state of its own.
 */
package com.pelvatix.uafidentity.eap

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pelvatix.uafidentity.utils.IdentityResult
import com.pelvatix.loginengine.clientsdk.contentprovider.TokenLoginClient as EngineTokenClient

/**
 * Queries the login token of the login engine and hands the outcome, with the caller's completion,
 * to [logicImpl] on the main thread.
 */
class TokenLoginClient(
    private val context: Context,
    private val logicImpl: ILoginClientReceiver,
    private val completion: (IdentityResult) -> Unit
) {

    /**
     * Names must match the engine's ResultCode names, because they are converted with valueOf by
     * name. An engine name missing here makes valueOf throw IllegalArgumentException.
     */
    enum class ResultCode {
        success, failure, timeout, deviceNotCapable, engineNotInstalled, rogueEngineInstalled,
        securityException, waitingOnObserver
    }

    /**
     * The token may be null.
     */
    class TokenQueryData(val token: String?, val subscriptionId: Int)

    interface ILoginClientReceiver {
        fun onTokenResult(context: Context, result: TokenQueryData?, completion: (IdentityResult) -> Unit)

        fun onErrorResult(
            context: Context,
            status: ResultCode?,
            ex: Throwable?,
            completion: (IdentityResult) -> Unit
        )
    }

    /**
     * Posts results to the main thread, where the runnables hand them to the receiver.
     */
    class AsyncEventReceiver(val receiver: ILoginClientReceiver) {
        /**
         * Bound to the main looper, so receiver callbacks run on the main thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        fun postData(context: Context, data: TokenQueryData, callback: (IdentityResult) -> Unit) {
            handler.post(AsyncDataRunnable(this, context, data, callback, 1))
        }

        fun postResult(context: Context, code: ResultCode, error: Throwable?, callback: (IdentityResult) -> Unit) {
            handler.post(AsyncResultRunnable(this, context, code, error, callback, 1))
        }

        companion object {
            @JvmStatic
            fun dispatchData(
                target: AsyncEventReceiver,
                context: Context,
                data: TokenQueryData,
                callback: Function1<IdentityResult, Unit>
            ) {
                target.receiver.onTokenResult(context, data, callback)
            }

            @JvmStatic
            fun dispatchResult(
                target: AsyncEventReceiver,
                context: Context,
                code: ResultCode,
                error: Throwable?,
                callback: Function1<IdentityResult, Unit>
            ) {
                target.receiver.onErrorResult(context, code, error, callback)
            }
        }
    }

    private val asyncReceiver = AsyncEventReceiver(logicImpl)

    /**
     * Created once with the instance. Every engine callback is routed through asyncReceiver, so
     * logicImpl is only called on the main thread.
     */
    private val engineClient = EngineTokenClient(context, object : EngineTokenClient.ILoginClientReceiver {
        override fun onErrorResult(resultCode: EngineTokenClient.ResultCode, throwable: Throwable?) {
            // Maps the engine's code to this enum by name, for example failure to failure.
            asyncReceiver.postResult(context, ResultCode.valueOf(resultCode.name), throwable, completion)
        }

        override fun onTokenResult(tokenData: EngineTokenClient.TokenQueryData) {
            // Copies the token and subscription id into this module's type.
            asyncReceiver.postData(context, TokenQueryData(tokenData.token, tokenData.subscriptionId), completion)
        }
    }, null, null)

    /**
     * Forwarded as is; this class neither stores nor checks the value.
     */
    fun setTimeout(timeoutMs: Long) {
        engineClient.setTimeout(timeoutMs)
    }

    /**
     * A null is passed through to the engine client unchanged.
     */
    fun setTargetSubscriptionId(subscriptionId: Int?) {
        engineClient.setTargetSubscriptionId(subscriptionId)
    }

    fun queryTokenAsync() {
        engineClient.queryTokenAsync()
    }

    /**
     * Cancelling is handled entirely by the engine client; this class adds no state of its own.
     */
    fun cancelQuery() {
        engineClient.cancelQuery()
    }
}
