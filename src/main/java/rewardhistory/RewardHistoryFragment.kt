/*
 * Shows the reward history screen as a list, or as an empty placeholder when there is nothing to
 * show. The view is inflated with data binding in `onCreateView`. `onViewCreated` then chooses
 * list or placeholder from `OmniApplication.sBillOverview`, wires the back button and sends a
 * page-view tag.
 */
package rewardhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCardSummaryPage
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import app.binding.RewardHistoryBinding

class RewardHistoryFragment : Fragment() {
    /**
     * Null until `onCreateView` runs. `updateRewardList` dereferences it with `!!` in the list
     * branch, so it must run after inflation.
     */
    private var binding: RewardHistoryBinding? = null
    private var adapter: RewardHistoryAdapter? = null

    /**
     * The on-screen back button reuses the activity's own back handling.
     */
    private fun onBackClick(v: View) {
        requireActivity().onBackPressed()
    }

    private fun updateRewardList() {
        // These are the same three sources the adapter adds rows from. So the list is built only
        // when it will have at least one item. For example, an empty `rewardsList` with `hgFlag`
        // set gives a one-row list.
        val hasRewardList = !OmniApplication.sBillOverview.rewardsList.isEmpty()
        if (hasRewardList || OmniApplication.sBillOverview.crrFlag || OmniApplication.sBillOverview.hgFlag) {
            binding!!.rewardList.layoutManager = LinearLayoutManager(context)
            adapter = RewardHistoryAdapter(context)
            binding!!.rewardList.adapter = adapter
        } else {
            // With no rewards and neither flag set, the list area is hidden and the empty layout
            // shown instead.
            binding?.listContainer?.visibility = View.GONE
            binding?.emptyLayout?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.reward_history_fragment, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in `onCreate` because it needs the binding created in
        // `onCreateView`.
        updateRewardList()
        binding?.backButton?.setOnClickListener { v: View -> onBackClick(v) }
        AATaggingCardSummaryPage.tagPageRewardPointHistoryCardSummary(
            ":check_reward_point",
            ""
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
