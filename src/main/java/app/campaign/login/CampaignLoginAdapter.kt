/*
 * Feeds a ListView with campaign sign-up rows and, when the note carries text, one trailing hint
 * row built from it. setNoteData must come before setItems, because setItems decides on the hint
 * row from the note held at that moment. getView picks the layout from each item's type and binds
 * it. Tapping a selectable row flips its flag, updates the checkbox, keeps selectedItems in step,
 * then hands that same list to the listener. Rows flagged as over the limit show a disabled
 * checkbox and get no row tap handler, so they cannot join the selection.
 */
package app.campaign.login

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignLoginItem
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingPersonalServiceButton
import com.lorsatix.cardplus.tw.services.http.mode.NoteData
import com.lorsatix.cardplus.tw.services.typeMapping.ItemType
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.view.element.SymbolItem

class CampaignLoginAdapter(private val context: Context) :
    BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private var items: List<CampaignLoginItem>? = null
    private var noteData: NoteData? = null
    private var selectionListener: OnSelectionChangedListener? = null
    /**
     * Holds the tapped items in tap order.
     */
    private val selectedItems = ArrayList<CampaignLoginItem>()

    /**
     * Appends the END marker to the caller's own list, not a copy, so the caller sees the extra
     * row: two campaigns plus a note with one non-blank entry give a count of three. A note whose
     * noteList is null or empty adds no row here, even if conStart or conEnd hold text. A second
     * call with the same list and note would append a second END row.
     */
    fun setItems(items: ArrayList<CampaignLoginItem>) {
        this.noteData?.let { noteData ->
            if (noteData.noteList != null && !noteData.noteList.isEmpty()) {
                // Append the hint row only when the note has any content
                if (!isNoteEmpty(noteData)) {
                    items.add(CampaignLoginItem(ItemType.END))
                }
            }
        }
        this.items = items
    }

    fun setNoteData(noteData: NoteData?) {
        this.noteData = noteData
    }

    fun setSelectionListener(listener: OnSelectionChangedListener?) {
        this.selectionListener = listener
    }

    /**
     * Returns the live backing list, not a copy, so a caller clearing it also clears the adapter's
     * selection.
     */
    fun getSelectedItems(): ArrayList<CampaignLoginItem> {
        return selectedItems
    }

    override fun getCount(): Int = items?.size ?: 0

    /**
     * Throws if setItems has not been called yet, since items starts out null.
     */
    override fun getItem(position: Int): Any = items!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = 3

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is never reused. Each call inflates a fresh layout and a new holder, so the
        // tag set below is not read back in this class. It also means the note rows bound into the
        // hint layout go into a new container each time.
        val item = items!![position]

        val view: View

        if (item.itemType === ItemType.END) {
            view = inflater.inflate(R.layout.consumption_campaign_hint_item, parent, false)

            val holder = EndViewHolder(view)
            view.setTag(holder)

            bindEndHint(holder)
        } else {
            view = inflater.inflate(R.layout.consumption_campaign_login_item, parent, false)

            val holder = ItemViewHolder(view)
            view.setTag(holder)

            bindItem(holder, item)
        }

        return view
    }

    private fun bindEndHint(holder: EndViewHolder) {
        addNoteContent(holder.hintLayout, noteData)
    }

    private fun bindItem(holder: ItemViewHolder, item: CampaignLoginItem) {
        // Rows without data stay as inflated, with no text and no click handlers.
        if (item.campaignLoginData == null) {
            return
        }

        // 已額滿
        if (item.campaignLoginData!!.isOverLimit != null && item.campaignLoginData!!.isOverLimit == "1") {
            // Only the exact string "1" counts as over the limit; any other value, null included,
            // takes the selectable branch. No tap handler is set on mainLayout in this branch, so
            // the row cannot be selected.
            holder.checkbox.setImageResource(R.drawable.bg_checkbox_cannot_select2)
            holder.moreButton.text = "已額滿"
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.recycler_background))

            // An over-limit row still opens its activity page when it has a URL, but through
            // openActivityUrl, which skips the tagging call that openMoreInfo makes. Without a
            // URL, the button keeps its text on a transparent background.
            if (!TextUtils.isEmpty(item.campaignLoginData!!.activityUrl)) {
                holder.moreButton.setOnClickListener { v -> openActivityUrl(item, v) }
            } else {
                holder.moreButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_transparent))
            }
        } else {
            // 可報名
            // bind checkbox
            if (item.isSelected) {
                holder.checkbox.setImageResource(R.drawable.bg_checkbox_selected)
            } else {
                holder.checkbox.setImageResource(R.drawable.bg_checkbox_unselect)
            }

            // The checkbox is drawn from item.isSelected, so a row bound again by getView shows
            // the state kept on the item.
            holder.mainLayout.setOnClickListener { v -> toggleSelection(item, holder, v) }

            if (!TextUtils.isEmpty(item.campaignLoginData!!.activityUrl)) {
                holder.moreButton.setOnClickListener { v -> openMoreInfo(item, v) }
            } else {
                // Without a URL the button is hidden but keeps its space in the layout, unlike the
                // over-limit case, which only clears its background.
                holder.moreButton.visibility = View.INVISIBLE
            }
        }

        // Each period line below reads: label, a space, then start and end joined by a dash. Both
        // times pass through getFormattedTime and then toDateFormatted.
        holder.titleView.text = item.campaignLoginData?.activityName

        // 活動時間
        holder.campaignTimeView.text =
            context.getString(R.string.campaign_time_period) +
                    " " +
                    FormatUtil.toDateFormatted(FormatUtil.getFormattedTime(item.campaignLoginData!!.startTime)) +
                    " - " +
                    FormatUtil.toDateFormatted(FormatUtil.getFormattedTime(item.campaignLoginData!!.endTime))

        // 報名時間
        holder.loginTimeView.text =
            context.getString(R.string.campaign_login_time_period) +
                    " " +
                    FormatUtil.toDateFormatted(FormatUtil.getFormattedTime(item.campaignLoginData!!.regStartTime)) +
                    " - " +
                    FormatUtil.toDateFormatted(FormatUtil.getFormattedTime(item.campaignLoginData!!.regEndTime))
    }

    private fun openActivityUrl(item: CampaignLoginItem, v: View?) {
        SharedMethods.openURLtoWebView(context, item.campaignLoginData!!.activityUrl)
    }

    /**
     * Updates the holder's checkbox directly instead of redrawing the list, and flips
     * item.isSelected so a later getView draws the same state. The listener always receives
     * selectedItems itself, so an empty list after the last deselect is passed on as well.
     */
    private fun toggleSelection(item: CampaignLoginItem, holder: ItemViewHolder, v: View?) {
        if (item.isSelected) {
            item.isSelected = false
            holder.checkbox.setImageResource(R.drawable.bg_checkbox_unselect)
            selectedItems.remove(item)
        } else {
            item.isSelected = true
            holder.checkbox.setImageResource(R.drawable.bg_checkbox_selected)
            selectedItems.add(item)
        }

        selectionListener?.onSelectionChanged(selectedItems)
    }

    private fun openMoreInfo(item: CampaignLoginItem, v: View?) {
        AATaggingPersonalServiceButton.registerCampaignMoreInfo()
        SharedMethods.openURLtoWebView(context, item.campaignLoginData!!.activityUrl)
    }

    /**
     * Looks up the views of one campaign row once, when the holder is created.
     */
    class ItemViewHolder(itemView: View) {
        val titleView: TextView = itemView.findViewById(R.id.text_title)
        val campaignTimeView: TextView = itemView.findViewById(R.id.text_campaign_time)
        val loginTimeView: TextView = itemView.findViewById(R.id.text_login_time)
        val moreButton: Button = itemView.findViewById(R.id.button_more)
        val checkbox: ImageView = itemView.findViewById(R.id.image_checkbox)
        val mainLayout: RelativeLayout = itemView.findViewById(R.id.main_layout)
    }

    class EndViewHolder(itemView: View) {
        val hintLayout: LinearLayout = itemView.findViewById(R.id.linearLayout_campaign_hint)
    }

    interface OnSelectionChangedListener {
        fun onSelectionChanged(selectedList: ArrayList<CampaignLoginItem>?)
    }

    /**
     * Returns true only when every note entry has empty content and both conStart and conEnd are
     * empty; any single non-empty value makes it false. The caller has already checked that
     * noteList is non-null.
     */
    private fun isNoteEmpty(resultData: NoteData): Boolean {
        val list = resultData.noteList
        for (note in list) {
            if (!TextUtils.isEmpty(note.content)) {
                return false
            }
        }

        if (!TextUtils.isEmpty(resultData.conStart)) {
            return false
        }

        if (!TextUtils.isEmpty(resultData.conEnd)) {
            return false
        }

        return true
    }

    /**
     * Fills the hint layout in a fixed order. First comes the conStart text, then one bullet item
     * per note entry with content, trimmed of spaces and control characters at both ends, then the
     * conEnd text. A null note leaves the layout empty.
     */
    private fun addNoteContent(noteList: LinearLayout, resultData: NoteData?) {
        if (resultData == null) {
            return
        }

        if (!TextUtils.isEmpty(resultData.conStart)) {
            addTextView(noteList, resultData.conStart)
        }

        if (resultData.noteList != null) {
            val list = resultData.noteList
            for (note in list) {
                if (!TextUtils.isEmpty(note.content)) {
                    addSymbolItem(noteList, note.content!!.trim { it <= ' ' })
                }
            }
        }

        if (!TextUtils.isEmpty(resultData.conEnd)) {
            addTextView(noteList, resultData.conEnd)
        }
    }

    /**
     * An entry made only of spaces passes the caller's empty check but is blank after trimming, so
     * this check drops it.
     */
    private fun addSymbolItem(linearLayout: LinearLayout, strContent: String?) {
        if (TextUtils.isEmpty(strContent)) {
            return
        }

        val item = SymbolItem(context)
        item.setTextContent(strContent)
        linearLayout.addView(item)
    }

    /**
     * Adds a plain TextView with default styling, used for the opening and closing note text.
     */
    private fun addTextView(linearLayout: LinearLayout, strContent: String?) {
        if (TextUtils.isEmpty(strContent)) {
            return
        }

        val textView = TextView(context)
        textView.text = strContent
        linearLayout.addView(textView)
    }
}
