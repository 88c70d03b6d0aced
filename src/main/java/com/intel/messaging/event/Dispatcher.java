/*
 * Worker thread that drains a shared event list in FIFO order. It hands each head event to a
 * TriggerEngine and then removes it, and the thread ends once the list is empty. A TriggerEngine
 * given through setTriggerEngine before the thread starts is used; otherwise run creates one from
 * the context manager.
 */
package com.intel.messaging.event;

import com.intel.messaging.context.AbstractContextManager;
import com.intel.messaging.engine.TriggerEngine;

import java.util.List;

public class Dispatcher extends Thread {

	private static final String TAG = Dispatcher.class.getSimpleName();
	private String Tag = getClass().getSimpleName();

	private List<AppEvent> eventsList;
	private AbstractContextManager contextManager;
	private TriggerEngine triggerEngine;
	
	public Dispatcher(List<AppEvent> eventsList, AbstractContextManager contextManager) {
		
		this.eventsList = eventsList;
		this.contextManager = contextManager;

	}

	 public void dispatch() {
	 // Thread.start may be called only once per instance, so each new round of dispatching needs a
	 // new Dispatcher.
	 this.start();
	 }

	@Override
	public void run() {

		if (triggerEngine == null) {
			triggerEngine = new TriggerEngine(contextManager);
		}

		while (eventsList.size() > 0) {
			synchronized (this) {
				
				AppEvent event = eventsList.get(0);//FIFO

				if (triggerEngine != null) {
					triggerEngine.handle(event);
				}

				if(eventsList.size()>0){
					eventsList.remove(0);
				}

			}
		}
	}

	public void setTriggerEngine(TriggerEngine triggerEngine) {
		this.triggerEngine = triggerEngine;
	}

}
