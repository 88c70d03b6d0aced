/*
 * Koin definition that builds the SmartTaskCoordinator from eight scope-resolved dependencies.
 * They are the smart-task use cases for adding, deleting and observing tasks, plus settings,
 * chrome state, task state and two receivers. The locals are then passed in the constructor's own
 * order.
 */
package unnamed

import com.telteno.ucf.smarttask.interfaces.AddNewSmartTaskUseCase
import com.telteno.ucf.smarttask.interfaces.DeleteSmartTaskUseCase
import com.telteno.ucf.smarttask.interfaces.ObserveSmartTaskListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnAccessibilityEventDefinition : Function2<Scope, ParametersHolder, com.telteno.ucf.chrome.core.SmartTaskCoordinator>  {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): com.telteno.ucf.chrome.core.SmartTaskCoordinator {
    val settingsRepository = scope.get<com.telteno.ucf.domain.usecase.SettingsRepository>()
    val addTask = scope.get<AddNewSmartTaskUseCase>()
    val deleteTask = scope.get<DeleteSmartTaskUseCase>()
    val state = scope.get<com.telteno.ucf.chrome.core.ChromeState>()
    val taskState = scope.get<com.telteno.ucf.domain.task.TaskState>()
    // Two different OnDeviceAdminActionReceiver types are resolved here, one from domain.model and
    // one from domain.common. Koin keys bindings by type, so each needs its own definition and one
    // cannot replace the other.
    val modelReceiver = scope.get<com.telteno.ucf.domain.model.OnDeviceAdminActionReceiver>()
    val commonReceiver = scope.get<com.telteno.ucf.domain.common.OnDeviceAdminActionReceiver>()
    val observeTasks = scope.get<ObserveSmartTaskListUseCase>()
    return com.telteno.ucf.chrome.core.SmartTaskCoordinator(addTask,
      deleteTask,
      state,
      settingsRepository,
      taskState,
      modelReceiver,
      commonReceiver,
      observeTasks)
  }
}
