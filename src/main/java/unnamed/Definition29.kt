/*
 * Builds an AdminValueProvider for Koin with one argument, the AdminRepository found in the
 * calling scope. The same unqualified lookup appears in most definitions here.
 */
package unnamed

import com.telteno.ucf.chrome.admin.AdminValueProvider
import com.telteno.ucf.interfaces.admin.AdminRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition29 : Lambda<AdminValueProvider>(2),
    Function2<Scope, ParametersHolder, AdminValueProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdminValueProvider {
        return AdminValueProvider(scope.get<AdminRepository>(AdminRepository::class, null, null))
    }
}
