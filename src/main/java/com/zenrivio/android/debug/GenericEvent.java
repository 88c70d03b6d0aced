/*
 * Carries an event's type, component, name and ID, fixed at construction, and reports itself to
 * EventTracer: begin() opens the event and end() closes it by that ID.
 */
package com.zenrivio.android.debug;

public class GenericEvent implements EventTracer.Event {
	private final String mType;
	private final String mName;
	private final String mComponent;
	private final String mId;
	
	public GenericEvent(String type, String component, String name, String id) {
		mType = type;
		mComponent = component;
		mName = name;
		mId = id;
	}
	
	public void begin() {
		EventTracer.beginEvent(this);
	}
	
	/**
	 * Both calls do nothing while EventTracer is disabled.
	 */
	public void end() {
		EventTracer.endEvent(getId());
	}

	@Override
	public String getComponent() {
		return mComponent;
	}

	@Override
	public String getId() {
		return mId;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public String getType() {
		return mType;
	}
}
