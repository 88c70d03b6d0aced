/*
 * Koin definition that builds ChromeDataSource from the Android Context held in the scope. The
 * scope must have a Context binding for resolution to succeed.
 */
package unnamed

import android.content.Context
import com.telteno.ucf.chrome.datasource.ChromeDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValuesDataSourceDefinition : Function2<Scope, ParametersHolder, ChromeDataSource>  {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): ChromeDataSource  = ChromeDataSource(scope.get<Context>())
}
