// Stand-in for the androidx.databinding.DataBinderMapperImpl the data-binding compiler generates into an app: merges app.binding.LayoutBinderMapper with the mappers it depends on and asks each in turn.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import l.k.c;
import l.k.e;

final class DataBinderMapperImpl extends c {
    private final Set<Class<?>> added = new HashSet<>();
    private final List<c> mappers = new ArrayList<>();

    DataBinderMapperImpl() {
        // the app's mapper is looked up by name, as the generated class would name it
        try {
            addMapper((c) Class.forName("app.binding.LayoutBinderMapper").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app's binding mapper is missing", e);
        }
    }

    private void addMapper(c mapper) {
        if (added.add(mapper.getClass())) {
            mappers.add(mapper);
            for (c dependency : mapper.a()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding a(e bindingComponent, View view, int layoutId) {
        for (c mapper : mappers) {
            ViewDataBinding binding = mapper.a(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding a(e bindingComponent, View[] views, int layoutId) {
        for (c mapper : mappers) {
            ViewDataBinding binding = mapper.a(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int a(String tag) {
        for (c mapper : mappers) {
            int layoutId = mapper.a(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }
}
