/*
 * Collects the fields of a log event through setters and turns them into a JSON analytics event on
 * demand. get() puts the routing fields (application id, event type, timestamps and optional
 * source id) into headers, and all other fields into event data, each written only when
 * StringUtils accepts its value. Unlike InstruEvent, the event type comes from the field, and
 * every value, including numeric ones such as callduration, is carried as text. Each get() call
 * builds a new event, so later setter calls affect only later calls. The additional info is
 * extended with the library version and the device OS version.
 */
package com.zenrivio.csp.internal.base.analytics.events;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

/**
 * This class contains data for Log event
 *
 */

public class LogEvent {

	/**
	 * All fields are strings that start as null; the ones left null are omitted from event data by
	 * setEventData.
	 */
	String
	additionalInfo, appdomainname, applicationid,
	callduration, callingapplication, component, createdby,
	cspEventCreationTimeStamp, datacenter, errorid, eventtype, logreferenceid, logtype, machinename, message,
	methodname, priority, requestcontext, responsecontext, severity, sourceid, stacktrace, statedata,
	timeStamp, url;

	/**
	 * Writes to the event's data map, not its headers, and only when StringUtils.isValidString
	 * accepts the value, so unset fields add no key.
	 */
	private void setEventData(AnalyticsEvent aEvent, String key, String val)
	{
		if(StringUtils.isValidString(val)) {
			aEvent.setEventData(key, val, false);
		}
	}

	/**
	 * The event is created through the two-argument constructor with the JSON format, rather than
	 * by setting the format afterwards as InstruEvent does.
	 */
	public AnalyticsEvent get() {
		AnalyticsEvent aEvent = new AnalyticsEvent(EventFormat.json, true);
		// applicationid, eventtype, timestamp and csp_evtcr_time are written without the validity
		// check, so they are passed to setEventHeader as they stand; only sourceid is optional.
		aEvent.setEventHeader("applicationid", applicationid, false);
		// The event type is taken from the field, so the caller has to call setEventtype before
		// get().
		aEvent.setEventHeader("eventtype", eventtype, false);
		aEvent.setEventHeader("timestamp", timeStamp, false);
		if(StringUtils.isValidString(sourceid)) {
			aEvent.setEventHeader("sourceid", sourceid, false);
		}
		aEvent.setEventHeader("csp_evtcr_time", cspEventCreationTimeStamp, false);

		// The data keys are already lower case, which matches RegexFilter, because it lower-cases
		// event data keys before it compares them with the keys of its rules.
		setEventData(aEvent,"datacenter", datacenter);
		setEventData(aEvent,"machinename", machinename);
		setEventData(aEvent,"component", component);
		setEventData(aEvent,"methodname", methodname);
		setEventData(aEvent,"appdomainname", appdomainname);
		setEventData(aEvent,"callduration", callduration);
		setEventData(aEvent,"callingapplication", callingapplication);
		setEventData(aEvent,"createdby", createdby);
		setEventData(aEvent,"errorid", errorid);
		setEventData(aEvent,"logreferenceid", logreferenceid);
		setEventData(aEvent,"logtype", logtype);
		setEventData(aEvent,"message", message);
		setEventData(aEvent,"priority", priority);
		setEventData(aEvent,"requestcontext", requestcontext);
		setEventData(aEvent,"responsecontext", responsecontext);
		setEventData(aEvent,"severity", severity);
		setEventData(aEvent,"stacktrace", stacktrace);
		setEventData(aEvent,"statedata", statedata);
		setEventData(aEvent,"url", url);
		// Java concatenation turns a null additionalInfo into "null", so the additionalinfo entry
		// is always non-empty text ending in " csp_version=<version>  platform=<os>".
		String add_event = additionalInfo +"" + " csp_version=" + CoreUtils.getVersionName() + "  platform=" + DeviceUtils.getDeviceOSVersion();
		setEventData(aEvent,"additionalinfo", add_event);

		return aEvent;
	}

	/**
	 * Only some fields have getters; the rest can be set but are read only by get().
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public String getApplicationid() {
		return applicationid;
	}

	public String getComponent() {
		return component;
	}

	public String getEventtype() {
		return eventtype;
	}

	public String getMachinename() {
		return machinename;
	}

	public String getMessage() {
		return message;
	}

	public String getMethodname() {
		return methodname;
	}

	public String getPriority() {
		return priority;
	}

	public String getSeverity() {
		return severity;
	}

	public String getSourceid() {
		return sourceid;
	}

	public String getUrl() {
		return url;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public void setAppdomainname(String appdomainname) {
		this.appdomainname = appdomainname;
	}

	public void setApplicationid(String applicationid) {
		this.applicationid = applicationid;
	}

	public void setCallduration(String callduration) {
		this.callduration = callduration;
	}

	public void setCallingapplication(String callingapplication) {
		this.callingapplication = callingapplication;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}

	public void setCspEventCreationTimeStamp(String cspEventCreationTimeStamp) {
		this.cspEventCreationTimeStamp = cspEventCreationTimeStamp;
	}

	public void setDatacenter(String datacenter) {
		this.datacenter = datacenter;
	}

	public void setErrorid(String errorid) {
		this.errorid = errorid;
	}

	public void setEventtype(String eventtype) {
		this.eventtype = eventtype;
	}

	public void setLogreferenceid(String logreferenceid) {
		this.logreferenceid = logreferenceid;
	}

	public void setLogtype(String logtype) {
		this.logtype = logtype;
	}

	public void setMachinename(String machinename) {
		this.machinename = machinename;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setRequestcontext(String requestcontext) {
		this.requestcontext = requestcontext;
	}

	public void setResponsecontext(String responsecontext) {
		this.responsecontext = responsecontext;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public void setStacktrace(String stacktrace) {
		this.stacktrace = stacktrace;
	}

	public void setStatedata(String statedata) {
		this.statedata = statedata;
	}

	public void setTimeStamp(String time) {
		this.timeStamp = time;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
