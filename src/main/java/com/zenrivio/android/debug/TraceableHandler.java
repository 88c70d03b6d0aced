package com.zenrivio.android.debug;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * This class is used together with {@link EventTracer} to trace the execution
 * and performance of each message. {@link #setDefaultEvent(String, String)}
 * can be used to set the default event for messages whose callback is not an
 * {@link EventTracer.Event}.
 * 
 * @see Handler
 * @see EventTracer
 */
public class TraceableHandler extends Handler {
	/** The TAG | "TraceableHandler" */
	private static final String TAG = "TraceableHandler";

	/**
	 * The default event provided in case that a posted task is not an
	 * {@link EventTracer.Event}.
	 */
	private volatile EventTracer.Event mDefaultEvent = null;

	/**
	 * The constructor.
	 */
	public TraceableHandler() {
		super();
	}

	/**
	 * The constructor.
	 * 
	 * @param looper
	 *            The looper to which this handler is created with.
	 */
	public TraceableHandler(Looper looper) {
		super(looper);
	}

	/**
	 * The constructor.
	 * 
	 * @param looper
	 *            The looper to which this handler is created with.
	 * @param callback
	 *            The callback to be invoked when the message is handled.
	 */
	public TraceableHandler(Looper looper, Callback callback) {
		// With a callback, a message the callback handles still goes through dispatchMessage() and
		// is traced.
		super(looper, callback);
	}

	@Override
	public void dispatchMessage(Message msg) {
		EventTracer.Event e = null;
		if (EventTracer.isEnabled()) {
			// A posted Runnable that also implements Event is traced as itself; other messages use
			// the default event, if any.
			final Runnable c = msg.getCallback();
			if (c != null && (c instanceof EventTracer.Event)) {
				e = (EventTracer.Event) c;
			} else {
				// Fall back to the default event.
				e = mDefaultEvent;
			}

			if (e != null) {
				EventTracer.beginEvent(e);
			}
		}

		// Exceptions from the message are logged and swallowed so that the end of the event is
		// always recorded and the looper continues.
		try {
			super.dispatchMessage(msg);
		} catch (Throwable t) {
			McLog.INSTANCE.w(TAG, t, "dispatchMessage()");
		}

		// e stays null when tracing is disabled at dispatch time, so an event is never ended
		// without having been begun here.
		if (e != null) {
			EventTracer.endEvent(e.getId());
		}
	}

	/**
	 * Set a default event type with component and name.
	 * 
	 * @param component
	 *            The name of component where the task is running
	 * @param name
	 *            The name of the event/task type
	 */
	public void setDefaultEvent(String component, String name) {
		// Replaces any earlier default; the volatile field makes it visible to the looper thread.
		mDefaultEvent = new TaskEvent(component, name);
	}
}
