/*
 * Turns horizontal swipes on rows into callbacks and paints the area a row uncovers as it moves.
 * The constructor enables left and right swipes and no drag directions, and onMove refuses moves.
 * When a row is swiped away, onSwiped reports its adapter position to onSwipeLeft or onSwipeRight,
 * whichever is set. While a row moves, onChildDraw lets the base class offset it, then fills the
 * gap with a colored strip and centers an icon vertically in it: export for a right swipe, delete
 * for a left swipe.
 */
package app.project.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Adds 'swipe' functionality to RecyclerViews for if and when a user swipes left/right on a
 * particular {@link RecyclerView.ViewHolder}.
 */
public final class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Used only to load the two icon drawables.
     */
    public final Context context;
    /**
     * ARGB colors of the right-swipe (export) and left-swipe (delete) strips, parsed once in the
     * constructor.
     */
    public final int exportColor, deleteColor;

    /**
     * Called with the swiped adapter position; while a callback is left null, a swipe in that
     * direction triggers nothing.
     */
    public Function1<? super Integer, Unit> onSwipeLeft;
    public Function1<? super Integer, Unit> onSwipeRight;

    public SwipeActionCallback(Context context) {
        // A first argument of 0 means no drag directions; the second argument allows swipes in
        // both directions.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        this.context = context;
        // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad value
        // fails at construction.
        exportColor = Color.parseColor("#FF7628F8");
        deleteColor = Color.parseColor("#E85252");
    }

    @Override
    public boolean onMove(@NotNull RecyclerView recyclerView,
                          @NotNull RecyclerView.ViewHolder viewHolder,
                          @NotNull RecyclerView.ViewHolder target)
    {
        // Drag is disabled by the zero drag flags, so this always reports that no move happened.
        return false;
    }

    @Override
    public void onSwiped(@NotNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Passes the swiped adapter position to the callback for the swipe direction.
        final Function1<? super Integer, Unit> onSwipe;
        // A holder whose item was removed or not yet laid out reports NO_POSITION; that case is
        // dropped so no invalid index reaches the callbacks.
        final int position = viewHolder.getAdapterPosition();

        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Only the exact LEFT or RIGHT value maps to a callback; any other direction returns
        // without a call.
        switch(direction) {
            case ItemTouchHelper.LEFT:
                onSwipe = onSwipeLeft;
                break;
            case ItemTouchHelper.RIGHT:
                onSwipe = onSwipeRight;
                break;
            default:
                return;
        }

        if (onSwipe != null) {
            onSwipe.invoke(position);
        }
    }

    @Override
    public void onChildDraw(Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX,
                            float dY,
                            int actionState,
                            boolean isCurrentlyActive)
    {
        if (c == null) {
            Intrinsics.checkNotNullParameter(null, "c");
            throw null;
        }

        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(null, "recyclerView");
            throw null;
        }

        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        }

        // The base call sets the row's translation; the strip drawn afterwards on this canvas lies
        // beneath the row, in the space the row leaves.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        // Used to draw the background behind the swiped view holder.
        final ColorDrawable background = new ColorDrawable();
        @NotNull final View itemView = viewHolder.itemView;

        Intrinsics.checkExpressionValueIsNotNull(itemView, "viewHolder.itemView");

        final Drawable icon;

        if (dX > 0) {
            // Swiping to the right.
            background.setColor(exportColor);
            // The strip runs from the row's left edge to 50 px past the offset, so it reaches
            // slightly under the moving row; left 0 and dX 200 give a strip from 0 to 250.
            background.setBounds(itemView.getLeft(), itemView.getTop(),
                itemView.getLeft() + (int)dX + 50, itemView.getBottom());

            background.draw(c);

            icon = ContextCompat.getDrawable(context, R.drawable.ic_export);

            // getDrawable can return null; a missing icon throws here instead of failing later at
            // setBounds.
            if (icon == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Vertical centering: a row height of 120 and an icon height of 48 give spacing 36, so
            // the icon spans top+36 to top+84.
            final int spacing = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
            final int top = itemView.getTop() +
                (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
            final int bot = top + icon.getIntrinsicHeight();
            // The icon's right edge sits half the spacing inside the offset: dX 200 and spacing 36
            // give right 182 and, for a 48-wide icon, left 134.
            final int right = ((int)dX) - spacing / 2;

            icon.setBounds(right - icon.getIntrinsicWidth(), top, right, bot);
        }

        else if (dX < 0) {
            // Swiping to the left.
            background.setColor(deleteColor);
            // Mirrors the right swipe with a negative dX: right 1080 and dX -200 give a strip from
            // 830 to 1080, 50 px wider than the gap.
            background.setBounds(itemView.getRight() + (int)dX - 50, itemView.getTop(),
                itemView.getRight(), itemView.getBottom());

            background.draw(c);

            icon = ContextCompat.getDrawable(context, R.drawable.ic_delete);

            if (icon == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            final int spacing = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
            final int top = itemView.getTop() +
                (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
            final int bot = top + icon.getIntrinsicHeight();

            // The icon's left edge sits half the spacing inside the gap: right 1080, dX -200 and
            // spacing 36 give left 898.
            final int left = itemView.getRight() + (int)dX + spacing / 2;

            icon.setBounds(left, top, left + icon.getIntrinsicWidth(), bot);
        }

        else {
            // No horizontal offset: nothing to draw.
            background.setBounds(0, 0, 0, 0);

            // icon has no value on this path, so the method ends before drawing it; with dX 0
            // nothing is painted.
            return;
        }

        // Drawn after the background so the icon appears on top of the colored strip.
        icon.draw(c);
    }
}
