/*
 * Merges newly unfollowed breach news topics into the JSON list that removeNewUnFollowTopic later
 * shrinks, using the same LocalDataStore key. A missing or empty stored value starts a new empty
 * list, and the store is written only when at least one topic was added.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.uafids.news.UafBreachNewsTopic

internal suspend fun SecurityNewsFunctions.saveNewUnFollowTopic(
    context: Context,
    newUnFollowingList: List<UafBreachNewsTopic>,
) {
    val gson = Gson()
    // Set once any topic is appended; it guards the write so an unchanged list is not stored
    // again.
    var hasNewUnfollowingTopics = false
    val localDataStore = LocalDataStore.getInstance(context)
    val unFollowingJsonStr = localDataStore.getString("UN_FOLLOWED_NEWS_TOPICS_LIST")
    val unFollowingList =
        if (unFollowingJsonStr.isNullOrEmpty()) {
            mutableListOf()
        } else {
            gson.fromJson<Any>(
                unFollowingJsonStr,
                object : TypeToken<List<UafBreachNewsTopic>>() {}.type,
            ) as MutableList<UafBreachNewsTopic>
        }
    // A topic is added only when neither its id nor, through equals, its domainName is already stored,
    // so repeats are not stored twice.
    newUnFollowingList.forEach { unFollowing ->
        unFollowingList.find { it.id == unFollowing.id || it.domainName.equals(unFollowing.domainName) }
            ?: run {
                // With a stored topic of id 5 and input ids 5 and 7, only id 7 is appended and the
                // flag turns true.
                unFollowingList.add(unFollowing)
                hasNewUnfollowingTopics = true
            }
    }
    if (hasNewUnfollowingTopics) {
        val json = gson.toJson(unFollowingList)
        LocalDataStore.getInstance(context).setString(
            "UN_FOLLOWED_NEWS_TOPICS_LIST",
            json,
        )
    }
}
