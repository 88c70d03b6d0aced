package com.android.mcafee.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of one-digit boxes for entering a one-time code. Typing a digit moves on to the next box,
 * deleting in an empty box moves back; the listener hears when every box is filled.
 */
public class PinView extends android.widget.LinearLayout {

    /** Told when the last box has been filled. */
    public interface PinViewEventListener {
        void onDataEntered(PinView pinview, boolean fromUser);
    }

    private static final int PIN_LENGTH = 6;

    private final List<EditText> boxes = new ArrayList<>();
    private PinViewEventListener listener;
    private int cursorIndex = 0;
    private boolean fromUser = true;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < PIN_LENGTH; i++) {
            addBox(context, i);
        }
    }

    private void addBox(Context context, final int index) {
        final EditText box = new EditText(context);
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setGravity(Gravity.CENTER);
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1 && index < boxes.size() - 1) {
                    setCursorIndex(index + 1);
                }
                if (listener != null && getValue().length() == boxes.size()) {
                    listener.onDataEntered(PinView.this, fromUser);
                }
            }
        });
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    boxes.get(index - 1).setText("");
                    setCursorIndex(index - 1);
                    return true;
                }
                return false;
            }
        });
        boxes.add(box);
        addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** The digits entered so far, in box order. */
    public String getValue() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    /** Sets the digits programmatically, one per box. */
    public void setValue(String value) {
        fromUser = false;
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setText(value != null && i < value.length() ? String.valueOf(value.charAt(i)) : "");
        }
        fromUser = true;
    }

    /** Empties every box and puts the cursor back on the first. */
    public void clearValue() {
        fromUser = false;
        for (EditText box : boxes) {
            box.setText("");
        }
        fromUser = true;
        setCursorIndex(0);
    }

    /** Enables or disables entry in every box. */
    public void pinViewEnabled(boolean enabled) {
        setEnabled(enabled);
        for (EditText box : boxes) {
            box.setEnabled(enabled);
        }
    }

    public int getCursorIndex() {
        return cursorIndex;
    }

    /** Moves the focus to the box at [index]. */
    public void setCursorIndex(int index) {
        if (index < 0 || index >= boxes.size()) {
            return;
        }
        cursorIndex = index;
        boxes.get(index).requestFocus();
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    /** Sets the background drawable of every box. */
    public void setPinBackgroundRes(int res) {
        for (EditText box : boxes) {
            box.setBackgroundResource(res);
        }
    }
}
