package com.android.mcafee.sdk.eventbus.debug

import com.android.mcafee.fw.eventbus.debug.IDebug
import com.zenrivio.sdk.logging.EventBusDebugLogger

/**
 * The app's event bus logger: writes the bus messages to the Android log under "eventbus." tags,
 * through the SDK's event bus logger.
 */
class DebugLogger : IDebug by EventBusDebugLogger()
