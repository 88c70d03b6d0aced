/*
 * Payload-free bus event, published after the post-EULA failure action installs its feature
 * definitions.
 */
package com.zenrivio.verizonoobe.event

import com.android.mcafee.eventsbus.Event

class SecurityServicesStartEvent() : Event() {
}
