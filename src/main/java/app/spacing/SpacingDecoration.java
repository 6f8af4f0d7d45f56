/*
 * RecyclerView decoration that puts a bottom gap of the given pixel size under every item except
 * the last, and no other offset.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    
    public final int spacing;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(adapter, "it");
            // The bottom offset is spacing only below itemCount - 1: with 5 items, positions 0 to
            // 3 get it and 4 gets 0. A view with no adapter position reports -1 and still gets
            // spacing unless the adapter is empty.
            rect.set(0, 0, 0, childAdapterPosition < adapter.getItemCount() - 1 ? this.spacing : 0);
            return;
        }
        // With no adapter attached, no offset is applied.
        rect.set(0, 0, 0, 0);
    }

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }
}
