/*
 * Shows SMS messages as checkable rows and gives AbsBWImportFragment an SmsModel, an SmsAdapter
 * and a fixed model key. The adapter inflates each row once and reuses it through a view holder.
 * It sets a background level by position and binds photo, sender name or address, relative time,
 * message body and checked state. Addresses are converted to display form before the photo lookup,
 * and photos are kept as soft references per adapter.
 */
package com.zenrivio.csf.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.csf.CSFComponent;
import com.zenrivio.csf.common.util.NumberNormalizer;
import com.zenrivio.csf.fragments.AbsListModelFragment;
import com.zenrivio.resources.R;
import com.zenrivio.utils.phone.contacts.ContactsHelper;
import com.zenrivio.utils.phone.contacts.ContactsHelperFactory;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class BWImportSmsFragment extends AbsBWImportFragment<SmsEntry> {

    private class SmsAdapter extends AbsListModelFragment.ModelAdapter<SmsEntry> {
    	private final LayoutInflater inflater;
    	/**
    	 * Keyed by the display form of the address, because that is the form bindView passes to
    	 * loadPhoto.
    	 */
    	private HashMap<String, SoftReference<Bitmap>> bitmapCache;
    	private ContactsHelper photoLoader;
        
        public SmsAdapter(Context context) {
        	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
        	photoLoader = ContactsHelperFactory.getInstance(context);
        }
        
        private class SmsViewHolder {
            TextView nameNumView;
            TextView timeView;
            TextView messageView;
            ImageView photoView;
            Checkable selectedView;
        }
        
        /**
         * Returns the cached bitmap while it is still held, otherwise asks the contacts helper. A
         * null result is not cached, so an address without a photo is queried again on every bind.
         */
        private Bitmap loadPhoto(String number) {
            Bitmap photo = null;
        	if (bitmapCache.containsKey(number)) {
                photo = bitmapCache.get(number).get();
        	}
            if (photo == null) {
                photo = photoLoader.getPhotoByNumber(number);
                if (photo != null) {
                    bitmapCache.put(number, new SoftReference<Bitmap>(photo));
                }
            }
            return photo;
        }

        protected void bindView(int position, View view) {
            SmsViewHolder holder = (SmsViewHolder) view.getTag();
            SmsEntry sms = (SmsEntry) items[position];
            
            // photo
            Bitmap photo = loadPhoto(NumberNormalizer.toDisplayNumber(sms.address));
            if (photo != null) {
                holder.photoView.setImageBitmap(photo);
            } else {
                holder.photoView.setImageResource(R.drawable.csf_default_contact_photo);
            }

            // Falls back to the display form of the address when the sender has no name.
            if (sms.name != null && sms.name.length() > 0) {
            	holder.nameNumView.setText(sms.name);
            } else {
            	holder.nameNumView.setText(NumberNormalizer.toDisplayNumber(sms.address));
            }
            holder.timeView.setText(DateUtils.getRelativeTimeSpanString(sms.date, System.currentTimeMillis(),
            		DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
            // A null or empty body shows a placeholder string, so a recycled row keeps no old
            // text.
            if (sms.body != null && sms.body.length() > 0) {
            	holder.messageView.setText(sms.body);
            } else {
            	holder.messageView.setText(R.string.csf_sms_no_subject);
            }
            // The checkbox follows the list view's checked state, since a recycled row still shows
            // its old state.
            holder.selectedView.setChecked(getListView().isItemChecked(position));
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Child views are looked up only when a row is first inflated; recycled rows reuse the
            // holder stored in the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.csf_pick_sms_item, null);
                SmsViewHolder holder = new SmsViewHolder();
                holder.nameNumView = (TextView) view.findViewById(R.id.csf_name_num);
                holder.messageView = (TextView) view.findViewById(R.id.csf_msg);
                holder.timeView = (TextView) view.findViewById(R.id.csf_time);
                holder.photoView = (ImageView) view.findViewById(R.id.csf_photo);
                holder.selectedView = (Checkable) view.findViewById(R.id.csf_selected);
                view.setTag(holder);
            }
            Drawable background = view.getBackground();
            // The first row of several gets level 1, a lone row level 3, the last row 2 and middle
            // rows 0. For four items the levels are 1, 0, 0, 2.
            if (position == 0) {
            	background.setLevel(items.length > 1 ? 1 : 3);
            } else if (position == (items.length - 1)) {
            	background.setLevel(2);
            } else {
            	background.setLevel(0);
            }
            bindView(position, view);
            return view;
        }
        
    }

    @Override
	protected DataModel<SmsEntry> createModel() {
		return new SmsModel(getActivity(), getService(), getModelKey());
	}

    @Override
	protected AbsListModelFragment.ModelAdapter<SmsEntry> createAdapter() {
		return new SmsAdapter(getActivity());
	}

    @Override
	protected int getModelKey() {
		// Hash of this class's own fixed name string, so every instance of the fragment uses the
		// same key.
		return "com.zenrivio.csf.app.BWImportSmsFragment".hashCode();
	}

    @Override
    public String[] getPermissions() {
        return CSFComponent.requiredPermissions(getActivity());
    }
    
    
    public String getFeatureName() {
        return "Block Calls";
    }
}
