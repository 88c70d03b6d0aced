/*
 * Builds a ContainedViewChecker for Koin, passing it the AdminRepository resolved from the scope
 * handed to invoke. Unlike the admin classes built with Dispatchers.IO, it is given no dispatcher.
 */
package unnamed

import com.telteno.ucf.chrome.admin.ContainedViewChecker
import com.telteno.ucf.interfaces.admin.AdminRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition31 : Lambda<ContainedViewChecker>(2),
    Function2<Scope, ParametersHolder, ContainedViewChecker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContainedViewChecker {
        return ContainedViewChecker(scope.get<AdminRepository>(AdminRepository::class, null, null))
    }
}
