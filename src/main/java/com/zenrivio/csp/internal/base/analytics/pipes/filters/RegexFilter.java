/*
 * Pipeline stage that blocks non-raw events by matching the policy's regex rules against event
 * headers and event data. shouldBlock makes a copy of the event with lower-cased data keys, then
 * runs the rules in order until one matches. The last rule evaluated decides the outcome, through
 * the blacklist or whitelist mode. applyRule evaluates a single rule as either AND or OR over
 * ANDMatch and ORMatch. A rule that throws counts as invalid, and if every rule is invalid the
 * event passes.
 */
package com.zenrivio.csp.internal.base.analytics.pipes.filters;

import android.content.Context;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.RegexRule;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.constants.BooleanMethodReturnType;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class RegexFilter implements IAnalyticsPipe {

	EventPolicy eventPolicy;
	private static final String TAG = "RegexFilter";

	@Override
	public AnalyticsPipe getType() {
		return AnalyticsPipe.REGEX_FILTER;
	}

	@Override
	public boolean shouldBlock(AnalyticsEvent aEvent) {
		if((aEvent==null)||(eventPolicy==null)) {
			return false;
		}
		if(aEvent.getEventFormat()==EventFormat.raw) {
			return false; //No blocking for raw events
		}

		if((eventPolicy.getRegExList() == null)||(eventPolicy.getRegExList().isEmpty())) { //No Regex Rules present
			return false;
		}

		String component = aEvent.getComponent();
		BooleanMethodReturnType<Boolean> bModuleMatch = new BooleanMethodReturnType<>();

		// The copy receives lower-cased data keys, leaving the caller's event untouched; header
		// keys are not lower-cased, so the header keys of a rule must match exactly, while its
		// data keys must be lower case. For example, the data key "Component" becomes "component".
		AnalyticsEvent tempEvent = new AnalyticsEvent();

		tempEvent.setEventFormat(aEvent.getEventFormat());
		tempEvent.setEventHeaders(aEvent.getEventHeaders());
		HashMap<String,String> eventdata = aEvent.getEventData();
		if(eventdata!=null) {
			for(Map.Entry<String,String> entry : eventdata.entrySet()){
				String newkey = entry.getKey();
				if(newkey!=null){
					newkey = newkey.toLowerCase();
				}
				tempEvent.setEventData(newkey, entry.getValue(), false);
			}
		}

		// bModuleMatch keeps the outcome of the last rule evaluated: the matching rule if the loop
		// breaks, otherwise the final rule in the list.
		int invalidcount = 0;
		for (RegexRule rule : eventPolicy.getRegExList().getRules()) { //loop through all rules
			bModuleMatch = applyRule(tempEvent, rule);
			if(!bModuleMatch.isResult()) {
				invalidcount++;
				Tracer.e(TAG, "Regex rule invalid :"+rule.getRuleId());
			}else if ((bModuleMatch.getValue()!=null)&&(bModuleMatch.getValue())) {
					Tracer.i(TAG," regex match : appid:"+aEvent.getApplicationId()+" eventtype:"+aEvent.getEventType()+" module:"+component+
							" regexrule:"+rule.getRuleId());
					break;
			}
		}

		// Every rule threw, for example because of bad patterns, so no decision can be made and
		// the event passes; an empty rule list has already returned earlier.
		if(invalidcount == eventPolicy.getRegExList().getRules().size()) { //Bad regexes
			Tracer.i(TAG,"All rules invalid for : appid:"+aEvent.getApplicationId()+" eventtype:"+aEvent.getEventType()+" module:"+component);
			return false;
		}

		// In blacklist mode the event is blocked only when the loop stopped on a matching rule.
		if(eventPolicy.areFiltersBlackList()) { //Blacklist case

			boolean modulepresent = false;
			if((bModuleMatch.getValue()!=null)&&(bModuleMatch.getValue())) {
				modulepresent = true;
			}

			if(modulepresent) {
				String reason = "blocked event for appid:"+aEvent.getApplicationId()+" eventtype:"+aEvent.getEventType()+" module:"+component +" reason:Module in Blacklist";
				Tracer.i(TAG, reason);
			}
			return modulepresent;

		} else {
			//whitelist case

			boolean moduleabsent = false;
			// In whitelist mode any event that matches no rule is blocked. This includes the case
			// where the final rule is invalid, because applyRule sets the value to false before it
			// tries the rule.
			if((bModuleMatch.getValue()!=null)&&(!bModuleMatch.getValue())) {
				moduleabsent = true;
			}
			if(moduleabsent) {
				String reason = "blocked event for appid:"+aEvent.getApplicationId()+" eventtype:"+aEvent.getEventType()+" module:"+component +" reason:Module not in whitelist";
				Tracer.i(TAG, reason);
			}
			return moduleabsent;
		}
	}

	/**
	 * Returns result=true with value=match when the rule was evaluated, and result=false when
	 * evaluation threw, for example from a bad pattern, a null map or a null value. An AND rule
	 * needs its header regexes and then its data regexes to hold. An OR rule succeeds on any
	 * single header or data match.
	 */
	private BooleanMethodReturnType<Boolean> applyRule(AnalyticsEvent aEvent, RegexRule rule) {

		BooleanMethodReturnType<Boolean> bMatch = new BooleanMethodReturnType<>();
		bMatch.setValue(false);
		bMatch.setResult(true);


		try {
			if(rule.isAnd()) {
				if(!ANDMatch(aEvent.getEventHeaders(),rule.getHeaderRegEx())) {
					return bMatch;
				} else {
					bMatch.setValue(ANDMatch(aEvent.getEventData(),rule.getDataRegEx()));
				}
			} else {
				boolean orheadres = ORMatch(aEvent.getEventHeaders(),rule.getHeaderRegEx());
				if(orheadres) {
					bMatch.setValue(true);
				} else {
					bMatch.setValue(ORMatch(aEvent.getEventData(),rule.getDataRegEx()));
				}
			}
		} catch (Exception e) {
			bMatch.setResult(false);
		}

		return bMatch;
	}

	/**
	 * Every regex whose key is present in the event must be found; keys missing from the event are
	 * skipped. As a result, a rule whose keys are all absent, or whose regex map is empty, counts
	 * as a match.
	 */
	private boolean ANDMatch(HashMap<String,String> analyticsdata, HashMap<String,String> regexdata) {
		for(Map.Entry<String,String> entry : regexdata.entrySet()){
			final String key = entry.getKey();
			if(analyticsdata.containsKey(key)) {
				String regexp = regexdata.get(key);
				String value = analyticsdata.get(key);

				// find() searches for a matching substring and ignores case, so the regex "auth"
				// matches "OAuthService"; a null value makes matcher throw, which applyRule turns
				// into an invalid rule.
				if(!Pattern.compile(regexp, Pattern.CASE_INSENSITIVE).matcher(value).find()) {
					Tracer.i(TAG,String.format("Match failed for Key:%s value:%s",new Object[]{key,analyticsdata.get(key)}));
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Succeeds on the first regex that is found in a present key. Missing keys are skipped, so,
	 * unlike ANDMatch, a rule with no applicable keys counts as no match.
	 */
	private boolean ORMatch(HashMap<String,String> analyticsdata, HashMap<String,String> regexdata) {

		for(String key:regexdata.keySet()){
			if(analyticsdata.containsKey(key)) {
				String regexp = regexdata.get(key);
				String value = analyticsdata.get(key);

				if(Pattern.compile(regexp, Pattern.CASE_INSENSITIVE).matcher(value).find()) {
					Tracer.i(TAG,String.format("Match for Key:%s value:%s",new Object[]{key,analyticsdata.get(key)}));
					return true;
				}
			}
		}
		return false;
	}
	

	/**
	 * All filter stages only block; this one never changes an event.
	 */
	@Override
	public boolean canTransForm(AnalyticsEvent aEvent) {	
		return false;
	}
	@Override
	public void setEventPolicy(EventPolicy policy) {
		eventPolicy = policy;
	}

	@Override
	public void applyTransform(AnalyticsEvent aEvent) { }

	@Override
	public void setContext(Context ctx) {
	}
}
