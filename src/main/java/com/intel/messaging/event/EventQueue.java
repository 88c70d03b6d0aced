/*
 * Process-wide queue that appends events to one static list and makes sure a Dispatcher thread is
 * draining it. getInstance returns a single instance under a class lock, and it keeps the context
 * manager from the first call and ignores later arguments. add starts a new Dispatcher when none
 * exists or the last one has finished, since a finished thread cannot be restarted.
 */
package com.intel.messaging.event;

import com.intel.messaging.context.AbstractContextManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventQueue {

	private static final String TAG = EventQueue.class.getSimpleName();
	private String Tag = getClass().getSimpleName();

	private static List<AppEvent> eventList = new CopyOnWriteArrayList<AppEvent>();
	private static EventQueue eventQueue;

	private Dispatcher dispatcher;
	private AbstractContextManager contextManager;

	private EventQueue(AbstractContextManager contextManager) {
		this.contextManager = contextManager;
	}

	public static EventQueue getInstance(
			AbstractContextManager contextManager) {
		synchronized(EventQueue.class){
			if (eventQueue == null) {
				eventQueue = new EventQueue(contextManager);
			}
			return eventQueue;

		}
	}

	public void add(AppEvent event) {
		eventList.add(event);
		// A live dispatcher will reach the new event through the shared list, so a new thread is
		// only started when none is running.
		if ((dispatcher == null) || !dispatcher.isAlive()) {
			executeEvent();
		}
	}


	public void executeEvent() {
			dispatcher = new Dispatcher(eventList, contextManager);
			dispatcher.dispatch();
	}

	public Dispatcher getDispatcher() {
		return dispatcher;
	}

	public List<AppEvent> getEventList() {
		return eventList;
	}

	public void setDispatcher(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	

}
