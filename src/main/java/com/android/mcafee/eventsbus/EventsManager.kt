/*
 * Runs a single shared event bus. start wires an Rx observable handler to a context, loads the
 * event-to-action mapping, then publishes the initial instance of each mapped event class. publish
 * and subscribe pass straight through to that handler. reloadMappingFile refreshes the mapping,
 * suspending handling when the refresh asks for it, then re-registers subscribed events,
 * republishes initial events and resumes. Rule-engine and rule-state calls go to their own shared
 * instances.
 */
package com.android.mcafee.eventsbus

import com.android.mcafee.eventsbus.events.EventInitial
import com.android.mcafee.executor.actions.ActionExecutorFactory
import com.android.mcafee.executor.actions.impl.ActionMultiThreadReusableExecutor
import com.android.mcafee.fw.eventbus.bus.RxEventObservableHandler
import com.android.mcafee.fw.eventbus.config.EventToActionConfiguration
import com.android.mcafee.fw.eventbus.debug.Debug
import com.android.mcafee.ruleengine.RuleEngine
import com.android.mcafee.ruleengine.RuleState

import java.io.InputStream

class EventsManager<in T : Command> private constructor() {

    private val observableHandler = RxEventObservableHandler<T>()
    private lateinit var mEventContext: EventBusContext
    /**
     * Set only after start finishes its setup, so a start that throws leaves this false and a
     * later start retries the whole setup.
     */
    private var started = false

    init {
        // The handler reads from the same shared configuration that initMappingConfig and
        // reloadMappingFile update, so mapping changes reach it without passing it a new object.
        observableHandler.mEventToClassMappingConfig = EventToActionConfiguration.instance
    }

    companion object Factory {
        /**
         * The private constructor makes this the only instance, and it is typed to Event.
         */
        val instance: EventsManager<Event> = EventsManager()
    }

    data class Configuration(val androidContext: AndroidContext, val mappingConfig: MappingConfig)

    data class MappingConfig(
            val mappingFilePath: String,
            val packageName: String = "com.android.mcafee.bus.mapping",
            val mappingFileList: List<MappingFile>? = null
    )

    class MappingFile(private val aMappingFilePath: String) {

        private var inputStream: InputStream? = null

        /**
         * The stream-based constructor passes an empty path, so a stream-backed file reports a
         * null path here.
         */
        val mappingFilePath: String?
            get() = if (aMappingFilePath.isEmpty()) null else aMappingFilePath

        val mappingFileInputStream: InputStream? get() = this.inputStream

        constructor(mappingFileInputStream: InputStream) : this("") {
            this.inputStream = mappingFileInputStream
        }

        /**
         * Resetting to null makes a second close do nothing and makes the stream getter return
         * null afterwards.
         */
        fun close() {
            inputStream?.close()
            inputStream = null
        }
    }

    private fun initMappingConfig(configuration: Configuration): Boolean {
        // The action executor is installed before the mapping is loaded; each call installs a new
        // executor.
        ActionExecutorFactory.init(ActionMultiThreadReusableExecutor())
        return EventToActionConfiguration.instance.initialize(configuration.mappingConfig)
    }

    private fun suspendHandling() {
        Debug.d("EventsManager", "suspendEventHandling")
        observableHandler.suspend()
    }


    /**
     * Only mapped classes that are EventInitial are published, with PostingStyle.NOW; others are
     * skipped. With no mapped classes, nothing is suspended or published, but onComplete still
     * runs.
     */
    private fun updateSubscriptions(shouldSuspend: Boolean, onComplete: (() -> Unit)?) {

        val classes: List<Event> = EventToActionConfiguration.instance.getMappedEventClasses()
        Debug.d("EventsManager", "updateSubscriptionToEvents: class size:" + (classes.size))

        if (classes.isNotEmpty()) {
            if (shouldSuspend) suspendHandling()

            for (clazz in classes) {
                Debug.d("EventsManager", "updateSubscriptionToEvents: iterating class:$clazz")

                if (clazz is EventInitial) {
                    Debug.d("EventsManager", "updateSubscriptionToEvents: publishing class:$clazz")
                    clazz.publish(NotificationQueue.PostingStyle.NOW)
                }
            }

            if (shouldSuspend) resumeEventHandling()
        }

        onComplete?.invoke()
    }

    /**
     * singleton method which will publish Event.
     * @param event Events.
     */
    fun publish(event: T) {
        this.observableHandler.publish(event)
    }


    fun reloadMappingFile(mappingConfig: MappingConfig): Boolean {

        Debug.d("EventsManager", "reloadMappingFile called:${mappingConfig.mappingFilePath} = ${mappingConfig.packageName}")

        // Set once the mapping refresh has suspended event handling.
        var isSuspended = false

        // The refresh may call the lambda to suspend handling; isSuspended records this so every
        // path that suspended also resumes, including the failure path that returns false.
        if (!EventToActionConfiguration.instance.refreshMappingConfigurations(mappingConfig,
                        {
                            suspendHandling()
                            isSuspended = true
                        })) {
            if (isSuspended) resumeEventHandling()
            return false
        }

        // Refresh Rx Observers
        this.observableHandler.refreshSubscribedEvents()

        // Passing !isSuspended keeps suspension to one level: if the refresh already suspended,
        // isSuspended is true, updateSubscriptions gets false and does not suspend or resume, and
        // handling resumes once just below.
        updateSubscriptions(!isSuspended) {
            Debug.d("EventsManager", "Update subscription to events completed")
        }

        if (isSuspended) resumeEventHandling()

        Debug.d("EventsManager", "reloadMappingFile completed")
        return true
    }

    fun reloadRuleEngineConfig(filePath: String) {
        Debug.d("EventsManager", "reloadRuleEngineConfig")
        RuleEngine.Factory.instance.reloadRulesData(filePath)
    }

    fun resumeEventHandling() {
        Debug.d("EventsManager", "resumeEventHandling")
        this.observableHandler.resume()
    }

    fun setRuleState(key: String, value: String) {
        Debug.d("EventsManager", "setRuleState ")
        RuleState.Factory.instance.setPropertyValue(key, value)
    }

    @Throws(IllegalArgumentException::class)
    fun start(configuration: Configuration, completion: (() -> Unit)?) {

        if (started) {
            completion?.invoke()
            return
        }

        mEventContext = EventBusContext(configuration.androidContext)
        // The observer starts before the mapping loads, so a failed mapping load throws after the
        // observer is already running.
        observableHandler.startRxObserver(mEventContext)

        // initialise mapping rules and configurations
        if (!initMappingConfig(configuration)) {
            throw IllegalArgumentException("Error while initializing Mapping File:${configuration.mappingConfig.mappingFilePath}")
        }

        // publish the initial events of all mapped event classes while handling is suspended.
        updateSubscriptions(shouldSuspend = true, onComplete = null)
        // Set only after the initial events have been published.
        started = true
        completion?.invoke()
    }

    fun startRuleEngine(filePath: String) {
        Debug.d("EventsManager", "startRuleEngine")
        RuleEngine.Factory.instance.start(filePath)
    }

    /**
     * register observer for corresponding event.
     * @param event : event which we are interesting
     * @param block : callback invoked for this event.
     * @param once : remove subscription after first invoke.
     */
    fun subscribe(event: Command, block: Subscriber, once: Boolean = true): Unsubscribe {
        // The handler takes once before block, the reverse of this method's order.
        return this.observableHandler.subscribe(event, once, block)
    }
}
