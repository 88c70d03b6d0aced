package com.telteno.ucf.interfaces.browser

/** The safe-search setting of one search engine: a [BrowserSetting] (its key and whether it is on). */
typealias SafeSearchSetting = BrowserSetting
