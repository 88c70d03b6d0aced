/*
 * Concrete binding for the add-identity bottom sheet layout, which declares no binding variables
 * or expressions. At construction, mapBindings walks the inflated tree once and places each view
 * whose id is listed in sViewsWithIds into the matching array slot; the constructor then casts
 * those slots into the parent's typed fields. The dirty-flag methods follow the usual
 * ViewDataBinding cycle of invalidate, schedule a rebind and execute, but because nothing is
 * bound, executing only clears the flags.
 */
package com.android.mcafee.identity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.R;
import com.android.mcafee.widget.EditText;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextInputLayout;
import com.android.mcafee.widget.TextView;

public class AddIdentityBottomSheetLayoutBindingImpl extends AddIdentityBottomSheetLayoutBinding  {

    /**
     * The layout has no included layouts, so mapBindings needs no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, starting at 1 because slot 0 is kept
     * for the root. For example, R.id.et_id maps to 13, so bindings[13] is cast to EditText and
     * stored as etId.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vpn_horizontal_view, 1);
        sViewsWithIds.put(R.id.identity_title, 2);
        sViewsWithIds.put(R.id.identity_desc, 3);
        sViewsWithIds.put(R.id.privacy_notice, 4);
        sViewsWithIds.put(R.id.credit_card_group, 5);
        sViewsWithIds.put(R.id.american_express, 6);
        sViewsWithIds.put(R.id.master_card, 7);
        sViewsWithIds.put(R.id.visa, 8);
        sViewsWithIds.put(R.id.discover, 9);
        sViewsWithIds.put(R.id.assetHint, 10);
        sViewsWithIds.put(R.id.layoutAsset, 11);
        sViewsWithIds.put(R.id.asset_input, 12);
        sViewsWithIds.put(R.id.et_id, 13);
        sViewsWithIds.put(R.id.tvShowHide, 14);
        sViewsWithIds.put(R.id.tvAssetError, 15);
        sViewsWithIds.put(R.id.dobHint, 16);
        sViewsWithIds.put(R.id.date_picker_input, 17);
        sViewsWithIds.put(R.id.et_dob, 18);
        sViewsWithIds.put(R.id.tvDobError, 19);
        sViewsWithIds.put(R.id.lastName, 20);
        sViewsWithIds.put(R.id.layoutLastName, 21);
        sViewsWithIds.put(R.id.last_name_til, 22);
        sViewsWithIds.put(R.id.et_last_name, 23);
        sViewsWithIds.put(R.id.tvLastNameCount, 24);
        sViewsWithIds.put(R.id.tvLastnameError, 25);
        sViewsWithIds.put(R.id.layoutNickName, 26);
        sViewsWithIds.put(R.id.nick_name_til, 27);
        sViewsWithIds.put(R.id.et_nick_name, 28);
        sViewsWithIds.put(R.id.tvNickNameCount, 29);
        sViewsWithIds.put(R.id.tvNicknameError, 30);
        sViewsWithIds.put(R.id.emailAddress, 31);
        sViewsWithIds.put(R.id.emailTIL, 32);
        sViewsWithIds.put(R.id.etEmail, 33);
        sViewsWithIds.put(R.id.tvEmailError, 34);
        sViewsWithIds.put(R.id.error_msg, 35);
        sViewsWithIds.put(R.id.privacy_disclosure, 36);
        sViewsWithIds.put(R.id.check_older, 37);
        sViewsWithIds.put(R.id.older_message, 38);
        sViewsWithIds.put(R.id.progressBar, 39);
        sViewsWithIds.put(R.id.btnAdd, 40);
        sViewsWithIds.put(R.id.btnCancel, 41);
    }

    public AddIdentityBottomSheetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 42 slots: the root at 0 plus the 41 registered ids. The highest index, 41
        // for btnCancel, therefore fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private AddIdentityBottomSheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no fields are observed, which is why onFieldChange has
        // nothing to handle. The casts must follow the parent constructor's parameter order
        // exactly.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[6]
            , (TextView) bindings[10]
            , (TextInputLayout) bindings[12]
            , (MaterialButton) bindings[40]
            , (MaterialButton) bindings[41]
            , (CheckBox) bindings[37]
            , (RadioGroup) bindings[5]
            , (TextInputLayout) bindings[17]
            , (RadioButton) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[31]
            , (TextInputLayout) bindings[32]
            , (TextView) bindings[35]
            , (EditText) bindings[18]
            , (EditText) bindings[33]
            , (EditText) bindings[13]
            , (EditText) bindings[23]
            , (EditText) bindings[28]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[20]
            , (TextInputLayout) bindings[22]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[26]
            , (RadioButton) bindings[7]
            , (TextInputLayout) bindings[27]
            , (TextView) bindings[38]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[36]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[39]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[34]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[14]
            , (RadioButton) bindings[8]
            , (ImageView) bindings[1]
            );
        // mapBindings has already read the root's layout tag, so the tag is cleared. setRootTag
        // then stores this binding on the root so it can be found again from the view.
        this.parentView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this lock.
        synchronized(this) {
                // Bit 0 is the only flag this layout needs. Replacing the initial all-ones value
                // with 1 still counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed. Once executeBindings zeroes the
            // flags, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so this reports true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply to the views, so clearing the flags is the whole
        // rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // Pending-rebind flags; all bits set until the first invalidation
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
