/*
 * Hosts a PopupWindow reminder on top of an otherwise blank activity and ties the activity's life
 * to it. onPostCreate calls the subclass's createPopup with a fresh Builder, and the subclass
 * configures texts, buttons and listeners on it and returns the window. The popup is shown once
 * the activity's window is attached, anchored to the blank content view. Dismissing the popup, a
 * touch that reaches the activity, or a 30-second timeout started on first focus each finish the
 * activity. The Builder inflates the reminder layout and turns clicks on its buttons, its link and
 * its checkbox row into ButtonListener or CheckboxListener callbacks.
 */
package com.zenrivio.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.provider.Product;
import com.zenrivio.framework.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;

public abstract class PopupReminderActivity extends Activity
{
	/**
	 * Window returned by createPopup. It is shown in onAttachedToWindow and dismissed in
	 * onDetachedFromWindow.
	 */
	private PopupWindow popupWindow;
	/**
	 * Blank view set as the activity content. It serves only as the anchor whose window
	 * showAtLocation needs.
	 */
	private View contentView;

	/**
	 * Created on the first focus gain and kept, so the timeout is posted only once per activity.
	 */
	private Handler handler = null;
	/**
	 * 30 * 1000 = 30000 ms, the time from first focus until the activity finishes on its own.
	 */
	private final long timeoutMillis = 30 * 1000;

	/**
	 * Collects texts, appearances and listeners through chained setters; build then inflates the
	 * layout. Setters must be called before build, because buildPopup reads the stored values only
	 * once. The builder is its own click and checked-change listener and dispatches by view id.
	 */
	public static final class Builder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
	{
		private Context context;
		private View contentView;
		private PopupWindow popupWindow;
		private Button yesButton = null;
		private Button noButton = null;
		private TextView contentTextView = null;
		private TextView summaryTextView = null;
		private TextView noReminderView = null;

		private CharSequence contentText;
		private CharSequence summaryText;

		private View crossView = null;

		/**
		 * One config per button type, filled by setButton. A null text leaves the button blank,
		 * and a null listener makes its click do nothing.
		 */
		private ButtonConfig yesConfig = new ButtonConfig();

		private ButtonConfig noConfig = new ButtonConfig();

		private ButtonConfig linkConfig = new ButtonConfig();

		/**
		 * buildPopup shows the checkbox row only when this config has text or a listener.
		 */
		private CheckBoxConfig checkboxConfig = new CheckBoxConfig();

		private View checkboxContainer;

		/**
		 * Style resource ids applied to the summary and content text in buildPopup;
		 * setContentAppearance sets the content one.
		 */
		private int summaryAppearance = 0;
		private int contentAppearance = 0;

		private static class CheckBoxConfig
		{
			private CharSequence text;
			private CheckboxListener listener;
			private boolean checked;
		}

		private static class ButtonConfig
		{
			private CharSequence text;
			private ButtonListener listener;
		}

		/**
		 * Covers the whole link text. Its onClick does not call the URLSpan behaviour, so no URL
		 * is opened; the click goes to Builder.onClick with the no-reminder view as widget. Its
		 * draw state recolors the link.
		 */
		private class MyURLSpan extends URLSpan
		{
			MyURLSpan(String url)
			{
				super(url);
			}

			@Override
			public void onClick(View widget)
			{
				Builder.this.onClick(widget);
			}

			@Override
			public void updateDrawState(TextPaint ds)
			{
				super.updateDrawState(ds);
				ds.setColor(context.getResources().getColor(R.color.link_text_dark));
			}
		}

		public interface ButtonListener
		{
			/**
			 * Get callback when button clicked.
			 *
			 * @param type
			 *            button type.
			 */
			public void onButtonClicked(ButtonType type);
		}

		public interface CheckboxListener
		{
			/**
			 * Get callback when checkbox is checked or unchecked.
			 *
			 * @param type
			 *            value should be BUTTON_TYPE_CHECKBOX.
			 */
			public void onCheckboxChanged(ButtonType type, boolean checked);
		}

		public enum ButtonType
		{
			/**
			 * Yes button.
			 */
			BUTTON_TYPE_POSITIVE,
			/**
			 * No button.
			 */
			BUTTON_TYPE_NEGATIVE,
			/**
			 * Link in the no-reminder view.
			 */
			BUTTON_TYPE_LINKE,
			/**
			 * Checkbox
			 */
			BUTTON_TYPE_CHECKBOX
		}

		/**
		 * Private, so builders are created only inside the enclosing activity, in onPostCreate.
		 */
		private Builder(Context context)
		{
			this.context = context;
		}

		/**
		 * Inflates the reminder layout into a wrap-content PopupWindow and binds each view from
		 * the stored configs. A throwaway FrameLayout is passed as parent with attachToRoot false,
		 * so the root's layout attributes resolve without attaching it anywhere. It also builds a
		 * background with one rounded corner and sets the slide animation. savedInstanceState is
		 * not read.
		 */
		@SuppressLint("NewApi")
		private void buildPopup(Bundle savedInstanceState)
		{
			// Init the popup content view
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			FrameLayout emptyRoot = new FrameLayout(context);
			contentView = inflater.inflate(R.layout.reminder_popup, emptyRoot, false);
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			TextView productNameView = (TextView) contentView.findViewById(R.id.product_name);
			productNameView.setText(Product.getString(context, "product_name"));

			crossView = contentView.findViewById(R.id.cross);
			crossView.setOnClickListener(this);

			contentTextView = (TextView) contentView.findViewById(R.id.content);
			contentTextView.setText(contentText);
			contentTextView.setClickable(false);
			contentTextView.setTextAppearance(context, contentAppearance);

			summaryTextView = (TextView) contentView.findViewById(R.id.summary);
			summaryTextView.setText(summaryText);
			summaryTextView.setClickable(false);
			summaryTextView.setTextAppearance(context, summaryAppearance);

			yesButton = (Button) contentView.findViewById(R.id.yes);
			noButton = (Button) contentView.findViewById(R.id.no);
			yesButton.setText(yesConfig.text);
			noButton.setText(noConfig.text);
			yesButton.setOnClickListener(this);
			noButton.setOnClickListener(this);

			checkboxContainer = contentView.findViewById(R.id.checkbox_container);
			// The row appears when there is label text or a listener. The checkbox itself appears
			// only with a listener, so a text-only row is a plain label.
			if (checkboxConfig != null && (!TextUtils.isEmpty(checkboxConfig.text) || checkboxConfig.listener != null))
			{
				checkboxContainer.setVisibility(View.VISIBLE);
				TextView label = (TextView) checkboxContainer.findViewById(R.id.switch_label);
				if (!TextUtils.isEmpty(checkboxConfig.text))
				{
					label.setVisibility(View.VISIBLE);
					label.setText(checkboxConfig.text);
				}
				else
				{
					label.setVisibility(View.GONE);
				}
				CheckBox checkbox = (CheckBox) checkboxContainer.findViewById(android.R.id.checkbox);
				if (checkboxConfig.listener != null)
				{
					checkbox.setVisibility(View.VISIBLE);
					checkbox.setChecked(checkboxConfig.checked);
					checkboxContainer.setOnClickListener(this);
					checkbox.setOnCheckedChangeListener(this);
				}
				else
				{
					checkbox.setVisibility(View.GONE);
				}

			}
			else
			{
				checkboxContainer.setVisibility(View.GONE);
			}

			noReminderView = (TextView) contentView.findViewById(R.id.no_reminder);
			// LinkMovementMethod lets taps reach the span's onClick; without it the link text
			// would not respond.
			noReminderView.setMovementMethod(LinkMovementMethod.getInstance());
			if (linkConfig != null && linkConfig.text != null)
			{
				Spannable spannable = new SpannableString(linkConfig.text);
				// The link text doubles as the span URL, which stays unopened because
				// MyURLSpan.onClick replaces URLSpan's handling.
				spannable.setSpan(new MyURLSpan(linkConfig.text.toString()), 0, linkConfig.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				noReminderView.setText(spannable);
			}
			float radiu = context.getResources().getDimension(R.dimen.reminder_titlebar_content_radius);
			float[] outerR;
			// RoundRectShape radii come in pairs for the top-left, top-right, bottom-right and
			// bottom-left corners. On large screens only the bottom-right corner is rounded
			// (indices 4 and 5), for the popup at the left edge. Otherwise only the bottom-left
			// corner is rounded (indices 6 and 7), for the right edge.
			if (CommonPhoneUtils.isLargeScreen(context))
			{
				outerR = new float[] { 0, 0, 0, 0, radiu, radiu, 0, 0 };
			}
			else
			{
				outerR = new float[] { 0, 0, 0, 0, 0, 0, radiu, radiu };
			}
			RoundRectShape rr = new RoundRectShape(outerR, null, null);
			ShapeDrawable drawable = new ShapeDrawable(rr);
			drawable.getPaint().setColor(context.getResources().getColor(R.color.bg_reminder_popup));

			// setBackground exists only from Jelly Bean (API 16) onward, so older devices use
			// setBackgroundDrawable.
			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			{
				contentView.findViewById(R.id.reminder_content).setBackgroundDrawable(drawable);
			}
			else
			{
				contentView.findViewById(R.id.reminder_content).setBackground(drawable);
			}
			popupWindow.setAnimationStyle(R.style.AnimationPopFromEnd);
		}

		/**
		 * Returns the window held by the builder. Calling build again inflates a new layout and
		 * replaces the earlier window.
		 */
		public PopupWindow build(Bundle savedInstanceState)
		{
			buildPopup(savedInstanceState);
			return popupWindow;
		}

		/**
		 * Sets content text appearance.
		 */
		public Builder setContentAppearance(int res)
		{
			this.contentAppearance = res;
			return this;
		}

		/**
		 * Sets button with text and listener.
		 *
		 * @param type
		 *            button type.
		 * @param text
		 *            button text.
		 * @param listener
		 *            click listener.
		 */
		public Builder setButton(ButtonType type, CharSequence text, ButtonListener listener)
		{
			// BUTTON_TYPE_CHECKBOX matches no case and is ignored. Calling again for the same type
			// replaces its text and listener.
			switch (type)
			{
				case BUTTON_TYPE_POSITIVE:
				{
					yesConfig.text = text;
					yesConfig.listener = listener;
					break;
				}
				case BUTTON_TYPE_NEGATIVE:
				{
					noConfig.text = text;
					noConfig.listener = listener;
					break;
				}
				case BUTTON_TYPE_LINKE:
				{
					linkConfig.text = text;
					linkConfig.listener = listener;
					break;
				}
			}
			return this;
		}

		/**
		 * Sets summary text.
		 */
		public Builder setSummary(CharSequence text)
		{
			this.summaryText = text;
			return this;
		}

		/**
		 * Sets content text.
		 */
		public Builder setContent(CharSequence text)
		{
			this.contentText = text;
			return this;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			if (checkboxConfig != null && checkboxConfig.listener != null)
			{
				checkboxConfig.listener.onCheckboxChanged(ButtonType.BUTTON_TYPE_CHECKBOX, isChecked);
			}
		}

		/**
		 * Dispatches by view id. The cross dismisses the popup, which finishes the activity
		 * through the dismiss listener set in onPostCreate. A tap on the checkbox row toggles the
		 * checkbox, and the change reaches the listener through onCheckedChanged, so a row tap and
		 * a direct box tap report the same way.
		 */
		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.cross)
			{
				popupWindow.dismiss();
			}
			else if (v.getId() == R.id.yes)
			{
				if (yesConfig != null && yesConfig.listener != null)
				{
					yesConfig.listener.onButtonClicked(ButtonType.BUTTON_TYPE_POSITIVE);
				}
			}
			else if (v.getId() == R.id.no)
			{
				if (noConfig != null && noConfig.listener != null)
				{
					noConfig.listener.onButtonClicked(ButtonType.BUTTON_TYPE_NEGATIVE);
				}
			}
			else if (v.getId() == R.id.no_reminder)
			{
				if (linkConfig != null && linkConfig.listener != null)
				{
					linkConfig.listener.onButtonClicked(ButtonType.BUTTON_TYPE_LINKE);
				}
			}
			else if (v.getId() == R.id.checkbox_container)
			{
				if (checkboxConfig != null && checkboxConfig.listener != null)
				{
					CheckBox checkbox = (CheckBox) checkboxContainer.findViewById(android.R.id.checkbox);
					checkbox.setChecked(!checkbox.isChecked());
				}
			}
		}
	}

	/**
	 * showAtLocation needs contentView's window to exist, so showing waits for attachment rather
	 * than happening in onCreate.
	 */
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		showPopup();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger.debug("PopupReminderActivity", "onCreate");
		// Lets the reminder appear over the lock screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		contentView = new View(this);
		setContentView(contentView);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Drops the pending timeout so that finish is not run after destruction.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Dismissing here keeps the popup from outliving the window it is anchored to.
		if (popupWindow != null)
		{
			popupWindow.dismiss();
		}
	}

	/**
	 * Runs after onCreate, so the anchor view already exists when the subclass builds its popup. A
	 * null return means no popup is ever shown, and only the timeout or a touch ends the activity.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		Builder popupBuilder = new Builder(this);
		popupWindow = createPopup(savedInstanceState, popupBuilder);
		if (popupWindow != null)
		{
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
			{
				@Override
				public void onDismiss()
				{
					// Skips a second finish when the dismissal happens while the activity is
					// already finishing.
					if (!isFinishing())
					{
						finish();
					}

				}
			});
		}
	}

	/**
	 * Any touch that reaches this window closes the reminder, and returning true consumes it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		finish();
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Only the first focus gain starts the timer. Later focus changes find the handler set and
		// post nothing.
		if (hasFocus && handler == null)
		{
			handler = new Handler();
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					Logger.debug("PopupReminderActivity", "time out");
					finish();
				}
			}, timeoutMillis);
		}
	}

	/**
	 * Large screens place the popup at the left edge, vertically centred; other screens place it
	 * at the right edge. Both cases use zero offsets.
	 */
	private void showPopup()
	{
		if (popupWindow != null)
		{
			popupWindow.update();
			if (CommonPhoneUtils.isLargeScreen(this))
			{
				popupWindow.showAtLocation(contentView, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0);
			}
			else
			{
				popupWindow.showAtLocation(contentView, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
			}
		}
	}

	/**
	 * Called once from onPostCreate with a fresh Builder. The window returned is the one shown,
	 * and null shows nothing.
	 */
	protected abstract PopupWindow createPopup(Bundle savedInstanceState, Builder popupBuilder);
}
