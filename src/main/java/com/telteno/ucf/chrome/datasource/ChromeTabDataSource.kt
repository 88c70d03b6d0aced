package com.telteno.ucf.chrome.datasource

import kotlinx.coroutines.flow.StateFlow

/** The address of the tab that Chrome shows, as the accessibility service reads it. */
interface ChromeTabDataSource {
    val currentUrl: StateFlow<String?>
}
