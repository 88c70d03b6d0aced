/*
 * Dialog that asks for a new mode name and hands it to a ModeNameListener. The field is prefilled
 * from the "key_default_name" argument and shortened if long. The save button is disabled while
 * the text is blank. On save, apostrophes are removed and the listener is called only if non-blank
 * text remains; both buttons close the dialog.
 */
package com.zenrivio.modes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.zenrivio.fragment.DialogFragmentEx;
import com.zenrivio.resources.R;

public class RenameModeDialogFragment extends DialogFragmentEx implements View.OnClickListener {
    EditText nameEditText;
    /**
     * Fixed at construction; it receives the cleaned name when the user saves.
     */
    final ModeNameListener listener;

    public RenameModeDialogFragment(ModeNameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_save) {
            String name = nameEditText.getText().toString();
            // Strip apostrophes from the name
            try {
                name = name.replaceAll("'", "");
            } catch (Exception e) {
            }
            // A name such as "''" becomes empty after the apostrophes are removed, so the listener
            // is not called, but the dialog still closes.
            if (name != null && name.trim().length() > 0) {
                // Save the name
                listener.onNameEntered(name);
            }
            dismiss();
        } else {
            // Just close the dialog
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Pan the window so the input field stays visible above the keyboard
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        View view = inflater.inflate(R.layout.dialog_rename_mode, (ViewGroup)parent);
        final Button saveButton = (Button) view.findViewById(R.id.btn_save);
        final Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);


        nameEditText = (EditText) view.findViewById(R.id.modeEditText);
        // The argument must be present. A name longer than 10 characters keeps its first 7 and
        // gains "...", so "Office Work" becomes "Office ...".
        String name = getArguments().getString("key_default_name");
        if(name.length() > 10){
            name=name.substring(0, 7)+"...";
        }
        nameEditText.setText(name);
        // Places the cursor at the end of the prefilled text.
        nameEditText.setSelection(name.length());

        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Set the title
        getDialog().setTitle(getResources().getString(R.string.label_rename_mode_title));
        // The watcher is added after setText, so a blank default leaves save enabled until the
        // first edit; the check in onClick still blocks an empty name.
        nameEditText.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable arg0) {
                // Text made only of spaces counts as blank and disables saving.
                if(arg0.toString().trim().length() == 0){
                  saveButton.setEnabled(false);
                }
                else{
                    saveButton.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {                
            }
            
        });
        return view;
    }

    /**
     * Implemented by the caller to receive the name after the user saves.
     */
    public interface ModeNameListener {
        public void onNameEntered(String name);
    }
}
