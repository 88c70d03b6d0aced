package com.telteno.storage.sections

/** A section of a [SectionStore], identified by its stable id. */
typealias SectionKey = com.telteno.storage.settings.SettingsKey
