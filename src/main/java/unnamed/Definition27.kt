/*
 * Builds an AdminEnabler for Koin from a repository and a dispatcher.
 */
package unnamed

import com.telteno.ucf.chrome.admin.AdminEnabler
import com.telteno.ucf.interfaces.admin.AdminRepository
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition27 : Lambda<AdminEnabler>(2),
    Function2<Scope, ParametersHolder, AdminEnabler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdminEnabler {
        // The repository comes from the scope, but Dispatchers.IO is passed directly. The
        // enabler's dispatcher is therefore fixed by this line, not by any Koin definition.
        return AdminEnabler(scope.get<AdminRepository>(AdminRepository::class, null, null),
            Dispatchers.IO)
    }
}
