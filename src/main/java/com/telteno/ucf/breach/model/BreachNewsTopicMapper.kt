/*
 * Builds BreachNewsTopic models in two ways. toModel maps a topic DTO and reuses toChannel for its
 * channel. withFlag copies a list of topics with a new active flag on every channel. withFlag
 * builds new topic and channel objects rather than changing the given ones, copying each other
 * field through its accessor. toModel replaces a blank or empty image URL with null and a blank or
 * empty publish time with Instant.EPOCH, so the publish time is never null.
 */
package com.telteno.ucf.breach.model

import com.telteno.ucf.breach.data.remote.api.dto.BreachNewsTopicDto
import com.telteno.ucf.breach.data.util.isBlankValue
import com.telteno.ucf.breach.data.util.parseInstant
import com.telteno.ucf.breach.data.util.parseUrl
import java.time.Instant

fun withFlag(brains: List<BreachNewsTopic>, isActive: Boolean): List<BreachNewsTopic> {
    if (brains.isNotEmpty()) {
        val newBrains = mutableListOf<BreachNewsTopic>()
        brains.forEach {
            // The channel is rebuilt with isActive in its last slot, the slot toChannel leaves
            // null, so topics from toModel get their flag here.
            newBrains.add(
                BreachNewsTopic(
                    it.id(),
                    BreachNewsChannel(
                        it.channel().id(),
                        it.channel().name(),
                        it.channel().link(),
                        it.channel().iconUrl(),
                        it.channel().updatedAt(),
                        it.channel().categories(),
                        isActive
                    ),
                    it.title(),
                    it.summary(),
                    it.content(),
                    it.imageUrl(),
                    it.source(),
                    it.publishedAt(),
                    it.tags(),
                    it.state()
                )
            )
        }
        return newBrains
    }

    // Empty input returns an empty list without building anything.
    return emptyList()
}

/* Parses the string URLs and timestamps returned by the API into URL and Instant */
fun toModel(brain: BreachNewsTopicDto): BreachNewsTopic {
    return BreachNewsTopic(
        brain.id(),
        toChannel(brain.channel()),
        brain.title(),
        brain.summary(),
        brain.content(),
        if (isBlankValue(brain.imageUrl()) || brain.imageUrl().isEmpty()) {
            null
        } else {
            parseUrl(brain.imageUrl())
        },
        brain.source(),
        if (isBlankValue(brain.publishedAt()) || brain.publishedAt().isEmpty()
        ) {
            // A blank or empty publish time falls back to the epoch, the same value used when
            // parseInstant returns null.
            Instant.EPOCH
        } else {
            parseInstant(
                brain.publishedAt()
            ) ?: Instant.EPOCH
        },
        if (!brain.tags()
                .isNullOrEmpty()
        ) brain.tags() else emptyList()
    )
}
