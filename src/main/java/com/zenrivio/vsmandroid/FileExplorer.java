/*
 * Lets the user browse the device's directories from a start folder and returns the folder being
 * shown to the calling activity. initViews reads the intent extras, then loadCurrentDir lists
 * curPath through loadDirectory and populateList into FEItemsAdapter, which keeps the names, sorts
 * them and draws one row per entry. Tapping a row enters that entry; tapping the parent link at
 * row 0, or pressing Back, moves toward topmostDir. A failed load puts the previous curPath back,
 * so the list and the path label stay in step. OK returns curPath in the "retValue" extra, and
 * fileType, curPath, topmostDir and the link label are kept across instance-state saves.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.utils.PathUtils;
import com.zenrivio.vsm.config.Customization;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsmandroid.base.BaseAlertActivity;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public class FileExplorer extends BaseAlertActivity 
	implements 
	View.OnClickListener, 
	AdapterView.OnItemClickListener {
	
	// Parameter
	// 0: files and directories, 1: files only, 2: directories only
	private final byte defaultFileType = 0;
	
	/**
	 * Kept as a byte; it is cast to char for trimTrailing and passed as an int to lastIndexOf in
	 * moveToParent.
	 */
	private final byte separatorChar = '/';
	
	private final String separator = "/"; // is '/' for All Android phones
	
	private final String rootDir = separator;	// is '/' for All Android phones

	/**
	 * Filter used by populateList; any value other than 0, 1 or 2 lists no entries, leaving only
	 * the parent link.
	 */
	private byte fileType = defaultFileType;
	
	// Variables
	private String topmostDir = rootDir;
		
	/**
	 * Path currently listed; joined from names in appendItemToPath and cut at the last separator
	 * in moveToParent.
	 */
	private String curPath = rootDir;

	/**
	 * Label of the parent-link row; read from resources in initViews and carried through saved
	 * instance state.
	 */
	private String toUpperFolder = null;
	
	private FEItemsAdapter adapter; 
	
	private ListView fileList = null;
	
	private TextView curPathView = null;
	
	private Button okButton = null;
	
	private Button cancelButton = null;
	
	/**
	 * The label is updated only after a successful listing, so it never shows a path whose
	 * contents were not loaded.
	 */
	private boolean loadCurrentDir() 
	{
		boolean ret = loadDirectory(curPath);
		if (ret)
		{
			updatePathLabel();
		}
		return ret;
	}
	
	private void updatePathLabel()
	{
		String text = String.format(getResources().getString(R.string.vsm_str_file_explorer_cur_path), curPath);
		
		curPathView.setText(text);
	}
	
	/**
	 * Tries getCanonicalPath, which resolves ".." and symbolic links but may throw; falls back to
	 * getAbsolutePath, and if that also throws, returns the input unchanged.
	 */
	public static String canonicalize(String path)
	{
        String ret = path;
        try 
        {
            File file = new File(path);
            ret = file.getCanonicalPath();
        }catch(Exception ex) 
        {
        	try
        	{
                File file = new File(path);
	            ret = file.getAbsolutePath();	        		
        	}catch(Exception ex1)
        	{
                // do nothing
        	}
        }
        return ret;
	}
	
	/**
	 * Strips every trailing ch; "/sdcard//" gives "/sdcard", while "" or a string made only of ch,
	 * such as "/", gives null, which callers replace with rootDir.
	 */
	private String trimTrailing(String str, char ch)
	{
		int i = str.length() - 1;
		
		for(i = str.length() - 1; i >= 0; --i)
		{
			if(str.charAt(i) != ch)
			{
				break;
			}
		}
		
		String ret = null;
		
		// i is below 0 only when the loop found no character other than ch.
		if(i >= 0)
		{
			ret = str.substring(0, i + 1);
		}
		
		return ret;
	}
	
	private void populateList(File[] files)
	{
		adapter.clear();
		
		int sortStart = 0;
		
		// The parent link is shown only below topmostDir; sortStart then skips it so it stays at
		// index 0, where onItemClick looks for it.
		if(!curPath.equals(topmostDir))
		{
			// item type 0: link to the parent folder
			adapter.addItem(toUpperFolder, 0);

			sortStart++;
		}
		
		// item types: 2 = directory, 3 = file
		for(File file : files)
		{
			if(fileType == 0)
			{
				if(file.isDirectory())
				{
					adapter.addItem(file.getName(), 2);
				}
				else
				{
					adapter.addItem(file.getName(), 3);					
				}
			}
			else if(fileType == 2 
					&& file.isDirectory())
			{
				adapter.addItem(file.getName(), 2);
			}
			else if(fileType == 1 
					&& file.isFile())
			{
				adapter.addItem(file.getName(), 3);
			}
		}
		
		// Sorting starts after the parent link and runs to the item count; names are ordered by
		// String.compareTo, so directories and files mix and uppercase sorts before lowercase.
		adapter.sortRange(sortStart, adapter.getCount()); 
		
		fileList.setAdapter(adapter);
	}
	
	/**
	 * A path that is not a directory returns false without a toast; an unreadable directory or a
	 * null listing shows a toast. On failure the adapter is left as it was.
	 */
	private boolean loadDirectory(String path)
	{
		boolean result = false;
		File curDir = new File(path);

		if(curDir.isDirectory())
		{			
			File[] files = curDir.listFiles();

			if(curDir.canRead() && files != null)
			{			
				populateList(files);

				result = true;
			}
			else
			{
				showToast(R.string.vsm_str_file_explorer_alert_cannot_open_cur_dir);
			}
		}
		return result;
	}
	
	/**
	 * Codes other than RESULT_OK and RESULT_CANCELED leave the activity open.
	 */
	private void finishWithResult(int result)
	{
		if(result == Activity.RESULT_OK)
		{
			Intent retValue = new Intent();
			retValue.putExtra("retValue", curPath);
			setResult(Activity.RESULT_OK, retValue);

			finish();
		}
		else if(result == Activity.RESULT_CANCELED)
		{
			setResult(Activity.RESULT_CANCELED);

			finish();
		}
	}
	
	/**
	 * Only directories load, so picking a file fails in loadCurrentDir and curPath is put back,
	 * leaving the screen unchanged.
	 */
	private void enterItem(int index) 
	{
		String oldPath = curPath;
	
		appendItemToPath(index);
	
		if(!loadCurrentDir()) 
		{
			// restore old path
			curPath = oldPath;
		}
	}
	
	private void appendItemToPath(int index)
	{
		// At the root no separator is added, so entering "sdcard" from "/" gives "/sdcard", not
		// "//sdcard".
		if (!curPath.equals(separator)) 
		{
			curPath += separator;
		}
		
		curPath += adapter.getFileName(index);
		if (Logger.isLoggable("FileExplorer", 3))
		{
			Logger.debug("FileExplorer", "before m_strCurPath = " + curPath);
		}
		
		// Normalizing and then canonicalizing turns the joined string into a single real path,
		// which may follow a symbolic link to its target.
		curPath = PathUtils.normalize(curPath);
		curPath = canonicalize(curPath);
		if (Logger.isLoggable("FileExplorer", 3))
		{
			Logger.debug("FileExplorer", "after m_strCurPath = " + curPath);
		}
				
	}
	
	private void showToast(int strId) 
	{
		ToastHelper.makeText(this, strId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The adapter and parent-link label must exist before loadCurrentDir runs, because
	 * populateList uses both.
	 */
	private void initViews()
	{
		curPathView = (TextView)findViewById(R.id.id_file_explorer_cur_path);			
		
		fileList = (ListView)findViewById(R.id.id_file_explorer_file_list);
		fileList.setOnItemClickListener(this);
		
		cancelButton = (Button)findViewById(R.id.id_file_explorer_cancel);
		okButton = (Button)findViewById(R.id.id_file_explorer_ok);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		
		toUpperFolder = getResources().getString(R.string.vsm_str_file_explorer_to_upper);
		adapter = new FEItemsAdapter(this);
		
		// If the start directory cannot be listed, the root is tried instead.
		if(!shouldSkipInit())
		{
			// Let's read start parameters out
			readIntentArgs();
			
			if(!loadCurrentDir())
			{
				curPath = rootDir;
				
				loadCurrentDir();
			}
		}		
	}
	
	/**
	 * Missing extras keep the field defaults: fileType 0 and "/" for both paths. Trailing
	 * separators are trimmed so the paths match curPath's form.
	 */
	private void readIntentArgs()
	{
		Intent intent = getIntent();
		
		fileType = intent.getByteExtra("fileType", defaultFileType);
		
		String startDir = intent.getStringExtra("startDir");
		if(startDir != null)
		{
			curPath = trimTrailing(startDir, (char) separatorChar);
			
			if(curPath == null)
			{
				curPath = rootDir;
			}
		}
		
		String topDir = intent.getStringExtra("topmostDir");
		if(topDir != null)
		{
			topmostDir = trimTrailing(topDir, (char) separatorChar);
			
			if(topmostDir == null)
			{
				topmostDir = rootDir;
			}
		}
	}
	
	private void goUp() 
	{
		String oldPath = curPath;

		if(moveToParent())
		{
			if(!loadCurrentDir())
			{
				// restore old path
				curPath = oldPath;
			}
		}
	}
	
	/**
	 * Moves curPath up one level but never above topmostDir. Example with topmostDir "/": from
	 * "/sdcard/dl" the last '/' is at 7, giving "/sdcard"; from "/sdcard" it is at 0, giving "",
	 * and "/".compareTo("") is positive, so curPath becomes "/".
	 */
	private boolean moveToParent()
	{
		boolean result = false;
		
		if(curPath.equals(topmostDir))
		{
			showToast(R.string.vsm_str_file_explorer_alert_is_topmost_dir);
		}
		else
		{
			int index = curPath.lastIndexOf(separatorChar);

			// Let's make sure curPath is not above the topmostDir
			int result1 = topmostDir.compareTo(curPath.substring(0, index));
			// A parent that sorts before topmostDir, such as the empty string cut from "/sdcard",
			// is clamped to topmostDir.
			if(result1 > 0)
			{
				curPath = topmostDir;
			}
			else if(result1 < 0)
			{
				curPath = curPath.substring(0, index);				
			}

			result = true;
		}
		
		return result;
	}
	
	//--------------------------------------------------------------------
	// Override View.OnClickListener 
	@Override
	public void onClick(View v)
	{
		if(v.equals(cancelButton))
		{
			finishWithResult(Activity.RESULT_CANCELED);
		}
		else if(v.equals(okButton))
		{
			finishWithResult(Activity.RESULT_OK);
		}
	}
	
	//--------------------------------------------------------------------
	// Override BaseAlertActivity
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		if(isReadyToCreate(savedInstanceState))
		{
			setContentView(R.layout.vsm_file_explorer);
				
			initViews();
			
			if (Customization.getInstance(this).isFeatureEnabled(Customization.CustomizedFeature.FEATURE_SHOW_SUB_TITLE)) {
				setTitle(getTitle() + " :: " + getString(R.string.vsm_str_fe));
			}
		}
		
	}
	
	//--------------------------------------------------------------------
	// Override Activity
	
	@Override
	public void onDestroy()
	{
		// Listeners are detached before the references are dropped so no callback reaches the
		// cleared fields.
		if(cancelButton != null) cancelButton.setOnClickListener(null);
		if(okButton != null) okButton.setOnClickListener(null);
		if(fileList != null) fileList.setOnItemClickListener(null);
		
		topmostDir = null;
		curPath = null;
        toUpperFolder = null;		
        
        fileList = null;
        curPathView = null;
        adapter = null;
        okButton = null;
        cancelButton = null;
		
		super.onDestroy();
	}
	
	//--------------------------------------------------------------------
	// Override AdapterView.OnItemClickListener
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) 
	{
		// Row 0 is the parent link only when curPath differs from topmostDir, mirroring the test
		// in populateList.
		if(position == 0 && !curPath.equals(topmostDir))
		{
			goUp();
		}
		else
		{
			enterItem(position);			
		}
	}
	
	//--------------------------------------------------------------------
	// Override Activity
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		// Back is always consumed: it moves up a level, and at topmostDir goUp only shows a toast,
		// so leaving the screen takes the Cancel or OK button.
		boolean result = true;
		
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			goUp(); 	
			break;
		default:
			result = super.onKeyUp(keyCode, event);
		}

		return result;
	}
	
	//----------------------------------------------------------------
	// Override Activity
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		if(savedInstanceState != null)
		{
			fileType = savedInstanceState.getByte("fileType");

			curPath = savedInstanceState.getString("curPath");
			// The key "topmostPath" must match the one written in onSaveInstanceState.
			topmostDir = savedInstanceState.getString("topmostPath");			
			toUpperFolder = savedInstanceState.getString("toUpperFolder");
		}
		// The restored path is listed again, falling back to the root if it can no longer be
		// opened.
		if(!loadCurrentDir())
		{
			curPath = rootDir;
			
			loadCurrentDir();
		}
	}
	
	//----------------------------------------------------------------
	// Override Activity
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) 
	{
		if(savedInstanceState != null)
		{
			savedInstanceState.putByte("fileType", fileType);
			
			savedInstanceState.putString("curPath", curPath);
			savedInstanceState.putString("topmostPath", topmostDir);			
			savedInstanceState.putString("toUpperFolder", toUpperFolder);
		}
	}
		
	/**
	 * Holds the rows in FEItemsArray and renders each as an icon and a name, reusing row views
	 * through ViewHolder.
	 */
	private static class FEItemsAdapter extends BaseAdapter
	{
		static class ViewHolder
		{
			ImageView icon;
			TextView label;
		}
		
		static class FEItemsArray
		{
			static class Item2
			{
				public String name = null;
				public int type;
			}

			/**
			 * Orders by name; an entry with a name sorts after a null item or one without a name.
			 * Only filled slots are sorted, so empty slots never reach it.
			 */
			static class ItemComparator implements Serializable, Comparator 
			{
				private void readObject(ObjectInputStream stream)
				{
				}

				private void writeObject(ObjectOutputStream stream)
				{
				}

				public int compare(Object object1, Object object2) 
				{
					Item2 item1 = (Item2)object1, item2 = (Item2)object2;
					
					if(item1 != null && item1.name != null)
					{
						if(item2 != null && item2.name != null)
						{
							return item1.name.compareTo(item2.name);
						}
						
						return 1;
					}
					
					return -1;
				}
			}

			/**
			 * Number of filled slots; slots from count to items.length hold ready Item2 objects
			 * with null names.
			 */
			private int count = 0;
			
			private Item2[] items = null;

			public FEItemsArray()
			{
				clear();
			}
			
			/**
			 * Adds 30 slots each time, so the first growth goes from 20 to 50.
			 */
			private void grow()
			{
				int oldLen = items.length;
				int newLen = oldLen + 30;
				
				Item2[] newArray = createItems(newLen);
				System.arraycopy(items, 0, newArray, 0, oldLen);
				
				items = newArray;
			}
			
			private Item2[] createItems(int num)
			{
				Item2[] items1 = new Item2[num];
				for(int i = 0; i < num; ++i)
				{
					items1[i] = new Item2();
				}
				
				return items1;
			}
			
			public String getFileName(int position)
			{
				// Positions at or past count return null instead of a stale name.
				return position < count ? items[position].name : null;
			}
			
			/**
			 * Replaces the array with 20 new slots, dropping all earlier entries.
			 */
			public void clear()
			{
				count = 0;
				items = createItems(20);
			}

			public void sortRange(int fromIndex, int toIndex) 
			{
				Arrays.sort(items, fromIndex, toIndex, new ItemComparator());
			}

			public void addItem(String fileName, int fileType)
			{
				if(count >= items.length)
				{
					grow();
				}
				
				// The slot's existing Item2 is reused, as createItems fills every slot.
				items[count].name = fileName;
				items[count].type = fileType;
				
				++count;
			}
			
			public int size() 
			{
				return count;
			}

			public int getFileType(int position)
			{
				// Positions at or past count give -1, which getView draws with the unknown icon.
				return position < count ? items[position].type : -1;
			}
		}
		
		private FEItemsArray items = null;

		private Bitmap diskIcon, dirIcon, unknownIcon, upIcon;

		private LayoutInflater inflater;

		public FEItemsAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);

			diskIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.vsm_fse_disk);
			dirIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.vsm_fse_dir);
			unknownIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.vsm_fse_unknown);
			upIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.vsm_fse_to_upper);
			
			items = new FEItemsArray();
		}

		public String getFileName(int position) 
		{
			return items.getFileName(position);
		}

		public void clear()
		{
			items.clear();
			
			// addItem does not notify; populateList instead calls setAdapter after adding, which
			// refreshes the list.
			notifyDataSetChanged();
		}

		public void sortRange(int fromIndex, int toIndex) 
		{
			items.sortRange(fromIndex, toIndex);			
		}

		public void addItem(String fileName, int fileType)
		{
			items.addItem(fileName, fileType);
		}

		public int getCount()
		{
			return items.size();
		}

		public Object getItem(int position)
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
            View layout2 = convertView;
                        
            ViewHolder holder;
            
            if(convertView == null)
            {
            	layout2 = inflater.inflate(R.layout.vsm_file_explorer_item, null);
                
            	holder = new ViewHolder();
                
            	holder.icon = (ImageView)layout2.findViewById(R.id.id_file_explorer_file_type);
                holder.label = (TextView)layout2.findViewById(R.id.id_file_explorer_file_name);
                
                layout2.setTag(holder);
            }
            else
            {
            	holder = (ViewHolder)layout2.getTag();
            }
            
            holder.label.setText(items.getFileName(position));

			Bitmap bm = unknownIcon;
			
			// item types: 0 = parent folder link, 1 = disk, 2 = directory
			switch(items.getFileType(position))
			{
			case 0:
				bm = upIcon;
				break;
			case 1:
				bm = diskIcon;
				break;
			case 2:
				bm = dirIcon;
				break;
			}

			holder.icon.setImageBitmap(bm);
            
            Drawable bg = layout2.getBackground();
            
            // Background level depends on row position: a single row gets 3; with three rows the
            // levels are 1, 0 and 2.
            if(position == 0)
            {
            	bg.setLevel(getCount() > 1 ? 1 : 3);
            }
            else if(position == getCount() - 1)
            {
            	bg.setLevel(2);
            }
            else
            {
            	bg.setLevel(0);
            }
          
            return layout2;
		}
	}
}
