/*
 * Disables the feature by passing the call straight to the repository and returning that call's
 * result, typed only as Any.
 */
package com.telteno.ucf.e.d

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.pedestal.usecase.UseCase

class DisableFeature(
    private val repository: FeatureRepository
) : UseCase<Unit, Any>() {

    override fun execute(o: Unit): Any =
        repository.disable()

    companion object
}
