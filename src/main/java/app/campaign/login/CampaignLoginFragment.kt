/*
 * Shows the campaigns passed in through its arguments as a selectable list and enables the next
 * button once at least one is picked. When that button is tapped, it reports the picked campaigns
 * to its listener. The list is built when the view is created and again when the campaign note
 * arrives, because only then does the adapter know whether to add the hint row. The campaign list
 * lives in the arguments, so both builds and any later setLoginData call read the same data.
 */
package app.campaign.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignLoginData
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignLoginItem
import com.lorsatix.cardplus.tw.services.http.mode.NoteData
import com.lorsatix.cardplus.tw.services.typeMapping.ItemType
import com.lorsatix.cardplus.tw.util.httputils.NoteUtil

class CampaignLoginFragment : BaseFragment() {

    companion object {
        private const val ARG_LIST = "ARG_LIST"

        /**
         * The list is stored in the arguments bundle, which onViewCreated reads back; a null list
         * gives an empty list on screen.
         */
        fun newInstance(arg: ArrayList<CampaignLoginData>?): CampaignLoginFragment {
            val args = Bundle()
            args.putParcelableArrayList(ARG_LIST, arg)

            val instance = CampaignLoginFragment()
            instance.setArguments(args)

            return instance
        }
    }

    // ============================================================
    // Fields — Views
    // ============================================================

    private var listView: ListView? = null
    private var nextButton: Button? = null
    private var listHeader: TextView? = null

    // ============================================================
    // State
    // ============================================================

    private var loginDataList: ArrayList<CampaignLoginData>? = ArrayList()
    /**
     * Refilled by refreshSelection with the adapter's own selected list, not a copy.
     */
    private var items: ArrayList<CampaignLoginItem>? = ArrayList()
    /**
     * Null until the note request finishes; passed to the adapter just before the rebuild.
     */
    private var noteData: NoteData? = null

    // ============================================================
    // Adapters / Listeners
    // ============================================================

    private var adapter: CampaignLoginAdapter? = null

    // ============================================================
    // Listener interfaces
    // ============================================================

    interface OnSelectionListener {
        fun onSelectionChanged(selectedList: ArrayList<CampaignLoginItem>)
    }

    /**
     * Receives the selection only on the next-button tap, not on every toggle.
     */
    private var listener: OnSelectionListener? = null
    private var noteListener: NoteUtil.OnNoteListener? = null
    private var nextClickListener: View.OnClickListener? = null

    // ============================================================
    // Guards
    // ============================================================

    private var progressShown = false

    // ============================================================
    // Block A — Public API  (setListener / setLoginData)
    // ============================================================

    fun setListener(listener: OnSelectionListener?) {
        this.listener = listener
    }

    /**
     * Before onCreateView the adapter is null and showItems does nothing. Writing the list into
     * the arguments lets onViewCreated show it then; the rebuild after the notes arrive reads it too.
     */
    fun setLoginData(loginDataList: ArrayList<CampaignLoginData>?) {
        val args = getArguments()
        if (args != null) {
            args.putParcelableArrayList(ARG_LIST, loginDataList)
        }
        // Also kept in the field, which onViewCreated later overwrites from the arguments.
        this.loginDataList = loginDataList
        showItems(toItems(loginDataList))
    }

    // ============================================================
    // Block B — onCreateView / onViewCreated
    // ============================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_campaign_login, container, false)

        listView = view.findViewById(R.id.list_campaign_login)
        nextButton = view.findViewById(R.id.btnNextStep)
        listHeader = view.findViewById(R.id.text_list_header)

        // The adapter is created here, so showItems does nothing before this point.
        adapter = CampaignLoginAdapter(requireContext())

        // Must run before the next line: it creates nextClickListener, which would otherwise still
        // be null when set on the button.
        setupListeners()

        nextButton?.setOnClickListener(nextClickListener)
        // Stays disabled until the adapter reports a non-empty selection.
        nextButton?.setEnabled(false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unless onFinish has already run, the build below has no note yet and so gets no hint
        // row; onFinish rebuilds the list with the note.
        NoteUtil.getNotice(
            getActivity(),
            NoteUtil.EnumNoteType.NOTE_TYPE_CAMPAIGN_LOGIN,
            noteListener
        )

        val args = getArguments()
        // Rereads the list from the arguments, filled by newInstance or setLoginData, replacing
        // the field's current value.
        loginDataList = if (args != null) {
            args.getParcelableArrayList(ARG_LIST)
        } else {
            null
        }
        showItems(toItems(loginDataList))
    }

    override fun injectComponent(appComponent: AppComponent?) {
        appComponent?.inject(this)
    }

    // ============================================================
    // Block C — Listener Setup
    // ============================================================

    private fun setupListeners() {
        if (adapter != null) {
            adapter!!.setSelectionListener(object : CampaignLoginAdapter.OnSelectionChangedListener {
                override fun onSelectionChanged(selectedList: ArrayList<CampaignLoginItem>?) {
                    if (nextButton != null) {
                        // Enables the button only for a non-null, non-empty selection, so
                        // deselecting the last row disables it again.
                        nextButton!!.setEnabled(!(selectedList == null || selectedList.isEmpty()))
                    }
                }
            })
        }

        noteListener = object : NoteUtil.OnNoteListener {
            override fun onFinish(noteData: NoteData?) {
                this@CampaignLoginFragment.noteData = noteData
                applyNoteData()
                // Rebuild so that setItems sees the new noteData and can add the END row.
                // The rebuilt rows start unselected, so the selection is cleared to match.
                adapter?.getSelectedItems()?.clear()
                nextButton?.setEnabled(false)
                showItems(toItems(loginDataList))
            }

            // On failure the list stays as first built, without a hint row, and the selection is
            // left as it was.
            override fun onFail() {
                // intentionally empty
            }
        }

        nextClickListener = View.OnClickListener { view -> onNextClick(view) }
    }

    // ============================================================
    // Block D — Domain Logic
    // ============================================================

    private fun showItems(displayList: ArrayList<CampaignLoginItem>) {
        // Calls made before onCreateView are ignored here; onViewCreated builds the list again
        // later.
        if (adapter == null) {
            return
        }

        // setItems may append the END row to displayList itself, so the size check below counts
        // that row too. For example, zero campaigns with a note that has content give a size of
        // one and hide the header.
        adapter!!.setItems(displayList)
        // Setting the adapter again on each build makes the ListView reload from the new items.
        listView?.setAdapter(adapter)

        // Every build asks the host activity to show its loading indicator unless
        // markProgressShown was called first. The host activity must be a BaseActivity for the
        // cast.
        if (!progressShown && getActivity() != null) {
            (getActivity() as BaseActivity).showProgressLoading()
        }

        if (displayList.size == 0) {
            listHeader?.setVisibility(View.VISIBLE)
        } else {
            listHeader?.setVisibility(View.GONE)
        }
    }

    private fun toItems(data: ArrayList<CampaignLoginData>?): ArrayList<CampaignLoginItem> {
        val displayList = ArrayList<CampaignLoginItem>()

        if (data != null) {
            for (dataItem in data) {
                // Each entry is copied field by field into a new CampaignLoginData and wrapped as
                // a CONTENT item. Each build therefore yields fresh item objects, not the ones the
                // adapter marked selected before.
                val loginData = CampaignLoginData(
                    dataItem.activityCode,
                    dataItem.activityName,
                    dataItem.startTime,
                    dataItem.endTime,
                    dataItem.regStartTime,
                    dataItem.regEndTime,
                    dataItem.activityUrl,
                    dataItem.isOverLimit,
                    dataItem.termFlag
                )
                val item = CampaignLoginItem(ItemType.CONTENT, loginData)

                displayList.add(item)
            }
        }

        return displayList
    }

    private fun applyNoteData() {
        if (adapter != null) {
            adapter!!.setNoteData(noteData)
        }
    }

    /**
     * Lets the host skip the loading call in showItems for all later builds; nothing in this class
     * resets it.
     */
    fun markProgressShown() {
        progressShown = true
    }

    private fun refreshSelection() {
        // Points items at the adapter's live selected list, then notifies the listener only when
        // that list is non-empty and a listener is set.
        items = (adapter?.getSelectedItems())
        if (items != null && !items!!.isEmpty() && listener != null) {
            listener!!.onSelectionChanged(items!!)
        }
    }

    // ============================================================
    // Block E — Event Handlers
    // ============================================================

    private fun onNextClick(v: View?) {
        // Tapping next only forwards the current selection, and the button is enabled only while
        // that selection is non-empty.
        refreshSelection()
    }
}
