package com.telteno.ucf.pedestal.interfaces.model

/** The detail of a [TextEntry]. Its readers use no member of it yet. */
class EntryDetail
