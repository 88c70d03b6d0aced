/*
 * Assembles a SmartTaskComponent for Koin from eight dependencies taken from the calling scope:
 * the add and delete smart-task use cases, a SharedComponent, a StateHolder, a SharedInterface, a
 * PlatformService, a DomainProvider and a DomainManager.
 */
package unnamed

import com.telteno.ucf.chrome.components.SharedComponent
import com.telteno.ucf.chrome.components.SmartTaskComponent
import com.telteno.ucf.domain.manager.DomainManager
import com.telteno.ucf.domain.platform.PlatformService
import com.telteno.ucf.domain.provider.DomainProvider
import com.telteno.ucf.domain.state.StateHolder
import com.telteno.ucf.interfaces.SharedInterface
import com.telteno.ucf.smarttask.interfaces.AddNewSmartTaskUseCase
import com.telteno.ucf.smarttask.interfaces.DeleteSmartTaskUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SmartTaskComponentDefinition : (Scope, ParametersHolder) -> SmartTaskComponent {
    override fun invoke(scope: Scope, holder: ParametersHolder): SmartTaskComponent {
        // Arguments are positional, so their order must follow the constructor; they resolve left
        // to right, and the first dependency without a Koin definition makes get throw before the
        // rest are looked up.
        return SmartTaskComponent(
            scope.get<AddNewSmartTaskUseCase>(),
            scope.get<DeleteSmartTaskUseCase>(),
            scope.get<SharedComponent>(),
            scope.get<StateHolder>(),
            scope.get<SharedInterface>(),
            scope.get<PlatformService>(),
            scope.get<DomainProvider>(),
            scope.get<DomainManager>()
        )
    }
}
