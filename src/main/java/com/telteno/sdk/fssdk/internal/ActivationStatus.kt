/*
 * Stores the SDK's activation data in a SettingsStore: the stored SDK version, the last seen OS
 * API level and an activated flag. It also exposes the flag as a StateFlow. On first use the
 * defaults are version 0, the API level current at construction, and false. A change listener
 * copies writes to IS_ACTIVATED into the flow, and reset clears the store and forces the flow to
 * false.
 */
package com.telteno.sdk.fssdk.internal

import android.content.Context
import android.os.Build

import com.telteno.storage.settings.SettingsKey
import com.telteno.storage.settings.SettingsStore
import com.telteno.ucf.interfaces.ActivationStorage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps track of SDK activation status.
 */
class ActivationStatus(var context: Context) : SettingsStore<ActivationStatus.ActivationKey>(
    context, "9891b059-806a-4421-89b1-cca06267a528",
    hashMapOf(
        ActivationKey.SDK_VERSION to 0,
        ActivationKey.LAST_KNOWN_OS_API_VERSION to Build.VERSION.SDK_INT,
        ActivationKey.IS_ACTIVATED to false
    )
), ActivationStorage {

    private val activatedFlow: MutableStateFlow<Boolean>

    init {
        // Only IS_ACTIVATED changes reach the flow; writes to the other keys are ignored here.
        addChangeListener { key ->
            if (key == ActivationKey.IS_ACTIVATED) {
                activatedFlow.value = getValue<Boolean>(ActivationKey.IS_ACTIVATED)
            }
        }
        // The initial value comes from the store, so an activation saved by an earlier run reads
        // true at once.
        activatedFlow = MutableStateFlow(getValue<Boolean>(ActivationKey.IS_ACTIVATED))
    }

    override var sdkVersion: Int
        get() = getInt(ActivationKey.SDK_VERSION)
        set(version) = putInt(ActivationKey.SDK_VERSION, version)

    override var lastKnownOsApiVersion: Int
        get() = getInt(ActivationKey.LAST_KNOWN_OS_API_VERSION)
        set(osApiLevel) = putInt(ActivationKey.LAST_KNOWN_OS_API_VERSION, osApiLevel)

    override val isActivated: Boolean
        get() = getValue<Boolean>(ActivationKey.IS_ACTIVATED)

    /**
     * The flow is not set here; it changes through the change listener that reacts to this write.
     */
    override fun activate() {
        putBoolean(ActivationKey.IS_ACTIVATED, true)
    }

    override fun activationState(): StateFlow<Boolean> = activatedFlow

    override fun reset() {
        super.reset()
        // After the store is cleared, the flow is set to false directly so observers see the
        // deactivated state.
        activatedFlow.value = false
    }

    /**
     * Each key's code is returned by getId as its setting id; SDK_VERSION is 0,
     * LAST_KNOWN_OS_API_VERSION is 1 and IS_ACTIVATED is 2.
     */
    enum class ActivationKey(private val code: Int) : SettingsKey {
        SDK_VERSION(0),

        /*
        We start with the assumption that API level is not downgraded
        on the first start
         */
        LAST_KNOWN_OS_API_VERSION(1),
        IS_ACTIVATED(2);

        override fun getId(): Int {
            return code
        }
    }

    companion object
}
