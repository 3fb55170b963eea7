/*
 * Binds each MilesAirlineItem to a row inflated from item_rewards_miles, with the ViewHolder
 * caching the row's four views once. Each bind sets the texts and enables the button only when the
 * item has miles info. Button taps go to the listener given at construction.
 */
package rewards.landing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.cardplus.tw.R;

import java.util.List;

import miles.MilesAirlineItem;

/**
 * The landing page's airlines: icon, name, programme and button text of each. The button of an
 * airline the bank offers miles of (its miles info) hands it to onRedeem; the others' are disabled.
 */
public class MilesAdapter extends RecyclerView.Adapter<MilesAdapter.ViewHolder> {
    public interface OnRedeemListener {
        void onRedeem(MilesAirlineItem item);
    }

    private final List<MilesAirlineItem> items;
    private final OnRedeemListener listener;

    public MilesAdapter(List<MilesAirlineItem> items, OnRedeemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rewards_miles, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MilesAirlineItem item = items.get(position);
        // An icon id of 0 leaves the image view untouched.
        if (item.getIconRes() != 0) {
            holder.icon.setImageResource(item.getIconRes());
        }
        holder.name.setText(item.getDescription());
        holder.subtitle.setText(item.getSubtitle());
        holder.button.setText(item.getBtnText());
        // A disabled button receives no taps, so onRedeem is reached only for items with miles
        // info, even though a click listener is set on every row.
        holder.button.setEnabled(item.getMilesInfo() != null);
        holder.button.setOnClickListener(view -> listener.onRedeem(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once, so each bind reuses them instead of searching the hierarchy
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView subtitle;
        final TextView button;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.miles_icon);
            name = view.findViewById(R.id.miles_name);
            subtitle = view.findViewById(R.id.miles_subtitle);
            button = view.findViewById(R.id.miles_button);
        }
    }
}
