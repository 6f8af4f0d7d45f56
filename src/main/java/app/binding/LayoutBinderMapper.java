/*
 * Maps Android data-binding layouts to binding objects. A layout resource id is first turned into
 * a small local code through layoutIdMap, and the root view's tag string then picks the concrete
 * binding class for that code. LayoutTagMap runs the other way, from tag string to layout resource
 * id, and serves getLayoutId. Both tables list the same five layouts, so a layout added to one
 * needs a matching entry in the other and a case in getDataBinder. collectDependencies returns the
 * data-binding library's base-adapters mapper as the only dependency.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvivo.R;

import app.binding.layouts.ExportOptionsBinding;
import app.binding.layouts.ExportProgressBinding;
import app.binding.layouts.CropMediaBindingImpl;
import app.binding.layouts.RecordControlsBindingImpl;
import app.binding.layouts.TimelinePlayerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so a 0 in
     * getDataBinder means the layout id is not mapped.
     */
    private static final int LAYOUT_FRAGMENTCAPTUREVIDEO = 1;

    private static final int LAYOUT_FRAGMENTCROPIMPORTEDMEDIA = 2;

    private static final int LAYOUT_FRAGMENTEDITCOVER = 3;

    private static final int LAYOUT_FRAGMENTEXPORTOPTIONS = 4;

    private static final int LAYOUT_FRAGMENTEXPORTVIDEO = 5;

    /**
     * Sized for its five entries. Keys are layout resource ids and values are the local codes
     * above; for example, R.layout.fragment_edit_cover maps to 3.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(5);

    static {
        layoutIdMap.put(R.layout.fragment_capture_video, LAYOUT_FRAGMENTCAPTUREVIDEO);
        layoutIdMap.put(R.layout.fragment_crop_imported_media, LAYOUT_FRAGMENTCROPIMPORTEDMEDIA);
        layoutIdMap.put(R.layout.fragment_edit_cover, LAYOUT_FRAGMENTEDITCOVER);
        layoutIdMap.put(R.layout.fragment_export_options, LAYOUT_FRAGMENTEXPORTOPTIONS);
        layoutIdMap.put(R.layout.fragment_export_video, LAYOUT_FRAGMENTEXPORTVIDEO);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or a tag not found in LayoutTagMap, yields 0 rather than an exception.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unmapped layout id gives 0 here, skips the switch and ends in the null return at the
        // bottom.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Each mapped layout needs its root view tagged, because the tag is matched as a
            // string in every case below.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTCAPTUREVIDEO: {
                    // Only this exact tag, with the _0 suffix, is accepted; any other tag for this
                    // layout throws IllegalArgumentException naming the tag received.
                    if ("layout/fragment_capture_video_0".equals(tag)) {
                        return new RecordControlsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_capture_video is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCROPIMPORTEDMEDIA: {
                    if ("layout/fragment_crop_imported_media_0".equals(tag)) {
                        return new CropMediaBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_crop_imported_media is invalid. Received: " + tag);
                }
                // Worked case: layoutId R.layout.fragment_edit_cover gives code 3, and a view
                // tagged "layout/fragment_edit_cover_0" then yields a TimelinePlayerBinding.
                case  LAYOUT_FRAGMENTEDITCOVER: {
                    if ("layout/fragment_edit_cover_0".equals(tag)) {
                        return new TimelinePlayerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_cover is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEXPORTOPTIONS: {
                    if ("layout/fragment_export_options_0".equals(tag)) {
                        return new ExportOptionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_export_options is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEXPORTVIDEO: {
                    if ("layout/fragment_export_video_0".equals(tag)) {
                        return new ExportProgressBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_export_video is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a mapped layout, only the first view's tag is checked, and a null tag throws; no
        // case builds a binding here, so every call that does not throw returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
        // The base-adapters mapper is the only entry, which matches the list capacity of 1.
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }

    public static class LayoutTagMap {

        /**
         * Keys must match, character for character, the tags tested in getDataBinder; getLayoutId
         * returns the stored layout id for a key.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(5);

        static {
            tagToLayoutId.put("layout/fragment_capture_video_0", R.layout.fragment_capture_video);
            tagToLayoutId.put("layout/fragment_crop_imported_media_0", R.layout.fragment_crop_imported_media);
            tagToLayoutId.put("layout/fragment_edit_cover_0", R.layout.fragment_edit_cover);
            tagToLayoutId.put("layout/fragment_export_options_0", R.layout.fragment_export_options);
            tagToLayoutId.put("layout/fragment_export_video_0", R.layout.fragment_export_video);
        }
    }
}
