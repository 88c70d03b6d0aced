/*
 * Preference category row that opens a help dialog when tapped. The constructor reads layout,
 * button, title and help-source attributes. A click calls showHelpDialog, which builds the dialog
 * once, caches it in the dialog field, and fills it with HTML help text taken either from a
 * feature help file or from a raw resource. While the dialog is up, the category is registered for
 * activity-destroy callbacks so the dialog closes with the activity, and onDismiss removes that
 * registration. If the dialog is showing when state is saved, its state travels in a SavedState
 * and onRestoreInstanceState reopens it.
 */
package com.zenrivio.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.framework.resources.R;
import com.zenrivio.help.HelpFileLocator;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class HelpPreferenceCategory extends PreferenceCategory implements DialogInterface.OnDismissListener,
		PreferenceManager.OnActivityDestroyListener{
	/**
	 * Application context, handed to HelpFileLocator when feature help is built.
	 */
	private Context appContext = null;
	/**
	 * Both this and featureId must be set for help to come from the feature help file; otherwise
	 * the raw resource helpResId is read.
	 */
	private String helpXmlName = null;
	private String featureId = null;

	/**
	 * Zero means no custom layout, so showHelpDialog falls back to a plain message dialog with a
	 * standard OK button.
	 */
	private int dialogLayoutRes = 0;
	private int helpResId = 0;
	private CharSequence positiveButtonText = null;
	/**
	 * Used only by the custom layout's okButton and dialog_title views; the plain message dialog
	 * ignores both.
	 */
	private String okButtonLabel = "OK";
	private String dialogTitle = "";
	/**
	 * Created on the first show and reused afterwards, so the help text is read only once per
	 * instance.
	 */
	private Dialog dialog = null;

	public HelpPreferenceCategory(Context context) {
		this(context, null);
	}

	public HelpPreferenceCategory(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.preferenceHelpCategoryStyle);
	}

	public HelpPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		appContext = context.getApplicationContext();

		TypedArray a = context.obtainStyledAttributes(attrs,
	            R.styleable.PreferenceHelpCategory, defStyle, 0);
		// Only attributes actually present in the XML or the style are visited, so any field that
		// goes unmatched keeps its initializer default.
		int indexCnt = a.getIndexCount();
		for(int i=0; i<indexCnt; i++){
			int attrId = a.getIndex(i);

			if(attrId == R.styleable.PreferenceHelpCategory_android_dialogLayout){
				dialogLayoutRes = a.getResourceId(attrId, 0);
			}
			else if(attrId == R.styleable.PreferenceHelpCategory_android_positiveButtonText)
				positiveButtonText = a.getText(attrId);
			else if(attrId == R.styleable.PreferenceHelpCategory_help)
				helpResId = a.getResourceId(attrId, 0);
			else if(attrId == R.styleable.PreferenceHelpCategory_xml_help){
				helpXmlName = (String) a.getText(attrId);
			} else if(attrId == R.styleable.PreferenceHelpCategory_xml_feature_id){
				featureId = (String) a.getText(attrId);
			} else if(attrId == R.styleable.PreferenceHelpCategory_xml_ok_button_label) {
				okButtonLabel = (String) a.getText(attrId);
			} else if(attrId == R.styleable.PreferenceHelpCategory_xml_dialog_title) {
				dialogTitle = (String) a.getText(attrId);
			}
		}
		a.recycle();
	}

	/**
	 * Feature help is used only when both the help XML name and the feature id are set; if either
	 * is null, the raw resource is used.
	 */
	private CharSequence buildHelpText(){
		if(helpXmlName!=null && featureId!=null)
			return buildFeatureHelp();
		else
			return readRawHelp();
	}

	/**
	 * Reads the whole raw resource helpResId in 256-char chunks and parses it as HTML. Any
	 * failure, including a zero or missing resource id, returns the empty string instead of
	 * throwing.
	 */
	private CharSequence readRawHelp(){
		BufferedReader breader = null;
		CharSequence text = "";
		try {
			breader = new BufferedReader(new InputStreamReader(
					getContext().getResources().openRawResource(helpResId)));
			StringBuilder txtBuffer = new StringBuilder();
			char[] tmp = new char[256];
			int size = 0;
			while((size=breader.read(tmp)) != -1){
				// Append only the count read, since the last chunk may fill tmp only partly.
				txtBuffer.append(tmp, 0, size);
			}
			text = Html.fromHtml(txtBuffer.toString());
		} catch (Exception e) {
		} finally {
			if(breader != null)
				try {
					breader.close();
				} catch (Exception e) {
				}
		}
		return text;
	}

	/**
	 * Looks up the text for helpXmlName and featureId through HelpFileLocator and parses the
	 * result as HTML.
	 */
	protected CharSequence buildFeatureHelp() {
		HelpFileLocator locator = new HelpFileLocator(appContext);
		String helpMsg = locator.getHelpText(helpXmlName, featureId);
		return Html.fromHtml(helpMsg);
	}
	
	/**
	 * Builds the dialog on the first call only, restores any saved dialog state, registers for
	 * activity-destroy callbacks and shows the dialog. dialogState is null for a normal click and
	 * is the saved Bundle when called from onRestoreInstanceState.
	 */
	protected void showHelpDialog(Bundle dialogState) {

		if(null == dialog)
		{
			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());

			if(dialogLayoutRes != 0){
				// we use the dialog layout as custom view, and which should have
				// an id nameed as 'messageText'.
				LayoutInflater li = (LayoutInflater) getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				View dlghelp = li.inflate(dialogLayoutRes, null);
				builder.setView(dlghelp);
				dlghelp.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
				View txtMsg = dlghelp.findViewById(R.id.messageText);
				if(txtMsg != null && (txtMsg instanceof TextView)){
					((TextView)txtMsg).setText(buildHelpText());
					((TextView)txtMsg).setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
				}
				// Unlike messageText, these three views are used without a null check, so a custom
				// layout must contain okButton, btn_close and dialog_title.
				TextView okButton = (TextView)dlghelp.findViewById(R.id.okButton);
				okButton.setText(okButtonLabel);
				okButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the field at click time, when it already holds the dialog created
						// below.
						dialog.dismiss();
					}
				});
				final ImageView closeButton = (ImageView) dlghelp.findViewById(R.id.btn_close);
				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				TextView tvDialogTitle = (TextView) dlghelp.findViewById(R.id.dialog_title);
				tvDialogTitle.setText(dialogTitle);
			} else {
				// Without a custom layout, the help text becomes the dialog message and the
				// builder's own positive button closes the dialog.
				builder.setMessage(buildHelpText());
				builder.setPositiveButton(R.string.ok_string, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				});
			}

			dialog = builder.create();

            dialog.getWindow().addFlags(0x03000000);
			// Dismiss callbacks go to onDismiss, which undoes the listener registration made
			// before each show.
			dialog.setOnDismissListener(this);
			dialog.setCanceledOnTouchOutside(false);
		}

		// restore the dialog state saved before the preference was recreated
		if(dialogState != null){
			// State is restored before show so that the reopened dialog comes back as it was
			// saved.
			dialog.onRestoreInstanceState(dialogState);
		}
		// Registered on every show and removed in onDismiss, so onActivityDestroy can close a
		// dialog that is still open when the activity goes away.
		PreferenceManagerHelper.registerOnActivityDestroyListener(getPreferenceManager(), this);

		dialog.show();
	}

	/**
	 * Always returns true, so the category stays clickable even when the feature check in
	 * PreferenceCategory calls setEnabled(false).
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void onActivityDestroy() {
		// Dismissing here also fires onDismiss, which unregisters this listener.
		if(dialog!=null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	protected void onClick() {
		// Ignores taps while the dialog is already showing, so a second tap cannot show it again.
		if(dialog == null || !dialog.isShowing())
			showHelpDialog(null);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		PreferenceManagerHelper.unregisterOnActivityDestroyListener(getPreferenceManager(), this);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// State not wrapped in SavedState means no dialog was open at save time, so only the
		// parent state is restored.
		if(null == state || !(state instanceof SavedState)) {
	     	// Didn't save state for us in onSaveInstanceState
	        super.onRestoreInstanceState(state);
	        return;
	     }
		SavedState myState = (SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		// Reopens the help dialog with the Bundle captured in onSaveInstanceState.
		showHelpDialog(myState.state);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		Parcelable returnValue = superState;		
		// When no dialog is showing, the parent state is returned unwrapped, which makes
		// onRestoreInstanceState skip reopening.
		if(dialog != null && dialog.isShowing()){
			// keep the dialog state while it is showing
			SavedState myState = new SavedState(superState);
			myState.state = dialog.onSaveInstanceState();
			returnValue = myState;
		}
		return returnValue;
	}

	/**
	 * Parcelable wrapper that stores the dialog's saved Bundle after the parent state. The Parcel
	 * constructor must read the fields in the same order that writeToParcel writes them.
	 */
	private static class SavedState extends BaseSavedState {
        Bundle state;

		public SavedState(Parcel source) {
            super(source);
			state = source.readBundle();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeBundle(state);
		}

        /**
         * Creator the platform uses to rebuild a SavedState from a Parcel when state is restored.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
