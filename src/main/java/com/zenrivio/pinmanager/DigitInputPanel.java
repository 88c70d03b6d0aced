/*
 * On-screen digit keyboard panel that feeds its keys into a text view chosen with setTextView.
 * onFinishInflate inflates the panel layout into this view, hides the layout's own text field and
 * attaches a KeyboardView. Key text arrives through onText and is appended, while a released
 * delete key removes text. When the panel is disabled, input is ignored, though key clicks still
 * sound.
 */
package com.zenrivio.pinmanager;

import android.content.Context;
import android.content.res.Configuration;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.pinmanager.resources.R;
import com.android.mcafee.widget.RelativeLayout;

/**
 * Digit entry panel backed by an on-screen keyboard. The entered text is sent
 * to a receiver you supply via setTextView().
 */
public class DigitInputPanel extends RelativeLayout implements
        KeyboardView.OnKeyboardActionListener {
    private Keyboard keyboard;
    private KeyboardView keyboardView;

    /**
     * Receiver of entered text. While it is null, key events change nothing.
     */
    private TextView textView;

    /**
     * True only when 0 <= start <= end <= length. For "123", the range 1..3 is valid, while a
     * start of -1 (returned when there is no selection) fails.
     */
    private static boolean isValidSelection(CharSequence str,
            final int selectionStart, final int selectionEnd) {
        if (selectionStart < 0 || selectionStart > selectionEnd
                || selectionEnd > str.length()) {
            return false;
        }
        return true;
    }

    public DigitInputPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DigitInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DigitInputPanel(Context context) {
        super(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reruns the inflation and keyboard setup after a configuration change.
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {

        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            // Inflating with this view as root attaches the layout's children here. A failure is
            // logged and swallowed.
            inflater.inflate(R.layout.pin_panel, this);
        } catch (Exception e) {
            Logger.d("DigitInputPanel", "", e);
        }

        final EditText pinTextView = (EditText) findViewById(R.id.pin_text);
        // The layout's own text field is hidden, and text goes to the view passed to setTextView.
        pinTextView.setVisibility(View.GONE);

        keyboard = new Keyboard(getContext(), R.xml.pin_keyboard);
        keyboardView = (KeyboardView) findViewById(R.id.pin_keyboard);
        // Turns off the enlarged key preview popup.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setKeyboard(keyboard);

        super.onFinishInflate();
    }

    @Override
    public void onKey(int keyCode, int[] keyCodes) {
        // NOP
    }

    @Override
    public void onPress(int arg0) {
        // NOP
    }

    @Override
    public void onRelease(int primaryCode) {

        // The click sound plays before the enabled check, so a disabled panel still clicks.
        AudioManager am = (AudioManager) getContext().getSystemService(
                Context.AUDIO_SERVICE);
        am.playSoundEffect(AudioManager.FX_KEY_CLICK);

        if (!isEnabled()) {
            return;
        }

        // Only the delete code is acted on here, and every other code is ignored.
        switch (primaryCode) {
        case Keyboard.KEYCODE_DELETE:
            if (textView != null) {
                if (textView instanceof EditText) {
                    final EditText editText = (EditText) textView;
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    if (isValidSelection(editText.getText(), selectionStart,
                            selectionEnd)) {
                        // A selection is deleted as a whole: 1..3 in "123" leaves "1". A bare
                        // cursor at 3 deletes the character before it, leaving "12". A cursor at 0
                        // deletes nothing.
                        if (selectionStart != selectionEnd) {
                            // delete the selected text
                            editText.getText().delete(selectionStart,
                                    selectionEnd);
                            return;
                        } else if (selectionEnd > 0) {
                            editText.getText().delete(selectionEnd - 1,
                                    selectionEnd);
                        }
                    }
                } else {
                    // A non-editable view has no cursor, so the last character is dropped. Empty
                    // text is left unchanged.
                    CharSequence cur = textView.getText();
                    int length = cur.length();
                    if (length > 0) {
                        textView.setText(cur.subSequence(0, length - 1));
                    }
                }
            }
            return;
        default:
            break;
        }
    }

    @Override
    public void onText(CharSequence text) {
        if (!isEnabled()) {
            return;
        }
        // append adds the text at the end, whatever the receiver's cursor position.
        if (textView != null) {
            textView.append(text);
        }

    }

    /**
     * Call this to set the receiver of text events.
     * 
     * @param textView
     *            The receiving TextView, or null to disconnect the underlying
     *            connection
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void swipeDown() {
        // NOP
    }

    @Override
    public void swipeLeft() {
        // NOP
    }

    @Override
    public void swipeRight() {
        // NOP
    }

    @Override
    public void swipeUp() {
        // NOP
    }

}
