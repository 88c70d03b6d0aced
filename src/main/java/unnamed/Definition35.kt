/*
 * Builds an AdminBackActionHandler for Koin whenever Koin calls invoke with a scope. Its single
 * dependency, an unqualified AdminRepository, is resolved from that scope, and a missing
 * definition makes Koin throw.
 */
package unnamed

import com.telteno.ucf.chrome.admin.AdminBackActionHandler
import com.telteno.ucf.interfaces.admin.AdminRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition35 : Lambda<AdminBackActionHandler>(2),
    Function2<Scope, ParametersHolder, AdminBackActionHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdminBackActionHandler {
        return AdminBackActionHandler(scope.get<AdminRepository>(AdminRepository::class, null, null))
    }
}
