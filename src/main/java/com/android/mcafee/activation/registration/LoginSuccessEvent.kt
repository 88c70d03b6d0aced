/*
 * An Event subclass that carries no data and signals a successful login.
 */
package com.android.mcafee.activation.registration

import com.android.mcafee.eventsbus.Event

class LoginSuccessEvent : Event()
