/*
 * Handles incoming cloud-messaging intents on a background worker thread. For a regular message
 * with a "Message" extra, it first sends an ack of type "3". Only if that succeeds does it parse
 * the command: 1 or 0 sets the state on or off and sends a second ack of type "7", and any other
 * command is rebroadcast locally to the action the client registered. The static appContext is
 * filled lazily by the helpers, and the wakeful intent is released once handling ends.
 */
package com.zenrivio.csp.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zenrivio.csp.common.util.LogManager;
import com.zenrivio.csp.common.util.StateManager;
import com.zenrivio.csp.common.util.Tracer;
import com.zenrivio.csp.core.McCSPClientImpl;
import com.zenrivio.csp.gcm.CoreInitializer;
import com.zenrivio.csp.gcm.GcmMessage;

import org.json.JSONException;

public class GcmIntentService extends IntentService {
	/**
	 * Static, so it outlives a single service instance. Filled from getApplicationContext on first
	 * use in broadcastMessage or sendAck.
	 */
	public static Context appContext = null;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	private void broadcastMessage(String msg) {
		Tracer.info("GcmIntentService","Received message at SDK: " + msg);

		if (appContext == null) {
			appContext = getApplicationContext();
		}
		
		// Action string the client registered. When it is null or empty there is no target, so the
		// message is logged and dropped.
		String intentFilter = McCSPClientImpl.getInstance(appContext).GetIntent();
		if( intentFilter == null )
		{
			Tracer.error("GcmIntentService", "intentFilter is null");
			return;
		}
		if( "".equals(intentFilter))
		{
			Tracer.error("GcmIntentService", "intentFilter has been blanked out (normal if you unregistered)");
			return;
		}
		
		Intent intent = new Intent(intentFilter);
		intent.putExtra("message", msg);
		// Sends only within this app's process. The call returns false when no receiver matches
		// the action.
		boolean result = LocalBroadcastManager.getInstance(GcmIntentService.this).sendBroadcast(intent);
		
		if( result == true )
			Tracer.info("GcmIntentService", "Sending message to Client");
		else
			Tracer.error("GcmIntentService","Message boradcast failed");
	}

	/**
	 * Builds an ack id from the message and type, then reports it through UpdateMessagingEvent.
	 * Returns true only when both steps succeed. A JSON or null-pointer failure leaves the id
	 * empty, so nothing is reported and false is returned.
	 */
	private boolean sendAck(String msg, String msgType) {
		// Add GCMMessaging Ack Event
		    	
		String gcmMsgId = "";
		try {
			gcmMsgId = GcmMessage.buildAck(msg, msgType);
		} catch (JSONException e) {
			Tracer.error("GcmIntentService", "Could not build ack message " + e.getMessage());
		} catch (NullPointerException e){
			Tracer.error("GcmIntentService", "Could not build ack message " + e.getMessage());
		}

		boolean result = false;
		if (!"".equals(gcmMsgId)) {
			// The core is set up once, before the messaging event is reported.
			if (!CoreInitializer.isInitialized(this)) {
				CoreInitializer.initialize(this);
			}
			
			if (appContext == null) {
				appContext = getApplicationContext();
			}
			result = McCSPClientImpl.getInstance(appContext).UpdateMessagingEvent(gcmMsgId, true);
		}
		
		if( result == true)
			Tracer.info("GcmIntentService", "GCM is acked");
		else
			Tracer.error("GcmIntentService", "GCM is not acked");
		
		return result;
	}
	

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // Classifies the intent as a send error, a deleted-messages notice or a regular message.
        String messageType = gcm.getMessageType(intent);
        
        if (!extras.isEmpty()) {
            // Message types not handled below are ignored.
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
            	LogManager.getInstance(appContext).error("GcmIntentService", "onHandleIntent() Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
            	LogManager.getInstance(appContext).info("GcmIntentService", "onHandleIntent() Deleted messages on server: " + extras.toString());
            // If it's a regular GCM message, do some work. 
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            	String message = extras.getString("Message");
            	
            	if (message != null) {
            		// acknowledge the message before processing it
            		boolean ackResult = sendAck(message, "3");
            		if (ackResult == true) {
                		// process the message
                		try {
	                		// The result of the second ack, type "7", is not checked. A
	                		// JSONException from getCommand is logged and the message is dropped.
	                		if (GcmMessage.getCommand(message) == 1) {
	                			StateManager.setState(this, true, true);
	                			sendAck(message, "7");
	                		} else if (GcmMessage.getCommand(message) == 0) {
	                			StateManager.setState(this, false, true);
	                			sendAck(message, "7");
	                		} else {
	                			broadcastMessage(message);
	                		}
                		} catch (JSONException e) {
                			Tracer.error("GcmIntentService", e.getMessage());
                		}
            		} else {
            			LogManager.getInstance(appContext).error("GcmIntentService", "onHandleIntent() Could not perform ack call");
            		}
            	} else {
            		Tracer.error("GcmIntentService", "onHandleIntent() message is null");
            	}
            }                 
	    } else {
	    	Tracer.error("GcmIntentService", "onHandleIntent() - extras is empty");
    	}

        // Releases the wake lock that GcmBroadcastReceiver took for this intent. Without this call
        // the device would be held awake.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
