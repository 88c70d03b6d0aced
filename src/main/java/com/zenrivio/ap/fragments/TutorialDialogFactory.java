/*
 * Builds the tutorial and help dialogs shown over a parent Activity, then tailors their contents
 * from an int of bit flags. createTutorialDialog picks a builder method by dialog id. The exposure
 * and adlib builders inflate a container view and keep it in a field, and prepareDialog later
 * refills or filters that container, so prepareDialog only has an effect after
 * createTutorialDialog has run for the same id. The start dialog reads the show-tutorial setting
 * from AppSortManager and clears it when its button is pressed.
 */
package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.managers.AppSortManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.app.AppAlertDialog;

public class TutorialDialogFactory {
	public static final String TAG = "TutorialDialogFactory";
	/**
	 * createTutorialDialog has no branch for this id, so it returns null for it, as it does for
	 * any other unknown id.
	 */
	public static final int DIALOG_ALERT = 1;
	public static final int TUTORIAL_DIALOG_START = 2;
	public static final int DIALOG_EXPOSURE_HELP_TUTORIAL = 3;
	public static final int DIALOG_ADLIB_HELP_TUTORIAL = 4;

	/**
	 * Each flag is a single bit, so callers can OR them together; for example 0x01 | 0x10 = 0x11
	 * selects the rated layout with the system-app section shown.
	 */
	public final static int EXPOSURE_DIALOG_FLAG_HELP_RATED = 0x01;
	public final static int EXPOSURE_DIALOG_FLAG_HELP_NOT_RATED = 0x02;
	public final static int EXPOSURE_DIALOG_FLAG_HELP_ABOVE = 0x04;
	public final static int EXPOSURE_DIALOG_FLAG_HELP_WITHIN = 0x08;
	public final static int EXPOSURE_DIALOG_FLAG_HELP_SYSTEM = 0x10;
	public final static int EXPOSURE_DIALOG_FLAG_HELP_TRUSTED_BY_MCAFEE = 0x20;
	public final static int EXPOSURE_DIALOG_FLAG_HELP_HOW_TO_DO = 0x40;
	public final static int EXPOSURE_DIALOG_FLAG_HELP_DEFAULT = 0x80;
	
	/**
	 * Set once by create() and used for every builder, inflater and string lookup.
	 */
	private Activity mParent;
	/**
	 * Replaced each time the exposure dialog is built; prepareExposureHelpDialog swaps its
	 * children.
	 */
	private ViewGroup mExpusureContainer = null;
	/**
	 * Replaced each time the adlib dialog is built; prepareAdlibHelpDialog only toggles the
	 * visibility of its sections.
	 */
	private ViewGroup mAdlibContainer = null;

	private TutorialDialogFactory() {

	}

	public static TutorialDialogFactory create(Activity parent) {
		TutorialDialogFactory ret = new TutorialDialogFactory();
		ret.mParent = parent;
		return ret;
	}

	public Dialog createTutorialDialog(int dialogId) {
		AppAlertDialog.Builder builder = new AppAlertDialog.Builder(mParent);
		if (Logger.isLoggable(TAG, 3)) {
			Logger.d(TAG, "create dialog of " + dialogId);
		}

		if (dialogId == DIALOG_EXPOSURE_HELP_TUTORIAL) {
			return createExposureHelpDialog(builder);
		} else if (dialogId == TUTORIAL_DIALOG_START) {
			return createStartTutorialDialog(builder);
		} else if (dialogId == DIALOG_ADLIB_HELP_TUTORIAL) {
			return createAdlibHelpDialog(builder);
		} else {
			return null;
		}
	}

	/**
	 * Prepare alert dialog for show.
	 */
	public Dialog createTustAlertDialog(DialogInterface.OnClickListener listener) {
		AppAlertDialog.Builder builder = new AppAlertDialog.Builder(mParent);
		builder.setTitle(R.string.ap_alert_keep_notable_app_title);
		builder.setMessage(R.string.ap_alert_keep_notable_app);
		builder.setViewMode(0);
		// The dialog is not cancelable, so the back key does not close it and the positive button
		// is the only way out.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.btn_close, 0, listener);
		return builder.create();
	}

	private Dialog createAdlibHelpDialog(AppAlertDialog.Builder builder) {
		Logger.d("TutorialDialog", "create help dialog.");
		AppAlertDialog.Builder builder1 = new AppAlertDialog.Builder(mParent);
		LayoutInflater lif = LayoutInflater.from(mParent);
		// The layout is inflated without a root and stored, so prepareAdlibHelpDialog can later
		// find its sections by id.
		mAdlibContainer = (ViewGroup) lif.inflate(R.layout.ap_tutorial_adlib,
				null);
		builder1.setView(mAdlibContainer);
		builder1.setViewMode(0);
		builder1.setCancelable(false);
		builder1.setPositiveButton(R.string.got_it, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dlg, int which) {
						dlg.dismiss();
					}
				});
		return builder1.create();
	}

	private Dialog createExposureHelpDialog(AppAlertDialog.Builder builder) {
		Logger.d("TutorialDialog", "create help dialog.");
		AppAlertDialog.Builder builder1 = new AppAlertDialog.Builder(mParent);

		LayoutInflater lif = LayoutInflater.from(mParent);
		mExpusureContainer = (ViewGroup) lif.inflate(R.layout.ap_tutorial, null);
		builder1.setView(mExpusureContainer);
		builder1.setViewMode(0);
		builder1.setCancelable(false);
		builder1.setPositiveButton(R.string.got_it, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dlg, int which) {
						dlg.dismiss();
					}
				});
		return builder1.create();
	}

	private AppAlertDialog createStartTutorialDialog(AppAlertDialog.Builder builder) {
		LayoutInflater lif = LayoutInflater.from(mParent);
		View dialogView = lif.inflate(R.layout.ap_tutorial_start, null);
		builder.setView(dialogView);
		
		
		builder.setViewMode(0);
        builder.setCancelable(false);
        // The setting is read once, when the dialog is built, and the listener below uses that
        // captured value.
        boolean needShowTutorial = AppSortManager.getInstance(mParent).isShowTutorial();;
        // A first-time user sees the get-started label; once the setting is cleared, the same
        // dialog reads got it.
        int btnText = needShowTutorial ? R.string.ap_tutorial_get_start
        		: R.string.got_it;
        
        if (Logger.isLoggable(TAG, 3)) {
        	Logger.d(TAG, "needShowTutorial : " + needShowTutorial);
        }
        builder.setPositiveButton(btnText, 0,
                new DialogInterface.OnClickListener() {
            @Override
			public void onClick(DialogInterface di, int i) {
            	if (needShowTutorial) {
            		// Clearing the setting here means that the next time this dialog is built, it
            		// shows the got-it label and skips this branch.
            		AppSortManager.getInstance(mParent).setShowTutorial(false);
            		Logger.d("TutorialDialog", "setShowTutorial to false");
            	}
            	
                di.dismiss();
            }
            
        });
        return builder.create();
        
	}
	
	/**
	 * The extra argument is used as the flag set; ids other than the two help dialogs are ignored.
	 */
	public void prepareDialog(int id, Dialog d, int extra) {
		if (id == DIALOG_EXPOSURE_HELP_TUTORIAL) {
			prepareExposureHelpDialog(extra);
		} else if (id == DIALOG_ADLIB_HELP_TUTORIAL) {
			prepareAdlibHelpDialog(extra);
		}
	}

	private void prepareAdlibHelpDialog(int extra) {
		// This is null until the adlib dialog has been created, and in that case the call does
		// nothing.
		if (mAdlibContainer != null) {
			View v = mAdlibContainer;
			filterSystemAndPartnerAppHelp(v, extra);
		}
	}

	private void prepareExposureHelpDialog(int flags) {
		//remove content and add now content.
		View v = createExpusreView(flags);
		// The container is cleared before the new view is added, so repeated prepares never stack
		// old content.
		if (v != null && mExpusureContainer != null) {
			mExpusureContainer.removeAllViews();
			mExpusureContainer.addView(v);
		}
	}
	
	/**
	 * Picks one layout by priority: RATED, then NOT_RATED, then ABOVE or WITHIN, otherwise the
	 * cloud layout. For example, 0x03 gives the rated layout, 0x0C gives the category layout, and
	 * 0x80 or 0 gives the cloud layout.
	 */
	private View createExpusreView(int flags) {
		boolean hasRated  = false;
		int id = -1;
		
		LayoutInflater lif = LayoutInflater.from(mParent);
		if ((flags & EXPOSURE_DIALOG_FLAG_HELP_RATED) 
					== EXPOSURE_DIALOG_FLAG_HELP_RATED) {
			// Just show rated page.
			id = R.layout.ap_tutorial_rated;
			hasRated = true;
			
		} else if ((flags & EXPOSURE_DIALOG_FLAG_HELP_NOT_RATED)
						== EXPOSURE_DIALOG_FLAG_HELP_NOT_RATED) {
			id = R.layout.ap_tutorial_notrated;
		} else if ((flags & EXPOSURE_DIALOG_FLAG_HELP_ABOVE)
				== EXPOSURE_DIALOG_FLAG_HELP_ABOVE
				|| (flags & EXPOSURE_DIALOG_FLAG_HELP_WITHIN)
				== EXPOSURE_DIALOG_FLAG_HELP_WITHIN) {
			id = R.layout.ap_tutorial_with_category;
		} else {
			id = R.layout.ap_tutorial_cloud;
		}

		View v = null;
		// Every branch above assigns a layout, so id is never -1 at this point.
		if (id != -1) {
			v = lif.inflate(id, null);
			
			// process system app help
			filterSystemAndPartnerAppHelp(v, flags);
			// Only the rated layout holds the four risk rows that setRatedContent fills.
			if (hasRated) {
				setRatedContent(v);
			}
		}
		
		return v;
	}

	/**
	 * Each optional section is looked up by id and skipped when absent, which lets one method
	 * serve layouts that contain only some of the containers.
	 */
	private void filterSystemAndPartnerAppHelp(View v, int flags) {
		View tmp = v.findViewById(R.id.trust_by_mcafee_app_help_container);
		if (tmp != null) {
			// trusted 
			if((flags & EXPOSURE_DIALOG_FLAG_HELP_TRUSTED_BY_MCAFEE)
					== EXPOSURE_DIALOG_FLAG_HELP_TRUSTED_BY_MCAFEE) {
				tmp.setVisibility(View.VISIBLE);
				// These lookups are not null-checked, so any layout that has the trusted container
				// must also contain these views when the 0x02 bit is set, or a
				// NullPointerException follows.
				if((flags & EXPOSURE_DIALOG_FLAG_HELP_NOT_RATED) 
						== EXPOSURE_DIALOG_FLAG_HELP_NOT_RATED) {
					// if not rated, hid not-rated tutorial div
					v.findViewById(R.id.norated_help_title).setVisibility(View.GONE);
					v.findViewById(R.id.norated_help_content).setVisibility(View.GONE);
					
					v.findViewById(R.id.norated_help_title).setVisibility(View.GONE);
					v.findViewById(R.id.trust_by_mcafee_app_help_divider).setVisibility(View.GONE);
				}
				
			} else {
				tmp.setVisibility(View.GONE);
			}
		}
		
		// The system-app section is visible only when the 0x10 bit is set.
		tmp = v.findViewById(R.id.system_app_help_container);
		if (tmp != null) {
			// system
			if((flags & EXPOSURE_DIALOG_FLAG_HELP_SYSTEM)
					== EXPOSURE_DIALOG_FLAG_HELP_SYSTEM) {
				tmp.setVisibility(View.VISIBLE);
			} else {
				tmp.setVisibility(View.GONE);
			}
		}
		
		// The how-to section is visible only when the 0x40 bit is set.
		tmp = v.findViewById(R.id.how_to_do_help_container);
		if (tmp != null) {
			// how to do
			if((flags & EXPOSURE_DIALOG_FLAG_HELP_HOW_TO_DO)
					== EXPOSURE_DIALOG_FLAG_HELP_HOW_TO_DO) {
				tmp.setVisibility(View.VISIBLE);
			} else {
				tmp.setVisibility(View.GONE);
			}
		}
		
	}

	/**
	 * Each row is built as a bold title, then " - ", then a summary, and the HTML is parsed by
	 * Html.fromHtml. String.format inserts the strings as-is, so markup characters inside them are
	 * read as HTML. The four TextViews must exist in the view passed in.
	 */
	private void setRatedContent(View v) {
		TextView tv = (TextView) v.findViewById(R.id.ap_tutorial_risk_high);
		tv.setText(Html.fromHtml(String.format(
				"<font><b>%s</b></font><font> - %s</font>",
				mParent.getString(R.string.ap_tutorial_risk_high_title),
				mParent.getString(R.string.ap_tutorial_risk_high_summary))));

		tv = (TextView) v.findViewById(R.id.ap_tutorial_risk_medium);
		tv.setText(Html.fromHtml(String.format(
				"<font><b>%s</b></font><font> - %s</font>",
				mParent.getString(R.string.ap_tutorial_risk_medium_title),
				mParent.getString(R.string.ap_tutorial_risk_medium_summary))));

		tv = (TextView) v.findViewById(R.id.ap_tutorial_risk_low);
		tv.setText(Html.fromHtml(String.format(
				"<font><b>%s</b></font><font> - %s</font>",
				mParent.getString(R.string.ap_tutorial_risk_low_title),
				mParent.getString(R.string.ap_tutorial_risk_low_summary))));

		// The none row uses the generic none_string as its title instead of a dedicated risk
		// title.
		tv = (TextView) v.findViewById(R.id.ap_tutorial_risk_none);
		tv.setText(Html.fromHtml(String.format(
				"<font><b>%s</b></font><font> - %s</font>",
				mParent.getString(R.string.none_string),
				mParent.getString(R.string.ap_tutorial_risk_none_summary))));
	}

}
