/*
 * Shows the reward-points history as a list with one row per reward entry, using data from the
 * shared `OmniApplication.sBillOverview`. The constructor copies the overview's reward list once,
 * then appends a "CR" entry and an "HG" entry when the matching flags are set. Every row uses one
 * layout with two sections. Regular entries fill a table of point figures. Entries whose scheme
 * starts with "CR" or "HG" hide that table and show only a name and a text block. The list is not
 * changed after construction, so any new data needs a new adapter.
 */
package rewardhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.http.mode.bill.RewardDetail
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.FormatUtil
import util.StringUtil

/**
 * `context` may be null. The CR and HG labels use `context?.getString`, so with no context those
 * entries get null text.
 */
class RewardHistoryAdapter(private val context: Context?) :
    RecyclerView.Adapter<RewardHistoryAdapter.RewardViewHolder>() {
    private val inflater: LayoutInflater

    /**
     * Filled only in `init` and private, so `getItemCount` stays fixed for the adapter's lifetime.
     */
    private var rewardDetails: ArrayList<RewardDetail>? = null

    init {
        rewardDetails = ArrayList()
        inflater = LayoutInflater.from(context)

        // CR points and HG points show in the very bottom of this list
        rewardDetails!!.addAll(OmniApplication.sBillOverview.rewardsList)
        // These two are appended after `rewardsList`, so they always come last. When both flags
        // are set, HG follows CR. Their first argument is the two-letter code that
        // `onBindViewHolder` checks for.
        if (OmniApplication.sBillOverview.crrFlag) rewardDetails!!.add(RewardDetail("CR",
            context?.getString(R.string.redeemtion_history_cr_label),
            context?.getString(R.string.redeemtion_history_cr_description)))

        if(OmniApplication.sBillOverview.hgFlag) rewardDetails!!.add(RewardDetail("HG",
            context?.getString(R.string.redeemtion_history_hg_label),
            context?.getString(R.string.redeemtion_history_hg_description)))
    }

    /**
     * Turns null or empty values into "-" so a missing figure is shown as a dash. That dash is
     * then passed through `FormatUtil.toDecimalFormat` like any other value.
     */
    private fun orDash(data: String?): String {
        return if (StringUtil.isEmpty(data)) "-" else data!!
    }

    /**
     * Picks one of two row styles from the first two characters of `rewardScheme`. For example,
     * "CR01" or "HG" selects the text-only style, while "AB123" fills the points table. A null
     * scheme makes the safe-call chain yield null, which equals neither code, so it gets the
     * points table. Each branch sets both sections' visibility because ViewHolders are recycled. A
     * row reused from a CR/HG entry would otherwise keep its table hidden.
     */
    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        if (rewardDetails!![position]
                ?.rewardScheme?.substring(0, 2) != "CR" && rewardDetails!![position]
                ?.rewardScheme?.substring(0, 2) != "HG"
        ) {

            holder.crHgTextLayout.visibility = View.GONE
            holder.rootLayout.visibility = View.VISIBLE
            holder.rewardType.text = rewardDetails!![position]?.rewardName

            holder.lastPeriodBalance.text =
                FormatUtil.toDecimalFormat(context, orDash(rewardDetails!![position]
                    ?.previousPoints), false)

            holder.newAddedPoints.text =
                FormatUtil.toDecimalFormat(context, orDash(rewardDetails!![position]
                    ?.newPointsEarned), false)

            holder.adjustmentPoints.text =
                FormatUtil.toDecimalFormat(context, orDash(rewardDetails!![position]
                    ?.adjustedPoints), false)

            holder.redeemedPoints.text =
                FormatUtil.toDecimalFormat(context, orDash(rewardDetails!![position]
                    ?.redeemedPoints), false)

            holder.expiredPoints.text =
                FormatUtil.toDecimalFormat(context, orDash(rewardDetails!![position]
                    ?.expiredPoints), false)

            holder.currentPeriodBalance.text =
                FormatUtil.toDecimalFormat(context, orDash(rewardDetails!![position]
                    ?.currentPoints), false)

            holder.rewardDesc.text = rewardDetails!![position]?.rewardDesc

            // The sub-description is shown or hidden on every bind for the same recycling reason.
            // Otherwise a reused row could keep another entry's text or visibility.
            if (!StringUtil.isEmpty(rewardDetails!![position]?.rewardSubDesc)) {
                holder.rewardSubDesc.visibility = View.VISIBLE
                holder.rewardSubDesc.text = rewardDetails!![position]?.rewardSubDesc
            } else {
                holder.rewardSubDesc.visibility = View.GONE
            }
        }

        // This is the exact negation of the first condition, so exactly one branch runs for each
        // row. In this style the description goes into `textCrHg`, not `rewardDesc`.
        if (rewardDetails!![position]?.rewardScheme?.substring(0, 2) == "CR" || rewardDetails!![position]?.rewardScheme?.substring(0, 2) == "HG") {
            holder.crHgTextLayout.visibility = View.VISIBLE
            holder.rootLayout.visibility = View.GONE
            holder.rewardType.text = rewardDetails!![position]?.rewardName
            holder.textCrHg.text = rewardDetails!![position]?.rewardDesc
        }
    }

    /**
     * A single layout serves every row. `viewType` is ignored, and the style is switched at bind
     * time instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val view: View = inflater.inflate(R.layout.element_reward_history, parent, false)
        return RewardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return rewardDetails!!.size
    }

    /**
     * Looks up each child view once when the row is inflated, so binding only assigns text and
     * visibility.
     */
    inner class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: LinearLayout
            private set
        var crHgTextLayout: RelativeLayout
            private set
        var rewardType: TextView
            private set
        var lastPeriodBalance: TextView
            private set
        var newAddedPoints: TextView
            private set
        var adjustmentPoints: TextView
            private set
        var redeemedPoints: TextView
            private set
        var expiredPoints: TextView
            private set
        var currentPeriodBalance: TextView
            private set
        var rewardDesc: TextView
            private set
        var rewardSubDesc: TextView
            private set
        var textCrHg: TextView
            private set

        init {
            rootLayout = itemView.findViewById(R.id.elementRootLayout)
            crHgTextLayout = itemView.findViewById(R.id.cr_hg_text_layout)
            rewardType = itemView.findViewById(R.id.rewardType)
            lastPeriodBalance = itemView.findViewById(R.id.last_period_balance)
            newAddedPoints = itemView.findViewById(R.id.new_added_points_for_current_period)
            adjustmentPoints = itemView.findViewById(R.id.adjustment_for_current_period)
            redeemedPoints = itemView.findViewById(R.id.redeemed_points_in_current_period)
            expiredPoints = itemView.findViewById(R.id.expired_points)
            currentPeriodBalance = itemView.findViewById(R.id.current_period_balance)
            rewardDesc = itemView.findViewById(R.id.reward_desc)
            rewardSubDesc = itemView.findViewById(R.id.reward_subdesc)
            textCrHg = itemView.findViewById(R.id.textcrhg)
        }
    }
}
