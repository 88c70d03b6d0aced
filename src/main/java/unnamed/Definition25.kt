/*
 * Builds a DomainAdminReceiver for Koin from the scope's unqualified DomainSettings. Unlike most
 * definitions here, it needs no AdminRepository and no dispatcher.
 */
package unnamed

import com.telteno.ucf.domain.settings.DomainAdminReceiver
import com.telteno.ucf.domain.settings.DomainSettings
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition25 : Lambda<DomainAdminReceiver>(2),
    Function2<Scope, ParametersHolder, DomainAdminReceiver> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DomainAdminReceiver {
        return DomainAdminReceiver(scope.get<DomainSettings>(DomainSettings::class, null, null))
    }
}
