/*
 * Converts a channel DTO into a BreachNewsChannel model and orders lists of those models.
 * toChannel turns empty link and icon strings into null instead of parsing them, parses the update
 * time only when present, and wraps category names. It leaves the final constructor argument null;
 * withFlag in the topic mapper fills that slot later.
 */
package com.telteno.ucf.breach.model

import com.telteno.ucf.breach.data.remote.api.dto.BreachNewsChannelDto
import com.telteno.ucf.breach.data.util.isBlankValue
import com.telteno.ucf.breach.data.util.parseInstant
import com.telteno.ucf.breach.data.util.parseUrl

fun toChannel(channel: BreachNewsChannelDto): BreachNewsChannel {
    return BreachNewsChannel(
        channel.id(),
        channel.name(),
        if (isBlankValue(channel.link()) || channel.link().isEmpty()
        )
            null
        else
            parseUrl(
                channel.link()
            ),
        if (channel.iconUrl()
                .isNullOrEmpty()
        ) null else parseUrl(channel.iconUrl()),
        channel.updatedAt()
            ?.let { updatedAt -> parseInstant(updatedAt) },
        if (!channel.categories().isNullOrEmpty()) channel.categories()
            .wrapNames() else emptyList(),
        null
    )
}

/* Most recently updated first, channels without an update time last, ties by name */
fun sortChannels(keywords: List<BreachNewsChannel>): List<BreachNewsChannel>
= keywords.sortedWith(
    Comparator<BreachNewsChannel> { first, second ->
    val pinnedDiff = compareValues(second.updatedAt(), first.updatedAt())
    // For example, a channel updated later sorts before one updated earlier. Two channels with the
    // same time, or both without one, fall back to name order.
    if (pinnedDiff != 0) {
        pinnedDiff
    } else {
        compareValues(first.name(), second.name())
    }
}
)

/**
 * Each name becomes its own BreachNewsTopicCategory, keeping list order and duplicates.
 */
private fun List<String>.wrapNames(): List<BreachNewsTopicCategory> = map { BreachNewsTopicCategory(it) }
