/*
 * Shows the detected threats in a floating details window and lets the user remove, trust or open
 * them. When the window is shown, onShow builds loadRunnable, which loadData later runs to gather
 * threats from every source of the SDK threat manager, sort them by recorded time and hand them to
 * the UI thread. There they replace the shared threats list, and the adapter is told to redraw.
 * Button clicks and row taps fill selectedThreats, which performAction marks in ThreatMarkStore
 * and forwards, with the action type, to a processing activity. A status observer registered in
 * onShow and removed in onHide refreshes the window when the status changes.
 */
package com.zenrivio.assistant.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.log.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.floatingwindow.DetailsWindow;
import com.zenrivio.floatingwindow.StatusMonitor;
import com.zenrivio.floatingwindow.StatusMonitorManager;
import com.zenrivio.vsm.ThreatMarkStore;
import com.zenrivio.vsm.ui.ThreatViewHelper;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ThreatDetailsWindow extends DetailsWindow implements StatusMonitor.StatusObserver {

    /**
     * A ThreatListAdapter exposes the list of {@link Threat} objects to the
     * window's list.
     */
    private class ThreatListAdapter extends BaseAdapter {
        /**
         * Default constructor.
         */
        public ThreatListAdapter() {
            super();
        }

        @Override
        public int getCount()
        {
        	// Reads the outer threats list directly, so the count follows whatever publishThreats
        	// last copied in.
        	return threats.size();
        }

        @Override
        public Object getItem(int position)
        {
        	return threats.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Positions double as ids, so an id only holds until the list is replaced.
            return position;
        }

        @Override
        public int getItemViewType(int position)
        {
            // Every row uses the same layout, so a single view type lets any recycled row be
            // reused for any position.
            return 0;
        }

        /**
         * @return Returns a view containing a user interface describing a
         *         threat.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;
            // A new row is inflated and its child views are cached once in a ViewHolder tag;
            // recycled rows reuse the tag and skip the findViewById lookups.
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.assistant_app_list_item, parent, false);
                holder = new ViewHolder();
                holder.detailButton = (ImageView) v.findViewById(R.id.detail);
                holder.removeButton = (ImageView) v.findViewById(R.id.remove);
                holder.nameView = (TextView) v.findViewById(R.id.name);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            Threat threat = (Threat)getItem(position);
            if (threat != null) {
                bindThreat(threat, holder.nameView, holder.removeButton, holder.detailButton);
            }
            return v;
        }

        public class ViewHolder {
            ImageView detailButton;
            ImageView removeButton;
            TextView nameView;
        }
	}

    /**
     * Threats currently shown in the list. The loader replaces them only on the UI thread inside
     * publishThreats, and the adapter and click handlers read them.
     */
    protected final List<Threat> threats = new ArrayList<Threat>();
    /**
     * Threats the next action applies to. It is declared as ArrayList because performAction puts
     * it into a Bundle with putParcelableArrayList.
     */
    protected final ArrayList<Threat> selectedThreats = new ArrayList<Threat>();
    /**
     * Set by postStartLoad from onShow. loadData runs it, so loadData needs onShow to have run
     * first, or this is still null.
     */
    private Runnable loadRunnable;

	public ThreatDetailsWindow(Context context) {
		this(context, null);
	}

	public ThreatDetailsWindow(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThreatDetailsWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

    /**
     * Puts the threat icon on the detail image only when one is found, and the name on the text
     * view. For a file threat "/sdcard/x.apk" shows as "x.apk". A name without a slash, or a
     * threat of another content type, is shown whole.
     */
    private void bindThreat(Threat threat, TextView nameView,
            View removeButton, ImageView detailButton) {

        Drawable iconDrawable = ThreatViewHelper.getIcon(getContext(), threat);
        if (iconDrawable != null) {
            detailButton.setImageDrawable(iconDrawable);
        }
        String title = threat.getInfectedObjName();
        if (!TextUtils.isEmpty(title)) {
            if (threat.getContentType().equals(ContentType.FILE.getTypeString())) {
                // files show only the last path segment
                int lastInd = title.lastIndexOf("/");
                if (lastInd >= 0 && lastInd < title.length()) {
                    title = title.substring(lastInd + 1);
                }
            }
        }
        nameView.setText(title);

    }

    /**
     * A null action type does nothing, which is how the details button and unknown buttons fall
     * through onButtonClick. Otherwise the selected threats are first marked removed or trusted in
     * ThreatMarkStore. The window is reset if any of them counts as removable, and the list and
     * action type are then sent in an intent to the processing activity.
     */
    private void performAction(String actionType){
        if(actionType != null){
            if (ActionType.AsyncDelete.getTypeString().equals(actionType)){
                bindViews();
            }
            else if (ActionType.Trust.getTypeString().equals(actionType)){
                trustSelectedThreats();
            }
            if(hasRemovable(selectedThreats)){
                onReset();
            }

            Intent threats = new Intent("com.zenrivio.assistant.ui.ProcessThreatActivity");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("threate_list", selectedThreats);
            bundle.putString("action_type", actionType);
            threats.putExtras(bundle);
            new ActivityStarter().start(getContext(), threats);
        }
    }

    /**
     * Counts a threat as removable only when it is an app and this process has been denied
     * DELETE_PACKAGES; checkPermission is asked with the process's own pid and uid.
     */
    private boolean isRemovable(Threat t){
        int pid = Process.myPid();
        int uid = Process.myUid();
        int canUninstall = getContext().checkPermission(Manifest.permission.DELETE_PACKAGES, pid, uid);
        boolean  needUninstallPerm = PackageManager.PERMISSION_DENIED == canUninstall;
        boolean isApp = t.getContentType().equals(ContentType.APP.getTypeString());
        return isApp && needUninstallPerm;
    }

    private boolean hasRemovable(List<Threat> threats){
        for(Threat t : threats){
            if (isRemovable(t)){
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the selection with just this threat before deleting, so a row's remove icon never
     * acts on threats picked by an earlier button click.
     */
    private void removeThreat(Threat threat) {
        selectedThreats.clear();
        selectedThreats.add(threat);
        if (isRemovable(threat)){
            Logger.debug("ThreatDetailsWindow", "should close");
            onReset();
        }
        performAction(ActionType.AsyncDelete.getTypeString());
    }

    /**
     * Returns true for non-app threats, including those without a content type, and for apps whose
     * rating meta parses to 4; an unparseable rating is ignored. Otherwise an app is low risk
     * unless its type is one of the four listed. For example, an app of type PUP with no rating is
     * not low risk, so postEndLoad shows button 1.
     */
    private boolean isLowRiskThreat(Threat threat) {
        if (threat.getContentType() == null || !threat.getContentType().equals(ContentType.APP.getTypeString())) {
            return true;
        }

        final String SCAN_META_MC_REP_RATING = "ThreatMeta.MCRepRating";

        String mcReputationStr = threat.getMeta(SCAN_META_MC_REP_RATING);
        if (mcReputationStr != null) {
            try {
                int mcReputation = Integer.parseInt(mcReputationStr);
                if (mcReputation == 4) {
                    return true;
                }
            } catch (NumberFormatException e) {
                // Ignore
            }
        }
        return !(threat.getType() == Threat.Type.PUP ||
                threat.getType() == Threat.Type.PUP_ADWARE ||
                threat.getType() == Threat.Type.PUP_SPYWARE ||
                threat.getType() == Threat.Type.Suspicious);

    }
    /**
     * Only builds the loader; nothing runs until loadData calls it.
     */
    private void postStartLoad(){
        loadRunnable = new Runnable() {
            private void loadThreats(ThreatManager threatMgr, List<String> sources) {
                List<Threat> threats = new LinkedList<Threat>();
                for (String source : sources) {
                    List<Threat> foundThreats = threatMgr.getThreats(source);
                    if (foundThreats != null) {
                        threats.addAll(foundThreats);
                    }
                }
                // Sorts the oldest recorded time first. A missing or non-numeric time counts as 0,
                // so such threats come before any with a positive time: times absent, 300 and 120
                // sort as absent, 120, 300. Collections.sort is stable, so ties keep their source
                // order.
                Collections.sort(threats, new Comparator<Object>() {

                    private int compareRecordedTime(Threat p1, Threat p2) {
                        long l1 = 0L;
                        long l2 = 0L;
                        try {
                            l1 = Long.parseLong(p1.getMeta("ThreatMeta.RecordedTime"));
                        } catch (Exception localException1) {}
                        try {
                            l2 = Long.parseLong(p2.getMeta("ThreatMeta.RecordedTime"));
                        } catch (Exception localException2) {}
                        if (l1 < l2) {
                            return -1;
                        }
                        if (l1 > l2) {
                            return 1;
                        }
                        return 0;
                    }

                    @Override
                    public int compare(Object paramAnonymousObject1, Object paramAnonymousObject2) {
                        return compareRecordedTime((Threat) paramAnonymousObject1, (Threat) paramAnonymousObject2);
                    }
                });
                publishThreats(threats);
            }

            // The loaded list is copied into threats on the UI thread, so the adapter only sees it
            // change there. postEndLoad runs before notifyDataSetChanged so that the button state
            // matches the new list.
            private void publishThreats(final List<Threat> paramList) {
                TaskRunner.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        threats.clear();
                        threats.addAll(paramList);

                        postEndLoad();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void run() {

                // Without the threat manager service or its sources, nothing is published and the
                // list keeps its earlier contents.
                final ThreatManager threatMgr = (ThreatManager)
                        SdkRegistry.getInstance(ThreatDetailsWindow.this.getContext()).getService("sdk:ThreatMgr");
                if(threatMgr != null){
                    List<String> sources = threatMgr.getThreatSources();
                    if (sources != null) {
                        loadThreats(threatMgr, sources);
                    }
                }
            }
        };
    }


    /**
     * Shows button 1 only when at least one non-null threat is not low risk; an empty list hides
     * it.
     */
    private void postEndLoad() {
        boolean hasItem = false;
        if(threats != null){
            for(Threat threat : threats){
                if ( threat != null && !isLowRiskThreat(threat)) {
                    hasItem = true;
                    break;
                }
            }
        }
        if (hasItem) {
            setButtonVisible(1);
        } else {
            setButtonGone(1);
        }
    }

    /**
     * Marks each selected threat as removed by its id, and does nothing when the store instance is
     * null.
     */
    private void bindViews(){
        if(selectedThreats != null) {
                ThreatMarkStore threatMarkStore = ThreatMarkStore.getInstance(getContext());
                if(threatMarkStore != null){
                    for(Threat threat : selectedThreats){
                        threatMarkStore.markRemoved(threat.getId());
                    }
                }
        }
    }

    /**
     * Same loop as bindViews, but marks each selected threat as trusted.
     */
    private void trustSelectedThreats() {
        if(selectedThreats != null) {

                ThreatMarkStore threatMarkStore = ThreatMarkStore.getInstance(getContext());
                if(threatMarkStore != null){
                    for(Threat threat : selectedThreats){
                        threatMarkStore.markTrusted(threat.getId());
                    }
                }

        }
    }




	/**
	 * postStartLoad runs before super.onShow so that loadRunnable exists by the time loadData can
	 * be called. Button 1 starts hidden until a load finds a threat that is not low risk.
	 */
	@Override
	public void onShow() {
		postStartLoad();
		StatusMonitorManager.getInstance(getContext())
				.registerObserver(2, this);
        super.onShow();
        setButtonGone(1);

	}

	@Override
	public void onButtonClick(int which){
        super.onButtonClick(which);
		String actionType = null; 
		
		if(Logger.isLoggable("ThreatDetailsWindow", 3))
            Logger.debug("ThreatDetailsWindow", "ButtonOnClickListener " + which);
        if(Logger.isLoggable("ThreatDetailsWindow", 3))
            Logger.debug("ThreatDetailsWindow", "mThreatList size is " + threats.size());
		// Buttons 0 and 1 select every listed threat for delete or trust. Button 2 opens details
		// for a lone threat, or the full alert screen when there are none or several, then resets
		// and leaves actionType null so performAction does nothing.
		switch(which) {
        case 0:
        	actionType = ActionType.AsyncDelete.getTypeString();
        	selectedThreats.clear();
        	selectedThreats.addAll(threats);
            break;
        case 1:
            actionType = ActionType.Trust.getTypeString();
            selectedThreats.clear();
            selectedThreats.addAll(threats);
            break;
		case 2:
            if (threats.size() == 1) {
                AlertDetails.launch(getContext(), threats.get(0), 0);
            } else {
                Intent intent = IntentFactory.create(getContext(), "mcafee.intent.action.InfectionAlert");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                getContext().startActivity(intent);
            }
        	onReset();
			break;
		default:
			break;
		}
		if(Logger.isLoggable("ThreatDetailsWindow", 3))
            Logger.debug("ThreatDetailsWindow", "mSelectedThreatList size is " + selectedThreats.size());
		performAction(actionType);
	}

    @Override
    public void onItemClick(AdapterView<?> view, View v, int pos, long id, MotionEvent e) {
        Logger.debug("ThreatDetailsWindow", "onListChildClick");
        // Positions past the end of the list are ignored, including the call to super. A touch
        // inside the row's remove icon removes that threat; any other touch opens its details and
        // resets the window.
        if (pos < threats.size()) {
            ImageView removeButton = (ImageView)v.findViewById(R.id.remove);
            Threat threat = (Threat) (threats.get(pos));
            if (isTouchInside(e, removeButton)) {
                removeThreat(threat);
            } else {
                AlertDetails.launch(getContext(), threat, 0);
                onReset();
            }
            super.onItemClick(view, v, pos, id, e);
        }

    }
	/**
	 * Unregisters with the same type 2 used in onShow, so status changes no longer refresh a
	 * hidden window.
	 */
	@Override
	public void onHide() {
		StatusMonitorManager.getInstance(getContext())
				.unregisterObserver(2, this);
		super.onHide();
	}

	/**
	 * The adapter is created once and kept. Each call reloads by running loadRunnable on the
	 * calling thread.
	 */
	@Override
	protected void loadData() {
        if (getContext() != null) {
            if (adapter == null) {
                adapter = new ThreatListAdapter();
            }
            loadRunnable.run();
        }
	}


	/**
	 * Any status change of the observed type triggers a full refresh.
	 */
	@Override
	public void onStatusChanged(int type) {
		refresh();
		
	}
	
}
