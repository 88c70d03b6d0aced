/*
 * Rebuilds a shared entry-list state around one topic, with the incoming state choosing the path.
 * On Success, the new topics are loaded through TopicRepository.loadFlow and only its final state
 * is used, while Failure and Loading are copied straight into the flow. When the load succeeds,
 * the topic is looked up by key. If it is found, the matching entries are merged with the loaded
 * topics, matched against the ancestor stack, stripped of selected items and sorted. If it is not
 * found, a not-found failure is published instead.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.pedestal.interfaces.state.State
import com.telteno.ucf.topics.model.Topic
import com.telteno.ucf.topics.model.TopicEntry
import com.telteno.ucf.topics.model.TopicError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last

private suspend fun topicUpdateLambda(
    enabled: TopicRepository,
    flow: MutableStateFlow<State<List<TopicEntry>, TopicError>>,
    topic: Topic,
    state: State<List<TopicEntry>, TopicError>,
    newTopics: State<List<Topic>, TopicError>,
    topicStack: State<List<Topic>, TopicError>
) {
    when (state) {
        is State.Success -> {

            // Ancestors and topics fall back to null whenever their state is not Success, and they
            // are then passed on as null rather than skipped.
            val ancestors: List<Topic>? = when (topicStack) {
                is State.Success -> {
                    topicStack.data
                }

                else -> {
                    null
                }
            }
            val topics: List<Topic>? = when (newTopics) {
                is State.Success -> {
                    newTopics.data
                }

                else -> {
                    null
                }
            }

            // last() suspends until the load flow completes and keeps only its final state, so
            // intermediate emissions are never seen here; an empty flow makes last() throw
            // NoSuchElementException.
            val result =
                TopicRepository.loadFlow(enabled, topics).last()
            var oldValue: State<List<TopicEntry>, TopicError>
            when (result) {
                is State.Success -> {
                    // find the topic on the nodes
                    val clickable =
                        run filterLambda@{
                            // A linear search for the first loaded topic with the same key: for
                            // loaded keys a, b, c and topic key b it yields the b topic, and for
                            // key d it yields null.
                            result.data.forEach {
                                if (it.key == topic.key) {
                                    return@filterLambda it
                                }
                            }
                            return@filterLambda null
                        }
                    if (clickable != null) {
                        // Only the entries from the current state whose topic key equals the found
                        // key are merged with the loaded topics.
                        do {
                            oldValue = flow.value
                        } while (!flow.compareAndSet(
                                oldValue,
                                State.Success(
                                    TopicRepository
                                        .matchTopics(
                                            TopicRepository.mergeTopics(
                                                state.data
                                                    .filter { it.topic.key == clickable.key },
                                                result.data
                                            ),
                                            ancestors
                                        )
                                        .filter {
                                            // A null selected flag counts as unselected, so only
                                            // the entries explicitly marked selected are dropped.
                                            !(it.selected ?: false)
                                        }.sortedWith(
                                            TopicComparator()
                                        )
                                )
                            )
                        )
                    } else {
                        do {
                            oldValue = flow.value
                        } while (!flow.compareAndSet(
                                oldValue,
                                State.Failure(
                                    TopicError.Detail.Failure(
                                        "Topic not found"
                                    )
                                )
                            )
                        )
                    }
                }

                is State.Failure -> {
                    // A load failure replaces the flow with the loader's error, and an Idle load
                    // result leaves the flow untouched.
                    do {
                        oldValue = flow.value
                    } while (!flow.compareAndSet(
                            oldValue,
                            State.Failure(result.error)
                        )
                    )
                }

                is State.Loading -> {
                    do {
                        oldValue = flow.value
                    } while (!flow.compareAndSet(
                            oldValue,
                            State.Loading(result.progress)
                        )
                    )
                }

                is State.Idle -> {
                }

            }
        }
        is State.Failure -> {
            // Each pass rereads the value and retries until compareAndSet succeeds, so the new
            // state is written even if another writer changed the flow in between; an Idle input
            // falls through to the empty else and changes nothing.
            do {
                val oldValue = flow.value
            } while (!flow.compareAndSet(
                    oldValue,
                    State.Failure(state.error)
                )
            )
        }
        is State.Loading -> {
            do {
                val oldValue = flow.value
            } while (!flow.compareAndSet(
                    oldValue,
                    State.Loading(state.progress)
                )
            )
        }
        else -> {
        }
    }
}
