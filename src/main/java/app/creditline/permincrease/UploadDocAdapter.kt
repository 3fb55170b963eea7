/*
 * Shows each entry of items as a row with its file name, upload status and buttons, and updates
 * rows as uploads report back. addItem appends to the list the page passed in, so page and adapter
 * share it. setItemSuccess and setItemError change the last row with a given apiFileType, and
 * setItemProgress sets the progress of every in-progress row. Taps on clear and retry go to the
 * listener set by setListener, with the row's position at the time of the tap.
 */
package app.creditline.permincrease

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.setting.creditline.FileUploadData
import com.lorsatix.cardplus.tw.data.model.setting.creditline.FileUploadStatus

/**
 * The rows of the income-document page, one per file in items (the page's own list): its name and
 * its upload's progress, success or error, a clear button, and on error a retry button. A row is
 * found by the API file type it was sent under (the latest row of that type).
 */
class UploadDocAdapter(private val context: Context, private val items: ArrayList<FileUploadData?>) :
    RecyclerView.Adapter<UploadDocAdapter.RowHolder>() {

    interface UploadDocAdapterListener {
        fun clearButtonClick(position: Int)

        fun onRefreshClick(uploadData: FileUploadData, position: Int)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileName: TextView = view.findViewById(R.id.tvFileName)
        val status: TextView = view.findViewById(R.id.tvUploadStatus)
        val clear: View = view.findViewById(R.id.btnClear)
        val refresh: View = view.findViewById(R.id.btnRefresh)
    }

    private var listener: UploadDocAdapterListener? = null

    fun setListener(listener: UploadDocAdapterListener) {
        this.listener = listener
    }

    /**
     * Null for a position outside the list, as well as for a null entry.
     */
    fun getItem(position: Int): FileUploadData? = items.getOrNull(position)

    fun addItem(data: FileUploadData) {
        items.add(data)
        // Only the new last row is bound, not the whole list.
        notifyItemInserted(items.size - 1)
    }

    fun setItemSuccess(apiFileType: String) = update(apiFileType) { it.uploadState = FileUploadStatus.SUCCESS }

    fun setItemError(apiFileType: String, message: String) = update(apiFileType) {
        it.uploadState = FileUploadStatus.FAILED
        it.errorMessage = message
    }

    /** The progress of the upload under way. */
    fun setItemProgress(progress: Int) {
        // Every row in IN_PROGRESS gets the same value; a row in any other state keeps its
        // progress.
        items.forEachIndexed { position, item ->
            if (item?.uploadState == FileUploadStatus.IN_PROGRESS) {
                item.progress = progress
                notifyItemChanged(position)
            }
        }
    }

    private fun update(apiFileType: String, change: (FileUploadData) -> Unit) {
        // An apiFileType with no row leaves the list and views unchanged. The !! below holds
        // because a null entry gives a null type, which never equals the non-null apiFileType.
        val position = items.indexOfLast { it?.apiFileType == apiFileType }
        if (position >= 0) {
            change(items[position]!!)
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.item_upload_doc, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position] ?: return
        holder.fileName.text = item.fileName
        // With no else branch, this when covers exactly the three FileUploadStatus values plus
        // null, so a new status would stop this from compiling.
        holder.status.text = when (item.uploadState) {
            FileUploadStatus.IN_PROGRESS -> context.getString(R.string.file_uploading, item.progress)
            FileUploadStatus.SUCCESS -> context.getString(R.string.file_uploaded)
            FileUploadStatus.FAILED -> item.errorMessage
            null -> ""
        }
        holder.status.setTextColor(ContextCompat.getColor(context,
            if (item.uploadState == FileUploadStatus.FAILED) R.color.error_red else R.color.grey_slate_80))
        holder.refresh.visibility = if (item.uploadState == FileUploadStatus.FAILED) View.VISIBLE else View.GONE
        // Positions are read at tap time through bindingAdapterPosition, so rows shifted by later
        // inserts report where they are now; refresh passes the item as it was when bound.
        holder.clear.setOnClickListener { listener?.clearButtonClick(holder.bindingAdapterPosition) }
        holder.refresh.setOnClickListener { listener?.onRefreshClick(item, holder.bindingAdapterPosition) }
    }
}
