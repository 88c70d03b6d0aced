/*
 * Reports the feature's current status by returning the repository's answer unchanged, typed only
 * as Any.
 */
package com.telteno.ucf.e.d

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.pedestal.usecase.UseCase

class GetCurrentStatus(
    private val repository: FeatureRepository
) : UseCase<Unit, Any>() {

    override fun execute(o: Unit): Any =
        repository.currentStatus()

    companion object
}
