// Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl under its obfuscated name: that library has no layouts, so it knows no tag and builds no binding.
package l.k.j.b;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import l.k.c;
import l.k.e;

public class a extends c {
    @Override
    public ViewDataBinding a(e bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding a(e bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int a(String tag) {
        return 0;
    }
}
