/*
 * Koin definition that makes a ChromeStatus whose only dependency is the interfaces.common
 * OnDeviceAdminActionReceiver. Injection parameters are ignored, so they cannot change what is
 * built.
 */
package unnamed

import com.telteno.ucf.interfaces.common.OnDeviceAdminActionReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ToStringDefinition : Function2<Scope, ParametersHolder, com.telteno.ucf.chrome.core.ChromeStatus>  {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder):
      com.telteno.ucf.chrome.core.ChromeStatus =
      com.telteno.ucf.chrome.core.ChromeStatus(scope.get<OnDeviceAdminActionReceiver>())
}
