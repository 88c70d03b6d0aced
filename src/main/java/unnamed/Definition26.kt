/*
 * Builds an AdminCreateHandler for Koin by resolving an unqualified AdminRepository from the scope
 * given to invoke. A missing repository definition makes Koin throw here, when the handler is
 * built.
 */
package unnamed

import com.telteno.ucf.chrome.admin.AdminCreateHandler
import com.telteno.ucf.interfaces.admin.AdminRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition26 : Lambda<AdminCreateHandler>(2),
    Function2<Scope, ParametersHolder, AdminCreateHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdminCreateHandler {
        return AdminCreateHandler(scope.get<AdminRepository>(AdminRepository::class, null, null))
    }
}
