/*
 * Feature card that shows a RiskLevel through drawable levels and reports it to RiskRatingManager
 * under a per-instance tag. onCreate registers the tag and pushes an initial rating, and onDestroy
 * unregisters it. setRiskLevel and refreshState both go through updateRiskLevel, which sets the
 * drawable level and then calls refreshRiskRating; visibility changes call refreshRiskRating
 * directly. When updateSelectedState() is false, both the drawable and the rating use a state
 * derived from the user_registered preference instead of the stored level. The styled attributes
 * statusIndicator and statusRating set the indicator image and whether ratings are reported.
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
import com.zenrivio.riskrating.RiskRatingManager;
import com.zenrivio.settings.PreferenceHelper;

public class StatusFeatureFragment extends FeatureFragment {

    private View summaryPane;
    private Drawable notchBackground;
    protected ImageView indicatorView;
    protected int indicatorResId = 0;

    protected boolean ratingEnabled = true;
    /**
     * Defaults to Safe, whose ordinal onCreateView applies until another level is set.
     */
    private RiskLevel riskLevel = RiskLevel.Safe;
    private String statusTag;

    
    /**
     * Apply a level to the background, the notch and the indicator
     * @param level is the level to apply
     */
    private void applyLevel(int level) {
        // Update the background and the indicator's image.

        setBackgroundLevel(level);
        
        // The notch and indicator are optional in the layout, so each one is updated only if it
        // was found.
        if (notchBackground != null) {
            notchBackground.setLevel(level);
        }

        if (indicatorView != null) {
            indicatorView.setImageLevel(level);
        }
    }
    
    @Override
    public void onDestroy() {
        // Removes this instance's tag from the manager, but only when ratings are enabled.
        if (ratingEnabled) {
            RiskRatingManager rm = RiskRatingManager.getInstance(getActivity());
            rm.unregister(statusTag);
        }
        super.onDestroy();
    }

    /**
     * Callback method for the system to create the view tree.
     * @param inflater inflater to inflat the resources.
     * @param container container of the views. 
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = super.onCreateView(inflater, container, savedState);

        indicatorView = (ImageView) view.findViewById(R.id.indicator);
        // An indicatorResId of 0 means no statusIndicator attribute was read, so the layout's own
        // image stays.
        if (indicatorView != null && indicatorResId != 0) {
            indicatorView.setImageResource(indicatorResId);
        }

        View notch = view.findViewById(R.id.notch);
        if (null != notch) {
            notchBackground = notch.getBackground();
        }
        summaryPane = view.findViewById(R.id.summaryPane);

        // Applies the stored level here so that a level set before the view existed is shown once
        // the views are found.
        applyLevel(riskLevel.ordinal());
        return view;
    }

    /**
     * Callback method for the system to create the fragment.
     * @param savedState saved fragment state.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        
        // Combines featureUri with this object's hash code so that fragments sharing a featureUri
        // get separate tags. onDestroy and refreshRiskRating reuse this same tag.
        statusTag = featureUri + ".sf." + String.valueOf(this.hashCode());

        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (null != activity) {
            RiskRatingManager rm = RiskRatingManager.getInstance(activity);
            rm.register(statusTag);
        }

        refreshRiskRating();
    }

    /**
     * Set or update the security level
     * @param level is the new security level
     */
    public void setRiskLevel(RiskLevel level) {
        // Setting the same level again is a no-op, so no redraw or rating update happens.
        if (this.riskLevel != level) {
            this.riskLevel = level;
            updateRiskLevel(level);
        }
    }
    
    @Override
    protected void refreshState(boolean onRegisterChanged) {
        updateRiskLevel(riskLevel);
        super.refreshState(onRegisterChanged);
    }
    
    @Override
    protected boolean isActionEnabled() {
        // True when the selected and enabled states agree, that is, both true or both false.
        return isSelected() == isEnabled();
    }
    
    public RiskLevel getRiskLevel() {
        return riskLevel;
    }

    /**
     * Does nothing without an activity or with ratings disabled. It unregisters the tag when
     * canUseFeature() is false. Otherwise it sends riskLevel if updateSelectedState() is true,
     * else Info for a registered user and Reminding for an unregistered one.
     */
    protected void refreshRiskRating() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (null == activity || !ratingEnabled) {
            return;
        }
        RiskRatingManager rm = RiskRatingManager.getInstance(getActivity());

        if (!canUseFeature()) {
            rm.unregister(statusTag);
        } else {
            if (updateSelectedState()) {
                //The risk rating is updated according to the risk level
                rm.update(statusTag, riskLevel);
            } else {
                if (PreferenceHelper.getBoolean(activity, "user_registered")) {
                    //The user is registered
                    rm.update(statusTag, RiskLevel.Info);
                } else {
                    //The user is not registered
                    rm.update(statusTag, RiskLevel.Reminding);
                }
            }
        }
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        layoutResId = R.layout.feature_fragment;
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs,
            Bundle appearance) {
        super.readAttributes(context, attrs, appearance);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.StatusFeatureFragment);
        // Only attributes actually present in attrs are visited, so absent ones keep their field
        // defaults of 0 and true.
        int count = ta.getIndexCount();
        for (int ix = 0; ix < count; ix++) {
            int index = ta.getIndex(ix);
            if (index == R.styleable.StatusFeatureFragment_statusIndicator) {
                indicatorResId  = ta.getResourceId(index, 0);
            } else if (index == R.styleable.StatusFeatureFragment_statusRating) {
                ratingEnabled = ta.getBoolean(index, true);
            }
        }
        // TypedArray instances are pooled and must be recycled after use.
        ta.recycle();
    }

    /**
     * Maps the state to a drawable level. It uses the level's ordinal when updateSelectedState()
     * is true. Otherwise it uses RiskLevel.values().length, one past the highest ordinal, for a
     * registered user, and Reminding's ordinal for an unregistered one. Example: with N constants,
     * a registered user's unselected card gets level N. It then calls refreshRiskRating so the
     * manager matches the drawable.
     */
    protected void updateRiskLevel(RiskLevel level) {
        final androidx.fragment.app.FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        if (updateSelectedState()) {
            applyLevel(level.ordinal());  
        } else {
                if (PreferenceHelper.getBoolean(activity, "user_registered")) {
                   //The user is registered
                    applyLevel(RiskLevel.values().length);  
                } else {
                    //The user is not registered
                    applyLevel(RiskLevel.Reminding.ordinal()); 
                }
        }

        refreshRiskRating();
    }

    @Override
    public void setSummary(CharSequence summary) {
        if (summaryPane != null) {
            // A null summary hides the pane. The indicator copies the pane's visibility, so both
            // appear and disappear together.
            summaryPane.setVisibility(summary != null ? View.VISIBLE : View.GONE);
            if (indicatorView != null) {
                indicatorView.setVisibility(summaryPane.getVisibility());
            }
        }
        super.setSummary(summary);
        
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        //Update the corresponding Risk Rating according to the visibility state.
        refreshRiskRating(); 
    }
}
