package unnamed

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import kotlinx.coroutines.flow.FlowCollector

// Collects the activities completions without doing anything with them
internal val activitiesCompletionCollector: FlowCollector<ApiCompletion> = FlowCollector { }
