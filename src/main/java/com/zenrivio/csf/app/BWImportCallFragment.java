/*
 * Shows call-log entries as checkable rows and gives AbsBWImportFragment a CallLogModel, a
 * CallLogAdapter and a fixed model key. The adapter inflates each row once and reuses it through a
 * view holder. It picks a background level by position and binds photo, number, name, number type,
 * relative time, call direction and checked state. Photos come from ContactsHelper by number and
 * are kept in a per-adapter map of soft references.
 */
package com.zenrivio.csf.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.csf.CSFComponent;
import com.zenrivio.csf.fragments.AbsListModelFragment;
import com.zenrivio.resources.R;
import com.zenrivio.utils.phone.calllog.CallLogHelper;
import com.zenrivio.utils.phone.contacts.ContactsHelper;
import com.zenrivio.utils.phone.contacts.ContactsHelperFactory;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class BWImportCallFragment extends AbsBWImportFragment<CallLogHelper.CallEntry> {

    private class CallLogAdapter extends AbsListModelFragment.ModelAdapter<CallLogHelper.CallEntry> {
    	private final LayoutInflater inflater;
    	private final Resources resources; 
    	/**
    	 * Keyed by phone number. Soft references let the system drop bitmaps under memory
    	 * pressure; a cleared entry is simply loaded again.
    	 */
    	private HashMap<String, SoftReference<Bitmap>> bitmapCache;
    	private ContactsHelper photoLoader;
        
        public CallLogAdapter(Context context) {
        	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	resources = getResources();
        	bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
        	photoLoader = ContactsHelperFactory.getInstance(context);
        }
        
        private class CallLogViewHolder {
            TextView nameView;
            TextView numberView;
            TextView numberTypeView;
            TextView timeView;
            ImageView callTypeView;
            ImageView photoView;
            Checkable selectedView;
        }
        
        /**
         * Returns the cached bitmap while it is still held, otherwise asks the contacts helper. A
         * null result is not cached, so a number without a photo is looked up again on every bind.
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
            CallLogViewHolder holder = (CallLogViewHolder) view.getTag();
            CallLogHelper.CallEntry callLog = (CallLogHelper.CallEntry) items[position];
            
            // photo
            Bitmap photo = loadPhoto(callLog.number);
            if (photo != null) {
                holder.photoView.setImageBitmap(photo);
            } else {
                holder.photoView.setImageResource(R.drawable.csf_default_contact_photo);
            }

            holder.numberView.setText(callLog.number);
            // Without a name, both name and type are cleared so a recycled row keeps no text from
            // its previous entry.
            if (callLog.name != null && callLog.name.length() > 0) {
            	holder.nameView.setText(callLog.name);
            	holder.numberTypeView.setText(ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, callLog.numberType, null));
            } else {
            	holder.nameView.setText("");
            	holder.numberTypeView.setText("");
            }
            // Relative to now, with minute resolution and abbreviated wording.
            holder.timeView.setText(
            		DateUtils.getRelativeTimeSpanString(callLog.date, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
            switch (callLog.callType) {
            case CallLog.Calls.INCOMING_TYPE:
            	holder.callTypeView.setImageResource(R.drawable.csf_call_type_incoming);
            	break;
            case CallLog.Calls.OUTGOING_TYPE:
            	holder.callTypeView.setImageResource(R.drawable.csf_call_type_outgoing);
            	break;
            case CallLog.Calls.MISSED_TYPE:
            	holder.callTypeView.setImageResource(R.drawable.csf_call_type_missed);
            	break;
            }
            // The checkbox follows the list view's checked state for this position, since a
            // recycled row still shows its old state.
            holder.selectedView.setChecked(getListView().isItemChecked(position));
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Child views are looked up only when a row is first inflated; recycled rows reuse the
            // holder stored in the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.csf_pick_call_log_item, null);
                CallLogViewHolder holder = new CallLogViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.csf_name);
                holder.numberView = (TextView) view.findViewById(R.id.csf_number);
                holder.numberTypeView = (TextView) view.findViewById(R.id.csf_number_type);
                holder.timeView = (TextView) view.findViewById(R.id.csf_time);
                holder.callTypeView = (ImageView) view.findViewById(R.id.csf_call_type);
                holder.photoView = (ImageView) view.findViewById(R.id.csf_photo);
                holder.selectedView = (Checkable) view.findViewById(R.id.csf_selected);
                view.setTag(holder);
            }
            Drawable background = view.getBackground();
            // The first row of several gets level 1, a lone row level 3, the last row 2 and middle
            // rows 0. For three items the levels are 1, 0, 2. A lone row is also the last, but the
            // first branch wins.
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
	protected DataModel<CallLogHelper.CallEntry> createModel() {
		return new CallLogModel(getActivity(), getService(), getModelKey());
	}

    @Override
	protected AbsListModelFragment.ModelAdapter<CallLogHelper.CallEntry> createAdapter() {
		return new CallLogAdapter(getActivity());
	}

    @Override
	protected int getModelKey() {
		// Hash of this class's own fixed name string, so the key is the same for every instance of
		// the fragment.
		return "com.zenrivio.csf.app.BWImportCallFragment".hashCode();
	}

    @Override
    public String[] getPermissions() {
        return CSFComponent.requiredPermissions(getActivity());
    }

    
    public String getFeatureName() {
        return "Block Calls";
    }
}
