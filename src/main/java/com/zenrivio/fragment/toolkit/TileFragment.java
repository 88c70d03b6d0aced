/*
 * Renders a tile from fields that readAttributes and onInitialize fill. onCreateView finds the
 * icon, title, tip icon, background and setup views inside R.id.tile, applies those fields, and
 * makes the tile its own click and key listener. A click goes first to weakly held selection
 * listeners, and any one returning true consumes it. Otherwise the activity's pending action runs
 * if it has one, then performAction unless skipDefaultClick returns true. The DPAD center key, on
 * release, clicks the same way.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.ListenerRegistry;
import com.zenrivio.app.callback.ActionCallback;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.framework.resources.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class TileFragment extends ActionFragment implements View.OnClickListener, View.OnKeyListener, Selectable {
	/**
	 * applyTileState passes this to setSetupVisible, so it decides the setup link's visibility
	 * when the view is created.
	 */
	protected boolean tileEnabled;
    protected boolean premiumFeature = false;
	protected int bgResId = 0;
	protected int iconResId = 0;
    protected CharSequence titleText = null;
    protected CharSequence tipText = null;
    protected int tipIconResId = 0;
    /**
     * View references stay null until onCreateView; each setter checks for null, so calls made
     * before the view exists do nothing.
     */
    private View tileView = null;
    private ImageView iconView = null;
    private TextView titleView = null;
    private ImageView tipIconView = null;
    private ImageView backgroundView = null;
    /**
     * Set by the first accepted click and cleared only in onResume, so later clicks are ignored
     * until the next resume, even when a listener consumed the click.
     */
    private boolean clickInProgress = false;
    private TextView setupView = null;
    /**
     * Listeners are held weakly; one that has been collected yields null and is skipped in
     * onClick.
     */
    private final ListenerRegistry<WeakReference> clickListeners =
        new ListenerRegistry<WeakReference>(1);
     
    @Override
    public void onResume() {

        super.onResume();

        // Re-arms clicks when the fragment comes back to the front.
        clickInProgress = false;
    }

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	   View rootView = super.onCreateView(inflater, container, savedInstanceState);
        
       // A layout without an R.id.tile view uses the root itself as the tile.
       tileView = rootView.findViewById(R.id.tile);  
       if (tileView == null) {
           tileView = rootView;
       }
       iconView = (ImageView)tileView.findViewById(R.id.tile_icon);
       titleView = (TextView)tileView.findViewById(R.id.tile_title);
       tipIconView = (ImageView)tileView.findViewById(R.id.tile_tip_icon);
       backgroundView = (ImageView)tileView.findViewById(R.id.click_bg_view);        
       setupView = (TextView)tileView.findViewById(R.id.tile_set_up_view);
       
       // Applied before the listeners are attached, using the fields set by readAttributes and
       // onInitialize.
       applyTileState(tileView); 
       
       tileView.setOnClickListener(this); 
       tileView.setOnKeyListener(this);  
       
       return rootView;
	}

	@Override
	public void addStateListener(SelectionListener listener)
	{
	    clickListeners.add(new WeakReference(listener));
	}
	
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            // A null or empty title makes the view INVISIBLE, keeping its space.
            if (!TextUtils.isEmpty(title)) {
            	titleView.setText(title);
            	titleView.setVisibility(View.VISIBLE);
            }
            else {
            	titleView.setVisibility(View.INVISIBLE);
            }
        }
    }
	
	/**
	 * Subclasses return true to stop onClick from calling performAction; listeners and the pending
	 * action still run.
	 */
	protected boolean skipDefaultClick()
	{		
		return false;		
	}
	
	@Override 
	protected void onInitialize(Context context) { 
		
		// Sets the default layout only when none was given, before the base class uses it.
		if(layoutResId == 0)
			layoutResId = R.layout.tile_fragment;
		
		super.onInitialize(context);
	} 
	
	@Override
    public void readAttributes(Context context, AttributeSet attrs, Bundle args) {
  		
  		super.readAttributes(context, attrs, args);
  		  
		TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TileFragment);

		int N = a.getIndexCount();
		for (int i = 0; i < N; ++i) {
			int at = a.getIndex(i);
		
			// Attributes that are not set keep their field defaults of 0 or null.
			if(at == R.styleable.TileFragment_tileBg)
				bgResId = a.getResourceId(at, 0); 
			else if(at ==  R.styleable.TileFragment_tileIcon)
				iconResId = a.getResourceId(at, 0);
			else if(at == R.styleable.TileFragment_tileTitle)
				titleText = a.getString(at);			
			else if(at == R.styleable.TileFragment_tileTip)
				tipText = a.getString(at);
			else if(at == R.styleable.TileFragment_tileTipIcon)
				tipIconResId = a.getResourceId(at, 0);
				
		}

		a.recycle();
    }
	
	
    protected void applyTileState(View rootView) {	    
            	
		// Sets the tile background from bgResId; 0 leaves the background view unchanged.
		getFragmentManagerForLevel(bgResId);        
        setIcon(this.iconResId);        
        setTitle(titleText);
        setTipText(tipText);
        setTipIcon(tipIconResId);
        setSetupVisible(tileEnabled);
	}

	public void setTipText(CharSequence tipText) {

        
	}

    protected void setSetupVisible(boolean visible) {
        if (setupView != null) {
            // GONE removes the setup link from the layout entirely.
            setupView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
	}


	@Override
	public void performClick() {
	    View anchor = getView();
	    // Does nothing while the view is missing or disabled.
	    if ((anchor != null) && anchor.isEnabled()) {
	        onClick(anchor);
	    }
	}

	public void getFragmentManagerForLevel(int level) {
			
    	if ((backgroundView != null) && (level != 0)) {
    		backgroundView.setImageResource(level);
    	}      
	}
 
	@Override
	public boolean isClickable() {
	    View anchor = getView();
	    // Requires a usable feature as well as an existing, enabled view.
	    return canUseFeature() && (anchor != null) && anchor.isEnabled();
	}

	public void setIcon(final int resId) {
        if (iconView != null) {
            if (resId != 0) {
                iconView.setImageResource(resId);
                iconView.setVisibility(View.VISIBLE);
            }
            else {
                // A zero resource hides the icon but keeps its space, whereas setTipIcon uses GONE
                // for the same case.
                iconView.setVisibility(View.INVISIBLE);
            }
        }
	}
	
	public void setTipIcon(final int resId) {
		if (tipIconView != null) {
            if (resId != 0) {
                tipIconView.setImageResource(resId);
                tipIconView.setVisibility(View.VISIBLE);
            }
            else {
                tipIconView.setVisibility(View.GONE);
            }
        }
	}
	
    public void setRemindIcon(final boolean remindable) {
        if (titleView != null) {
            if (remindable) {
                // Sets only the right drawable; the left, top and bottom compound drawables are
                // cleared by the same call.
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tile_tip_icon_remind, 0);
            }
            else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    protected void setTileEnabled(boolean enabled) {
        if (titleView != null) {
        	titleView.setEnabled(enabled);
        }
        if (iconView != null) {
        	iconView.setEnabled(enabled);
        }
    }

    @Override
	public void onClick(View v) {	 
		
        if (!clickInProgress) {
            clickInProgress = true;

            // The first listener returning true ends the click here and skips the pending action
            // and performAction.
            Iterator<WeakReference> registeredListeners = clickListeners.getAll().iterator();
            while (registeredListeners.hasNext()) {
                SelectionListener listener = (SelectionListener)registeredListeners.next().get();
                if ((listener != null) && listener.onItemClick(new FragmentHolder(this))) {
                    return;
                }
            }
            
            Activity activity = getActivity();
            // A null activity fails the instanceof test, so the pending-action step is skipped
            // while detached.
            if (activity instanceof ActionCallback) {
                ActionCallback callback = (ActionCallback)activity;
                if ((callback != null) && callback.hasPendingAction()) {
                    callback.runPendingAction();
                }
            }
            if (!skipDefaultClick()){
            	performAction();
            }
        }
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

        boolean result = false;

        // Only ACTION_UP clicks and returns true; the matching ACTION_DOWN returns false, so one
        // key press gives one click.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (KeyEvent.ACTION_UP == event.getAction()) {
                result = true;
                onClick(v);
            }
        }
        return result;
	}
	
}
