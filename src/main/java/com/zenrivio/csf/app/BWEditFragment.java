/*
 * Edits or adds one entry of a white or black number list: a number, a note and checkboxes folded
 * into a bit mask. onViewCreated reads the entry from the fragment arguments or saved state, fills
 * the form and wires the Done and Discard buttons. Done either asks for confirmation when the
 * number is already listed, then saves through BWItemEditor, or hands the change to a BWEditModel.
 * The model's listener callbacks lock the form, show progress and close the pane when it finishes.
 * The model's deposit id is saved with the state so a recreated fragment finds the same running
 * model again.
 */
package com.zenrivio.csf.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.csf.CSFComponent;
import com.zenrivio.csf.common.util.NumberNormalizer;
import com.zenrivio.csf.fragments.AbsBWListFragment;
import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.BWList;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.resources.R;
import com.zenrivio.utils.deposit.Depositable;
import com.zenrivio.utils.RefCount;

public final class BWEditFragment extends SubPaneFragment implements View.OnClickListener, ObservableModel.ModelListener {

    private FirewallFrame.Service service;
    private EditText numberField = null;
    private EditText noteField = null;
    private CheckBox inCallCheck = null;
    private CheckBox inListCheck = null;
    private CheckBox inSmsCheck = null;
    private BWItem item;
    private View doneButton;
    private boolean viewDestroyed = false;
    private BWItem pendingItem = null;
    private BWEditModel model;
    private BWItemEditor editor = null;

    /**
     * Enables or disables a whole view tree. A disabled EditText also loses focusability, so it
     * cannot take keyboard input while the model is working.
     */
    private static final void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof EditText) {
            view.setFocusable(enabled);
            view.setFocusableInTouchMode(enabled);
        } else if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                setEnabledRecursive(parent.getChildAt(i), enabled);
            }
        }
    }
    
    protected int getLayoutId() {
        return R.layout.csf_bw_edit;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        
        layoutResId = getLayoutId();
    }

    /**
     * Writes the values stored by onSaveInstanceState over the entry read from the arguments, so
     * item must already exist. A deposit id that no longer resolves, or that resolves to another
     * type, leaves model as it was.
     */
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("model.depositedId")) {
                int depositedId = savedInstanceState.getInt("model.depositedId");
                Depositable data = Depositable.lookup(depositedId);
                if (data != null && data instanceof BWEditModel) {
                    model = (BWEditModel) data;
                }
            }
            
            // Restore the list item
            item.itemId = savedInstanceState.getLong("item.id");
            item.mNumber = savedInstanceState.getString("item.number");
            item.mNote = savedInstanceState.getString("item.note");
            item.mMask = savedInstanceState.getInt("item.mask");
        }
    }
    
    /**
     * Also reached from onResume when the model finished while this fragment was paused, so the
     * pane closes instead of showing a stale form.
     */
    @Override
    public void onModelFinished() {
        exitPane();
    }

    @Override
    public void onModelStarted() {
    }

    @Override
    public void onModelWorking() {
        hideMainView();
        showProgress();
    }

    /**
     * Builds the confirmation for a duplicate number. onClick must have set pendingItem before
     * calling showDialog2(0), because its number fills the placeholder of the service-specific
     * message. Yes saves and leaves; No leaves without saving.
     */
    @Override
    protected Dialog createDialog(int id) {
        String message = String.format(BWItemEditor.getConfirmMessage(getActivity(), service), pendingItem.mNumber);
        
        return new AppAlertDialog.Builder(getActivity())
                        .setTitle(0)
                        .setMessage(message)
                        .setPositiveButton(R.string.csf_yes, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveItem();
                                exitPane();
                            }
                        })
                        .setNegativeButton(R.string.csf_no, 1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                exitPane();
                            }
                        }).create();
    }

    /**
     * Hash of a fixed string, so every instance of this fragment gets the same id. onClick passes
     * it to BWEditModel.
     */
    protected int getFragmentId() {
        return "com.zenrivio.csf.app.BWEditFragment".hashCode();
    }

    protected void showProgress() {
        View progress = getView().findViewById(R.id.csf_progress_view);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    protected void hideMainView() {
        View view = getView().findViewById(R.id.csf_main_view);
        if (view != null) {
            setEnabledRecursive(view, false);
        }
    }
    
    /**
     * Saves pendingItem directly through a lazily created BWItemEditor, outside the model. Whether
     * an "itemId" argument is present, not its value, decides between updating the original entry
     * (keeping its id) and adding a new one.
     */
    void saveItem() {
        if (editor == null) {
            editor = new BWItemEditor(service);
        }
        
        if (editor != null) {
            if (getArguments().containsKey("itemId")) {
                // Edit the exist item
                pendingItem.itemId = item.itemId;
                editor.updateItem(item, pendingItem);
            } else {
                // Add a new item
                editor.add(pendingItem);
            }
        }
    }

    @Override
    public String[] getPermissions() {
        return CSFComponent.requiredPermissions(getActivity());
    }

    
    public String getFeatureName() {
        return "Block Calls";
    }

    // Handle the [Done] Button
    @Override
    public void onClick(View v) {
        BWItem newItem = new BWItem();

        // For a special number the field shows only its display form and is locked, so the stored
        // number is kept instead of the field text.
        if (!NumberNormalizer.isSpecialNumber(item.mNumber)) {
            newItem.mNumber = numberField.getText().toString();
        } else {
            newItem.mNumber = item.mNumber;
        }
        newItem.mNote = noteField.getText().toString();

        // Each checked box ORs in its bits. With call and SMS checked the mask is 3 | 4 = 7; with
        // no box checked it stays 0. A null box adds nothing.
        newItem.mMask = 0;
        if (inCallCheck != null && inCallCheck.isChecked()) {
            newItem.mMask |= 3;
        }
        if (inListCheck != null && inListCheck.isChecked()) {
            newItem.mMask |= 2;
        }
        if (inSmsCheck != null && inSmsCheck.isChecked()) {
            newItem.mMask |= 4;
        }

        RefCount.Ref<FirewallFrame> ref = FirewallFrame.peekInstance();
        // Without a live FirewallFrame the click is ignored and nothing is saved.
        if (null == ref) {
            return;
        }
        FirewallFrame frame = (FirewallFrame) ref.get();
        BWList list = ((BWList) frame.getService2(service)).getList();
        // A null list counts as no duplicate.
        boolean hasSameItem = (list != null && list.findItem(newItem.mNumber) != null);

        if (hasSameItem) {
            // The number is already listed: ask for confirmation first
            pendingItem = newItem;
            showDialog2(0);
        }

        if (!hasSameItem) {
            // Work with model
            model = new BWEditModel(getActivity(), service, getFragmentId());
            model.load();
            model.addListener(this);

            if (getArguments().containsKey("itemId")) {
                // Edit the exist item
                newItem.itemId = item.itemId;
                model.updateItem(item, newItem);
            } else {
                // Add a new item
                model.addItem(newItem);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // viewDestroyed is set only when a model existed at onDestroyView, so stop and release run
        // only when the fragment is destroyed while its view still exists.
        if (model != null) {
            if (!viewDestroyed) {
                // Keep the model alive once the view has been destroyed
                model.stop();
                model.release();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (model != null) {
            viewDestroyed = true;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // While paused the fragment gets no model callbacks; onResume attaches the listener again.
        if (model != null) {
            model.removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (model != null) {
            model.addListener(this);

            // Replays the model's current state, because events during the pause were missed. A
            // running model locks the form and shows progress; a finished one closes the pane.
            onModelStarted();
            if (!model.isFinished()) {
                onModelWorking();
            } else {
                onModelFinished();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (model != null) {
            // This id lets restoreState find the same model through Depositable.lookup after the
            // fragment is recreated.
            outState.putInt("model.depositedId", model.getDepositedId());
        }
        
        // The original entry is stored too, because restoreState writes these values back over the
        // arguments.
        outState.putLong("item.id", item.itemId);
        outState.putString("item.number", item.mNumber);
        outState.putString("item.note", item.mNote);
        outState.putInt("item.mask", item.mMask);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // itemId defaults to -1 when the argument is absent.
        service = (FirewallFrame.Service) getArguments().getSerializable("provider");
        item = new BWItem();
        item.itemId = getArguments().getLong("itemId", -1L);
        item.mNumber = getArguments().getString("itemNumber");
        item.mNote = getArguments().getString("itemNote");
        item.mMask = getArguments().getInt("itemMask", 255); // all mask bits set

        numberField = (EditText) view.findViewById(R.id.csf_number);
        noteField = (EditText) view.findViewById(R.id.csf_note);
        inCallCheck = (CheckBox) view.findViewById(R.id.csf_in_call);
        // From KitKat on, the SMS row is hidden and inSmsCheck stays null, so bit 4 is neither
        // shown nor saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((LinearLayout) view.findViewById(R.id.csf_in_sms_layout)).setVisibility(View.GONE);
        } else {
            inSmsCheck = (CheckBox) view.findViewById(R.id.csf_in_sms);
        }

        doneButton = view.findViewById(R.id.csf_done);

        ImageView image = (ImageView) view.findViewById(R.id.csf_image);
        TextView title = (TextView) view.findViewById(R.id.csf_title);
        // Any other service keeps the layout's default image and title.
        if (FirewallFrame.Service.WhiteList == service) {
            image.setImageResource(R.drawable.csf_white_list);
            title.setText(R.string.csf_white_list);
        } else if (FirewallFrame.Service.BlackList == service) {
            image.setImageResource(R.drawable.csf_black_list);
            title.setText(R.string.csf_black_list);
        }

        numberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Done is enabled only for non-empty text that AbsBWListFragment.isNumber accepts.
                // For a special number the watcher leaves the button untouched.
                boolean enabled = false;
                if (!NumberNormalizer.isSpecialNumber(item.mNumber)) {
                    if (s.length() != 0) {
                        enabled = AbsBWListFragment.isNumber(s.toString());
                    }
                    doneButton.setEnabled(enabled);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        doneButton.setOnClickListener(this);

        view.findViewById(R.id.csf_discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPane();
            }
        });

        // Runs after the arguments are read and before the fields are filled, so saved values win
        // and are what the form shows.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        
        // Populate the content
        if (item.mNumber != null) {
            // A special number appears in display form in a locked field with a white background,
            // so the stored value cannot be edited.
            if (NumberNormalizer.isSpecialNumber(item.mNumber)) {
                String normalized = NumberNormalizer.toDisplayNumber(item.mNumber);
                numberField.setText(normalized);
                numberField.setEnabled(false);
                numberField.setFocusable(false);
                numberField.setBackgroundColor(Color.WHITE);
            } else {
                numberField.setText(item.mNumber);
            }
        }
        if (item.mNote != null) {
            noteField.setText(item.mNote);
        }

        if (inCallCheck != null) {
            // A box is checked when any of its bits is set. The default mask 255 checks every
            // present box; a mask of 4 checks only SMS.
            inCallCheck.setChecked((item.mMask & 3) != 0);
        }
        if (inListCheck != null) {
            inListCheck.setChecked((item.mMask & 2) != 0);
        }
        if (inSmsCheck != null) {
            inSmsCheck.setChecked((item.mMask & 4) != 0);
        }
    }
    
}
