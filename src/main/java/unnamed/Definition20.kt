/*
 * Builds a HomeActionController on Koin's request. Seven of its eight constructor arguments are
 * resolved from the given scope, and Dispatchers.IO is passed as the eighth.
 */
package unnamed

import com.telteno.ucf.chrome.admin.AdminDestroyObserver
import com.telteno.ucf.chrome.admin.HomeActionConfig
import com.telteno.ucf.chrome.admin.HomeActionController
import com.telteno.ucf.interfaces.AdminSettings
import com.telteno.ucf.interfaces.admin.AdminRepository
import com.telteno.ucf.pedestal.interfaces.AccessibilityEventSource
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import com.telteno.ucf.pedestal.interfaces.disable.DisableRequest
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition20 : Lambda<HomeActionController>(2),
    Function2<Scope, ParametersHolder, HomeActionController> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HomeActionController {
        // Each lookup passes no qualifier and no parameters, so it takes the unqualified
        // definition of its type. Koin throws if none is registered.
        val config = scope.get<HomeActionConfig>(HomeActionConfig::class, null, null);
        val settings = scope.get<AdminSettings>(AdminSettings::class, null, null);
        val eventSource = scope.get<AccessibilityEventSource>(AccessibilityEventSource::class, null, null);
        val disableRequest = scope.get<DisableRequest>(DisableRequest::class, null, null);
        val serviceInfos = scope.get<ServiceInfos>(ServiceInfos::class, null, null);
        // Arguments are positional. AdminDestroyObserver is resolved after the five values above
        // but must go second, and AdminRepository is resolved last and goes eighth.
        return HomeActionController(config, scope.get<AdminDestroyObserver>(AdminDestroyObserver::class, null, null),
            settings, eventSource, disableRequest, serviceInfos, Dispatchers.IO,
            scope.get<AdminRepository>(AdminRepository::class, null, null))
    }
}
