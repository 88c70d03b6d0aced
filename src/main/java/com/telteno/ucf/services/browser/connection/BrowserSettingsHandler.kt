/*
 * Answers safe-search requests that arrive through the SafeSearchContract binder stub. While
 * disabled, it replies at once with a fixed SafeSearchResponse. While enabled, it wraps the URL,
 * the refresh flag and a one-shot observer in a PendingRequest and pushes it onto the subject from
 * the injected ResponseSubjectProvider; whoever consumes that subject answers through the
 * observer. enable, disable and requestSafeSearch all synchronize on the handler, so a flag change
 * cannot interleave with the check inside a request.
 */
package com.telteno.ucf.services.browser.connection

import android.os.RemoteException
import com.telteno.ucf.interfaces.PendingRequest
import com.telteno.ucf.interfaces.ResponseSubjectProvider
import com.telteno.ucf.interfaces.browser.SafeSearchResponse
import com.telteno.ucf.pedestal.interfaces.events.Event
import io.reactivex.observers.DisposableObserver
import org.koin.java.KoinJavaComponent

class BrowserSettingsHandler : SafeSearchContract.Stub() {

    private var enabled = false

    /**
     * Resolved from Koin when the handler is constructed, so a ResponseSubjectProvider must
     * already be registered at that point.
     */
    private val subjectProvider = KoinJavaComponent.get<ResponseSubjectProvider>(ResponseSubjectProvider::class.java)

    @Synchronized
    fun disable() {
        enabled = false
    }

    @Synchronized
    fun enable() {
        enabled = true
    }

    @Synchronized
    override fun requestSafeSearch(pCallback: ResponseCallback, pUrl: String?, pForceRefresh: Boolean) {
        if (!enabled) {
            // The URL is echoed back, and every field after it is null.
            pCallback.onResponse(SafeSearchResponse(5, -3, pUrl, null, null, null, null, null, null, null))
        } else {
            // The lock is held only while the request is published; the answer arrives later, on
            // whatever thread the consumer calls onNext from.
            subjectProvider.provide().onNext(Event.Value(PendingRequest(pUrl, pForceRefresh,
                    object: DisposableObserver<Any>() {
                        override fun onNext(pValue: Any) {
                            // Events that are not Value are ignored, but the finally block still
                            // disposes the observer, so the first event of any kind ends the
                            // subscription.
                            val event = pValue as Event<*, *>
                            try {
                                if (event is Event.Value<*>) {
                                    @Suppress("UNCHECKED_CAST")
                                    event as Event.Value<SafeSearchResponse>
                                    pCallback.onResponse(event.value)
                                }
                            } catch (e: RemoteException) {
                                return
                            } finally {
                                dispose()
                            }
                        }
                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    }
            )))
        }
    }
}
