/*
 * Koin definition that assembles the ChromeController, the widest object here with eleven
 * dependencies. These include ChromeState, FsAccessibilityService, ChromeMonitor and ChromeConfig,
 * types that other definitions in this document also construct. The ParametersHolder is not read.
 */
package unnamed

import com.telteno.ucf.chrome.core.AccountBehaviorAlertCategoryHackedAccountIncomingPost
import com.telteno.ucf.chrome.core.ChromeController
import com.telteno.ucf.chrome.core.FsAccessibilityService
import com.telteno.ucf.interfaces.OnDeviceAdminActionReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetCallbackDefinition : Function2<Scope, ParametersHolder, ChromeController>  {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): ChromeController {
    // Dependencies are resolved in this order, which differs from the constructor's order
    val receiver = scope.get<OnDeviceAdminActionReceiver>()
    val statusRepository = scope.get<com.telteno.ucf.domain.usecase.StatusRepository>()
    val post = scope.get<AccountBehaviorAlertCategoryHackedAccountIncomingPost>()
    val eventDispatcher = scope.get<com.telteno.ucf.interfaces.EventDispatcher>()
    // Three distinct OnDeviceAdminActionReceiver types are resolved in this method, from the
    // interfaces, interfaces.common and domain.model packages. The constructor receives them as
    // its second, fifth and ninth arguments.
    val commonReceiver = scope.get<com.telteno.ucf.interfaces.common.OnDeviceAdminActionReceiver>()
    val coreServices = scope.get<com.telteno.ucf.interfaces.CoreServices>()
    val state = scope.get<com.telteno.ucf.chrome.core.ChromeState>()
    val accessibilityService = scope.get<FsAccessibilityService>()
    val monitor = scope.get<com.telteno.ucf.chrome.core.ChromeMonitor>()
    val modelReceiver = scope.get<com.telteno.ucf.domain.model.OnDeviceAdminActionReceiver>()
    val config = scope.get<com.telteno.ucf.chrome.core.ChromeConfig>()
    // The arguments follow the constructor's order: state first, then the interfaces receiver, the
    // hacked-account post and the status repository. Config comes last.
    return ChromeController(
      state,
      receiver,
      post,
      statusRepository,
      commonReceiver,
      coreServices,
      eventDispatcher,
      accessibilityService,
      modelReceiver,
      monitor,
      config
    )
  }
}
