/*
 * A final Rule subclass with no extra fields, so its type alone matters.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.rules

class ValidateCreditCard : Rule()
