package com.telteno.ucf.instantmessageprotection.model.verdict

/** What the reputation service says about a message. */
enum class MessageReputation {
    Safe,
    Unsafe,
    Unknown,
}
