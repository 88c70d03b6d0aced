/*
 * Koin definition that builds an AccountBehaviorAlertCategoryRiskyNameChange from one dependency.
 * That dependency is the interfaces.common OnDeviceAdminActionReceiver; Koin keys bindings by
 * type, so same-named receivers from other packages cannot stand in for it.
 */
package unnamed

import com.telteno.ucf.chrome.core.AccountBehaviorAlertCategoryRiskyNameChange
import com.telteno.ucf.interfaces.common.OnDeviceAdminActionReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountBehaviorAlertCategoryRiskyNameChangeDefinition : Function2<Scope, ParametersHolder, AccountBehaviorAlertCategoryRiskyNameChange>  {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): AccountBehaviorAlertCategoryRiskyNameChange  = AccountBehaviorAlertCategoryRiskyNameChange(scope.get<OnDeviceAdminActionReceiver>())
}
