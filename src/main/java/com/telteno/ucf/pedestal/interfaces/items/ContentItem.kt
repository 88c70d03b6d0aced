package com.telteno.ucf.pedestal.interfaces.items

/** One item of a content page. Its readers use no member of it yet. */
class ContentItem
