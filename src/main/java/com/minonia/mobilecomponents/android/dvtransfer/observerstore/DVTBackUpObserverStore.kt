/*
 * Passes backup lifecycle events on to registered observers that are held through weak references,
 * so registering does not keep an observer alive. Each event callback launches a coroutine in a
 * scope bound to the provider's main context, copies the list there and calls every observer that
 * is still reachable. register adds an observer only when no live entry already holds an equal
 * one; unregister removes the first matching entry from inside a coroutine in the same scope.
 * Because the store itself implements BackUpObserving, one instance can be passed wherever a
 * single observer is expected and still reach many.
 */
package com.minonia.mobilecomponents.android.dvtransfer.observerstore

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService

import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class DVTBackUpObserverStore @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider
) : BackUpObserving {

    /**
     * An entry whose referent has been collected stays in the list; dispatch skips it because
     * get() returns null, and neither register nor unregister removes such cleared entries.
     */
    val weakRefBackUpObservers: MutableList<WeakReference<BackUpObserving>> = mutableListOf()
    /**
     * Dispatch and unregister both run on the main context from the provider, so observers are
     * called on that dispatcher and not on the caller's thread.
     */
    private val backUpCoroutineScope = CoroutineScope(coroutineContextProvider.main)

    override fun onBackUpCompleted(backUpService: BackUpService) {
        synchronized(weakRefBackUpObservers) {
            backUpCoroutineScope.launch {
                // toList copies the entries, so an observer that registers or unregisters during
                // delivery does not change the list being iterated.
                weakRefBackUpObservers.toList().forEach {
                    it.get()?.onBackUpCompleted(backUpService)
                }
            }
        }
    }

    override fun onBackUpFailed(backUpService: BackUpService, error: Int) {
        synchronized(weakRefBackUpObservers) {
            backUpCoroutineScope.launch {
                weakRefBackUpObservers.toList().forEach {
                    it.get()?.onBackUpFailed(backUpService, error)
                }
            }
        }
    }

    override fun onBackUpProgress(backUpService: BackUpService, progress: Float) {
        synchronized(weakRefBackUpObservers) {
            backUpCoroutineScope.launch {
                weakRefBackUpObservers.toList().forEach {
                    it.get()?.onBackUpProgress(backUpService, progress)
                }
            }
        }
    }

    override fun onBackUpStarted(backUpService: BackUpService) {
        synchronized(weakRefBackUpObservers) {
            backUpCoroutineScope.launch {
                weakRefBackUpObservers.toList().forEach {
                    it.get()?.onBackUpStarted(backUpService)
                }
            }
        }
    }

    override fun onContentTransferCompleted(backUpService: BackUpService) {
        synchronized(weakRefBackUpObservers) {
            backUpCoroutineScope.launch {
                weakRefBackUpObservers.toList().forEach {
                    it.get()?.onContentTransferCompleted(backUpService)
                }
            }
        }
    }

    fun register(backUpObserving: BackUpObserving) {
        synchronized(weakRefBackUpObservers) {
            // Matching uses equals on the live referent, so registering an equal observer twice is
            // ignored, while a cleared entry never matches.
            if (weakRefBackUpObservers.none { it.get() == backUpObserving }) {
                weakRefBackUpObservers.add(WeakReference(backUpObserving))
            }
        }
    }

    fun unregister(backUpObserving: BackUpObserving) {
        synchronized(weakRefBackUpObservers) {
            backUpCoroutineScope.launch {
                // The loop breaks at the first match, so at most one entry is removed; register's
                // duplicate check keeps each observer to one entry.
                val iterator = weakRefBackUpObservers.iterator()
                while (iterator.hasNext()) {
                    val observer = iterator.next().get()
                    if (observer != null && observer == backUpObserving) {
                        iterator.remove()
                        break
                    }
                }
            }
        }
    }
}
