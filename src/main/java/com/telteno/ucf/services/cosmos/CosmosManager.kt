/*
 * Keeps the most recently parsed Cosmos settings and schema in companion fields shared across the
 * process, which CosmosWorker.processSettings fills. It also acts as a lifecycle owner and managed
 * component that publishes state through a BehaviorSubject.
 */
package com.telteno.ucf.services.cosmos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.telteno.ucf.interfaces.ManagedComponent
import com.telteno.ucf.interfaces.cosmos.CosmosSchema
import com.telteno.ucf.interfaces.cosmos.CosmosSettings
import com.telteno.ucf.log.Logger
import com.telteno.ucf.pedestal.interfaces.config.ComponentConfig
import com.telteno.ucf.pedestal.interfaces.state.State
import io.reactivex.subjects.BehaviorSubject

class CosmosManager : LifecycleOwner, ManagedComponent  {
    private lateinit var subject: BehaviorSubject<State<CosmosSettings>>
    private lateinit var lifecycleRegistry: LifecycleRegistry

    companion object {
        /**
         * Written by CosmosWorker.processSettings; null until the first settings response has been
         * parsed.
         */
        var settings: CosmosSettings? = null
        var schema: CosmosSchema? = null
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Only the subject is cleared to State.Empty; the companion settings and schema keep their
     * last values.
     */
    override fun reset() {
        Logger.debug("CosmosManager", "reset()")
        subject.onNext(State.Empty)
    }

    override fun onEnabled(config: ComponentConfig) {

    }

    /**
     * Gson fills this type from a settings response by reflection, even though the fields are vals
     * initialised to null; a missing key leaves its field null.
     */
    inner class Payload {
        val settings: CosmosSettings? = null
        val schema: CosmosSchema? = null
    }
}
