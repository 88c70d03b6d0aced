package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.runtime.Composable

class TodoListItemContent(
    private val item: TodoItem
) {

    @Composable
    operator fun invoke() {
        TodoCard(item = item)
    }
}
