/*
 * Builds an AdminInterruptHandler for Koin.
 */
package unnamed

import com.telteno.ucf.chrome.admin.AdminInterruptHandler
import com.telteno.ucf.interfaces.admin.AdminRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition3 : Lambda<AdminInterruptHandler>(2),
    Function2<Scope, ParametersHolder, AdminInterruptHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdminInterruptHandler {
        // Its only dependency is the AdminRepository, resolved from this scope when Koin calls
        // invoke, with no qualifier or parameters.
        return AdminInterruptHandler(scope.get<AdminRepository>(AdminRepository::class, null, null))
    }
}
