/*
 * Mirrors three generated resource ids as constants: the ratio list, the done button and the
 * record mode selector. The class cannot be instantiated.
 */
package app.binding;

import com.fenvivo.R;

/**
 * Ids of the views that the add-project screen and the editor look up.
 */
public final class ViewIds {
    public static final int rv_add_video_ratios = R.id.rv_add_video_ratios;
    public static final int btn_add_video_done = R.id.btn_add_video_done;
    public static final int record_mode_selector = R.id.record_mode_selector;

    private ViewIds() {
    }
}
