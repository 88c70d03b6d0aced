package com.telteno.ucf.data.detection

/** One item of a detection [Entry]. Its readers use no member of it yet. */
class EntryItem
