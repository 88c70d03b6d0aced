/*
 * Keeps a list of RegexRule objects and loads it from a JSON array whose elements are each parsed
 * by RegexRule.load. toJson writes the list back as a JSON array.
 */
package com.zenrivio.csp.internal.base.analytics;

import com.google.android.gms.internal.mlkit_vision_text_common.a_2;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import java.util.ArrayList;

import org.json.JSONArray;

public class RegexRulesList {
	
	ArrayList<RegexRule> rules;
	private static final String TAG = "RegexRulesList";
	
	public RegexRulesList()
	{
		rules = new ArrayList<RegexRule>();
	}
	
	public void clear()
	{
		rules.clear();
	}
	
	public ArrayList<RegexRule> getRules() {
		return rules;
	}
	
	public boolean isEmpty()
	{
		return rules.isEmpty();
	}
	
	/**
	 * Appends to the current list without clearing it. An element that fails to load or fails
	 * isRuleValid is dropped silently, and true is still returned when nothing was added or the
	 * parsed array is null.
	 */
	public boolean load(String jsonMessage)
	{	
		CspJsonSerializer serializer = new CspJsonSerializer();
		try {
			
			
			ArrayList<String> jsonRules = serializer.loadJSONArray(jsonMessage);
			if (jsonRules != null)
			{
				for (String jsonString : jsonRules)
				{
					RegexRule rule = new RegexRule();
					if (rule.load(jsonString) == true && rule.isRuleValid())
					{
						rules.add(rule);
					}
				}
			}
			
			return true;
		} catch (Exception e) {
			a_2.D(e, new StringBuilder("Exception in load :"), TAG);
			return false;
		}
	}
	
	public void setRules(ArrayList<RegexRule> rules) {
		this.rules = rules;
	}
	
	public String toJson()
	{
		try {
			
			JSONArray	array = new JSONArray();
			
			for (RegexRule rule : rules)
			{
				// Each element is the string returned by RegexRule.toJSON, so the array holds JSON
				// text strings, not nested objects.
				array.put(rule.toJSON());
			}
			
			return array.toString();
			
		} catch (Exception e) {
			a_2.D(e, new StringBuilder("Exception in toJSON "), TAG);
		}
		
		return null;
	}

}
