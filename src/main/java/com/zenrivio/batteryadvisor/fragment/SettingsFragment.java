/*
 * Binds three settings to the values stored by BaConfig and applies each change: auto extend
 * on/off, its battery threshold, and the sync data threshold. onInitialize sets the XML resource,
 * title and application context. addPreferencesFromRes loads the screen, then bindPreferenceScreen
 * sets the starting state, the summaries and this object as change listener. onPreferenceChange
 * writes a changed value into the ba.cfg store and acts on it, and returns false for an unchanged
 * value so the framework does not store it.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.app.g;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.newmode.LevelCondition;
import com.zenrivio.batteryadvisor.newmode.ModeCondition;
import com.zenrivio.batteryadvisor.newmode.ModeItem;
import com.zenrivio.batteryadvisor.newmode.ModeManager;
import com.zenrivio.batteryadvisor.newmode.OptimizationManager;
import com.zenrivio.batteryadvisor.storage.BaConfig;
import com.zenrivio.batteryadvisor.storage.BaStorageAgent;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.preference.ListPreference;
import com.zenrivio.preference.OnOffPreference;

import java.util.Collection;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	private Context appContext = null;
	private OnOffPreference autoExtendPref;
	private ListPreference thresholdPref;
	private ListPreference syncPref;
	
	
	/**
	 * findPreference2 looks the preferences up by key. pre_auto_extend is used without a null
	 * check, so the XML must define it, while the two list preferences are optional.
	 */
	private void bindPreferenceScreen()
    {
    	g activity = s();
    	autoExtendPref = (OnOffPreference)findPreference2("pre_auto_extend");
    	autoExtendPref.setOnPreferenceChangeListener(this);
    	//check pref status
    	autoExtendPref.setChecked(BaConfig.isAutoExtendEnabled(activity));
    	
    	thresholdPref = (ListPreference)findPreference2("pre_auto_extend_threshold");
    	if(thresholdPref != null){
    		thresholdPref.setDefaultValue(BaConfig.getAutoExtendThreshold(activity));
    		thresholdPref.setOnPreferenceChangeListener(this);
    		// The summary shows the list's current value followed by a full-width percent sign,
    		// e.g. a value of "20" gives the formatted summary plus "％".
    		thresholdPref.setSummary(getString(R.string.auto_extend_threshold_summary,
    				new Object[]{thresholdPref.getValue()}) + "％");
    	}
    	syncPref = (ListPreference)findPreference2("pre_sync_data_threshold");
    	if(syncPref != null){
    		syncPref.setDefaultValue(BaConfig.getSyncDataThreshold(activity));
    		syncPref.setOnPreferenceChangeListener(this);
    		// Known values map to labels: Integer.MAX_VALUE to default_value, 120 to two_hours, 60
    		// to one_hour and 30 to thirty_mins. Any other stored value leaves the summary
    		// untouched.
    		if(BaConfig.getSyncDataThreshold(s()) == Integer.MAX_VALUE){
				syncPref.setSummary(getString(R.string.sync_data_threshold_summary,
						new Object[]{b(R.string.default_value)}));
    		}else if(BaConfig.getSyncDataThreshold(s()) == (120)){
    			syncPref.setSummary(getString(R.string.sync_data_threshold_summary,
    					new Object[]{b(R.string.two_hours)}));
    		}else if(BaConfig.getSyncDataThreshold(s()) == (60)){
    			syncPref.setSummary(getString(R.string.sync_data_threshold_summary, 
    					new Object[]{b(R.string.one_hour)}));
    		}else if(BaConfig.getSyncDataThreshold(s()) == (30)){
    			syncPref.setSummary(getString(R.string.sync_data_threshold_summary, 
    					new Object[]{b(R.string.thirty_mins)}));
    		}
    	}
    }


	@Override
    protected void onInitialize(Context context) {
		super.onInitialize(context);
		xmlRes = R.xml.ba_preference_settings;
		title = context.getString(R.string.bo_settings_title);
		appContext = context.getApplicationContext();
    }
	
	@Override
    protected void addPreferencesFromRes(Bundle context) {
		super.addPreferencesFromRes(context);
		bindPreferenceScreen();
    }


	@Override
	public boolean onPreferenceClick(Preference pref) {
		// Returning false leaves click handling to the default behavior.
		return false;
	}


	@Override
	public boolean onPreferenceChange(Preference pref, Object value) {
		// bret turns false when the new value equals the stored one. The method returns true only
		// when s() is non-null and the value changed, and a false result keeps the framework from
		// saving the new value.
		boolean bret = true;
		String key = pref.getKey();
		g activity = s();
		if(activity != null){
			if("pre_auto_extend".equals(key)){
				Tracer.logDebug("SettingsFragment", "----badebug----onPreferenceChange----auto extend----value=" + value);
				// The on/off preference delivers a Boolean. Only after the new state is stored
				// does turning it on start OptimizationManager, or turning it off stop it.
				boolean newEt = ((Boolean)value).booleanValue();
				if(BaConfig.isAutoExtendEnabled(appContext) == newEt){
					bret = false;
				} else {
					BaStorageAgent.putBoolean(activity, "ba.cfg", 
							"auto_extend", ((Boolean)value).booleanValue());
					if(newEt){
						OptimizationManager.getInstance(appContext).start();
					}
					else{
						OptimizationManager.getInstance(appContext).stop();
					}
				}
			}
			else if("pre_auto_extend_threshold".equals(key)){
				Tracer.logDebug("SettingsFragment", "----badebug----onPreferenceChange----auto extend threshold----value=" + value);
				// List preferences deliver strings, so the value is parsed, and a non-numeric
				// entry throws NumberFormatException.
				int newEt = Integer.parseInt((String)value);
				if(BaConfig.getAutoExtendThreshold(appContext) == newEt){
					bret = false;
				} else {
					BaStorageAgent.putInt(activity, "ba.cfg", 
							"auto_extend_threshold", newEt);
					thresholdPref.setSummary(getString(R.string.auto_extend_threshold_summary,
		    				new Object[]{value}) + "％");
					// 更改自动省电的省电档位
					ModeManager serviceManager = ModeManager.getInstance(appContext);
					// The new threshold becomes the first level of the auto mode named restoreSave
					// and the second level of optimizeSave, and the other level is kept. For
					// example, 20 turns restoreSave's (15, 30) into (20, 30). Modes whose
					// condition is not a LevelCondition are left alone, and each changed mode is
					// saved through update.
					Collection<ModeItem> serviceInfos = serviceManager.getModes("auto");
					if (serviceInfos != null){
						for(ModeItem serviceInfo: serviceInfos){
							if ("restoreSave".equals(serviceInfo.getName())){
								ModeCondition service = serviceInfo.getCondition();
								if (service instanceof LevelCondition){
									LevelCondition item = (LevelCondition)service;
									item.setLevels(newEt, item.getSecondLevel());
									serviceManager.update(serviceInfo);
								}
							} else if ("optimizeSave".equals(serviceInfo.getName())){
								ModeCondition service = serviceInfo.getCondition();
								if (service instanceof LevelCondition){
									LevelCondition item = (LevelCondition)service;
									item.setLevels(item.getFirstLevel(), newEt);
									serviceManager.update(serviceInfo);
								}
							}
						}
					}
				}
			}else if("pre_sync_data_threshold".equals(key)){
				Tracer.logDebug("SettingsFragment", "----badebug----onPreferenceChange----sync data threshold----value=" + value);
				int newEt = Integer.parseInt((String)value);
				if(BaConfig.getSyncDataThreshold(appContext) == newEt){
					bret = false;
				} else {
					BaStorageAgent.putInt(activity, "ba.cfg", 
							"sync_data_threshold", newEt);
					// The summary is chosen from the value read back from BaConfig after the
					// write, using the same mapping as bindPreferenceScreen.
					Tracer.logDebug("SettingsFragment", "----badebug----onPreferenceChange----sync data threshold----getvalue="+BaConfig.getSyncDataThreshold(s()));
					if(BaConfig.getSyncDataThreshold(s()) == Integer.MAX_VALUE){
						syncPref.setSummary(getString(R.string.sync_data_threshold_summary,
			    				new Object[]{b(R.string.default_value)}));
					}else if(BaConfig.getSyncDataThreshold(s()) == 120){
						syncPref.setSummary(getString(R.string.sync_data_threshold_summary,
			    				new Object[]{b(R.string.two_hours)}));
					}else if(BaConfig.getSyncDataThreshold(s()) == 60){
						syncPref.setSummary(getString(R.string.sync_data_threshold_summary,
			    				new Object[]{b(R.string.one_hour)}));
					}else if(BaConfig.getSyncDataThreshold(s()) == 30){
						syncPref.setSummary(getString(R.string.sync_data_threshold_summary,
			    				new Object[]{b(R.string.thirty_mins)}));
					}
				}
			}
		}
		return activity != null && bret;
    }

}
