package com.telteno.ucf.breach.data.model

/** How far the user is with a recommended action. */
enum class ActionState {
    OPEN,
    IN_PROGRESS,
    DONE,
    DISMISSED
}
