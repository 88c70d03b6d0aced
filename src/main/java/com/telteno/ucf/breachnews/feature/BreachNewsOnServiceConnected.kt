/*
 * Filters breach news by a list of email strings, as a BreachNewsFeature whose state, listener,
 * availability and reset calls are delegated to the BreachNewsController. execute casts the input
 * to a list. When the controller's enabled LiveData holds true, it passes the FlowRunner a
 * SearchRequest with a block calling the repository's filterNews. Otherwise the returned flow
 * emits one NotActive error.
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

class BreachNewsOnServiceConnected(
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
    // Same unchecked cast as the other list-taking features: null or non-list input fails before
    // the enabled check, and the String element type is not verified.
    @Suppress("UNCHECKED_CAST")
    val email = data as List<String>
    return if (controller.featureEnabled().value == true) {
      // Tagged with SearchRequest, the same request type BreachNewsOnPasswordChanged uses,
      // although this block filters rather than searches.
      return runner.execute(BreachNewsRequests.SearchRequest()) {
        fetchFilter(email)
      }
    } else flowOf(
      DeviceAdminEvents.Error(ErrorTypes.Feature.NotActive("Breach news feature is not active."))
    )
  }

  /**
   * Reached only through the runner block, so filterNews is never called while the feature is
   * disabled.
   */
  private fun fetchFilter(email: List<String>) =
    repository.filterNews(email)
}
