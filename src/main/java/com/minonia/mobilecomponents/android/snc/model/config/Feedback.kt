package com.minonia.mobilecomponents.android.snc.model.config

/**
 * Gson-bound feedback section. The client only registers it, so that the section has a default;
 * no value of it is read.
 */
class Feedback
