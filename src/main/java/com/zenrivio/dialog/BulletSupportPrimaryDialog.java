/*
 * Dialog fragment, built from the bullet alert layout, that shows an optional image, a title, body
 * text, a bulleted list from a string-array resource, an OK button and a close button, all driven
 * by one PrimaryDialogItem. newInstance stores the item in the fragment arguments and the callback
 * in a static field. onCreateDialog reads the item back, fills the inflated view through
 * populateViews and, on devices CommonPhoneUtils does not treat as tablets, sizes the window to a
 * fraction of the visible screen. Either button calls the callback's onPositiveButtonClick and
 * then dismisses the dialog.
 */
package com.zenrivio.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenrivio.framework.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;

public class BulletSupportPrimaryDialog extends DialogFragment {
    private PrimaryDialogItem item;
    /**
     * Static, so one callback is shared by every instance and each newInstance call replaces it;
     * it is not kept in the arguments bundle.
     */
    private static DialogCallback positiveButtonListener;
    private static final String className = BulletSupportPrimaryDialog.class.getSimpleName();


    public static BulletSupportPrimaryDialog newInstance(PrimaryDialogItem item,
                                                               DialogCallback pCallback) {
        BulletSupportPrimaryDialog fragment = new BulletSupportPrimaryDialog();
        positiveButtonListener = pCallback;
        Bundle args = new Bundle();
        // Kept in the arguments so the item can be read again when the fragment is recreated; the
        // key must match the one read in onCreateDialog, and PrimaryDialogItem must be Parcelable.
        args.putParcelable("single_cta_item", item);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without arguments, item stays null and populateViews leaves the inflated layout
        // unchanged.
        if (getArguments() != null) {
            item = getArguments().getParcelable("single_cta_item");
        }

        Log.d(className, "dialog called: ");

        Dialog dialog = new Dialog(getActivity());

        View view;

            view = getActivity()
                    .getLayoutInflater()
                    .inflate(R.layout.bullet_alert_full_screen_dialog, null);

        populateViews(view);
        dialog.setTitle(getResources().getString(R.string.blank_string));

        // Worked example: a 1080 x 2000 visible frame with dialog_size 0.9 gives a 972 x 1800
        // window; tablets keep the dialog's default size.
        if (getActivity() != null && !CommonPhoneUtils.isTablet(getActivity())) {
            Rect displayRectangle = new Rect();
            Window window = dialog.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

            TypedValue dialogValue = new TypedValue();
            Resources curActivityRes = getActivity().getResources();
            // getFloat needs the dimen to be stored as a plain float item, not as a dimension with
            // units.
            curActivityRes.getValue(R.dimen.dialog_size, dialogValue, true);
            float percentValue = dialogValue.getFloat();
            dialog.getWindow().setLayout(
                    (int) (displayRectangle.width() * percentValue),
                    (int) (displayRectangle.height() * percentValue));
        }

        dialog.setContentView(view);
        return dialog;
    }

    private void populateViews(View view) {

        // With no item, nothing is filled and neither button gets a click listener, so tapping OK
        // or close does nothing.
        if(item == null){
            return;
        }

        ImageView dialogImage = view.findViewById(R.id.imagePrimaryDialog);
        // -1 means no image; GONE also removes the image's space from the layout.
        if (item.getImageResId() != -1) {
            dialogImage.setVisibility(View.VISIBLE);
            dialogImage.setImageResource(item.getImageResId());
        } else {
           dialogImage.setVisibility(View.GONE);
        }
        
        //dialog header
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        // A null title or content leaves whatever text the layout defines.
        if(item.getTitle() != null) {
            dialogTitle.setText(item.getTitle());
        }

        //top text
        TextView dialogContentText = view.findViewById(R.id.contentTextPrimaryDialog);
        if(item.getContent() != null) {
            dialogContentText.setText(item.getContent());
        }

        LinearLayout messageBulletListLayout = view.findViewById(R.id.bullet_container);

        if (item.getBulletsResId() != -1) {
            messageBulletListLayout.setVisibility(View.VISIBLE);
            // Each string becomes one bullet_alert_item row, appended in array order; because rows
            // are inflated with no parent, the container's default layout parameters apply to
            // them.
            String[] bulletList = getResources().getStringArray(item.getBulletsResId());

            int listSize = bulletList != null ? bulletList.length : 0;
            for (int i = 0; i < listSize; i++) {
                View bulletItem;
                bulletItem = getActivity().getLayoutInflater()
                        .inflate(R.layout.bullet_alert_item, null);
                TextView message = (TextView) bulletItem.findViewById(R.id.message_text_view);
                message.setText(bulletList[i]);
                messageBulletListLayout.addView(bulletItem);
            }
        } else {
            messageBulletListLayout.setVisibility(View.GONE);
        }

        // The note is not shown by this layout.
        item.getNoteResId();

        TextView okButton = view.findViewById(R.id.okButtonPrimaryDialog);
        // INVISIBLE rather than GONE, so the button keeps its space and the layout does not shift.
        if (item.getButtonText() == null) {
            okButton.setVisibility(View.INVISIBLE);
        } else {
            okButton.setText(item.getButtonText());
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (positiveButtonListener != null) {
                        positiveButtonListener.onPositiveButtonClick();
                    }
                    dismiss();
                }
            });
        }


        ImageView crossButton = view.findViewById(R.id.btn_close);
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button reports the same onPositiveButtonClick as OK, so the caller
                // receives one identical event for either way out.
                if (positiveButtonListener != null) {
                    positiveButtonListener.onPositiveButtonClick();
                }
                dismiss();
            }
        });




    }

}
