/*
 * Backs the messaging rules with persisted state. Seen time, seen count, remind-later time and DND
 * status come straight from StorageSettings. Per-message lists are kept as one JSON map from
 * message id to list id to items, stored under the visited-apps setting. Each list operation
 * reloads that JSON into mMessageLists, and each write serializes the whole map back, so storage,
 * not the field, holds the truth between calls. Seen count and seen time are shared by all
 * messages; the messageId arguments of those methods are only logged.
 */
package com.intel.messagingContext;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.intel.messaging.context.MessagingContext;
import com.intel.messagingContext.objects.TrueKeyTeaserHelper;
import com.zenrivio.android.log.Logger;
import com.zenrivio.wsstorage.StorageSettings;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrivialMessagingContext implements MessagingContext {

    private static final String TAG = "MessagingRules.lua";

    private StorageSettings stateManager;

    private Context context;
    
    Map<String, Map<String, Object>> mMessageStates = new HashMap<String, Map<String, Object>>();
    /**
     * Holds the last decoded JSON and is overwritten on every list call, so direct edits to it are
     * lost unless they are written back.
     */
    Map<String, Map<String, List<Object>>> mMessageLists = 
    		new HashMap<String, Map<String, List<Object>>>();

    public TrivialMessagingContext(Context context) {
        this.context = context;
        stateManager = StorageSettings.getInstance(context);
    }
    
    /**
     * Gson returns null when the stored JSON is null or empty, and every caller treats that as
     * having no lists.
     */
    private Map<String, Map<String, List<Object>>> getPreviousVisitedApps() {
    	String previousUrls = StorageSettings.getInstance(context).getVisitedAppsJson();
    	if (Logger.isLoggable(TAG, 3)) {
    		Logger.d(TAG, "getPreviousVisitedApps .. " + previousUrls);
		}
    	
        // The anonymous TypeToken subclass captures the full nested generic type, so Gson decodes
        // into maps and lists of this shape.
        Type type = new TypeToken<Map<String, Map<String, List<Object>>>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(previousUrls, type);
    	
    }

    @Override
    public void OnMessageSeen(String messageID, long messageSeenTime){
    	Logger.d("OnMessageSeen", "messageSeenTime " + messageSeenTime);
        // One global counter: each call raises it by one whatever the messageId, for example from
        // 2 to 3.
        stateManager.setMessageSeenTime(messageSeenTime);
        int seenCount = stateManager.getMessageSeenCount();
        stateManager.setMessageSeenCount(seenCount + 1);
    }

    @Override
    public long getRemindMeLaterSelectionTime(String messageId) {
        return stateManager.getRemindMeLaterSelectionTime();
    }

    @Override
    public int getMessageSeenCount(String  messageId) {
        int count = StorageSettings.getInstance(context).getMessageSeenCount();
        if (Logger.isLoggable(TAG, 3)) {
        	Logger.d(TAG, "getMessageSeenCount " + "  messageId " + messageId + ", count " + count);
		}
        return count;
    }

    @Override
    public boolean getMessageDNDStatus(String messageId) {
    	if (Logger.isLoggable(TAG, 3)) {
        	Logger.d(TAG, "getMessageDNDStatus " + "  messageId " + messageId);
		}
        return StorageSettings.getInstance(context).getMessageDndStatus();
    }

    @Override
    public void addItemToList(String messageId, String listId, Object object) {
        
    	if (Logger.isLoggable(TAG, 3)) {
    		Logger.d(TAG, "addItemToList  " + " messageId " + messageId 
    				+ ", listId " + listId + ", object " + object);
        }
        
        mMessageLists = getPreviousVisitedApps();
        
        // For this list the item is replaced by its linked domain from TrueKeyTeaserHelper when
        // one is found; otherwise the raw value is stored. object must be non-null here because
        // toString is called on it.
        if(listId.equals("TK_SUPPORTED_URLS_NAVIGATED")) {
        	TrueKeyTeaserHelper trueKeyTeaserHelper = new TrueKeyTeaserHelper(context);
        	String linkedDomain = trueKeyTeaserHelper.getTkSupportedURL(object.toString());
        	if(!TextUtils.isEmpty(linkedDomain)) {
        		object = linkedDomain;
        	}
        }
        if (Logger.isLoggable(TAG, 3)) {
    		Logger.d(TAG, "addItemToList object  " + object);
        }
        
        // Missing outer and inner levels are created on demand, so the add below never meets a
        // null map or list.
        if(mMessageLists == null) {
        	mMessageLists = new HashMap<String, Map<String,List<Object>>>();
        	mMessageLists.put(messageId, new HashMap<String, List<Object>>());
        }
        
        if(mMessageLists.get(messageId) == null) {
        	Map<String, List<Object>> map = new HashMap<String, List<Object>>();
        	mMessageLists.put(messageId, map);
        }
        
        if(mMessageLists.get(messageId).get(listId) == null) {
        	List<Object> list = new ArrayList<Object>();
        	mMessageLists.get(messageId).put(listId, list);
        }

        // Duplicates are kept in storage: adding the same URL twice stores it twice, and getList
        // hides the repeat.
        mMessageLists.get(messageId).get(listId).add(object);
        
        String json = new Gson().toJson(mMessageLists);
        if (Logger.isLoggable(TAG, 3)) {
    		Logger.d(TAG, "addItemToList json  " + json);
        }
        StorageSettings.getInstance(context).setVisitedAppsJson(json);
    }

    @Override
    public void clearList(String messageId, String listId) {
    	
    	if (Logger.isLoggable(TAG, 3)) {
    		Logger.d(TAG, "clearList  " + " messageId " + messageId + ", listId " + listId);
        }

        mMessageLists = getPreviousVisitedApps();
        // When there are no lists, or no entry for this message, nothing is cleared and nothing is
        // written.
        if((mMessageLists == null) || (mMessageLists.get(messageId) == null)) {
        	return;
        }
        
        Map<String, List<Object>> listObject = mMessageLists.get(messageId);
        List<Object> list = listObject.get(listId);
        if(list != null) {
        	// The list is emptied but its key stays, so the stored JSON keeps listId mapped to an
        	// empty array.
        	list.clear();
            listObject.put(listId, list);
            mMessageLists.put(messageId, listObject);
            
            String json = new Gson().toJson(mMessageLists);
            StorageSettings.getInstance(context).setVisitedAppsJson(json);
        }
    }

    @Override 
    public List<Object> getList(String messageId, String listId) {
    	
    	if (Logger.isLoggable(TAG, 3)) {
    		Logger.d(TAG, "getList  " + " messageId " + messageId + ", listId " + listId);
        }
        
        List<Object> result = new ArrayList<Object>();
        mMessageLists = getPreviousVisitedApps();
        
        if(mMessageLists == null || mMessageLists.get(messageId)==null) {
        	// A new list is always returned, empty when nothing is stored and never null.
        	return result;
        }        
        List<Object> list = mMessageLists.get(messageId).get(listId);
        if(list != null) {
        	// HashSet drops duplicates but loses insertion order, so a stored [a, b, a] comes back
        	// as a and b in no fixed order.
        	Set<Object> set = new  HashSet<Object>();
            set.addAll(list);
            result = new ArrayList<Object>(set);
        }
        return result;     
    }
}
