package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import p.t.c.j_2;

/**
 * Gives every item except the last a bottom gap of `spacing` pixels, so the gap appears only
 * between items.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    
    public final int spacing;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (rect == null) {
            j_2.a("outRect");
            throw null;
        }
        if (view == null) {
            j_2.a("view");
            throw null;
        }
        if (recyclerView == null) {
            j_2.a("parent");
            throw null;
        }
        if (state == null) {
            j_2.a("state");
            throw null;
        }
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            j_2.a(adapter, "it");
            // With 5 items, positions 0 to 3 get `spacing` and position 4 gets 0. A view with no
            // adapter position (-1) is below the last index, so it also gets `spacing`.
            rect.set(0, 0, 0, childAdapterPosition < adapter.getItemCount() - 1 ? this.spacing : 0);
            return;
        }
        // With no adapter there is no item count, so every offset is zero.
        rect.set(0, 0, 0, 0);
    }

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }
}
