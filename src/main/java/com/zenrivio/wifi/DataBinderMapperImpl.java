/*
 * Maps layout ids and binding-resource ids for the data binding library in a module whose own
 * tables hold no layouts. The tag and layout tables are empty, and the name table holds only index
 * 0. As a result, both getDataBinder overloads return null for every layout, and getLayoutId
 * returns 0 for every tag. collectDependencies passes the base adapters mapper on, so lookups are
 * answered by that dependency instead.
 */
package com.zenrivio.wifi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout ids whose root view must carry a tag. This table is empty, so get returns the default 0
   * for any id and the tag check never throws.
   */
  private static final  android.util.SparseIntArray tagRequiredIds;
  
  static 
  {
      tagRequiredIds = new android.util.SparseIntArray(0);
      
  }
/**
 * The nested holder classes are initialised by the JVM only when first accessed, so each table is
 * built lazily on its first lookup.
 */
private static class LayoutIdHolder
{
  static final HashMap<String , Integer> layoutIdMap;
  static
  {
      layoutIdMap = new HashMap<String , Integer>(0);
      
  }
}
private static class BrIdHolder
{
  static final android.util.SparseArray<String> brIdNames;
  static
  {
      brIdNames = new android.util.SparseArray<String>(1);
      
      // Id 0 maps to "_all"; any other id makes convertBrIdToString return null.
      brIdNames.put(0, "_all");
  }
}
@Override
public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
{
      if(tagRequiredIds.get(layoutId) > 0)
        if(view.getTag() == null) throw new
          RuntimeException("view must have a tag");
        return null;
        
      }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId)
{
        // A null or empty array returns null before view[0] is read, which avoids an index error.
        if(view == null || view.length == 0) {
        return null ;
        }
        if(tagRequiredIds.get(layoutId) > 0)
        if(view[0].getTag() == null) throw new
          RuntimeException("view must have a tag");
        return null;
        
      }
    @Override
    public int getLayoutId(String tag) {
      if(tag == null)
      {
         return 0;
      }
      Integer tmpVal = LayoutIdHolder.layoutIdMap.get(tag);
      // An unknown tag gives 0 rather than null; with the map empty, that is what every tag gets.
      return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId)
{
        return BrIdHolder.brIdNames.get(localId);
      }

    @Override
    public List<DataBinderMapper> collectDependencies()
{
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
      }

  }
