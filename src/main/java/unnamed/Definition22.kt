/*
 * Builds an AdminEventDispatcher for Koin from the scope's unqualified AdminRepository and
 * Dispatchers.IO.
 */
package unnamed

import com.telteno.ucf.chrome.admin.AdminEventDispatcher
import com.telteno.ucf.interfaces.admin.AdminRepository
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition22 : Lambda<AdminEventDispatcher>(2),
    Function2<Scope, ParametersHolder, AdminEventDispatcher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdminEventDispatcher {
        // Dispatchers.IO is passed directly rather than resolved, so no Koin definition can
        // replace the dispatcher this instance gets.
        return AdminEventDispatcher(scope.get<AdminRepository>(AdminRepository::class, null, null),
            Dispatchers.IO)
    }
}
