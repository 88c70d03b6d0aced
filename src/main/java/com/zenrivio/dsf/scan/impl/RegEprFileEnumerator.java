/*
 * Filters paths during file enumeration with two lists of regular expressions, applied after the
 * base enumerator's own filter. Out-expressions drop any path they match anywhere in the string.
 * Once any in-expression exists, in-expressions act as an allow-list: files that match none of
 * them are dropped, and directories are kept. Each list has its own lock. isFilterOutPath takes
 * the out lock and then the in lock, so the add and remove methods wait while a check is running.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.utils.FileUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegEprFileEnumerator extends FileEnumerator {

    private final Object SYNC_FILTER_IN = new Object();
    private final Object SYNC_FILTER_OUT = new Object();
	
	public RegEprFileEnumerator(Context context, ArrayList<String> paths) {
		super(context, paths);
	}

	public RegEprFileEnumerator(Context context, String path) {
		super(context, path);
	}
	
	private final ArrayList<String>	mFilterIn = new ArrayList<String>();
	private final ArrayList<String>	mFilterOut = new ArrayList<String>();
	
	/**
	 * A null list is ignored, and an expression that is already present is appended again rather
	 * than skipped.
	 */
	public void addRegEprFilter(ArrayList<String> regexs, boolean isOut){
		if (isOut) {
			synchronized(SYNC_FILTER_OUT){
				if(regexs != null){
					mFilterOut.addAll(regexs);
				}
			}
		} else {
			synchronized(SYNC_FILTER_IN){
				if(regexs != null){
					mFilterIn.addAll(regexs);
				}
			}
		}
	}
	
	public ArrayList<String> getFilterInRegEpr() {
		synchronized(SYNC_FILTER_IN){
			return mFilterIn;
		}
	}
	
	public ArrayList<String> getFilterOutRegEpr() {
		synchronized(SYNC_FILTER_OUT){
			return mFilterOut;
		}
	}
	
	/**
	 * Patterns are compiled on every call, and a malformed one is logged and skipped. Example: out
	 * "\.tmp$" drops "/sdcard/a.tmp"; with in "\.jpg$", the file "/sdcard/b.png" is dropped but
	 * the directory "/sdcard" is kept.
	 */
	@Override
	public boolean isFilterOutPath(String path) {
		boolean ret = super.isFilterOutPath(path);
		if(ret){
			return true;
		}		
		
		synchronized(SYNC_FILTER_OUT){			
			for(String reg : mFilterOut){
				try {
					Pattern pat = Pattern.compile(reg);
					Matcher m = pat.matcher(path);
					if (m.find()) return true;
				} catch (IllegalArgumentException ex) {
					McLog.INSTANCE.d("RegFileEnumerator", "Invalid out filter regex");
					continue;
				}
			}
		}

		synchronized(SYNC_FILTER_IN){
			ret = false;
			for (String reg : mFilterIn) {
				try {
			Pattern pat = Pattern.compile(reg);
			Matcher m = pat.matcher(path);
			if (m.find()) {
				// a path matching an in-filter is never filtered out
				return false;
			}
		} catch (IllegalArgumentException ex) {
					McLog.INSTANCE.d("RegFileEnumerator", "Invalid in filter regex");
					continue;
				}
			}
			
			// This is reached only when no in-expression matched. An empty in-list leaves the
			// result false.
			if (ret == false && mFilterIn.size() > 0) {
				FileUtils fu = new FileUtils(path);
				if (fu.isFile() == true) {
					ret = true;
				}
			}
		}
		
		return ret;
		
	}
	
	public void removeAllRegEprFilterIn(){
		synchronized(SYNC_FILTER_IN){
			mFilterIn.clear();
		}
	}
	
	public void removeAllRegEprFilterOut(){
		synchronized(SYNC_FILTER_OUT){
			mFilterOut.clear();
		}
	}
	
	public void removeRegEprFilter(ArrayList<String> regexs, boolean isOut){
		if (isOut) {
			synchronized(SYNC_FILTER_OUT){
				if(regexs != null){
					mFilterOut.removeAll(regexs);
				}
			}
		} else {
			synchronized(SYNC_FILTER_IN){
				if(regexs != null){
					mFilterIn.removeAll(regexs);
				}
			}
		}
	}
}
