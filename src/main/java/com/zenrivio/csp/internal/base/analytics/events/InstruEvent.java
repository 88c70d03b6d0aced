/*
 * Holds the fields of an instrumentation event, filled through setters, and turns them into an
 * analytics event on demand. Each call to get() builds a new JSON AnalyticsEvent, so setter calls
 * made after a get() show up only in the next one. All values go into event headers, none into
 * event data. String values are written only when StringUtils accepts them, and numeric values
 * only when they are not negative. The event type header is fixed to "instru", and the additional
 * info is extended with the library version and the device OS version.
 */
package com.zenrivio.csp.internal.base.analytics.events;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

/**
 * This class contains variables for Instru event
 */

public class InstruEvent {
	String
	additionalInfo,
	applicationid,
	component,
	cspEventCreationTimeStamp,
	datacenter,
	eventtype,
	machinename, message, methodname, refreshtimerinterval, sourceid, timeStamp;

	/**
	 * Every metric starts at -1, which marks it as unset: setEventData2 skips negative values, so
	 * a metric never set is left out, while a metric set to 0 is sent as "0".
	 */
	long mintime = -1;
	long maxtime = -1;
	long avgtime = -1;
	long percent50time = -1;
	long percent80time = -1;
	long percent95time = -1;
	long callcount = -1;
	long averagerequestsize = -1;

	private static final String TAG = "InstruEvent";

	/**
	 * Writes a string header only when StringUtils.isValidString accepts the value, so unset
	 * optional fields add no key at all.
	 */
	private void setEventData(String key, String val, AnalyticsEvent aEvent)
	{
		if(StringUtils.isValidString(val)) {
			aEvent.setEventHeader(key, val, false);
		}
	}

	/**
	 * Numeric counterpart of setEventData: a value of 0 or more is written as its decimal text
	 * (for example 250 becomes "250"), and any negative value, including the -1 default, is
	 * skipped.
	 */
	private void setEventData2(String key, long val, AnalyticsEvent aEvent)
	{
		if(val>=0) {
			aEvent.setEventHeader(key, String.valueOf(val), false);
		}
	}

	/**
	 * Builds the event from the current field values without caching it, so each call returns an
	 * independent AnalyticsEvent.
	 */
	public AnalyticsEvent get()
	{
		AnalyticsEvent aEvent = new AnalyticsEvent();
		aEvent.setEventFormat(EventFormat.json);
		// applicationid, timestamp and csp_evtcr_time bypass the validity check the optional
		// headers use, so they are passed to setEventHeader exactly as set.
		aEvent.setEventHeader("applicationid", applicationid, false);
		// The header is always the literal "instru", so the eventtype field set through
		// setEventtype has no effect on the built event.
		aEvent.setEventHeader("eventtype", "instru", false);
		aEvent.setEventHeader("timestamp", timeStamp, false);
		if (StringUtils.isValidString(sourceid)) {
			aEvent.setEventHeader("sourceid", sourceid, false);
		}
		aEvent.setEventHeader("csp_evtcr_time", cspEventCreationTimeStamp , false);

		// Unlike LogEvent, these optional values go into headers rather than event data;
		// machinename has accessors but get() does not write it.
		setEventData("datacenter", datacenter, aEvent);
		setEventData("component", component, aEvent);
		setEventData("methodname", methodname, aEvent);
		setEventData("refreshtimerinterval", refreshtimerinterval, aEvent);
		setEventData("message", message, aEvent);
		setEventData2("mintime", mintime, aEvent);
		setEventData2("maxtime", maxtime, aEvent);
		setEventData2("avgtime", avgtime, aEvent);
		setEventData2("percent50time", percent50time, aEvent);
		setEventData2("percent80time", percent80time, aEvent);
		setEventData2("percent95time", percent95time, aEvent);
		setEventData2("callcount", callcount, aEvent);
		setEventData2("averagerequestsize", averagerequestsize, aEvent);
		// Java string concatenation turns a null additionalInfo into the text "null", so the
		// result is never empty; for example "x" becomes "x csp_version=<version>  platform=<os>",
		// with two spaces before platform.
		String add_event = additionalInfo +"" + " csp_version=" + CoreUtils.getVersionName() + "  platform=" + DeviceUtils.getDeviceOSVersion();
		setEventData("additionalinfo", add_event, aEvent);
		return aEvent;
	}

	public String getApplicationid() {
		return applicationid;
	}

	public void setApplicationid(String applicationid) {
		this.applicationid = applicationid;
	}

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public String getEventtype() {
		return eventtype;
	}

	public void setEventtype(String eventtype) {
		this.eventtype = eventtype;
	}

	public String getMachinename() {
		return machinename;
	}

	public void setMachinename(String machinename) {
		this.machinename = machinename;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMethodname() {
		return methodname;
	}

	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}

	public String getSourceid() {
		return sourceid;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public void setTimeStamp(String time) {
		this.timeStamp = time;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public void setCspEventCreationTimeStamp(String cspEventCreationTimeStamp) {
		this.cspEventCreationTimeStamp = cspEventCreationTimeStamp;
	}

	public void setDatacenter(String datacenter) {
		this.datacenter = datacenter;
	}

	public void setMintime(long mintime) {
		this.mintime = mintime;
	}

	public void setMaxtime(long maxtime) {
		this.maxtime = maxtime;
	}

	public void setAvgtime(long avgtime) {
		this.avgtime = avgtime;
	}

	public void setPercent50time(long percent50time) {
		this.percent50time = percent50time;
	}

	public void setPercent80time(long percent80time) {
		this.percent80time = percent80time;
	}

	public void setPercent95time(long percent95time) {
		this.percent95time = percent95time;
	}

	public void setCallcount(long callcount) {
		this.callcount = callcount;
	}

	public void setAveragerequestsize(long averagerequestsize) {
		this.averagerequestsize = averagerequestsize;
	}

	public void setRefreshtimerinterval(String refreshtimerinterval) {
		this.refreshtimerinterval = refreshtimerinterval;
	}
}
