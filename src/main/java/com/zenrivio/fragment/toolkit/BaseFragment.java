package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.concurrent.ListenerRegistry;
import com.zenrivio.fragment.FragmentFactory;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.fragment.FragmentTransaction;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.utils.PermissionAware;

import java.lang.ref.WeakReference;

/**
 * <p>
 * An enhanced fragment.
 * </p>
 * 
 * <p>
 * Features includes:
 * <ul>
 * <li>Provides a template-method for simple initialization</li>
 * <li>Provides a state-callback for responding to visibility and shown changes</li>
 * <li>Provides a simple way to trigger alert-dialogs with saved instance state</li>
 * </ul>
 * </p>
 * 
 */
public abstract class BaseFragment extends DialogicFragment implements
                                                            StateAware,
                                                            TitledFragment,
                                                            VisibilityControl,
                                                            PermissionAware {

    /**
     * The name of this fragment.
     */
    protected String name = "";

    /**
     * Zero means no layout was configured; onCreateView then returns an empty, GONE placeholder
     * view instead of inflating.
     */
    protected int layoutResId = 0;

    /**
     * The feature URI.
     */
    protected String featureUri = "";

    /**
     * Guards onInitialize so it runs at most once per instance, whichever of onAttach or
     * readAttributes reaches it first.
     */
    private boolean initialized = false;

    /**
     * Starts as the shared default checker and is replaced once readAttributes or reloadFeature
     * supplies a context and URI.
     */
    private FeatureChecker feature = FeatureChecker.DEFAULT;

    /** Set by {@link #setHidden(boolean)}: the view stays gone. */
    private boolean hidden = false;

    /**
     * The registered state listeners.
     */
    private final ListenerRegistry<WeakReference> stateListeners = new ListenerRegistry<>(1);

    /**
     * The registered visibility listeners.
     */
    private final ListenerRegistry<WeakReference> visibilityListeners = new ListenerRegistry<>(1);
    
    /**
     * Ensure the fragment has been initialized.
     * 
     * @param context
     *            The context.
     */
    private final void ensureInitialized(final Context context) {
        // Both onAttach and readAttributes call this, so without the flag subclasses would be
        // initialized twice.
        if (initialized) {
            return;
        }
        onInitialize(context);
        // Set only after onInitialize returns; if it throws, the next call retries initialization.
        initialized = true;
    }
    
    public String getTitle() {
        return null;
    }

    
    /**
     * Replaces the fragment in a container with a new one.
     * 
     * @param fm
     *            The parent {@code FragmentStack} object.
     * @param className
     *            The target fragment class name.
     * @param containerId
     *            The resource ID of the container view.
     * @param tag
     *            The fragment tag. {@code null} will be ignored.
     * @param arguments
     *            The arguments to be set. {@code null} will be ignored.
     * @param stackName
     *            The name to be pushed into the back-stack. {@code null} will be ignored.
     * @return The new fragment.
     */
    protected final FragmentHolder replaceFragment(
            final FragmentStack fm, final String className,
            final int containerId, final String tag, final Bundle arguments,
            final String stackName) {
        FragmentHolder oldFragment;
        // A non-null tag takes priority, so a fragment in the same container under another tag is
        // not removed.
        if (tag != null) {
            oldFragment = fm.findByTag(tag);
        } else {
            oldFragment = fm.findById(containerId);
        }

        FragmentTransaction ft = fm.beginTransaction();
        if (oldFragment != null) {
            // Removal and addition share one transaction, so the swap is committed atomically.
            ft.remove(oldFragment.getFragment());
        }

        FragmentActivity activity = getActivity();
        FragmentHolder newFragment = FragmentFactory.create(activity, className);
        if (arguments != null) {
            newFragment.setArguments(arguments);
        }

        Object fragment = newFragment.getFragment();
        // Fragments created in code skip onInflate, so attributes are read here with null attrs
        // and state, which also triggers their initialization.
        if (fragment instanceof StateAware) {
            ((StateAware)fragment).readAttributes(activity, null, null);
        }

        ft.add(containerId, fragment, tag);
        // Without a stack name the swap is not reversible with the back key.
        if (stackName != null) {
            ft.addToBackStack(stackName);
        }

        ft.commit();
        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ensureInitialized(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result;
        if (layoutResId != 0) {
            result = inflater.inflate(layoutResId, container, false);
        } else {
            // An empty view keeps the fragment in the hierarchy without showing anything; it is
            // built on the application context, not the activity.
            result = new View(getActivity().getApplicationContext());
            result.setVisibility(View.GONE);
        }
        return result;
    }
    
    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // Layout-declared fragments get name, layout and feature URI from XML attributes before
        // onCreateView runs.
        readAttributes(context, attrs, savedInstanceState);
    }

    @Override
    public void addStateListener(final StateAware.BillingCallback listener) {
        // Listeners are held weakly, so callers must keep their own strong reference or callbacks
        // silently stop.
        stateListeners.add(new WeakReference(listener));
    }

    @Override
    public void addVisibilityListener(final Listener listener) {
        visibilityListeners.add(new WeakReference(listener));
    }

    protected boolean isFeatureAvailable() {
        return feature.isAvailable();
    }

    @Override
    public String getName2() {
        return name;
    }

    /**
     * Override this method to perform initialization. This implementation simply returns.
     * 
     * @param context
     *            The context.
     */
    protected void onInitialize(final Context context) {
        // to be overridden
    }

    @Override
    public void readAttributes(final Context context,
            final AttributeSet attrs, final Bundle savedInstanceState) {
        ensureInitialized(context);
        // The styled-attribute array is passed through a wrapper before use and must be recycled
        // after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseFragment);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int idx = a.getIndex(i);
            if (idx == R.styleable.BaseFragment_name) {
                // Only attributes present in XML are visited, so unset attributes keep their
                // current values.
                name = a.getString(idx);
            } else if (idx == R.styleable.BaseFragment_layout) {
                layoutResId = a.getResourceId(idx, 0);
            }
            else if (idx == R.styleable.BaseFragment_featureUri) {
                featureUri = a.getString(idx);
            }
        }
        a.recycle();
        // Always rebuilt here, even with an empty URI, unlike reloadFeature.
        feature = new FeatureChecker(context, featureUri);
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        super.onVisibilityChanged(visible);
        // Iterating a snapshot allows listeners to register during the callback; entries whose
        // referent was collected are skipped.
        for (WeakReference wr : this.visibilityListeners.snapshot()) {
            Listener listener = (Listener)wr.get();
            if (listener != null) {
                listener.updateChildVisibility(new FragmentHolder(this));
            }
        }

        View v = getView();
        if (v != null) {
            int visibility = v.getVisibility();
            // The view callback fires only when the view's actual visibility disagrees with the
            // fragment's new visibility.
            if (((visibility == View.VISIBLE) != visible)) {
                onViewVisibilityChanged(visibility);
            }
        }
    }
    /**
     * Called when the visibility of the fragment's view changes. This implementation does nothing.
     */
    protected void onViewVisibilityChanged(int visibility){

    }

    @Override
    public void onShown() {
        super.onShown();
        for (WeakReference wr : this.stateListeners.snapshot()) {
            BillingCallback listener = (BillingCallback)wr.get();
            if (listener != null) {
                listener.onShown(new FragmentHolder(this));
            }
        }
    }

    /**
     * Hides this fragment's view (or shows it again); called before the view exists, it takes
     * effect when the view is created.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        View view = getView();
        if (view != null) {
            setVisibility2(hidden ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hidden) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisibility2(int visibility) {
        View view = getView();
        // No-op when there is no view yet or the visibility is unchanged, so
        // onViewVisibilityChanged fires only on real changes.
        if ((view != null) && (visibility != view.getVisibility())) {
            view.setVisibility(visibility);
            onViewVisibilityChanged(visibility);
        }
    }

    /**
     * Reload the feature.
     * This method does nothing if the feature URI is not defined.
     * 
     * @param context
     *            The context.
     */
    protected void reloadFeature(Context context) {
        // An empty URI keeps the current checker rather than replacing it.
        if (!TextUtils.isEmpty(this.featureUri)) {
            feature = new FeatureChecker(context, this.featureUri);
        }
    }

    /**
     * Checks whether the license status is 3 or 4.
     * 
     * @param context
     *            The context.
     * @return {@code true} or {@code false}.
     */
    protected boolean isOnMobileNetwork(Context context) {
        LicenseStatus licenseStatus = new LicenseStatus(context);
        // The status is read twice, so two separate queries may be made.
        return (licenseStatus.getStatus() == 3) ||
               (licenseStatus.getStatus() == 4);
    }


    /**
     * Tells if the feature can be used.
     *
     * @return True if the feature can be used
     */
    protected boolean canUseFeature() {
        return feature.canUse();
    }

    /**
     * Tells if a feature is ready to use.
     *
     * @return True if the feature is ready
     */
    protected boolean isFeatureReady() {
        return feature.isReady();
    }


    @Override
    public String[] getPermissions() {
        // Null means the fragment declares no required permissions.
        return null;
    }
}
