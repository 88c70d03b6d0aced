package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.Feat

/**
 * An internal class to check if the breach news feature is not in an active state.
 * This is a utility to check the negation of `Feat.State.Active`.
 */
internal class BreachArticlesNotActive {

    /**
     * Checks if the given `Feat` state is not `Active`.
     *
     * @param state The `Feat.State` to check.
     * @return `true` if the state is not `Feat.State.Active`, `false` otherwise.
     */
    suspend fun isNotActive(state: Feat.State<Feat.InitializationError>): Boolean {
        // Any state other than Active counts as not active, including initialization errors and
        // states before initialization ends.
        return state !is Feat.State.Active
    }

}
