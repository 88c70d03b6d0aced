package com.cybemex.hss.myverizon.atomic.net.tos.rules

/**
 * This class represents the effect of enabling/disabling a form field upon successful triggering of target rules.
 */
class EnableDisableFormFieldEffect : FormFieldEffect()
