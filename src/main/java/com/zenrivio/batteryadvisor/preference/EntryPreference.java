/*
 * Shows a preference row that, when clicked, opens a fragment inside the hosting activity. The
 * fragment class, container id, tag and back-stack name come from XML attributes, and the field
 * defaults fill in any that are missing. The constructor reads these attributes once. onClick then
 * passes them to showFragment, which builds one transaction on the activity's FragmentStack, runs
 * it at once and returns whether it got that far.
 */
package com.zenrivio.batteryadvisor.preference;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.zenrivio.ba.resources.R;
import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.fragment.FragmentHost;
import com.zenrivio.fragment.FragmentTransaction;
import com.zenrivio.preference.Preference;

public class EntryPreference extends Preference 
{
    /**
     * Class name to instantiate. While it is null, a click does nothing because showFragment
     * returns false.
     */
    protected String actionFragment = null;
    protected int    actionFragmentId = R.id.subPane;
    protected String actionFragmentStack = "mode_settings_stack";
    protected boolean actionFragmentClearStack = false;
    /**
     * When this is null, showFragment looks up the existing fragment by container id instead of by
     * tag.
     */
    protected String actionFragmentTag;
    
    /**
     * Set only when the inflating context is an Activity; otherwise it stays null.
     */
    private Activity activity;
    private String highlightFormat="<font>%s</font><font color=\"#%X\"> %s</font>";
    
    public EntryPreference(Context context, AttributeSet attrs) 
    {
        this(context, attrs, R.attr.EntryPreferenceStyle);
    }
    
    public EntryPreference(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
        
        // Passing defStyle as the default style attribute lets values set in the theme apply when
        // the XML leaves an attribute out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EntryPreference, defStyle, 0);
        
        int indexCount = a.getIndexCount();
        // Only indices actually present are visited, so any attribute that is absent keeps its
        // field default.
        for(int i = 0; i < indexCount; i++)
        {
            int attr = a.getIndex(i);
            if (attr == R.styleable.EntryPreference_ActionFragment)
            {
                actionFragment = a.getString(attr);
            }
            else if (attr == R.styleable.EntryPreference_ActionFragmentId)
            {
                actionFragmentId = a.getResourceId(attr, 0);
            }
            else if (attr == R.styleable.EntryPreference_ActionFragmentTag)
            {
                actionFragmentTag = a.getString(attr);
            }
            else if(attr == R.styleable.EntryPreference_ActionFragmentStack)
            {
                actionFragmentStack = a.getString(attr);
            }
            else if(attr == R.styleable.EntryPreference_ActionFragmentClearStack)
            {
                // The current value is the fallback, so a malformed attribute leaves the default
                // false in place.
                actionFragmentClearStack = a.getBoolean(attr, actionFragmentClearStack);
            }
        }

        // A TypedArray must be recycled after reading and must not be touched afterwards.
        a.recycle();
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }
    
    /**
     * When true, the fragment found for the tag or container is removed before the new one is
     * added, so they do not stack up in the container.
     */
    protected boolean replaceExisting = true;
    /**
     * Returns false when clazz is null or any step throws; the exception is swallowed, so a bad
     * class name or an activity that is not a FragmentHost just does nothing.
     */
    protected boolean showFragment(String clazz, int containerId, String tag)
    {
        try
        {
            if (clazz != null)
            {
                FragmentEx newFragment = (FragmentEx)FragmentEx.instantiate(activity, clazz);
                
                FragmentStack fstack = ((FragmentHost)activity).getFragmentStack();
                // The tag takes priority. With tag "x" and container subPane, only findByTag("x")
                // is consulted.
                FragmentHolder fh = (tag != null) ?
                        fstack.findByTag(tag) : fstack.findById(containerId);
                        
                FragmentTransaction trans = fstack.beginTransaction();
                if(fh != null && replaceExisting)
                    trans.remove(fh.getFragment());
                trans.add(containerId, newFragment, tag);
                
                if(actionFragmentStack != null)
                {
                    // Putting the transaction on the named back stack lets back navigation undo
                    // it.
                    trans.addToBackStack(actionFragmentStack);
                }
                
                trans.commit();
                // Runs the commit now, so the new fragment exists before this method returns true.
                fstack.getFragmentManager().executePendingTransactions();
                
                return true;
            }
        }catch(Exception e)
        { }
        
        return false;
    }
    
    @Override
    protected void onBindView(View view)
    {
        super.onBindView(view);

        
    }
    
    @Override
    protected void onClick() 
    {
        // The activity is the context the preference was inflated with; without one the call
        // fails and returns false.
        showFragment(actionFragment, actionFragmentId, actionFragmentTag);
    }
}
