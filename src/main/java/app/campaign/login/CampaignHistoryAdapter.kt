/*
 * Shows campaign history rows in a ListView, choosing per item between a content row and an
 * end-of-list hint row by the item's type. The list and note data arrive through setData, which
 * must run before the list asks for views, since getItem and getView dereference the list with !!.
 * Content rows show the activity name and receive time, plus a more button that opens the activity
 * URL in a web view. The hint row is built from the note data in a fixed order: opening text, then
 * one symbol item per note, then closing text.
 */
package app.campaign.login

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignHistoryItem
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingPersonalServiceButton
import com.lorsatix.cardplus.tw.services.http.mode.NoteData
import com.lorsatix.cardplus.tw.services.http.mode.NoteListDetail
import com.lorsatix.cardplus.tw.services.typeMapping.ItemType
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.view.element.SymbolItem
import app.ui.util.StringUtils as StringUtil

class CampaignHistoryAdapter() : BaseAdapter() {
    private var context: Context? = null
    private var items: List<CampaignHistoryItem>? = null
    private var noteData: NoteData? = null
    private var inflater: LayoutInflater? = null

    class EndViewHolder(itemView: View) {
        val hintLayout: LinearLayout = itemView.findViewById(R.id.linearLayout_campaign_hint)
    }

    class ContentViewHolder(itemView: View) {
        val titleView: TextView = itemView.findViewById(R.id.text_title)
        val historyTimeView: TextView = itemView.findViewById(R.id.text_history_time)
        val moreButton: Button = itemView.findViewById(R.id.button_more)
    }

    /**
     * Only this constructor sets context and inflater, and getView and bindItem use both with !!.
     * An instance made with the no-argument constructor fails once the list renders.
     */
    constructor(context: Context?) : this() {
        this.context = context
        inflater = LayoutInflater.from(context)
    }

    override fun getViewTypeCount(): Int = 3

    /**
     * The count is 0 until setData supplies a list, so the ListView asks for no views before then.
     */
    override fun getCount(): Int = items?.size ?: 0

    override fun getItem(position: Int): Any = items!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Inflates a new layout on every call instead of reusing the passed view, and stores the
     * holder in the view's tag. END items get the hint layout filled from noteData; every other
     * type gets the content layout.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View? {
        val item = items!![position]
        var convertView = view
        if (item.itemType == ItemType.END) {
            val hintItemView = inflater!!.inflate(R.layout.consumption_campaign_hint_item, null)
            val holder1 = EndViewHolder(hintItemView)
            hintItemView.tag = holder1
            convertView = hintItemView
            bindEndItem(holder1)
        } else {
            val itemView = inflater!!.inflate(R.layout.consumption_campaign_history_item, null)
            val holder = ContentViewHolder(itemView)
            itemView.tag = holder
            convertView = itemView
            bindItem(holder, item)
        }
        return convertView
    }

    fun bindItem(viewContentHolder: ContentViewHolder, data: CampaignHistoryItem?) {
        // Returns early when the item or its history data is null, leaving the new row with its
        // layout defaults.
        data?.campaignHistoryData ?: return
        viewContentHolder.titleView.text = data.campaignHistoryData!!.activityName
        // Builds the label string, a space, then receiveTime passed through getFormattedTime and
        // toDateFormatted.
        viewContentHolder.historyTimeView.text = context!!.getString(R.string.campaign_history_time) + " " +
                FormatUtil.toDateFormatted(FormatUtil.getFormattedTime(data.campaignHistoryData!!.receiveTime))

        // With a null or empty URL the button is hidden but still takes its space, because it is
        // set INVISIBLE rather than GONE.
        if (!TextUtils.isEmpty(data.campaignHistoryData!!.activityUrl)) {
            viewContentHolder.moreButton.setOnClickListener { onMoreInfoClicked(data, it) }
        } else {
            viewContentHolder.moreButton.visibility = View.INVISIBLE
        }
    }

    private fun onMoreInfoClicked(item: CampaignHistoryItem, v: View?) {
        // Records the tagging event before opening the activity URL in the web view.
        AATaggingPersonalServiceButton.campaignHistoryMoreInfo()
        SharedMethods.openURLtoWebView(context, item.campaignHistoryData!!.activityUrl)
    }

    fun bindEndItem(viewEndHolder: EndViewHolder) {
        renderNotes(viewEndHolder.hintLayout, noteData)
    }

    /**
     * Does nothing when noteData is null. Notes are appended without clearing noteList, which
     * works because getView inflates a fresh hint layout each time. Empty conStart, conEnd and
     * note contents are skipped.
     */
    fun renderNotes(noteList: LinearLayout, noteData: NoteData?) {
        if (noteData == null) {
            return
        }

        if (!TextUtils.isEmpty(noteData.conStart)) {
            addTextNote(noteList, noteData.conStart)
        }
        if (noteData.noteList != null && noteData.noteList.size > 0) {
            val i = (noteData.noteList as ArrayList<NoteListDetail>).iterator()
            while (i.hasNext()) {
                val note = i.next()
                if (!TextUtils.isEmpty(note.content)) {
                    addSymbolNote(noteList, StringUtil.substring(note.content, 0, note.content.length))
                }
            }
        }
        if (!TextUtils.isEmpty(noteData.conEnd)) {
            addTextNote(noteList, noteData.conEnd)
        }
    }

    /**
     * Wraps the text in a SymbolItem, while addTextNote uses a plain TextView. Both skip empty
     * strings.
     */
    private fun addSymbolNote(container: LinearLayout, strContent: String) {
        if (TextUtils.isEmpty(strContent)) {
            return
        }
        val note = SymbolItem(context)
        note.setTextContent(strContent)
        container.addView(note)
    }

    private fun addTextNote(container: LinearLayout, strContent: String) {
        if (TextUtils.isEmpty(strContent)) {
            return
        }
        val note = TextView(context)
        note.text = strContent
        container.addView(note)
    }

    /**
     * Replaces the list and the notes but does not notify observers, so the caller must reattach
     * the adapter or refresh the list itself.
     */
    fun setData(list: ArrayList<CampaignHistoryItem>, noteData: NoteData?) {
        items = list
        this.noteData = noteData
    }
}
