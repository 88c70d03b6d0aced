package com.zenrivio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenrivio.fragmentdonut.resources.R;

import java.lang.reflect.InvocationTargetException;

/**
 * Extends Fragment to provide PreferenceManager to handle Preferences screens.<br>
 * Subclasses will use inflatePreferences() to inflate preferences inside the Fragment.
 */
public class PreferenceFragmentEx extends FragmentEx {
	
	private ListView listView;

    /**
     * Messages go to the main looper so list binding and focus always run on the UI thread.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			// Message 2 signals that the list is ready to take focus; it is sent once the list
			// view is found.
			case 2: // MSG_FOCUS_AVAILABLE
			    // listView is cleared in j() together with removal of pending messages, which
			    // keeps this dereference from seeing null.
			    listView.focusableViewAvailable(listView);
			    break;
	        // Message 1 binds the preference screen to the list.
	        case 1: // MSG_BIND_PREFERENCES
	            bindPreferenceScreen();
	            break;
			}
		}
	};
	
	private boolean screenReady;
	private boolean preferencesRestored;
    private PreferenceManagerHelper preferenceHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		// The helper must exist before the base call, since later callbacks rely on it.
		preferenceHelper = new PreferenceManagerHelper(getActivity(), 100);
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
	    return inflater.inflate(R.layout.preference_fragment, container, false);
	}
	
	@Override
    public void onDestroy() {
		super.onDestroy();
		
		// Stop and destroy are forwarded only after the base class finishes its own handling.
		preferenceHelper.dispatchDestroy();
	}
	
	@Override
    public void onStop() {
		super.onStop();
		
		preferenceHelper.dispatchStop();
	}	
	
	@Override
	public void onDestroyView() {		
		// Pending messages are dropped so none runs against the destroyed view.
		listView = null;
		
		messageHandler.removeMessages(2); // MSG_FOCUS_AVAILABLE
		messageHandler.removeMessages(1); // MSG_BIND_PREFERENCES
		
		super.onDestroyView();
	}
	
	/**
	 * Finds a preference by its key.
	 * 
	 * @param key
	 *     The key for the Preference hierarchy item.
	 * @return
	 *     {@link Preference} object if it is available, null if nothing is found.
	 * @see Preference#getKey()
	 */
	public Preference findPreference2(CharSequence key) {
		return preferenceHelper.findPreference(key);
	}
	
	/**
	 * Inflates the given preference resource into the current preference screen
	 * and shows the resulting screen.
	 * 
	 * @param preferencesResId
	 *     The identifier for the PreferenceScreen used.
	 */
	public void inflatePreferences(int preferencesResId)
    		throws IllegalAccessException, InvocationTargetException {
		// Inflation merges into the current screen, so repeated calls add to the same hierarchy.
		PreferenceScreen root = preferenceHelper.inflateFromResource(getActivity(), preferencesResId, getPreferenceScreen());
		
		setPreferenceScreen(root);
	}
    
    /**
     * Returns the root of the preference hierarchy that this fragment is showing.
     *
     * @return the {@link PreferenceScreen} that is the root of the preference
     * hierarchy.
     */
    public PreferenceScreen getPreferenceScreen() {
        return preferenceHelper.getPreferenceScreen();
    }
    
    /**
     * Sets the root of the preference hierarchy that this fragment is showing.
     *
     * @param preferenceScreen the root {@link PreferenceScreen} of the preference hierarchy.
     */
    public void setPreferenceScreen(PreferenceScreen preferenceScreen) {
    	// Binding is scheduled only when the screen actually changed and is non-null.
    	if (preferenceHelper.setPreferenceScreen(preferenceScreen)
				&& preferenceScreen != null) {
    		screenReady = true;
			// Before the restore callback, only screenReady is set; e() binds it later. Checking
			// hasMessages avoids queuing a second bind.
			if (preferencesRestored && !messageHandler.hasMessages(1) /* MSG_BIND_PREFERENCES */) {
				messageHandler.sendEmptyMessage(1);
			}
		}
    }
    
    /**
     * Gets the {@link PreferenceManager} used by this PreferenceFragment.
     *
     * @return The {@link PreferenceManager}.
     */
    public PreferenceManager getPreferenceManager() {
        return preferenceHelper.getPreferenceManager();
    }
    
    /**
     * Returns ListView
     */
    public ListView getListView() {
    	// With no view, or no list under android.R.id.list, this returns null and setDivider
    	// throws.
    	ensureListView();
    	listView.setDivider(null);
        return listView;
    }
    
    /**
     * Binds the preference screen to the list view.
     */
    private void bindPreferenceScreen() {
        final PreferenceScreen preferenceScreen = getPreferenceScreen();
        
        if (preferenceScreen != null) {
            preferenceScreen.bind(getListView());
        }
    }

	private void ensureListView() {
		if (listView == null) {
			View root = getView();
			
            if (root != null) {
                View lv = root.findViewById(android.R.id.list);
                if (lv instanceof ListView) {
	                listView = (ListView) lv;
	                messageHandler.sendEmptyMessage(2); // MSG_FOCUS_AVAILABLE
                }
            }
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		preferenceHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The screen state goes in its own bundle under a fixed key so restore can find it.
		final PreferenceScreen preferenceScreen = getPreferenceScreen();
		
		if (preferenceScreen != null) {
            Bundle container = new Bundle();
            
            preferenceScreen.saveHierarchyState(container);
            outState.putBundle("mfe:preferences", container);
        }
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Binds right away when a screen was set before restore; later screens bind through the
		// handler.
		if (screenReady) {
			bindPreferenceScreen();
		}
		
		// This must be set before any later setPreferenceScreen so that call posts a bind.
		preferencesRestored = true;
		
	    // Restore the hierarchy
        if (savedInstanceState != null) {
            final Bundle container = savedInstanceState.getBundle("mfe:preferences");
            
            if (container != null) {
                final PreferenceScreen preferenceScreen = getPreferenceScreen();
                
                if (preferenceScreen != null) {
                	// The hierarchy is restored only if a screen already exists at this point;
                	// otherwise the saved state is ignored.
                	preferenceScreen.restoreHierarchyState(container);
                }
            }
        }
	}

	/** Same as {@link #findPreference2(CharSequence)}. */
	public Preference findPreference(CharSequence key) {
		return findPreference2(key);
	}
}
