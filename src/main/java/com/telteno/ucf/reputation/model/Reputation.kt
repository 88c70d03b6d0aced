package com.telteno.ucf.reputation.model

/**
 * Reputation of a message sender as rated by the reputation service; [Default] until it is known.
 */
enum class Reputation {
    Default,
    Good,
    Neutral,
    Bad,
}
