package com.cybemex.hss.myverizon.atomic.events

/**
 * Generic event
 */

class ViewClicked
