package app.ui.clicks;

import android.view.View;

/**
 * The position is fixed at construction and never updated, so a recycled view needs a new
 * instance.
 */
public final class ClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final int position;

    public ClickListener(ItemClickListener itemClickListener, int i) {
        this.listener = itemClickListener;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }

    public interface ItemClickListener {
        void onItemClick(int i, View view);
    }
}
