/*
 * Builds a RetainedAppVisibilityChecker for Koin, handing it the AdminRepository resolved from the
 * scope passed to invoke.
 */
package unnamed

import com.telteno.ucf.chrome.admin.RetainedAppVisibilityChecker
import com.telteno.ucf.interfaces.admin.AdminRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition28 : Lambda<RetainedAppVisibilityChecker>(2),
    Function2<Scope, ParametersHolder, RetainedAppVisibilityChecker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RetainedAppVisibilityChecker {
        // The lookup uses no qualifier or parameters, so a named AdminRepository definition would
        // not match it.
        return RetainedAppVisibilityChecker(scope.get<AdminRepository>(AdminRepository::class, null, null))
    }
}
