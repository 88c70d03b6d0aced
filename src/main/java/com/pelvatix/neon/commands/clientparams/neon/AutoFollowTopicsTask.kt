/*
 * Auto-subscribes the user to breach-news topics that match a list of domains. run asks the SDK
 * for all topics and hands the callback result to SecurityNewsAutoFollowTopicsHandler. That
 * handler keeps the unsubscribed topics that match a domain, drops those already in the stored
 * "UN_FOLLOWED_NEWS_TOPICS_LIST" JSON, and subscribes the rest.
 * SecurityNewsSubscribeBreachTopicsHandler then writes the subscribed names into ret. The
 * Ref.ObjectRef holders are the shared input and output between the caller and these callbacks;
 * ret changes only after a successful subscribe.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.uafids.news.UafBreachNewsTopic
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class AutoFollowTopicsTask(
    private val functions: SecurityNewsFunctions,
    private val context: Context,
    private val startTime: Long,
    private val needFollowTopicsList: Ref.ObjectRef<List<String>>,
    private val ret: Ref.ObjectRef<List<String>>,
) {
    suspend fun run() {
        functions.unifiedIdentitySecureImpl.getAllBreachTopics(context) {
            SecurityNewsAutoFollowTopicsHandler.onGetAllBreachTopicsResult(functions, startTime, needFollowTopicsList, context, ret, it)
        }
    }
}

/**
 * Handles the all-topics result of AutoFollowTopicsTask: the requested domains are matched against
 * the topics, and those not yet followed are subscribed.
 */
internal object SecurityNewsAutoFollowTopicsHandler {
    @Suppress("UNCHECKED_CAST")
    fun onGetAllBreachTopicsResult(
        functions: SecurityNewsFunctions,
        startTime: Long,
        needFollowTopicsListRef: Ref.ObjectRef<*>,
        context: Context,
        retRef: Ref.ObjectRef<*>,
        it: UnifiedIdentitySecureResult<*, *>,
    ) {
        val needFollowTopicsList = needFollowTopicsListRef as Ref.ObjectRef<List<String>>
        val ret = retRef as Ref.ObjectRef<List<String>>
        val endTime = System.nanoTime()
        Timber.tag(functions.TAG).d(
            "getAllBreachTopics api - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms"
        )
        when (it) {
            is UnifiedIdentitySecureResult.Success<*> -> {
                val list = it.data as List<UafBreachNewsTopic>
                val needToFollowList: MutableList<UafBreachNewsTopic> = mutableListOf()
                // Each domain yields at most one topic, the first match in list order, and domains
                // with no match are dropped; two domains matching the same topic add it twice.
                needFollowTopicsList.element.mapNotNull { domain ->
                    // Reduce the domain to its bare name, e.g. "www.site.com" -> "site"
                    val newDomain = if (domain.startsWith("www.")) {
                        domain.drop(4)
                    } else domain
                    // Only the first dot-separated label is kept, so "news.site.org" becomes
                    // "news", while a domain without a dot, such as "site", stays whole.
                    val finalDomain = if(newDomain.contains(".")) {
                        newDomain.split(".")[0]
                    }else{
                        newDomain
                    }
                    // A topic matches when its name equals the raw domain or the reduced name, or
                    // its domainName equals the raw domain, all case-insensitively, and it is not
                    // already subscribed (isSubscribed null counts as not subscribed).
                    list.find { topic ->
                        (topic.name.equals(domain, ignoreCase = true) || topic.name.equals(finalDomain, ignoreCase = true) ||
                                topic.domainName.equals(domain, ignoreCase = true)) && (topic.isSubscribed == null || !topic.isSubscribed!!)
                    }
                }.forEach { topic ->
                    needToFollowList.add(topic)
                }
                if (needToFollowList.isNotEmpty()) {
                    val gson = Gson()
                    // runBlocking lets this plain callback make the datastore read and the
                    // subscribe call, blocking the current thread until the block finishes.
                    runBlocking {
                        val oldFollowedTopicsListStr = LocalDataStore.getInstance(context).getString("UN_FOLLOWED_NEWS_TOPICS_LIST")

                        val latestList: MutableList<UafBreachNewsTopic> = mutableListOf()
                        // With no stored list, whether null or empty, every matched candidate is
                        // subscribed.
                        if (oldFollowedTopicsListStr.isNullOrEmpty()) {
                            latestList.addAll(needToFollowList)
                        } else {
                            // The stored string must be a JSON array of UafBreachNewsTopic; Gson
                            // needs the TypeToken to keep the element type of the generic List.
                            val followedList: List<UafBreachNewsTopic> = gson.fromJson(
                                oldFollowedTopicsListStr,
                                object : TypeToken<List<UafBreachNewsTopic>>() {}.type
                            )
                            for (needFollowTopic in needToFollowList) {
                                val existingTopic = followedList.find {
                                    // Unlike the earlier matching, this check is case-sensitive: a
                                    // stored "Site" does not exclude a candidate named "site"
                                    // unless the two domainName values are equal.
                                    it.name.equals(needFollowTopic.name) ||
                                            it.domainName.equals(needFollowTopic.domainName)
                                }
                                if(existingTopic == null){
                                    latestList.add(needFollowTopic)
                                }
                            }
                        }

                        Timber.tag(functions.TAG)
                            .d("subscribeBreachTopics to list UafBreachNewsTopic is $latestList")

                        // If every candidate is already in the stored list, no subscribe call is
                        // made and ret keeps its previous value.
                        if (latestList.isNotEmpty()) {
                            // The cast to ArrayList holds because mutableListOf creates an
                            // ArrayList on the JVM.
                            functions.unifiedIdentitySecureImpl.subscribeBreachTopics(context, latestList) { result ->
                                SecurityNewsSubscribeBreachTopicsHandler.onSubscribeBreachTopicsResult(functions, latestList as ArrayList<*>, ret, result)
                            }
                        }
                    }
                }
            }
            is UnifiedIdentitySecureResult.Failure<*> -> {
                // A failed topic fetch is only logged; nothing is subscribed and ret is not
                // touched.
                Timber.e((it.error as UnifiedInfraError).errorReason)
            }
            UnifiedIdentitySecureResult.Loading -> {}
        }

    }
}

/**
 * Handles the subscribe result of AutoFollowTopicsTask: on success the names of the subscribed
 * topics are written back through ret.
 */
internal object SecurityNewsSubscribeBreachTopicsHandler {
    @Suppress("UNCHECKED_CAST")
    fun onSubscribeBreachTopicsResult(
        functions: SecurityNewsFunctions,
        latestListValue: ArrayList<*>,
        retRef: Ref.ObjectRef<*>,
        result: UnifiedIdentitySecureResult<*, *>,
    ) {
        val latestList = latestListValue as List<UafBreachNewsTopic>
        val ret = retRef as Ref.ObjectRef<List<String>>
        when (result) {
            is UnifiedIdentitySecureResult.Success<*> -> {
                Timber.tag(functions.TAG).d("subscribeBreachTopics to list UafBreachNewsTopic is $latestList")
                // ret receives the names of all topics sent in this subscribe call, in list order,
                // dropping any null name.
                ret.element = latestList.mapNotNull { it.name }
            }
            is UnifiedIdentitySecureResult.Failure<*> -> {}
            UnifiedIdentitySecureResult.Loading -> {}
        }

    }
}
