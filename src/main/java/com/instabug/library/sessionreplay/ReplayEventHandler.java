/*
 * Declares a handler that receives one screenshot model event per call.
 */
package com.instabug.library.sessionreplay;

import com.instabug.library.sessionreplay.model.ScreenshotModel;

public interface ReplayEventHandler {

    void handleEvent(final ScreenshotModel event);

}
