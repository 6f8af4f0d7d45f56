/*
 * Republishes the generated resource ids for one project-list row's title, description, open and
 * edit buttons and preview as int constants of a holder class.
 */
package app.binding;

import com.fenvivo.R;

/**
 * Ids of the views in a row of the project list.
 */
public final class ItemIds {
    public static final int tv_video_item_title = R.id.tv_video_item_title;
    public static final int tv_video_item_description = R.id.tv_video_item_description;
    public static final int open_button = R.id.open_button;
    public static final int edit_button = R.id.edit_button;
    public static final int preview = R.id.preview;

    private ItemIds() {
    }
}
