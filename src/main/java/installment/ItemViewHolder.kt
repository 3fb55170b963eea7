/*
 * An item row holder that adds nothing to the base RecyclerView ViewHolder.
 */
package installment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
