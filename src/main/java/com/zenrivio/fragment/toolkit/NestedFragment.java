/*
 * Builds a fragment whose layout can declare child fragments with fragment tags, by inflating
 * layoutResId twice. onCreateView inflates the real view tree with PlaceholderFactory, which turns
 * each tag into an empty FrameLayout that serves as that child's container. onActivityCreated
 * inflates the same layout again with this class as factory into a PlaceholderGroup that discards
 * all views. The only effect of that second pass is that each tag finds or creates its child
 * fragment, and new ones are added to a single FragmentTransaction. The fields used by the pass
 * are set only for its duration and cleared in finally before onFragmentsReady reports success.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.FragmentFactory;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.fragment.FragmentTransaction;
import com.zenrivio.framework.resources.R;

public class NestedFragment extends BaseFragment implements
        LayoutInflater.Factory, VisibilityControl.Listener {
    /**
     * This and the next three fields are non-null only while onActivityCreated runs the second
     * inflation.
     */
    private NestedFragment.PlaceholderGroup placeholder;
    private Bundle savedState;
    private FragmentStack fragmentHost;
    private FragmentTransaction transaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Cloning keeps the factory change local to this inflation instead of altering the shared
        // inflater.
        inflater = inflater.cloneInContext(getActivity());
        inflater.setFactory(new PlaceholderFactory());
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean result = true;
        // Passes the restored state to the saveDialogs hook before any children are inflated.
        saveDialogs(savedInstanceState);
        try {
            fragmentHost = getParentFragmentManagerHelper();
            // All new children from this pass are added to this one transaction, which is
            // completed below.
            transaction = fragmentHost.beginTransaction();
            savedState = savedInstanceState;

            placeholder = new PlaceholderGroup(getActivity());
            LayoutInflater li = getActivity().getLayoutInflater().cloneInContext(getActivity());
            li.setFactory(this);
            // Runs only for its factory callbacks; the inflated result is discarded because
            // PlaceholderGroup ignores added views.
            li.inflate(layoutResId, placeholder, false);

            // Completes the transaction only if it is not already complete, so children that
            // already exist do not cause a second completion.
            if (!transaction.isComplete()) {
                transaction.complete();
            }
        } catch (Exception e) {
            // Any failure, including a fragment tag without id or tag, ends the pass and is
            // reported as false to onFragmentsReady.
            result = false;
            Logger.error("NestedFragment", "onActivityCreated()", e);
        } finally {
            transaction = null;
            fragmentHost = null;
            savedState = null;
            this.placeholder = null;
        }

        onFragmentsReady(result);
    }

    /**
     * Hook for subclasses, called after the second pass whether it succeeded or not.
     */
    protected void onFragmentsReady(boolean result) {
    }

    /**
     * Children that implement VisibilityControl get this fragment as listener, so their hide and
     * show changes reach updateChildVisibility.
     */
    protected void onChildFragmentInflated(FragmentHolder holder) {
        if (holder.getFragment() instanceof VisibilityControl) {
            ((VisibilityControl) holder.getFragment()).addVisibilityListener(this);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if ("fragment".equals(name)) {
            // The class attribute takes priority over android:name for the fragment class name.
            String fname = attrs.getAttributeValue(null, "class");
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Fragment);
            if (fname == null) {
                fname = a.getString(R.styleable.Fragment_android_name);
            }
            int id = a.getResourceId(R.styleable.Fragment_android_id,
                    View.NO_ID);
            String tag = a.getString(R.styleable.Fragment_android_tag);
            a.recycle();

            // A child needs an id or a tag so that it can be found again on later inflations
            // instead of being created twice.
            if (tag == null && View.NO_ID == id) {
                throw new IllegalArgumentException(attrs.getPositionDescription()
                        + ": Must specify unique android:id or android:tag");
            }

            onChildFragmentInflated(inflateFragment(fname, context, attrs, id, tag));
        }

        // Every tag name, fragment or not, maps to the same placeholder, so the second pass never
        // builds real views.
        return placeholder;
    }

    @Override
    public void updateChildVisibility(FragmentHolder holder) {
        // Children placed at the placeholder id have no container view and are skipped.
        if (holder != null && holder.getFragment() != null
                && holder.getId() != getPlaceholderId()) {
            View parent = getView();
            if (parent != null) {
                View fragView = parent.findViewById(holder.getId());
                if (fragView != null) {
                    // Toggles the container FrameLayout made by PlaceholderFactory, so hiding a
                    // child also frees its layout space.
                    fragView.setVisibility(holder.isHidden() ? View.GONE
                            : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the existing holder for the tag or id, or a newly created one added to the current
     * transaction. Either way, attributes are read again from the XML.
     */
    private FragmentHolder inflateFragment(String name, Context context,
            AttributeSet attrs, int id, String tag) {
        FragmentHolder holder;
        // A tag, when given, is used for lookup instead of the id.
        if (tag != null) {
            holder = fragmentHost.findByTag(tag);
        } else {
            holder = fragmentHost.findById(id);
        }

        // New fragments read attributes with a null state, while existing ones below get the saved
        // state of this pass.
        if (holder == null) {
            holder = FragmentFactory.create(context, name);

            Object fragment = holder.getFragment();
            if (fragment instanceof CapabilityInflatable) {
                ((CapabilityInflatable) fragment).readAttributes((Activity) context,
                        attrs, null);
            } else if (Logger.isLoggable("NestedFragment", 5)) {
                Logger.warning("NestedFragment",
                        "Inflating an non-CapabilityInflatable fragment - "
                                + name);
            }

            // View.NO_ID is -1, so a child with only a tag is added at the placeholder id, which
            // defaults to 0.
            if (-1 == id) {
                id = getPlaceholderId();
            }

            transaction.add(id, fragment, tag);
        } else {
            Object fragment = holder.getFragment();
            if (fragment instanceof CapabilityInflatable) {
                ((CapabilityInflatable) fragment).readAttributes((Activity)context,
                        attrs, savedState);
            } else if (Logger.isLoggable("NestedFragment", 5)) {
                Logger.warning("NestedFragment",
                        "Re-inflating a non-CapabilityInflatable fragment - "
                                + name);
            }
        }

        return holder;
    }

    private static final class PlaceholderFactory implements
            LayoutInflater.Factory {
        @Override
        public View onCreateView(String name, Context context,
                AttributeSet attrs) {
            if ("fragment".equals(name)) {
                // Each fragment tag becomes an empty FrameLayout carrying the tag's attributes,
                // including its id, which child fragments then fill.
                return new FrameLayout(context, attrs);
            }

            return null;
        }
    }

    /**
     * Throwaway parent for the second inflation: it drops every child and ignores layout params,
     * so inflation runs only for its factory callbacks.
     */
    private static final class PlaceholderGroup extends ViewGroup {
        public PlaceholderGroup(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // no need for layout
        }

        @Override
        public void addView(View child) {
            // placeholder group doesn't allow other views to be added
        }

        @Override
        public void addView(View child, int index, LayoutParams params) {
            // placeholder group doesn't allow other views to be added
        }

        @Override
        public void addView(View child, LayoutParams params) {
            // placeholder group doesn't allow other views to be added
        }

        @Override
        public void setLayoutParams(LayoutParams params) {
            // nothing
        }
    }

    /**
     * Id of the slot for child fragments declared without an id: 0, so they are added without a
     * container view (headless).
     */
    protected int getPlaceholderId() {
        return 0;
    }

    /** Releases what the fragment holds; called when it is destroyed. */
    public void onRelease() {
    }

    @Override
    public void onDestroy() {
        // Runs the release hook before the superclass tears the fragment down.
        onRelease();
        super.onDestroy();
    }

    protected void saveDialogs(Bundle outState) {
        // overridden by subclasses
    }
}
