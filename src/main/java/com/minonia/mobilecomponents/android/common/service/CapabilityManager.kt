/*
 * Keeps an ordered list of capabilities, each looked up by identifier, plus two observer lists.
 * Every add, delete, insert and move ends in addCapability or removeCapability, which run all
 * on-change callbacks after each list change, so a move fires two notifications. Lookups by
 * identifier go through fetchCapability, which throws unless exactly one entry matches. Activation
 * notices go only to the CapabilityObserver list. Methods marked @Synchronized lock the manager,
 * while the on-change list is locked on itself.
 */
package com.minonia.mobilecomponents.android.common.service

import com.minonia.android.util.Log
import java.util.LinkedList
import javax.inject.Inject

/**
 * Keeps the registered [Capability] list and notifies the registered
 * [CapabilityObserver]s and change observers.
 */
class CapabilityManager @Inject constructor(
    val log: Log
) {

    companion object {
        val LOG_TAG = CapabilityManager::class.java.simpleName
    }

    /**
     * Guarded by synchronizing on this list itself, not on the manager, so callbacks may be added
     * from any thread.
     */
    internal val onChangeObservers = ArrayList<() -> Unit>()

    /**
     * Iterates over a copy, so a callback that registers or unregisters callbacks during the loop
     * does not disturb it.
     */
    private fun notifyOnChangeObservers() =
        synchronized(onChangeObservers) { onChangeObservers.toList().forEach { it() } }

    /**
     * Order is meaningful: inserts and moves place by index, and fetchCapabilities returns entries
     * in this order.
     */
    internal var capabilities = LinkedList<Capability>()

    /**
     * All Registered Capability Observers.
     */
    internal val capabilityObservers = ArrayList<CapabilityObserver>()

    // region - Register CapabilityObserver

    /**
     * Allow [CapabilityObserver] to be registered.
     */
    fun register(capabilityObserver: CapabilityObserver) {
        // A duplicate is any registered observer that is an instance of the new observer's runtime
        // class, so a second object of the same class is rejected.
        capabilityObservers.filterIsInstance(capabilityObserver.javaClass)
            .let { matching ->
                if (matching.isEmpty()) {
                    capabilityObservers.add(capabilityObserver)
                } else {
                    log.w(LOG_TAG, "Attempt to register duplicate: $capabilityObserver")
                }
            }
    }

    /**
     * Allow [CapabilityObserver] to be unregistered.
     */
    fun unregister(capabilityObserver: CapabilityObserver) {
        capabilityObservers.remove(capabilityObserver)
    }

    /**
     * Allow [(() -> Unit)] to be registered.
     */
    fun registerOnChange(observer: () -> Unit) =
        synchronized(onChangeObservers) {
            // Duplicates are found with equals, so registering the same reference twice keeps one
            // entry.
            if (!onChangeObservers.contains(observer)) {
                onChangeObservers.add(observer)
            }
        }

    /**
     * Allow [(() -> Unit)] to be unregistered.
     */
    fun unregisterOnChange(observer: () -> Unit) {
        synchronized(onChangeObservers) { onChangeObservers.remove(observer) }
    }

    // endregion

    /**
     * Informs all registered [CapabilityObserver]s that [capability] was activated.
     */
    fun wasActivated(capability: Capability) =
        capabilityObservers.forEach { it.wasActivated(capability) }

    // region - Capabilities
    @Synchronized
    fun add(capability: Capability) =
        capabilities.filter { it.identifier == capability.identifier }.let { matching ->
            if (matching.isNotEmpty()) {
                // Thrown before any change, so the list and the callbacks are untouched when the
                // identifier already exists.
                throw CapabilityError.ConflictingService(capability.identifier)
            }
            addCapability(capability)
        }

    /**
     * Only a conflict is caught and logged; any other exception still propagates.
     */
    fun addSafely(capability: Capability) = try {
        add(capability)
    } catch (service: CapabilityError.ConflictingService) {
        log.e(LOG_TAG, "Conflicting service", service)
    }

    private fun addCapability(capability: Capability) {
        capabilities.add(capability)
        notifyOnChangeObservers()
    }

    /**
     * Index 0 inserts at the head, and an index equal to the size appends at the tail.
     */
    private fun addCapability(index: Int, capability: Capability) {
        capabilities.add(index, capability)
        notifyOnChangeObservers()
    }

    /**
     * Returns the removed capability, or throws ServiceNotFound from fetchCapability when the
     * identifier matches none or several.
     */
    @Synchronized
    fun delete(capabilityIdentifier: CapabilityIdentifier): Capability =
        fetchCapability(capabilityIdentifier).also { removeCapability(it) }

    fun deleteSafely(capabilityIdentifier: CapabilityIdentifier) {
        try {
            delete(capabilityIdentifier)
        } catch (found: CapabilityError.ServiceNotFound) {
            log.e(LOG_TAG, "Service not found", found)
        }
    }

    /**
     * Requires exactly one match: zero or two entries with the identifier both throw
     * ServiceNotFound.
     */
    @Synchronized
    fun fetchCapability(capabilityIdentifier: CapabilityIdentifier): Capability =
        capabilities.toList().filter {
            it.identifier == capabilityIdentifier
        }.apply {
            if (this.size != 1) {
                throw CapabilityError.ServiceNotFound(capabilityIdentifier)
            }
        }[0]

    /**
     * Return all the capabilities. A filter with the desired type or subtype
     * can be used to filter the matching capabilities result.
     */
    fun <T : Capability> fetchCapabilities(clazz: Class<T>? = null): List<T> =
        capabilities.let { capabs ->
            if (clazz != null) {
                // isInstance also accepts subtypes of clazz; the unchecked cast at the end is what
                // yields List<T>.
                capabs.toList().filter { clazz.isInstance(it) }
            } else {
                // Without a class the backing list itself is returned, so later changes show
                // through to the caller.
                capabs
            }
        } as List<T>

    /**
     * Return the desired Capabilities.
     * When [enabledServicesOnly] is false all the capabilities are returned
     * (either disabled or not)
     */
    fun fetchCapabilities(enabledServicesOnly: Boolean): List<Capability> =
        capabilities.let { capabs ->
            if (enabledServicesOnly) {
                // Filters a snapshot, so the result does not change afterwards.
                capabs.toList().filter { it.isEnabled }
            } else {
                capabs
            }
        }

    /**
     * Fetch element of a given type (if any)
     */
    fun <T : Capability> fetchFirstCapability(classType: Class<T>?) =
        fetchCapabilities(classType).let { matches ->
            if (matches.isNotEmpty()) matches.first() else null
        }

    /**
     * Fetch [CapabilityObserver] of a given type (if any)
     */
    fun <T : CapabilityObserver> fetchFirstCapabilityObserver(classType: Class<T>?): T? =
        if (classType != null) {
            // Returns the first observer in registration order that is an instance of classType,
            // subtypes included.
            capabilityObservers.firstOrNull { classType.isInstance(it) }
        } else {
            null
        } as T?

    fun <T : Capability> hasCapability(classType: Class<T>): Boolean =
        fetchFirstCapability(classType) != null

    /**
     * Example: with [A, B], insertAfter(C, A) finds A at index 0 and inserts at 1, giving [A, C,
     * B].
     */
    @Synchronized
    fun insertAfter(capability: Capability, after: CapabilityIdentifier) =
        addCapability(capabilities.indexOf(fetchCapability(after)) + 1, capability)

    /**
     * Example: with [A, B], insertBefore(C, B) finds B at index 1 and inserts there, giving [A, C,
     * B].
     */
    @Synchronized
    fun insertBefore(capability: Capability, before: CapabilityIdentifier) =
        addCapability(capabilities.indexOf(fetchCapability(before)), capability)

    /**
     * Removing first means the index of after is taken from the shortened list; with [A, B, C],
     * moveAfter(A, B) gives [B, C], then [B, A, C].
     */
    @Synchronized
    fun moveAfter(identifier: CapabilityIdentifier, after: CapabilityIdentifier) =
        fetchCapability(identifier).let { capability ->
            removeCapability(capability)
            insertAfter(capability, after)
        }

    /**
     * With [A, B, C], moveBefore(C, A) removes C, giving [A, B], then inserts at A's index 0,
     * giving [C, A, B].
     */
    @Synchronized
    fun moveBefore(identifier: CapabilityIdentifier, before: CapabilityIdentifier) =
        fetchCapability(identifier).let { capability ->
            removeCapability(capability)
            insertBefore(capability, before)
        }

    /**
     * Removes only the first entry equal to capability.
     */
    private fun removeCapability(capability: Capability) {
        capabilities.remove(capability)
        notifyOnChangeObservers()
    }
    // endregion
}
