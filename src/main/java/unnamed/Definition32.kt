/*
 * Builds an AdminStateComparer for Koin.
 */
package unnamed

import com.telteno.ucf.chrome.admin.AdminStateComparer
import com.telteno.ucf.interfaces.admin.AdminRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition32 : Lambda<AdminStateComparer>(2),
    Function2<Scope, ParametersHolder, AdminStateComparer> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdminStateComparer {
        // The one argument is the scope's unqualified AdminRepository. Koin throws at this call if
        // no such definition is registered.
        return AdminStateComparer(scope.get<AdminRepository>(AdminRepository::class, null, null))
    }
}
