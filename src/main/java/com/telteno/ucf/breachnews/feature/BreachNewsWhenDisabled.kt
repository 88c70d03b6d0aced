/*
 * Looks up breach news for a list of email strings through the repository's newsFor, exposed as a
 * BreachNewsFeature. Requested, active, listener, availability and reset calls pass straight to
 * the BreachNewsController. execute casts its input and checks the controller's enabled LiveData.
 * It then either runs the lookup under a DisabledRequest via the FlowRunner or returns a flow
 * holding a single NotActive error.
 */
package com.telteno.ucf.breachnews.feature

import androidx.lifecycle.LiveData
import com.telteno.ucf.breachnews.BreachNewsController
import com.telteno.ucf.breachnews.request.BreachNewsRequests
import com.telteno.ucf.breachnews.error.ErrorTypes
import com.telteno.ucf.breachnews.data.repository.BreachNewsRepository
import com.telteno.ucf.pedestal.core.BaseFeature
import com.telteno.ucf.pedestal.core.runner.FlowRunner
import com.telteno.ucf.pedestal.interfaces.BreachNewsFeature
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.listener.FeatureListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class BreachNewsWhenDisabled(
  private val controller: BreachNewsController,
  private val repository: BreachNewsRepository,
  private val runner: FlowRunner,
  dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseFeature(
  dispatcher = dispatcher
), BreachNewsFeature {
  override fun setRequested(state: Boolean) {
    controller.setRequested(state)
  }

  override fun enabledState(): LiveData<Boolean> = controller.featureEnabled()

  override fun activeState(): LiveData<Boolean> = controller.activeState()

  override fun setListener(listener: FeatureListener) {
    controller.setListener(listener)
  }

  override fun isAvailable(): Boolean = controller.isAvailable()

  override fun reset() {
    controller.reset()
  }

  override fun setActive(state: Boolean) {
    controller.setActive(state)
  }

  override fun execute(data: Any?): Flow<DeviceAdminEvents<*, *>> {
    // The cast runs first, so null or a non-List argument throws here whatever the enabled state.
    @Suppress("UNCHECKED_CAST")
    val email = data as List<String>
    return if (controller.featureEnabled().value == true) {
      // Despite the DisabledRequest tag, this path is reached only when featureEnabled() currently
      // holds true. With a null or false value, the caller gets the NotActive error instead.
      return runner.execute(BreachNewsRequests.DisabledRequest()) {
        fetchBreachNews(email)
      }
    } else flowOf(
      DeviceAdminEvents.Error(ErrorTypes.Feature.NotActive("Breach news feature is not active."))
    )
  }

  /**
   * The email list goes to newsFor unchanged, including an empty list.
   */
  private fun fetchBreachNews(email: List<String>) =
    repository.newsFor(email)

}
