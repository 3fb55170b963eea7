/*
 * Shows reward redemption entries in a RecyclerView. Each row is inflated from a data-binding
 * layout, and the whole item is handed to that binding. setItems replaces the backing list and
 * asks for a full refresh. onCreateViewHolder wraps each new row in an ItemViewHolder, and
 * onBindViewHolder gives that holder the item at its position.
 */
package rewards.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.android_rewards.api.response.RewardHistoryDetailItem;

import java.util.ArrayList;

import databinding.RewardHistoryItemBinding;

public class RewardHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<RewardHistoryDetailItem> items = new ArrayList<>();
    private Context context;
    /**
     * Both this and context are overwritten each time a row is created, so they only ever refer to
     * the most recently inflated row.
     */
    private RewardHistoryItemBinding itemBinding;

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not reach the rows until setItems is called again; a null argument throws from addAll.
     */
    public void setItems(ArrayList<RewardHistoryDetailItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ItemViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        itemBinding = RewardHistoryItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ItemViewHolder(itemBinding);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final RewardHistoryItemBinding binding;

        public ItemViewHolder(RewardHistoryItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        private void bind(RewardHistoryDetailItem item) {
            binding.setItem(item);
        }
    }
}
