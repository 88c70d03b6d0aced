/*
 * Reports whether a file referenced by a threat no longer exists. preAction rejects a null threat
 * and any threat whose object type is not the file content type; doAction treats the infected
 * object id as a path for FileUtils and succeeds only when the file is absent; postAction returns
 * true, so the outcome of execute rests on doAction.
 */
package com.zenrivio.dsf.threat.actions;

import android.content.Context;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;
import com.zenrivio.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Let DSF framework knows that File Action can check vanished files
 * </P>
 */
public class CheckVanishedFileAction extends Action {
    /** Description of this action */
    private static final String DESC = "CheckVanishedFileAction";
    /** list of supported content types */
    private List<String> mSupportedContentTypes = null;
    
    public CheckVanishedFileAction(Context context) {
        super(context);
    }

    /* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#preAction(com.zenrivio.dsf.scan.core.Threat)
	 */
	@Override
	public boolean preAction(Threat threat) {
		if (threat == null) {
			return false;
		}
    	
		// A threat of another content type ends execute here, before doAction runs.
		return getSupportedContentTypes().contains(threat.getInfectedObjType());
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#postAction(com.zenrivio.dsf.scan.core.Threat)
	 */
	@Override
	public boolean postAction(Threat threat) {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#doAction(com.zenrivio.dsf.scan.core.Threat)
	 */
	@Override
	public boolean doAction(Threat threat) {
		// Starts false so that an exception while building or checking the FileUtils object counts
		// as the file still being present.
		boolean result = false;
		try {
			FileUtils file = new FileUtils(threat.getInfectedObjID());
			if (!file.exists()) {
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#getDescription()
	 */
	@Override
	public String getDescription() {
		return DESC;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#getActionType()
	 */
	@Override
	public String getActionType() {
		return ActionType.CheckVanished.getTypeString();
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#isDestructive()
	 */
	@Override
	public boolean isDestructive() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#getSupportedContentTypes()
	 */
	@Override
	public List<String> getSupportedContentTypes() {
		// Lazily created single-entry list; preAction consults it on each run.
		if (mSupportedContentTypes == null) {
			mSupportedContentTypes = new ArrayList<String>(1);
			mSupportedContentTypes.add(ContentType.FILE.getTypeString());
		}
		return mSupportedContentTypes;
	}
    
	/**
	 * No other action has to run first for file threats.
	 */
	@Override
	public String getDependedActionType(Threat threat) {
		return null;
	}
}
