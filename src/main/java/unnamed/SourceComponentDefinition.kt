/*
 * Builds a SourceComponent for Koin by resolving a DataSource, a PedestalService and a
 * SharedComponent from the calling scope.
 */
package unnamed

import com.telteno.ucf.chrome.components.SharedComponent
import com.telteno.ucf.chrome.components.SourceComponent
import com.telteno.ucf.domain.source.DataSource
import com.telteno.ucf.pedestal.interfaces.PedestalService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SourceComponentDefinition :
    (Scope, ParametersHolder) -> SourceComponent {
    override fun invoke(scope: Scope, holder: ParametersHolder): SourceComponent {
        // Resolution runs left to right, so a missing DataSource fails before the other two are
        // requested.
        return SourceComponent(
            scope.get<DataSource>(),
            scope.get<PedestalService>(),
            scope.get<SharedComponent>()
        )
    }
}
