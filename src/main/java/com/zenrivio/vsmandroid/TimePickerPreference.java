/*
 * Stores a time of day as seconds since midnight, lets the user pick it in a TimePickerDialog
 * opened on click, and writes the picked value to the preference's shared preferences under its
 * key. Picking a time also sets the summary to a locale-formatted time and passes the seconds to
 * the change listener. The keyDismissed flag is shared between the dialog's key listener and the
 * time-set callback. While the dialog is showing, its state is saved into SavedState, so restoring
 * the preference reopens it with the same values.
 */
package com.zenrivio.vsmandroid;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TimePicker;

import com.zenrivio.preference.ListPreference;
import com.zenrivio.vsm.resources.R;

import java.util.Calendar;

public class TimePickerPreference extends ListPreference {
	Context context = null;

	private class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// keyDismissed is set when the back key reaches the dialog; in that case this callback
			// does nothing, so no value is saved and no listener is told.
			if (keyDismissed == false) {
				TimePickerPreference preference = TimePickerPreference.this;
				int hour;
				int min;
				view.clearFocus();
				hour = view.getCurrentHour();
				min = view.getCurrentMinute();
				// Seconds since midnight, e.g. 7:30 gives 7*3600 + 30*60 = 27000.
				preference.timeSeconds = (hour * 3600) + (min * 60);
				// The Calendar keeps today's date; only hour and minute matter because the summary
				// is formatted with the time-only format.
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.HOUR_OF_DAY, hour);
				cal.set(Calendar.MINUTE, min);
				preference.setSummary(android.text.format.DateFormat.getTimeFormat(preference.getContext()).format(cal.getTime()));

				// save value
				preference.getSharedPreferences().edit().putInt(preference.getKey(), preference.timeSeconds).commit();

				// Runs after the commit, so the listener sees the stored value, passed as a boxed
				// Integer of seconds.
				preference.getOnPreferenceChangeListener().onPreferenceChange(preference, preference.timeSeconds);
			}
		}
	}

	TimePickerDialog dialog = null;

	private int timeSeconds;
	private boolean keyDismissed = false;

	/**
	 * Resets the back-key flag for each new dialog and splits timeSeconds back into hour and
	 * minute, e.g. 27000/3600 = 7 and (27000 % 3600)/60 = 30.
	 */
	private void showDialog9(Bundle state) {
		keyDismissed = false;
		int hour;
		int min;

		hour = timeSeconds / 3600;
		min = (timeSeconds % 3600) / 60;
		TimeSetListener listener = new TimeSetListener();
		// 12- or 24-hour display follows the device setting.
		dialog = new TimePickerDialog(getContext(), listener, hour, min, android.text.format.DateFormat.is24HourFormat(getContext()));
		dialog.setTitle(R.string.vsm_str_settings_schedule_trigger_time);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			// remember that the dialog was left with the back key
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				if (arg1 == KeyEvent.KEYCODE_BACK) {
					keyDismissed = true;
				}
				// Returning false leaves normal key handling in place, so back still closes the
				// dialog after the flag is set.
				return false;
			}

		});
		// A non-null bundle comes from onRestoreInstanceState and overrides the hour and minute
		// decoded above.
		if (state != null) {
			dialog.onRestoreInstanceState(state);
		}
		dialog.show();
	}

	public TimePickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public TimePickerPreference(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Only updates the field used to seed the next dialog; the summary and stored value are left
	 * unchanged.
	 */
	public void setTime(int seconds) {
		timeSeconds = seconds;
	}

	@Override
	public void onActivityDestroy() {
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Clearing the reference makes a later onSaveInstanceState report no open dialog.
		dialog = null;
	}

	@Override
	public void onClick() {
		showDialog9(null);
	}

	/** {@inheritDoc} */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Requires the exact SavedState class, so any other state goes to the superclass
		// unchanged.
		if (state == null || !state.getClass().equals(SavedState.class)) {
			// Didn't save state for us in onSaveInstanceState
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState myState = (SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		if (myState.dialogShowing) {
			showDialog9(myState.dialogState);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		// With no visible dialog only the superclass state is returned, and restore takes the
		// superclass path.
		if (dialog == null || !dialog.isShowing()) {
			return superState;
		}

		final SavedState myState = new SavedState(superState);
		myState.dialogShowing = true;
		myState.dialogState = dialog.onSaveInstanceState();
		return myState;
	}

	private static class SavedState extends Preference.BaseSavedState {
		boolean dialogShowing;
		Bundle dialogState;

		public SavedState(Parcel source) {
			super(source);
			// Reads in the same order writeToParcel writes: the flag as an int, then the dialog
			// bundle.
			dialogShowing = source.readInt() == 1;
			dialogState = source.readBundle();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(dialogShowing ? 1 : 0);
			dest.writeBundle(dialogState);
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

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
