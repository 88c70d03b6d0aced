/*
 * Reads the repository's enabled state as a BreachNewsFeature. Flag, listener, availability and
 * reset calls are forwarded to the BreachNewsController. execute ignores its argument. If the
 * controller's enabled LiveData currently holds true, it hands the FlowRunner an EnabledRequest
 * whose block calls the repository; otherwise it returns a flow that emits one NotActive error.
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

class BreachNewsWhenEnabled(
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
    // The repository read is gated on the controller's LiveData. While that value is false or not
    // yet set, the repository state is not read and callers see only the error event.
    return if (controller.featureEnabled().value == true) {
      return runner.execute(BreachNewsRequests.EnabledRequest()) {
        readState()
      }
    } else flowOf(
      DeviceAdminEvents.Error(ErrorTypes.Feature.NotActive("Breach news feature is not active."))
    )
  }
  /**
   * Returns whatever repository.enabledState() returns. That value, not the controller's LiveData,
   * is what the runner block produces.
   */
  private fun readState() = repository.enabledState()

}
