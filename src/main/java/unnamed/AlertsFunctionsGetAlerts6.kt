package unnamed

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import kotlinx.coroutines.flow.FlowCollector

// Collects the alerts completions without doing anything with them
internal val alertsCompletionCollector: FlowCollector<ApiCompletion> = FlowCollector { }
