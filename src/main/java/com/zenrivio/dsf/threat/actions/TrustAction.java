/*
 * Lets the user mark a threat as trusted. Every step of the action pipeline succeeds at once and
 * has no side effects, so the outcome rests on whatever the caller does with a trust result. It is
 * built without a Context. Its supported types start as every ContentType string, and more can be
 * added.
 */
package com.zenrivio.dsf.threat.actions;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;

import java.util.LinkedList;
import java.util.List;

public class TrustAction  extends Action {

	private static final String DESC = "Trust Threat";

	private final List<String> mSupportedContentTypes = new LinkedList<String>();
	
	public TrustAction() {
		super(null);
		// Seeds the list from ContentType.getAllTypeStrings, so by default the action applies to
		// every known content type.
		mSupportedContentTypes.addAll(ContentType.getAllTypeStrings());
	}

	/**
	 * Add supported content type
	 * @param contentType ContentType.XXX.getTypeString()
	 */
	public void addSupportedContentType(String contentType) {
		// The contains check keeps each type string in the list only once.
		if (!mSupportedContentTypes.contains(contentType)) {
			mSupportedContentTypes.add(contentType);
		}
	}
	
	@Override
	public boolean isDestructive() {
		return true;
	}

	@Override
	public boolean preAction(Threat threat) {
		return true;
	}
	
	@Override
	public boolean doAction(Threat threat) {
		return true;
	}

	@Override
	public boolean postAction(Threat threat) {
		return true;
	}

	@Override
	public String getActionType() {
		return ActionType.Trust.getTypeString();
	}

	@Override
	public List<String> getSupportedContentTypes() {
		// Returns the backing list itself, so types added later through addSupportedContentType
		// show up here.
		return mSupportedContentTypes;
	}

	@Override
	public String getDependedActionType(Threat threat) {
		return null;
	}

	@Override
	public String getDescription() {
		return DESC;
	}

}
