package com.zenrivio.csp.internal.base.analytics.pipes.transforms;

import android.content.Context;

import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsPipe;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;

import unnamed.ComposeUtils;

/**
 * This is the internal transform responsible for transforming json to raw format.
 * It will trigger only if raw support and json to raw support is enabled in policy and
 * raw columns are defined in policy
 * 
 */

public class RawTransform implements IAnalyticsPipe
{
	private static final String TAG = RawTransform.class.getSimpleName();		
	
	@Override
	public AnalyticsPipe getType()
	{
		return AnalyticsPipe.RAW_TRANSFORM;
	}

	@Override
	public void setEventPolicy(EventPolicy policy)
	{
		this.eventPolicy = policy;		
	}
	
	@Override
	public void setContext(Context context)
	{		
		this.context = context;
	}	

	@Override
	public boolean canTransForm(AnalyticsEvent event)
	{
		//triggers if raw support and json to raw support is enabled in policy 
		//and raw columns are defined in policy 
		
		if((eventPolicy == null) || (event == null)) 		
		{
			return false;
		}
		
		if((event.getEventFormat() == EventFormat.json)
				&& (eventPolicy.isRawSupportEnabled()) && (eventPolicy.isJsonToRawEnabled()) 
				&& (eventPolicy.getRawColumnsList() != null && !eventPolicy.getRawColumnsList().isEmpty()))
		{
			//validate if clientId is there
			
			clientId = McCSPClientImpl.getInstance(context).getCachedDeviceId();
				
			if(StringUtils.isValidString(clientId))
			{
				return true;
			}
			
			//else
			Tracer.e(TAG, "Transform not applied" +" event for appid:" + event.getApplicationId() + " eventtype:" + event.getEventType()
						+ " module:" + event.getComponent() + " reason:clientid empty");
		}			
		
		return false;
	}

	@Override
	public void applyTransform(AnalyticsEvent event)
	{
		//verify if not null
		if((eventPolicy == null) || (event == null))
		{
			return;
		}
		
		ArrayList<String> rawMessages = new ArrayList<String>();
		StringBuilder allColumnNames = new StringBuilder();
	
		//set device and client ids first
		event.setEventHeader("hw_id", DeviceUtils.getHardwareId(context), true);
		event.setEventHeader("sw_id", DeviceUtils.getSoftwareId(context), true);
		
		event.setEventHeader("clientid", clientId, true);
		
		ArrayList<String> rawList = eventPolicy.getRawColumnsList();
		
		if(rawList == null)
		{
			return;
		}
		
		boolean isEmptyValue = true;
		
		for (String colName : rawList)
		{				
			String colVal = "";
			
			//append all the event type values
			allColumnNames.append(colName);
			allColumnNames.append(",");
				
			//lookup for all kind of columns including eventdata and header
			//lookup in data first
			colName = colName.toLowerCase();

			if(colName.startsWith("d."))
			{
				colName = colName.substring(2);
				
				colVal = StringUtils.mapContains(event.getEventData(), colName);
			}
			
			//check for sources which staring with s.
			else if(colName.startsWith("s."))
			{
				colName = colName.substring(2);
				
				colVal = ComposeUtils.concatThreeStrings("#", colName, "#");
			}
			
			else
			{
				colVal = StringUtils.mapContains(event.getEventHeaders(), colName);
			}
			
			if(colVal != null && !colVal.isEmpty())
			{
				isEmptyValue = false;
			}
			
			if(colVal == null)
			{
				colVal = "";
			}
			
			//always add, one to one mapping of column name and value
			rawMessages.add(colVal);
		}
	
		String allFieldNames = allColumnNames.toString();
		
		if(isEmptyValue)
		{
			return;
		}
		
		else
		{
				
			event.setRawData("");

			for (String colVal : rawMessages)
			{
				StringBuilder rawMessage = new StringBuilder();

				char[] toCharArray = colVal.toCharArray();

				char oldChar = 0;

				for (char cur : toCharArray)
				{
					//Replace newline and ctrl+A when occurs in raw messages
					if ((cur == '\n') || (cur == '\u0001'))
					{
						cur = ' ';
					}
					
					//if newline came from json 
					if ((cur == 'n') && (oldChar == '\\'))
					{
						cur = ' ';
					}

					oldChar = cur;

					rawMessage.append(cur);
				}

				event.setRawData(event.getRawData() + rawMessage.toString());
				event.setRawData(event.getRawData() + '\u0001');
			}
		
			event.setEventHeader("fieldnames", allFieldNames, true);
			event.setEventHeader("storage_code", event.getEventType(), true);
			event.setEventHeader("rawversion", "csp_" + CoreUtils.getVersionName(), true);				
			event.getEventData().clear();
			
			event.setEventFormat(EventFormat.raw);
		}		
	}	
	
	EventPolicy eventPolicy;
	
	Context context;
	
	String clientId;
	
	@Override
	public boolean shouldBlock(AnalyticsEvent event) 
	{		
		return false;
	}
}
