package com.evsarix.android.components.tabs

/**
 * Size variant for [VDSTabs]: Medium, Large.
 */
enum class VDSTabSize { Medium, Large }
