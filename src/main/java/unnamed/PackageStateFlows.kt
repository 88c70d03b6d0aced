package unnamed

import com.telteno.ucf.deepfakedetection.core.model.PackageTarget
import com.telteno.ucf.pedestal.interfaces.state.EvaluationState

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Per-package state flows, keyed by package name.
 */
object PackageStateFlows {

    /**
     * Map of package identifiers to [MutableStateFlow] containing their evaluation state.
     */
    private val flows = mutableMapOf<String, MutableStateFlow<EvaluationState<PackageTarget, EvaluationResult>>>()

    /**
     * Updates the state flow for a package.
     *
     * No-op if there is no flow for the package.
     *
     * @param packageName The package identifier
     * @param state New state
     */
    @JvmStatic
    fun update(packageName: String, state: EvaluationState<PackageTarget, EvaluationResult>) {
        // Never creates a flow; updates for a package are dropped until flowFor has been called
        // for it.
        flows[packageName]?.value = state
    }

    /**
     * Removes the state flow for a package.
     *
     * @param packageName The package identifier
     */
    @JvmStatic
    fun remove(packageName: String) {
        // Existing collectors keep the removed flow, and a later flowFor creates a new one at the
        // initial state, so the two are no longer connected.
        flows.remove(packageName)
    }

    /**
     * Returns the state flow for a package, creating it with the initial state if missing.
     *
     * @param packageName The package identifier
     * @return MutableStateFlow containing the current state for the package
     */
    @JvmStatic
    fun flowFor(packageName: String): MutableStateFlow<EvaluationState<PackageTarget, EvaluationResult>> =
        flows.getOrPut(packageName) {
            // The map is a plain mutable map without locking, so getOrPut is not atomic when
            // called from several threads at once.
            MutableStateFlow(
                EvaluationState.Initial()
            )
        }
}
