/*
 * Takes topics that are now followed out of the JSON list of unfollowed breach news topics kept in
 * LocalDataStore, then writes the shorter list back under the same key; when nothing is stored,
 * nothing is written.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.uafids.news.UafBreachNewsTopic

internal suspend fun SecurityNewsFunctions.removeNewUnFollowTopic(
    context: Context,
    newFollowingList: List<UafBreachNewsTopic>,
) {
    val gson = Gson()
    val localDataStore = LocalDataStore.getInstance(context)
    val unFollowingJsonStr = localDataStore.getString("UN_FOLLOWED_NEWS_TOPICS_LIST")
    if (!unFollowingJsonStr.isNullOrEmpty()) {
        // The cast to MutableList lets matched topics be removed from the decoded list in place.
        val unFollowingList =
            gson.fromJson<Any>(unFollowingJsonStr, object : TypeToken<List<UafBreachNewsTopic>>() {}.type) as MutableList<UafBreachNewsTopic>
        // A topic matches on id or on domainName through equals, and only the first match is removed
        // for each followed topic.
        newFollowingList.forEach { follow ->
            unFollowingList.find { it.id == follow.id || it.domainName.equals(follow.domainName) }?.let {
                unFollowingList.remove(it)
            }
        }
        // The list is written back even when no topic matched, so the stored value can be
        // rewritten with unchanged contents.
        val json = gson.toJson(unFollowingList)
        LocalDataStore.getInstance(context).setString(
            "UN_FOLLOWED_NEWS_TOPICS_LIST",
            json,
        )
    }
}
