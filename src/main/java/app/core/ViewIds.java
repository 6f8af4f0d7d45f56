/*
 * Holds the crop container's generated resource id as a constant; the class cannot be
 * instantiated.
 */
package app.core;

import com.fenvivo.R;

/**
 * View ids the crop screen looks up.
 */
public final class ViewIds {
    public static final int crop_container = R.id.crop_container;

    private ViewIds() {
    }
}
