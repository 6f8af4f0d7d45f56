package app.ui.clicks;

import android.view.View;

/**
 * The source id is fixed at construction and handed to the listener with the clicked view, so
 * one listener can tell its bound views apart.
 */
public final class ClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final int sourceId;

    public ClickListener(ItemClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick(this.sourceId, view);
    }

    public interface ItemClickListener {
        void onItemClick(int sourceId, View view);
    }
}
