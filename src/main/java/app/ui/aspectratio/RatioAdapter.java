/*
 * Binds four fixed rows from parallel tables of kinds, labels and icons. Each row is marked
 * selected when its kind equals the kind of the picked viewport. A tap stores a new Viewport of
 * that row's kind in selectedState and redraws the whole list, so the selection marks follow the
 * tap.
 */
package app.ui.aspectratio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivo.R;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Viewport;

import androidx.lifecycle.MutableLiveData;

/**
 * Lists the aspect ratios a new project can take. Tapping one makes it the picked viewport.
 */
public final class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    /**
     * The three tables are indexed by the same position, and getItemCount uses KINDS. LABELS and
     * ICONS therefore need the same length and order.
     */
    private static final Kind[] KINDS = {Kind.Square, Kind.Horizontal, Kind.Vertical, Kind.OldSchoolTV};
    private static final int[] LABELS = {R.string.ratio_square, R.string.ratio_horizontal,
            R.string.ratio_vertical, R.string.ratio_old_school_tv};
    private static final int[] ICONS = {R.drawable.ic_ratio_square, R.drawable.ic_ratio_horizontal,
            R.drawable.ic_ratio_vertical, R.drawable.ic_ratio_old_school_tv};

    /** The picked viewport; it holds no value until a ratio is tapped. */
    public final MutableLiveData<Viewport> selectedState = new MutableLiveData<>();

    @NonNull
    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RatioViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_video_ratio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RatioViewHolder holder, int position) {
        // The inflated item layout must have a TextView as its root for this cast.
        TextView item = (TextView) holder.itemView;
        item.setText(LABELS[position]);
        item.setCompoundDrawablesRelativeWithIntrinsicBounds(ICONS[position], 0, 0, 0);
        Viewport selected = selectedState.getValue();
        // Before any tap selectedState is null, so no row is selected.
        item.setSelected(selected != null && selected.getKind() == KINDS[position]);
        // A new listener on every bind captures this position's kind, so a recycled view always
        // acts for the row it now shows.
        item.setOnClickListener(new RatioClickListener(this, KINDS[position]));
    }

    @Override
    public int getItemCount() {
        return KINDS.length;
    }

    public static final class RatioViewHolder extends RecyclerView.ViewHolder {
        public RatioViewHolder(View view) {
            super(view);
        }
    }

    /** Picks the ratio and redraws the list so only the picked one shows as selected. */
    public static final class RatioClickListener implements View.OnClickListener {
        public final RatioAdapter adapter;
        public final Kind kind;

        public RatioClickListener(RatioAdapter adapter, Kind kind) {
            this.adapter = adapter;
            this.kind = kind;
        }

        @Override
        public void onClick(View view) {
            // A new Viewport is built on every tap, so tapping the ratio already picked still
            // notifies observers.
            adapter.selectedState.setValue(new Viewport(kind));
            // The adapter does not keep the previously picked position, so every row is rebound to
            // clear its old mark.
            adapter.notifyDataSetChanged();
        }
    }
}
