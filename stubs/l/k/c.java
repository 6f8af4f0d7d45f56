// Stand-in for androidx.databinding.DataBinderMapper under its obfuscated name: a(component, view(s), layoutId) getDataBinder, a(tag) getLayoutId, a() collectDependencies.
package l.k;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class c {
    /** getDataBinder for a single root view */
    public abstract ViewDataBinding a(e bindingComponent, View view, int layoutId);

    /** getDataBinder for a merge layout's roots */
    public abstract ViewDataBinding a(e bindingComponent, View[] views, int layoutId);

    /** getLayoutId from the root's "layout/..." tag; 0 when unknown */
    public abstract int a(String tag);

    /** collectDependencies */
    public List<c> a() {
        return Collections.emptyList();
    }
}
