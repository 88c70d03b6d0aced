package com.telteno.ucf.breaches.presentation

/** The channels over which the breaches screens exchange data. */
object RegisteredChannels {
    enum class Channel { BREACHES, SETTINGS }
}
