/*
 * Koin definition that constructs FsAccessibilityService from three scope-resolved dependencies,
 * passed in constructor order: the interfaces.common OnDeviceAdminActionReceiver, an
 * EventDispatcher and a ServiceInfoProvider. The ParametersHolder is never read, so injection
 * parameters have no effect on the result.
 */
package unnamed

import com.telteno.ucf.interfaces.common.OnDeviceAdminActionReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FsAccessibilityServiceDefinition : Function2<Scope, ParametersHolder, com.telteno.ucf.chrome.core.FsAccessibilityService>  {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder):
      com.telteno.ucf.chrome.core.FsAccessibilityService =
      com.telteno.ucf.chrome.core.FsAccessibilityService(scope.get<OnDeviceAdminActionReceiver>(),
      scope.get<com.telteno.ucf.interfaces.EventDispatcher>(),
      scope.get<com.telteno.ucf.pedestal.interfaces.ServiceInfoProvider>())
}
