/*
 * Draws a horizontal two-part bar whose segment widths follow a download/upload ratio. Each
 * constructor calls initViews, which adds two plain child views with zero width, so their layout
 * weights alone split the width. setRatio rewrites those weights and requests a new layout. It
 * then posts a task that runs after that layout and colours the segments by their on-screen
 * position. The layout params held in fields are the same objects attached to the children, so
 * changing their weight changes the layout.
 */
package com.zenrivio.data.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenrivio.dm.resources.R;

/**
 * A ratio bar which shows two bars to represent the download/upload ratio
 * 
 */
public class RatioBar extends LinearLayout {
	
	private View downloadBar;
	private View uploadBar;
	/**
	 * Kept so setRatio can change the weights in place; these are the instances passed to addView
	 * below.
	 */
	private LinearLayout.LayoutParams downloadParams;
	private LinearLayout.LayoutParams uploadParams;
	
	public RatioBar(Context context) {
		super(context);
		initViews();
	}
	
	public RatioBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
    @SuppressLint("NewApi")
	public RatioBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    
    /**
     * Converts density-independent pixels to pixels with the current display metrics; at density
     * 2.0, a value of 20 becomes 40.
     */
    private float dpToPx(float valueInDp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }
    
	private void initViews() {
		setOrientation(HORIZONTAL);
		downloadBar = new View(getContext());
		uploadBar = new View(getContext());
		
		// Width 0 plus a weight shares all horizontal space by weight; both start at 5, so a bar
		// with no ratio set is split evenly.
		downloadParams = new LinearLayout.LayoutParams(
				0, 
				ViewGroup.LayoutParams.MATCH_PARENT, 
				5.0f);
		uploadParams = new LinearLayout.LayoutParams(
				0, 
				ViewGroup.LayoutParams.MATCH_PARENT, 
				5.0f);
		
		addView(downloadBar, downloadParams);
		addView(uploadBar, uploadParams);
	}
	
    /**
     * Fills the given view's background with a new gradient drawable in the downloads colour, with
     * square corners.
     */
    private void styleDownloadBar(boolean p_isRound, int radius, View anchor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.dm_color_downloads_bar));
        gradientDrawable.setCornerRadius(0);
        float[] radiusArr = null;
        if (p_isRound) {
            radiusArr = new float[] {0, 0, (int) radius, (int) radius, (int) radius, (int) radius, 0, 0};
        } else {
            radiusArr = new float[] {0, 0, 0, 0, 0, 0, 0, 0};
        }
        
        anchor.setBackgroundDrawable(gradientDrawable);
    }
    /**
     * Same as styleDownloadBar, but in the uploads colour.
     */
    private void styleUploadBar(boolean p_isRound, int radius, View anchor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.dm_color_uploads_bar));
        gradientDrawable.setCornerRadius(0);
        float[] radiusArr = null;
        if (p_isRound) {
            radiusArr = new float[] {(int) radius, (int) radius, 0, 0, 0, 0, (int) radius, (int) radius};
        } else {
            radiusArr = new float[] {0, 0, 0, 0, 0, 0, 0, 0};
        }
        
        anchor.setBackgroundDrawable(gradientDrawable);
    }
    
    /**
     * Takes 20, or a positive height from the layout params, and converts that number with dpToPx;
     * with no params at density 2.0 the result is 40.
     */
    private int getDefaultHeight() {
        int height = 20;//default height
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height > 0) {
            height = params.height;
        }
        return (int) dpToPx(height);
    }
    
    /**
     * Half the bar's height, with getDefaultHeight used before the view has been measured. A plain
     * View measured with an AT_MOST spec takes the spec size, so a height of 40 pixels yields a
     * radius of 20.
     */
    private int getRadius() {
        int measuredHeight = getMeasuredHeight();
        if (measuredHeight <= 0) {
             measuredHeight = getDefaultHeight();
        }
        
        int heightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST);
        downloadBar.measure(heightSpec, heightSpec);
        return  downloadBar.getMeasuredHeight() / 2;
    }
			
	/**
	 * Set the ratio between the download and upload
	 */
	public void setRatio(int downLoads, int upLoads) {
		// Raw counts become the weights unless both are nonzero and the download share lies
		// outside 0.05 to 0.95, where it is clamped. For example, 1 download and 99 uploads gives
		// a ratio of 0.01, so the weights become 5 and 95 and the small segment stays visible. If
		// either count is 0, that segment gets weight 0 and no width.
		int downloadWeight = downLoads,
			uploadWeight = upLoads;
		
		if (downLoads != 0 && upLoads != 0) {
			float ratio = downLoads / (float)(downLoads + upLoads);
			if (ratio < 0.05) {
				downloadWeight = 5;
				uploadWeight = 95;
			} else if (ratio > 0.95) {
				downloadWeight = 95;
				uploadWeight = 5;
			}
		}
		
		downloadParams.weight = downloadWeight;
		uploadParams.weight = uploadWeight;
		
		// New weights only take effect on the next layout pass.
		requestLayout();

        // The Runnable below needs final copies of these weights.
        final int uploadCopy = uploadWeight;//need to be reference from inner class, so use final
        final int downloadCopy = downloadWeight;
		// Posted so it runs after the requested layout, when window positions reflect the new
		// weights.
		post(new Runnable() {
		    
            @Override
            public void run() {
                int radius = getRadius();
        
                int[] downloadLocation = new int[2];
                downloadBar.getLocationInWindow(downloadLocation);
                int[] uploadLocation = new int[2];
                uploadBar.getLocationInWindow(uploadLocation);
                //the bar on the left gets the download style, the one on the right the upload style
                if (downloadLocation[0] < uploadLocation[0]) {
                    styleDownloadBar(uploadCopy != 0, radius, downloadBar);
                    styleUploadBar(downloadCopy != 0, radius, uploadBar);
                } else {
                    // Also taken when both children report the same x, as happens when the
                    // download segment has zero width.
                    styleUploadBar(uploadCopy != 0, radius, downloadBar);
                    styleDownloadBar(downloadCopy != 0, radius, uploadBar);
                }
            }
		    
		});
	}
}
