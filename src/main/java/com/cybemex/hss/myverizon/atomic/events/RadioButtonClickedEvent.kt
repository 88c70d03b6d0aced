package com.cybemex.hss.myverizon.atomic.events

import android.view.View

/**
 * Generic event
 */

class RadioButtonClickedEvent(val view: View)
