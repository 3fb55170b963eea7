/*
 * Binds each e-statement, together with one shared EStatementListener, into a data-bound row. The
 * adapter itself sets no click handlers, so a tap reaches the listener only through the row
 * layout's bindings.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EStatementItemBinding
import com.lorsatix.cardplus.tw.data.model.loan_summary.EStatement

/** The loan statement list's rows (EStatementItemBinding); a row's icon hands its statement to the listener. */
class ScreenModel(
    private val eStatements: List<EStatement>,
    private val listener: EStatementListener
) : RecyclerView.Adapter<ScreenModel.ViewHolder>() {

    class ViewHolder(val binding: EStatementItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(EStatementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setEStatement(eStatements[position])
        /**
         * Set on every bind, because each newly created row binding starts without a listener.
         */
        holder.binding.setItemData(listener)
        /**
         * Applies the statement at once, so a recycled row shows the right statement when it is
         * first drawn.
         */
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = eStatements.size
}
