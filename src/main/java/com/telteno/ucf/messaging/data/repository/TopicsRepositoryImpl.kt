/*
 * Serves topics and messages as flows of RequestResult, built from a remote source (requests) and
 * a local topic store (repository). Each public method starts its work in the injected scope: it
 * either launches a coroutine that writes into a state flow, or turns a cold flow hot with
 * stateIn. It then returns that flow cut off by transformWhile, so collectors see Loading or
 * Progress values and then at most one Success or Failure, after which collection completes.
 * Message reads combine three remote flows (messages, subscriptions and read ids) and add full
 * Topic objects and read flags through the companion helpers. Subscribe and unsubscribe first
 * check names through validateTopics, which prefers stored topics and falls back to a remote
 * fetch.
 */
package com.telteno.ucf.messaging.data.repository

import com.bea.xml.stream.a_2
import com.telteno.ucf.messaging.data.source.local.LocalTopicsDataSource
import com.telteno.ucf.messaging.data.source.remote.RemoteTopicsDataSource
import com.telteno.ucf.messaging.data.util.TimeUtils
import com.telteno.ucf.messaging.model.Message
import com.telteno.ucf.messaging.model.MessagingError
import com.telteno.ucf.messaging.model.Topic
import com.telteno.ucf.messaging.model.TopicSorting
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All launch and stateIn calls in this class run in scope; the default scope uses Dispatchers.IO,
 * so remote and local calls happen off the caller's thread.
 */
class TopicsRepositoryImpl private constructor(
    private val repository: LocalTopicsDataSource,
    private val requests: RemoteTopicsDataSource,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : TopicsRepository {

    /**
     * Returns every message, from the epoch onward, with topics attached and read flags set; the
     * result lands in the state flow obtained from a_2.q().
     */
    override fun getMessages(): Flow<RequestResult<List<Message>, MessagingError>> {
        val flow: MutableStateFlow<RequestResult<List<Message>, MessagingError>> = a_2.q()
        scope.launch {
            val readIds = requests.getReadMessageIds()
            val subscriptions = requests.getSubscriptions()
            // Instant.EPOCH.toString() gives the epoch as an ISO-8601 string, so no message is
            // excluded by time.
            val messages = requests.getMessages(Instant.EPOCH.toString())
            // combine emits only after all three flows have emitted once, and again on each later
            // emission; the lambda writes the state only on a message failure or when all three
            // succeeded, and any other mix (e.g. read ids still Loading) is skipped until a later
            // emission.
            combine(readIds, subscriptions, messages) { readIdsResult, subscriptionsResult, messagesResult ->
                when {
                    // A message failure is written even when the subscription or read-id results
                    // are still pending.
                    messagesResult is RequestResult.Failure<*> -> {
                        flow.value = RequestResult.Failure(messagesResult.error)
                    }
                    messagesResult is RequestResult.Success<*> && subscriptionsResult is RequestResult.Success<*> && readIdsResult is RequestResult.Success<*> -> {
                        flow.value = RequestResult.Success(
                            markRead(attachTopics(messagesResult.data, subscriptionsResult.data), readIdsResult.data)
                        )
                    }
                    else -> Unit
                }
            }.collect()
        }

        // The state flow never completes on its own, so transformWhile emits each value and keeps
        // going only while it is neither Success nor Failure; the terminal value is still emitted
        // before the collector stops. Because a StateFlow conflates, quick intermediate values may
        // be skipped.
        return flow.transformWhile { result ->
            emit(result)
            result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
        }
    }

    /**
     * Returns the known topics, sorted and marked with the current subscriptions; results are
     * written by updateTopics.
     */
    override fun getTopics(): Flow<RequestResult<List<Topic>, MessagingError>> {
        val flow: MutableStateFlow<RequestResult<List<Topic>, MessagingError>> = a_2.q()
        scope.launch {
            requests.getSubscriptions()
                .map { result ->
                    if (result is RequestResult.Success<*>) {
                        // Only topic names are passed on; loadTopics uses them to set each topic's
                        // subscribed flag.
                        updateTopics(result.data.map { it.name }, flow)
                    } else if (result is RequestResult.Failure<*>) {
                        flow.value = RequestResult.Failure(result.error)
                    }
                }
                .collect()
        }

        return flow.transformWhile { result ->
            emit(result)
            result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
        }
    }

    /**
     * Works like getTopics, but writes the final loadTopics value straight into the state, so the
     * result is not sorted and a Progress or Loading value is stored as is.
     */
    override fun observeTopics(): Flow<RequestResult<List<Topic>, MessagingError>> {
        val flow: MutableStateFlow<RequestResult<List<Topic>, MessagingError>> = a_2.q()
        scope.launch {
            requests.getSubscriptions().collect { result ->
                if (result is RequestResult.Success<*>) {
                    // last() suspends until the loadTopics flow completes and keeps only its final
                    // value.
                    flow.value = loadTopics(result.data.map { it.name }).last()
                } else if (result is RequestResult.Failure<*>) {
                    flow.value = RequestResult.Failure(result.error)
                }
            }
        }

        return flow.transformWhile { result ->
            emit(result)
            result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
        }
    }

    /**
     * Builds a cold flow that validates first and then forwards remote results; stateIn with
     * SharingStarted.Eagerly starts it in scope at once, with Loading as the starting value, so
     * the request runs even if nobody collects.
     */
    override fun unsubscribe(topics: List<String>): Flow<RequestResult<Unit, MessagingError>> {
        return flow<RequestResult<Unit, MessagingError>> {
            // false selects the UnsubscribeFailed errors in validateTopics.
            when (val validation = validateTopics(topics, false)) {
                is RequestResult.Success<*> -> requests.unsubscribe(topics).collect { result ->
                    emit(result)
                }
                is RequestResult.Progress<*> -> emit(RequestResult.Progress(validation.progress))
                is RequestResult.Failure<*> -> emit(RequestResult.Failure(validation.error))
                is RequestResult.Loading<*> -> Unit
            }
        }.stateIn(scope, SharingStarted.Eagerly, RequestResult.Loading())
            .transformWhile { result ->
                emit(result)
                result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
            }
    }

    // Checks that every requested topic name is among the known topics; the topic list is fetched
    // when nothing is stored locally.
    private suspend fun validateTopics(topics: List<String>, performSubscribe: Boolean): RequestResult<Unit, MessagingError> {
        // Local topics win whenever any are stored; the remote fetch below is reached only when
        // the store returns null or an empty list.
        val localTopics = repository.getTopics()
        if (!localTopics.isNullOrEmpty()) {
            val availableNames = localTopics.map { it.name }
            // containsAll is true for an empty request, so an empty name list always passes.
            // Example: stored names [a, b] with request [a, c] fails with the invalid-topics
            // error.
            if (availableNames.containsAll(topics)) {
                return RequestResult.Success(Unit)
            }
            return RequestResult.Failure(
                if (performSubscribe) {
                    MessagingError.TopicError.SubscribeFailed("Request failed due to invalid topics")
                } else {
                    MessagingError.TopicError.UnsubscribeFailed("Request failed due to invalid topics")
                }
            )
        }

        // last() waits for the fetch flow to finish and takes its final value; an empty flow makes
        // last() throw NoSuchElementException.
        return when (val result = requests.fetchTopics().last()) {
            is RequestResult.Success<*> -> {
                val availableNames = result.data.map { it.name }
                if (availableNames.containsAll(topics)) {
                    RequestResult.Success(Unit)
                } else {
                    RequestResult.Failure(
                        if (performSubscribe) {
                            MessagingError.TopicError.SubscribeFailed("Request failed due to invalid topics")
                        } else {
                            MessagingError.TopicError.UnsubscribeFailed("Request failed due to invalid topics")
                        }
                    )
                }
            }
            is RequestResult.Failure<*> -> RequestResult.Failure(
                if (result.error is MessagingError.NetworkError) {
                    result.error
                } else if (performSubscribe) {
                    MessagingError.TopicError.SubscribeFailed("Failed to validate input topics")
                } else {
                    MessagingError.TopicError.UnsubscribeFailed("Failed to validate input topics")
                }
            )
            is RequestResult.Progress<*> -> RequestResult.Progress(result.progress)
            is RequestResult.Loading<*> -> RequestResult.Loading()
        }
    }

    /**
     * Loads topics for the given subscriptions and writes a sorted Success, a Failure or a
     * Progress into the caller's state flow; a final Loading leaves the state untouched.
     */
    private suspend fun updateTopics(topicList: List<String>, flow: MutableStateFlow<RequestResult<List<Topic>, MessagingError>>) {
        when (val result = loadTopics(topicList).last()) {
            is RequestResult.Success<*> -> {
                result.data.size
                flow.update { RequestResult.Success(TopicSorting.sorted(result.data)) }
            }
            is RequestResult.Failure<*> -> {
                result.error
                flow.update { RequestResult.Failure(result.error) }
            }
            is RequestResult.Progress<*> -> flow.update { RequestResult.Progress(result.progress) }
            is RequestResult.Loading<*> -> Unit
        }
    }

    /**
     * The flag decides whether read flags are applied; when false, messages keep whatever read
     * value they came with.
     */
    override fun getRecentMessages(boolean: Boolean): Flow<RequestResult<List<Message>, MessagingError>> {
        val flow: MutableStateFlow<RequestResult<List<Message>, MessagingError>> = a_2.q()
        scope.launch {
            // Only messages since TimeUtils.historyStart() are requested, unlike getMessages,
            // which starts at the epoch.
            val since = TimeUtils.historyStart().toString()
            val messages = requests.getMessages(since)
            val subscriptions = requests.getSubscriptions()
            val readIds = requests.getReadMessageIds()
            combine(messages, subscriptions, readIds) { messagesResult, subscriptionsResult, readIdsResult ->
                when {
                    messagesResult is RequestResult.Failure<*> -> {
                        flow.value = RequestResult.Failure(messagesResult.error)
                    }
                    messagesResult is RequestResult.Success<*> && subscriptionsResult is RequestResult.Success<*> && readIdsResult is RequestResult.Success<*> -> {
                        val withTopics = attachTopics(messagesResult.data, subscriptionsResult.data)
                        flow.value = RequestResult.Success(
                            if (boolean) markRead(withTopics, readIdsResult.data) else withTopics
                        )
                    }
                    else -> Unit
                }
            }.collect()
        }

        return flow.transformWhile { result ->
            emit(result)
            result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
        }
    }

    /**
     * Returns the messages of one topic; the state starts as Loading and goes through the same
     * combine rules as getMessages.
     */
    override fun getMessages(topic: Topic): Flow<RequestResult<List<Message>, MessagingError>> {
        val flow = MutableStateFlow<RequestResult<List<Message>, MessagingError>>(RequestResult.Loading())
        scope.launch {
            val messages = requests.getMessages(Instant.EPOCH.toString())
            val subscriptions = requests.getSubscriptions()
            val readIds = requests.getReadMessageIds()
            combine(messages, subscriptions, readIds) { messagesResult, subscriptionsResult, readIdsResult ->
                when {
                    messagesResult is RequestResult.Failure<*> -> {
                        flow.value = RequestResult.Failure(messagesResult.error)
                    }
                    messagesResult is RequestResult.Success<*> && subscriptionsResult is RequestResult.Success<*> && readIdsResult is RequestResult.Success<*> -> {
                        // Messages are matched on topic name only, before attachTopics replaces
                        // their topic objects.
                        val topicMessages = messagesResult.data.filter { it.topic.name == topic.name }
                        flow.value = RequestResult.Success(
                            markRead(attachTopics(topicMessages, subscriptionsResult.data), readIdsResult.data)
                        )
                    }
                    else -> Unit
                }
            }.collect()
        }

        return flow.transformWhile { result ->
            emit(result)
            result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
        }
    }

    /**
     * Validates the names and, if all are known, forwards each remote subscribe result into the
     * state until a Success or Failure ends collection.
     */
    override fun subscribeTopics(topics: List<Topic>): Flow<RequestResult<Unit, MessagingError>> {
        val flow = MutableStateFlow<RequestResult<Unit, MessagingError>>(RequestResult.Loading())
        scope.launch {
            val topicNames = topics.map { it.name }
            // true selects SubscribeFailed errors; a Loading validation result leaves the state at
            // Loading.
            when (val validation = validateTopics(topicNames, true)) {
                is RequestResult.Success<*> -> {
                    val subscribedNames = topics.map { it.name }
                    // Every remote emission overwrites the state, so a Progress may be conflated
                    // away if a terminal value follows quickly.
                    requests.subscribe(subscribedNames).collect { result ->
                        flow.value = result
                    }
                }
                is RequestResult.Progress<*> -> flow.update { RequestResult.Progress(validation.progress) }
                is RequestResult.Failure<*> -> flow.update { RequestResult.Failure(validation.error) }
                is RequestResult.Loading<*> -> Unit
            }
        }

        return flow.transformWhile { result ->
            emit(result)
            result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
        }
    }

    /**
     * Same flow as subscribeTopics, but with unsubscribe errors and the remote unsubscribe call.
     */
    override fun unsubscribeTopics(topics: List<Topic>): Flow<RequestResult<Unit, MessagingError>> {
        val flow = MutableStateFlow<RequestResult<Unit, MessagingError>>(RequestResult.Loading())
        // Names are taken before launching, so the coroutine uses this list rather than the Topic
        // objects.
        val topicNames = topics.map { it.name }
        scope.launch {
            when (val validation = validateTopics(topicNames, false)) {
                is RequestResult.Success<*> -> requests.unsubscribe(topicNames).collect { result ->
                    flow.value = result
                }
                is RequestResult.Progress<*> -> flow.update { RequestResult.Progress(validation.progress) }
                is RequestResult.Failure<*> -> flow.update { RequestResult.Failure(validation.error) }
                is RequestResult.Loading<*> -> Unit
            }
        }

        return flow.transformWhile { result ->
            emit(result)
            result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
        }
    }

    // Returns the stored topics marked with the given subscriptions; fetches them when nothing is stored.
    private suspend fun loadTopics(subscribedNames: List<String>?): Flow<RequestResult<List<Topic>, MessagingError>> {
        val localTopics = repository.getTopics()
        if (localTopics.isNullOrEmpty()) {
            // On a fetch Success, the fetched topics are marked, saved and emitted; Failure,
            // Progress and Loading pass through unchanged.
            return requests.fetchTopics().map { result ->
                if (result is RequestResult.Success<*>) {
                    val topics = markSubscribed(result.data, subscribedNames)
                    repository.saveTopics(topics)
                    RequestResult.Success(topics)
                } else {
                    result
                }
            }
        }
        localTopics.size
        // With no subscription names, stored topics are returned as is and not saved again;
        // otherwise they are re-marked and saved before the one-value flow is returned.
        return subscribedNames?.let { names ->
            val topics = markSubscribed(localTopics, names)
            repository.saveTopics(topics)
            flowOf(RequestResult.Success(topics))
        } ?: flowOf(RequestResult.Success(localTopics))
    }

    /**
     * Same stateIn pattern as unsubscribe, with subscribe validation and the remote subscribe
     * call.
     */
    override fun subscribe(topics: List<String>): Flow<RequestResult<Unit, MessagingError>> {
        return flow<RequestResult<Unit, MessagingError>> {
            when (val validation = validateTopics(topics, true)) {
                is RequestResult.Success<*> -> requests.subscribe(topics).collect { result ->
                    emit(result)
                }
                is RequestResult.Progress<*> -> emit(RequestResult.Progress(validation.progress))
                is RequestResult.Failure<*> -> emit(RequestResult.Failure(validation.error))
                is RequestResult.Loading<*> -> Unit
            }
        }.stateIn(scope, SharingStarted.Eagerly, RequestResult.Loading())
            .transformWhile { result ->
                emit(result)
                result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
            }
    }

    /**
     * Fetches one message by id and enriches it the same way as getMessages; the state starts as
     * Loading.
     */
    override fun getMessage(value: String): Flow<RequestResult<Message, MessagingError>> {
        val flow = MutableStateFlow<RequestResult<Message, MessagingError>>(RequestResult.Loading())
        scope.launch {
            val message = requests.getMessage(value)
            val subscriptions = requests.getSubscriptions()
            val readIds = requests.getReadMessageIds()
            combine(message, subscriptions, readIds) { messageResult, subscriptionsResult, readIdsResult ->
                when {
                    messageResult is RequestResult.Failure<*> -> {
                        flow.value = RequestResult.Failure(messageResult.error)
                    }
                    messageResult is RequestResult.Success<*> && subscriptionsResult is RequestResult.Success<*> && readIdsResult is RequestResult.Success<*> -> {
                        val messages = markRead(
                            attachTopics(listOf(messageResult.data), subscriptionsResult.data),
                            readIdsResult.data
                        )
                        // attachTopics and markRead both map one element to one element, so the
                        // list here has exactly one entry.
                        flow.value = RequestResult.Success(messages.first())
                    }
                    else -> Unit
                }
            }.collect()
        }

        return flow.transformWhile { result ->
            emit(result)
            result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
        }
    }

    /**
     * Forwards the remote add-tags results with no validation step; stateIn starts the call
     * eagerly, with Loading first.
     */
    override fun addTags(value: List<String>): Flow<RequestResult<Unit, MessagingError>> {
        return flow<RequestResult<Unit, MessagingError>> {
            requests.addTags(value).collect { result ->
                emit(result)
            }
        }.stateIn(scope, SharingStarted.Eagerly, RequestResult.Loading())
            .transformWhile { result ->
                emit(result)
                result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
            }
    }

    /**
     * Forwards the remote remove-tags results the same way as addTags, again without validation.
     */
    override fun removeTags(topics: List<String>): Flow<RequestResult<Unit, MessagingError>> {
        return flow<RequestResult<Unit, MessagingError>> {
            requests.removeTags(topics).collect { result ->
                emit(result)
            }
        }.stateIn(scope, SharingStarted.Eagerly, RequestResult.Loading())
            .transformWhile { result ->
                emit(result)
                result !is RequestResult.Success<*> && result !is RequestResult.Failure<*>
            }
    }

    private companion object {
        /**
         * Replaces each message's topic with the first topic of the same name from the list.
         * Example: a message with topic name "news" and a list holding a "news" topic gets that
         * Topic object; a message whose name is absent keeps its own.
         */
        fun attachTopics(messages: List<Message>, topics: List<Topic>): List<Message> {
            return messages.map { message ->
                val topic = topics.firstOrNull { message.topic.name == it.name }
                if (topic != null) message.copy(topic = topic) else message
            }
        }

        /**
         * A null readIds list leaves the messages unchanged. Otherwise every message's read flag
         * is reset: with readIds [m1], messages m1 and m2 become read=true and read=false.
         */
        fun markRead(messages: List<Message>, readIds: List<String>?): List<Message> {
            return if (readIds != null) {
                messages.map { it.copy(read = readIds.contains(it.id)) }
            } else {
                messages
            }
        }

        /**
         * With a null name list, topics are returned unchanged; otherwise each one is rebuilt
         * through Topic.withSubscribed, passing whether its name appears in the list.
         */
        private fun markSubscribed(
            allAvailableBeacons: List<Topic>,
            assignedTagNames: List<String>?
        ): List<Topic> {
            return if (assignedTagNames == null) {
                allAvailableBeacons
            } else {
                allAvailableBeacons.map {
                    Topic.withSubscribed(
                        it,
                        assignedTagNames.contains(it.name)
                    )
                }
            }
        }
    }
}
