package com.zenrivio.android.debug;

import android.content.Context;
import android.os.SystemClock;

/**
 * The class to trace arbitrary events with details, e.g. entering or leaving
 * into an IPC processing layer. They can be used to measure the performance.
 */
public final class EventTracer {
	/**
	 * The interface defines common properties and methods for different events.
	 * It has nothing to do with the events defined in Android.
	 */
	public interface Event {
		/**
		 * Get the ID of the event, which should be unique until the end of the
		 * event.
		 * 
		 * @return the ID
		 */
		String getId();

		/**
		 * Get the type of the event.
		 * 
		 * @return the type
		 */
		String getType();

		/**
		 * Get the component to which the event is belonged.
		 * 
		 * @return the component name
		 */
		String getComponent();

		/**
		 * Get the name of the event.
		 * 
		 * @return the name
		 */
		String getName();
	}

	/**
	 * The repository to hold all events traced by {@link EventTracer}
	 */
	private static volatile EventRepository sRepository;

	/**
	 * Get the called to start an event. After done, the event should be ended
	 * by {@link #endEvent(String)}
	 * 
	 * @param e
	 *            the event
	 */
	public static void beginEvent(Event e) {
		// Reading the volatile field once into a local keeps a concurrent disable from nulling it
		// between the check and the call.
		final EventRepository repos = sRepository;
		if (repos != null) {
			// Three clocks are captured at the start: wall time, time including deep sleep, and
			// time excluding deep sleep.
			repos.startEvent(e, System.currentTimeMillis(),
					SystemClock.elapsedRealtime(), SystemClock.uptimeMillis());
		}
	}
	
	/**
	 * Force dumping all current traced events.
	 */
	public static void dump() {
		// Local copy for the same reason as in beginEvent(); a disabled tracer makes this a no-op.
		final EventRepository repos = sRepository;
		if (repos != null) {
			repos.forceRotate();
		}
	}

	/**
	 * Enable or disable <code>EventTracer</code>. Calling beginEvent() or
	 * endEvent() has no effect if it's disabled.
	 * 
	 * @param context the application context
	 * @param enable
	 *            to set up whether or not to enable event tracer
	 */
	public static synchronized void enable(Context context, boolean enable) {
		// Synchronized so that two enable calls never create two repositories; a repeated enable
		// keeps the existing one.
		if (enable) {
			if (sRepository == null) {
				sRepository = new EventRepository(context);
			}
		} else {
			if (sRepository != null) {
				// The repository is closed before the field is cleared; callers that already read
				// the old reference may still reach the closed instance.
				sRepository.close();
				sRepository = null;
			}
		}
	}

	/**
	 * Get the called to end an initiated event
	 * 
	 * @param eventId
	 *            the ID of the event
	 */
	public static void endEvent(String eventId) {
		final EventRepository repos = sRepository;
		if (repos != null) {
			// No wall-clock time is passed at the end, only the two elapsed clocks.
			repos.endEvent(eventId, SystemClock.elapsedRealtime(),
					SystemClock.uptimeMillis());
		}
	}

	/**
	 * Check if it's enabled or not.
	 * 
	 * @return <code>true</code> if it's enabled.
	 */
	public static boolean isEnabled() {
		return sRepository != null;
	}
}
