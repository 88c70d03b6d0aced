/*
 * Extends the entry fragment with a banner layout, an optional close button, and a risk level that
 * drives the look of the background and indicator image. Inflation attributes decide whether the
 * banner is closeable, and the created view applies that setting. setRiskLevel pushes each change
 * of level into the level values of both drawables.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrivio.framework.resources.R;
import com.zenrivio.riskrating.RiskLevel;

/**
 * BannerFragment
 */
public class BannerFragment extends EntryFragment {
    /** Indicates whether the banner shall be closeable */
    protected boolean closeable = false;
	
	protected ImageView indicator;
	
	View closeButton;
	
	// The default background drawable
    private Drawable background;
    
	private RiskLevel riskLevel = RiskLevel.Safe;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		
		// Keeps the root's background so applyRiskLevel can change its level later. It is null
		// when the root has no background, and the level update then skips it.
		background = root.getBackground();
		indicator = (ImageView) root.findViewById(R.id.indicator);
		closeButton =  root.findViewById(R.id.close);
		
		// closeable is read in onInflate, which the fragment framework calls before the view is
		// created, so the value from the layout attribute is applied here.
		setCloseButtonVisible(closeable);
		return root;
	}

	public void setCloseButtonVisible(boolean visible) {
	    if (closeButton != null) {
	        if (visible) {
	            // Listen to the click event on the close
	            closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
	            
	            closeButton.setVisibility(View.VISIBLE);
	            closeButton.setClickable(true);
	            
	        } else {
	            // INVISIBLE keeps the button's space in the layout. The button also loses its
	            // listener and stops being clickable.
	            closeButton.setVisibility(View.INVISIBLE);
	            closeButton.setOnClickListener(null);
	            closeButton.setClickable(false);
	        }
	    }
	}
	
	public RiskLevel updateSelectedState() {
		return riskLevel;
	}
	
	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		
		layoutResId = R.layout.banner_fragment;
	}

	@Override
	public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(context, attrs, savedInstanceState);
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerFragment);
		for (int i = 0, count = typedArray.getIndexCount(); i < count; ++i) {
			int index = typedArray.getIndex(i);
			
			if (index == R.styleable.BannerFragment_bannerCloseable) {
				// Without this attribute closeable stays false. The default of true is used only
				// when the attribute is present but cannot be read as a boolean.
				this.closeable = typedArray.getBoolean(index, true);
			}
		}
		typedArray.recycle();
	}
	
	/**
	 * Sets the risk level of this banner
	 */
	public void setRiskLevel(RiskLevel newRiskLevel) {
		// Setting the level already held does nothing. The starting level is Safe.
		if (riskLevel != newRiskLevel) {
		    riskLevel = newRiskLevel;
			applyRiskLevel(newRiskLevel);
		}
	}
	
    /**
     * Applies the level changes
     * 
     * @param level
     *      A {@link RiskLevel} instance
     */
    protected void applyRiskLevel(RiskLevel level) {
        // Adjust the background
        if (this.background != null) {
            // The drawable level is the enum ordinal, so the order of the RiskLevel constants
            // decides what each drawable shows. For example, the first constant gives level 0.
            this.background.setLevel(level.ordinal());
        }
        
        // Update the indicator 
        if (indicator != null) {
            indicator.setImageLevel(level.ordinal());
        }
    }
	
	/**
	 * Dismisses the banner by detaching this fragment.
	 */
	protected void dismiss() {
		setFragmentAttached(true);
	}
}
