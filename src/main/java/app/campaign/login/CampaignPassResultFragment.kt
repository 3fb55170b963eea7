/*
 * Shows the outcome of registering for each campaign activity as a list, then picks the tracking
 * event and the finish button's action from the overall result. onCreateView prepares the host
 * CampaignActivity and inflates the layout. onViewCreated then binds the views and calls
 * populateResults, which adds one row per NotRegActivity and updates two shared flags. If every
 * row failed, or the list is empty, the button opens MainActivity. Otherwise it calls the callback
 * given to the secondary constructor. The fragment must be built through that two-argument
 * constructor, because populateResults and notifyFinished read both lateinit fields.
 */
package app.campaign.login

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignRegistrationResponse.Body.NotRegActivity
import com.lorsatix.cardplus.tw.services.AATagging.page.personalService.AATaggingPersonalService
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.settings.campaign.CampaignActivity

/**
 * Suppresses the lint check on fragment constructors, since the result list and callback arrive
 * only through the secondary constructor, not through arguments.
 */
@SuppressLint("ValidFragment")
class CampaignPassResultFragment() : Fragment() {
    private var campaignActivity: CampaignActivity? = null
    private var contentLayout: LinearLayout? = null
    private var noteLayout: LinearLayout? = null
    private var finishButton: Button? = null
    private var textUp: TextView? = null
    private var textDown: TextView? = null
    /**
     * Both flags start true and each row clears one. With a non-empty list, at most one stays true
     * afterwards; with an empty list both stay true, so the screen is handled as all failed.
     */
    private var allSuccess = true
    private var allFailed = true

    private lateinit var mList: List<NotRegActivity>
    private lateinit var mOnFinishListener: () -> Unit

    /**
     * Fills the lateinit fields; the no-argument constructor leaves them unset.
     */
    constructor(mList: List<NotRegActivity>, mOnFinishListener: () -> Unit) : this(){
        this.mList = mList
        this.mOnFinishListener = mOnFinishListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun populateResults() {
        var generatedView: View

        if (mList.isNotEmpty()) {
            for (notRegActivity in mList) {
                // Inflated against contentLayout with attachToRoot false so the row gets that
                // parent's layout params, then added explicitly below.
                generatedView = LayoutInflater.from(context).inflate(R.layout.item_campaign_activity_pass_result, contentLayout, false)

                val textViewContent = generatedView.findViewById<View>(R.id.item_campaign_activity_pass_result_tv_content) as TextView
                textViewContent.text = notRegActivity.getActivityName()
                val textViewResult = generatedView.findViewById<View>(R.id.item_campaign_activity_pass_result_tv_result) as TextView

                // A registration result of "1" means the registration failed
                if (notRegActivity.getRegResult() == "1") {
                    textViewResult.text = getString(R.string.campaign_result_textdown_fail)
                    textViewResult.setTextColor(Color.RED)
                    allSuccess = false
                } else {
                    textViewResult.text = getString(R.string.success)
                    textViewResult.setTextColor(Color.BLACK)
                    allFailed = false
                }

                contentLayout!!.addView(generatedView)
            }
        }
        // allFailed is checked first, so an empty list reports complete_fail. For example, rows
        // with results "1" and "0" leave both flags false and report partial, while all rows other
        // than "1" report full.
        if (allFailed)
            AATaggingPersonalService.registerCampaignComplete("complete_fail", null)
        else
            if (allSuccess)
                AATaggingPersonalService.registerCampaignComplete(null, "full")
            else
                AATaggingPersonalService.registerCampaignComplete(null, "partial")

        // Only an all-failed outcome sends the user home; any success leads to the callback.
        if (allFailed) {
            finishButton!!.text = getString(R.string.button_back_home)
            finishButton!!.setOnClickListener { goToHome(it) }
        } else {
            finishButton!!.text = getString(R.string.button_campaign_history)
            finishButton!!.setOnClickListener { notifyFinished(it) }
        }
    }

    private fun goToHome(view: View) {
        val intent: Intent = Intent(campaignActivity, MainActivity::class.java)
        // With CLEAR_TOP, an existing MainActivity in the task has the activities above it removed
        // instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("extra_go_page_tag", "TabPersonalize")
        startActivity(intent)
    }

    private fun notifyFinished(view: View) {
        mOnFinishListener()
    }

    private fun bindViews(view: View) {
        contentLayout = view.findViewById(R.id.fragment_campaign_activity_pass_result_ll_content)
        noteLayout = view.findViewById(R.id.fragment_campaign_activity_pass_result_ll_note)
        finishButton = view.findViewById(R.id.btnFinished)
        textUp = view.findViewById(R.id.textView_up)
        textDown = view.findViewById(R.id.textView_down)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The host must be a CampaignActivity, or the cast throws; the result screen is prepared
        // and the up arrow hidden before the layout is inflated.
        campaignActivity = activity as CampaignActivity?
        campaignActivity!!.prepareResultScreen()
        campaignActivity!!.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(R.layout.fragment_campaign_activity_pass_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before populateResults, which dereferences contentLayout and finishButton with
        // !!.
        bindViews(view)
        populateResults()
    }
}
