/*
 * Builds a CurrentDeviceChecker for Koin from two scope lookups, AdminRepository and ServiceInfos,
 * with Dispatchers.IO passed between them.
 */
package unnamed

import com.telteno.ucf.chrome.admin.CurrentDeviceChecker
import com.telteno.ucf.interfaces.admin.AdminRepository
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition23 : Lambda<CurrentDeviceChecker>(2),
    Function2<Scope, ParametersHolder, CurrentDeviceChecker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CurrentDeviceChecker {
        // Arguments are evaluated left to right, so the repository is resolved before
        // ServiceInfos. Their positions must match the constructor: repository, dispatcher, then
        // service infos.
        return CurrentDeviceChecker(scope.get<AdminRepository>(AdminRepository::class, null, null),
            Dispatchers.IO,
            scope.get<ServiceInfos>(ServiceInfos::class, null, null))
    }
}
