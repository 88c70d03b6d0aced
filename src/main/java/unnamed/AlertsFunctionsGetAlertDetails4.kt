package unnamed

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import kotlinx.coroutines.flow.FlowCollector

// Collects the alert details completions without doing anything with them
internal val alertDetailsCompletionCollector: FlowCollector<ApiCompletion> = FlowCollector { }
