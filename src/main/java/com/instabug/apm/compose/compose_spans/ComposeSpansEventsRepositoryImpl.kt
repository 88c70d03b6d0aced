package com.instabug.apm.compose.compose_spans

import com.instabug.apm.compose.compose_spans.configuration.ComposeSpansConfigurationProvider
import com.instabug.apm.compose.compose_spans.handler.ComposeSpansHandler
import com.instabug.apm.compose.compose_spans.model.ComposeSpanEvent
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.apm.compose.compose_spans.model.ComposeSpansModel
import com.instabug.apm.handler.session.SessionHandler
import com.instabug.library.map.Mapper
import com.instabug.library.util.collections.LimitedLinkedHashmap

class ComposeSpansEventsRepositoryImpl(
    private val handler: ComposeSpansHandler,
    private val sessionHandler: SessionHandler,
    private val mapper: Mapper<ComposeSpansModel, ComposeSpansCacheModel>,
    private val nameSanitizer: Mapper<String?, String?>,
    private val configurationProvider: ComposeSpansConfigurationProvider
) : ComposeSpansEventsRepository {
    /**
     * Holds at most 50 open spans, keyed by id and composable name, so spans that never receive an
     * ending event cannot grow memory without bound.
     */
    private val eventsMap: MutableMap<String, ComposeSpansModel> = LimitedLinkedHashmap<String, ComposeSpansModel>(
        50
    )

    /**
     * Records a Compose performance event in the in-memory span model.
     *
     * This method looks up the associated span model by its key and updates its timeline with the
     * given event. If no model exists for the key, the event is discarded.
     *
     * @param key The key identifying the span entry in the in-memory map.
     * @param event The [ComposeSpanEvent] to add.
     */
    private fun addEventToMemory(key: String, event: ComposeSpanEvent) {
        eventsMap[key]?.set(event.eventId, event.timeCapture)
    }

    /**
     * Creates a new Compose performance span model when a [ComposeSpanEvent.CompositionStarted] event occurs.
     *
     * The method sanitizes the composable name, then constructs a new [ComposeSpansModel] with
     * the sanitized name, whether it is shown as a screen and the start timestamp. This model is stored in memory
     * under the given key for further event tracking.
     *
     * @param key The key identifying the span entry in the in-memory map.
     * @param event The [ComposeSpanEvent.CompositionStarted] triggering model creation.
     */
    private fun createNewModel(key: String, event: ComposeSpanEvent.CompositionStarted) {
        // A null sanitized name means no model is created, so every later event for this key is
        // silently dropped.
        nameSanitizer.map(event.composableName)?.let {
            // The screen flag is stored only when both the event and the remote configuration
            // allow segmentation.
            eventsMap[key] = ComposeSpansModel(it, event.showAsScreen &&
                    configurationProvider.screenLoadingSegmentationEnabled, event.timeCapture.timeStampMicro)
        }
    }

    /**
     * Generates a key for the given Compose performance event.
     *
     * The key is composed of the event's ID and composable name, ensuring
     * that events belonging to the same span are grouped together in memory.
     *
     * @param event The [ComposeSpanEvent] for which the key is generated.
     * @return A string key to use in the in-memory span map.
     */
    private fun getKey(event: ComposeSpanEvent): String {
        // For example, id 7 and name "Home" give "7-Home", so two composables sharing an id stay
        // separate.
        return event.id.toString() + "-" + event.composableName
    }

    private fun removeModelFromMemory(key: String): ComposeSpansModel? {
        return eventsMap.remove(key)
    }

    private fun saveModelToDiskAndDeleteItFromMemory(key: String) {
        removeModelFromMemory(key)?.let {
            saveToDisk(it)
        }
    }

    private fun saveToDisk(model: ComposeSpansModel) {
        // Nothing is saved if the mapper returns null; the session id may also be null when no
        // session is current.
        mapper.map(model)?.let {
            handler.save(
                it, sessionHandler.getCurrentSession()?.id
            )
        }
    }

    override fun addEvent(event: ComposeSpanEvent) {
        val key = getKey(event)
        // Order matters here: a span is written to disk either at rendering end or at dispose,
        // whichever arrives first, and never twice, because saving removes it from memory.
        when (event) {
            is ComposeSpanEvent.CompositionStarted -> {
                // Flushes any unfinished span under the same key before replacing it, so a
                // restarted composition does not lose the earlier data.
                saveModelToDiskAndDeleteItFromMemory(key)
                createNewModel(key, event)
                addEventToMemory(key, event)
            }

            is ComposeSpanEvent.RenderingEnded -> {
                // The end time is recorded before saving so the persisted span includes it.
                addEventToMemory(key, event)
                saveModelToDiskAndDeleteItFromMemory(key)
            }
            is ComposeSpanEvent.Dispose -> {
                saveModelToDiskAndDeleteItFromMemory(key)
            }
            else -> {
                addEventToMemory(key, event)
            }
        }
    }
}
