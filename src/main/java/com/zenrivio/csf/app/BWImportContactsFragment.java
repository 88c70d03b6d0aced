/*
 * Shows contacts as checkable rows and gives AbsBWImportFragment a ContactsModel, a
 * ContactsAdapter and a fixed model key. The adapter inflates each row once and reuses it through
 * a view holder. It chooses a single, first, middle or last background drawable by position and
 * binds photo, name, number, number type label and checked state. Photos are loaded by contact id
 * and kept as soft references so memory pressure can reclaim them.
 */
package com.zenrivio.csf.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.csf.CSFComponent;
import com.zenrivio.csf.fragments.AbsListModelFragment;
import com.zenrivio.resources.R;
import com.zenrivio.utils.phone.contacts.ContactsHelper;
import com.zenrivio.utils.phone.contacts.ContactsHelperFactory;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class BWImportContactsFragment extends AbsBWImportFragment<ContactsHelper.ContactEntry> {

    private class ContactsAdapter extends AbsListModelFragment.ModelAdapter<ContactsHelper.ContactEntry> {
    	private final LayoutInflater inflater;
    	private final Resources resources; 
    	/**
    	 * Keyed by contact id; an entry whose bitmap was reclaimed is reloaded on the next bind.
    	 */
    	private HashMap<String, SoftReference<Bitmap>> bitmapCache;
    	private ContactsHelper photoLoader;
        
        public ContactsAdapter(Context context) {
        	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	resources = getResources();
        	bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
        	photoLoader = ContactsHelperFactory.getInstance(context);
        }
        
        private class ContactViewHolder {
            TextView nameView;
            TextView numberView;
            TextView numberTypeView;
            ImageView photoView;
            Checkable selectedView;
        }
        
        /**
         * A null photo is never stored, so a contact without a photo is queried again each time
         * its row is bound.
         */
        private Bitmap loadPhoto(String key) {
            Bitmap photo = null;
        	if (bitmapCache.containsKey(key)) {
                photo = bitmapCache.get(key).get();
        	}
            if (photo == null) {
                photo = photoLoader.getPhotoById(key);
                if (photo != null) {
                    bitmapCache.put(key, new SoftReference<Bitmap>(photo));
                }
            }
            return photo;
        }

        protected void bindView(int position, View view) {
            ContactViewHolder holder = (ContactViewHolder) view.getTag();
            ContactsHelper.ContactEntry contact = (ContactsHelper.ContactEntry) items[position];
            
            // photo
            Bitmap photo = loadPhoto(contact.id);
            if (photo != null) {
                holder.photoView.setImageBitmap(photo);
            } else {
                holder.photoView.setImageResource(R.drawable.csf_default_contact_photo);
            }

            if (contact.name != null && contact.name.length() > 0) {
            	holder.nameView.setText(contact.name);
            }
            holder.numberView.setText(contact.number);
            // Phone.getTypeLabel turns the numeric phone type into a label from the app's
            // resources.
            holder.numberTypeView.setText(ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, contact.numberType, null));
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
            	view = inflater.inflate(R.layout.csf_pick_contact_item, null);
                ContactViewHolder holder = new ContactViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.csf_name);
                holder.numberView = (TextView) view.findViewById(R.id.csf_number);
                holder.numberTypeView = (TextView) view.findViewById(R.id.csf_number_type);
                holder.photoView = (ImageView) view.findViewById(R.id.csf_photo);
                holder.selectedView = (Checkable) view.findViewById(R.id.csf_selected);
                view.setTag(holder);
            }
            // A lone row gets bg_entry_single. In a longer list the ends get bg_entry_first and
            // bg_entry_last and the rows between get bg_entry_mid. With one item, position 0 is
            // also the last, but the first branch wins.
            if (position == 0) {
            	view.setBackgroundResource(items.length > 1 ? R.drawable.bg_entry_first : R.drawable.bg_entry_single);
            } else if (position == (items.length - 1)) {
            	view.setBackgroundResource(R.drawable.bg_entry_last);
            } else {
            	view.setBackgroundResource(R.drawable.bg_entry_mid);
            }
            bindView(position, view);
            return view;
        }
        
    }

    @Override
	protected DataModel<ContactsHelper.ContactEntry> createModel() {
		com.zenrivio.android.logging.Logger.debug("BWImportContactsFragment", "createModel() =====");
		return new ContactsModel(getActivity(), getService(), getModelKey());
	}

    @Override
	protected AbsListModelFragment.ModelAdapter<ContactsHelper.ContactEntry> createAdapter() {
		return new ContactsAdapter(getActivity());
	}

    @Override
	protected int getModelKey() {
		// Hash of this class's own fixed name string, so every instance of the fragment uses the
		// same key.
		return "com.zenrivio.csf.app.BWImportContactsFragment".hashCode();
	}

    @Override
    public String[] getPermissions() {
        return CSFComponent.requiredPermissions(getActivity());
    }

    
    public String getFeatureName() {
        return "Block Calls";
    }
}
