/*
 * Plugs into the data binding framework by handing it two library mappers through
 * collectDependencies. The layout lookups in this class start out empty. Both getDataBinder
 * overloads return null on every path that does not throw, after checking that a view of a
 * registered layout carries a tag. getLayoutId turns a tag string into a layout id through
 * ResourceIdLookup.nameToId and gives 0 for unknown tags.
 */
package kr.co.brivitia.bokgi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper  {

    /**
     * This maps a layout id to a positive value when this mapper handles that layout. It is
     * created with capacity 0 and nothing in this class adds entries, so get returns the default 0
     * here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call. Its capacity of 2 matches the two mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
        return result;
    }
    @Override  
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a registered layout, a view without a tag is an error. In either case no binding is
        // produced here.
        if(layoutIds.get(layoutId) > 0){
            Object objTag = view.getTag();
            if(objTag == null){
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override  
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // A null or empty array, or an unregistered layout, returns before view[0] is read. Only
        // the first view's tag is checked.
        if(view == null || view.length == 0 || layoutIds.get(layoutId) <= 0){
            return null;
        }
        Object objTag = view[0].getTag();
        if(objTag == null){
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    @Override
    public String convertBrIdToString(int id) {
        // No binding-resource ids are known to this mapper, so every id maps to null.
        return null;
    }
    @Override  
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = ResourceIdLookup.nameToId.get(tag);
        // A missing tag gives a null Integer, and unboxing it directly would throw, so it becomes
        // 0 instead.
        int retVal = tmpVal == null ? 0 : tmpVal;
        return retVal;
    }
    /** Maps layout tags to layout ids. */
    public static class ResourceIdLookup {
        public static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);

    }
}
