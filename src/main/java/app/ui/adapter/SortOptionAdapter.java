/*
 * Binds each sort option label, with the icon at the same index, to a row of
 * R.layout.item_sort_option and marks one row as selected. The selection starts from the saved
 * sort index in AppSettings. A tap moves the selection to the tapped row, redraws every row so
 * only that one shows selected, and passes the new index to the listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.videoplayer.player.hd.R;

import java.util.List;

import app.util.AppSettings;

/**
 * The sort options with their icons; the saved option starts selected, and a tap selects an option
 * and hands its position to the listener.
 */
public class SortOptionAdapter extends RecyclerView.Adapter<SortOptionAdapter.Holder> {
    public final Context context;
    public final List<String> options;
    public final int[] icons;
    public final Listener listener;
    /**
     * Index of the highlighted option, matching the AppSettings sort index; with nothing saved it
     * starts at 2.
     */
    public int selected;

    public interface Listener {
        void onItemClick(int position);
    }

    public SortOptionAdapter(Context context, List<String> options, int[] icons, Listener listener) {
        this.context = context;
        this.options = options;
        this.icons = icons;
        this.listener = listener;
        selected = AppSettings.getInstance(context).getSort();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sort_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // icons needs at least as many entries as options, since each row reads icons[position].
        holder.icon.setImageResource(icons[position]);
        holder.label.setText(options.get(position));
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // The holder's position is read at tap time rather than the bound position, so a
            // rebound row reports the row it now shows.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.onItemClick(selected);
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.label);
        }
    }
}
