/*
 * Builds a confirmation screen: two header texts, a vertical list of rows made from ShowTextData
 * entries, and a confirm button that passes the tap to an outside listener. The factory methods
 * pack the texts, the entries and two redeem flags into the arguments Bundle. onCreateView stores
 * the inflater and container, inflates the main layout and calls init, which reads that Bundle and
 * appends one view per entry in list order. The row layout an entry gets depends on the redeem
 * flags and on its title, and full-border rows are followed by an extra content-only row. onResume
 * hides the host activity's navigation and header, so the host must be an ActivityBase.
 */
package app.confirm

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import app.binding.ElementShowRewardsBalanceBinding
import app.binding.ElementShowRewardsRetryBinding
import app.binding.ElementShowTextBinding
import app.binding.FragmentResultConfirmBinding
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.ShowTextData
import com.lorsatix.cardplus.tw.util.LogUtil

/**
 * Tag passed to LogUtil.debug when hiding the header fails in onResume.
 */
private const val TAG = "ConfirmFragment"
private const val ARG_TEXT_UP = "ARG_TEXT_UP"
private const val ARG_TEXT_DOWN = "ARG_TEXT_DOWN"
/**
 * Key for the entry list; both factories store it, so init finds it when the fragment comes from
 * either factory.
 */
private const val ARG_CONTENT_HASHMAP = "ARG_CONTENT_HASHMAP"
private const val ARG_POINTS_REDEEM = "ARG_POINTS_REDEEM"
private const val ARG_POINTS_REDEEM_RETRY = "ARG_POINTS_REDEEM_RETRY"

class ConfirmFragment : Fragment() {
    /**
     * Callback for the confirm button; the host sets listener to receive it.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Must be set before the confirm button is tapped, since onButtonClick dereferences it with
     * !!.
     */
    var listener: ConfirmListener? = null

    /**
     * Saved by onCreateView so the row builders called from init can inflate rows; they read it
     * with !!, so rows can only be built after onCreateView has stored it.
     */
    private var inflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    /**
     * Each row binding field is overwritten by every row of its type that gets inflated and ends
     * up holding only the last one; the views stay reachable through contentContainer.
     */
    private lateinit var fragmentResultConfirmBinding: FragmentResultConfirmBinding
    private lateinit var elementShowTextBinding: ElementShowTextBinding
    private lateinit var elementShowRewardsBalanceBinding: ElementShowRewardsBalanceBinding
    private lateinit var elementShowRewardsRetryBinding: ElementShowRewardsRetryBinding
    /**
     * Replaced in init by the list from the arguments.
     */
    private var contents: ArrayList<ShowTextData>? = ArrayList()

    companion object Factory{
        // Sets no redeem flags, so init reads them as false (the getBoolean default) and shows
        // every entry as a plain text row.
        fun newInstance(textUp: String?, textDown: String?, contents: ArrayList<ShowTextData>?): ConfirmFragment {

            val args = Bundle().apply {
                putString(ARG_TEXT_UP, textUp)
                putString(ARG_TEXT_DOWN, textDown)
                putParcelableArrayList(ARG_CONTENT_HASHMAP, contents)
            }
            return ConfirmFragment().apply { arguments = args }
        }

        // The flags pick the row layouts in init: isPointsRedeem turns on the rewards rows, and
        // isRedeemRetry chooses the retry layout over the balance layout.
        fun newInstanceWithRedeem(textUp: String?, textDown: String?, contents: ArrayList<ShowTextData>, isPointsRedeem: Boolean, isRedeemRetry: Boolean): ConfirmFragment {
            val args = Bundle().apply {
                putString(ARG_TEXT_UP, textUp)
                putString(ARG_TEXT_DOWN, textDown)
                putSerializable(ARG_CONTENT_HASHMAP, contents)
                putSerializable(ARG_POINTS_REDEEM, isPointsRedeem)
                putSerializable(ARG_POINTS_REDEEM_RETRY, isRedeemRetry)
            }

            return ConfirmFragment().apply { arguments = args }
        }
    }

    /**
     * Reads the listener from the fragment passed in, which init supplies as this.
     */
    private fun onButtonClick(ConfirmFragment: ConfirmFragment, view: View?) {
        val listener = ConfirmFragment.listener
        listener!!.onConfirm()
    }

    @SuppressLint("CutPasteId")
    private fun init() {
        // Throws if the fragment has no arguments, so it must come from one of the factories or
        // have arguments set.
        val bundle = requireArguments()
        if (bundle.containsKey(ARG_TEXT_UP)){
            fragmentResultConfirmBinding.textUp.text = bundle.getString(ARG_TEXT_UP)
        }
        if (bundle.containsKey(ARG_TEXT_DOWN)){
            fragmentResultConfirmBinding.textDown.text = bundle.getString(ARG_TEXT_DOWN)
        }
        // Each branch keeps list order because every builder adds its row at index childCount, the
        // current end of contentContainer.
        if (bundle.containsKey(ARG_CONTENT_HASHMAP)){
            contents = bundle.getParcelableArrayList(ARG_CONTENT_HASHMAP)
            val isPointsRedeem = bundle.getBoolean(ARG_POINTS_REDEEM)
            val isRedeemRetry = bundle.getBoolean(ARG_POINTS_REDEEM_RETRY)
            // Example: with both flags true, an entry whose title ends in 折抵 becomes a retry row
            // with the deduction tag. An entry whose title equals payment_after_discount, ignoring
            // case, becomes a full-border retry row plus a content row. Any other entry becomes a
            // plain text row.
            if (isPointsRedeem){
                if (isRedeemRetry) {
                    for (data in contents!!) {
                        // The suffix test runs first, so a title that matches both tests becomes a
                        // non-full-border row.
                        if (data.title.endsWith("折抵")) {
                            addRewardsRetryItem(data, false)
                        } else if (data.title.equals(
                                getString(R.string.payment_after_discount),
                                ignoreCase = true
                            )
                        ) {
                            addRewardsRetryItem(data, true)
                        } else {
                            addTextElement(data)
                        }
                    }
                }else{
                    // Same split as the retry loop, but it uses the balance layout and touches no
                    // deduction tag.
                    for (data in contents!!) {
                        if (data.title.endsWith("折抵")) {
                            addRewardsBalanceItem(data, false)
                        } else if (data.title.equals(
                                getString(R.string.payment_after_discount),
                                ignoreCase = true
                            )
                        ) {
                            addRewardsBalanceItem(data, true)
                        } else {
                            addTextElement(data)
                        }
                    }
                }
            }else {
                // Without the points-redeem flag every entry, whatever its title, becomes a plain
                // text row.
                for (data in contents!!) {
                    addTextElement(data)
                }
            }
        }

        // Registered after all rows are built; the tap goes straight to listener.onConfirm.
        fragmentResultConfirmBinding.confirmButton.setOnClickListener { view ->
            onButtonClick(
                this@ConfirmFragment,
                view
            )
        }
    }

    private fun addTextElement(data: ShowTextData){
        // Inflated without attaching so the row can be added explicitly at the end of
        // contentContainer.
        elementShowTextBinding = ElementShowTextBinding.inflate(inflater!!, container, false)
        fragmentResultConfirmBinding.contentContainer.addView(elementShowTextBinding.root, fragmentResultConfirmBinding.contentContainer.childCount)
        elementShowTextBinding.titleText.text = data.title
        elementShowTextBinding.contentText.text = data.content
        // The sub-content line is shown only for a non-empty value; otherwise its visibility stays
        // as the layout sets it.
        if (!TextUtils.isEmpty(data.subContent)) {
            elementShowTextBinding.subContentText.visibility = View.VISIBLE
            elementShowTextBinding.subContentText.text = data.subContent
        }
    }

    /**
     * Extra row appended right after a full-border item, with icon and title hidden: the item's
     * full border, around its content.
     */
    private fun addRewardsBalanceView(data: ShowTextData){
        elementShowRewardsBalanceBinding = ElementShowRewardsBalanceBinding.inflate(inflater!!, container, false)
        fragmentResultConfirmBinding.contentContainer.addView(elementShowRewardsBalanceBinding.root, fragmentResultConfirmBinding.contentContainer.childCount)
        elementShowRewardsBalanceBinding.iconView.visibility = View.GONE
        elementShowRewardsBalanceBinding.titleText.visibility = View.GONE
        elementShowRewardsBalanceBinding.contentText.text = data.content
    }
    /**
     * Retry counterpart of addRewardsBalanceView: a content-only row with icon and title hidden,
     * appended right after a full-border retry item.
     */
    private fun addRewardsRetryView(data: ShowTextData){
        elementShowRewardsRetryBinding = ElementShowRewardsRetryBinding.inflate(inflater!!, container, false)
        fragmentResultConfirmBinding.contentContainer.addView(elementShowRewardsRetryBinding.root, fragmentResultConfirmBinding.contentContainer.childCount)
        elementShowRewardsRetryBinding.iconView.visibility = View.GONE
        elementShowRewardsRetryBinding.titleText.visibility = View.GONE
        elementShowRewardsRetryBinding.contentText.text = data.content
    }

    /**
     * Adds one rewards balance row at the end of contentContainer with title, content and optional
     * sub-content, then indents it from the left.
     */
    private fun addRewardsBalanceItem(data: ShowTextData, isFullBorder: Boolean){
        elementShowRewardsBalanceBinding = ElementShowRewardsBalanceBinding.inflate(inflater!!, container, false)
        val verticalLayout = elementShowRewardsBalanceBinding.root
        fragmentResultConfirmBinding.contentContainer.addView(verticalLayout, fragmentResultConfirmBinding.contentContainer.childCount)
        elementShowRewardsBalanceBinding.titleText.text = data.title
        elementShowRewardsBalanceBinding.contentText.text = data.content
        if (!TextUtils.isEmpty(data.subContent)){
            elementShowRewardsBalanceBinding.subContentText.text = data.subContent
            elementShowRewardsBalanceBinding.subContentText.visibility = View.VISIBLE
        }
        // The cast assumes the row's layout params are LinearLayout.LayoutParams; only the left
        // margin gets a value, and the other three are set to zero.
        val params = verticalLayout.layoutParams as LinearLayout.LayoutParams
        // 70 dp is converted to pixels and truncated, e.g. density 2.625 gives 183.75, so 183 px.
        params.setMargins(dpToPx(70f, requireActivity()).toInt(),0,0,0)
        verticalLayout.layoutParams = params
        // Full-border rows drop their own background and get the extra view below them, which
        // shows their content. Without it, that row would draw the normal border.
        if (isFullBorder){
            verticalLayout.background = null
            elementShowRewardsBalanceBinding.contentText.visibility = View.GONE
            addRewardsBalanceView(data)
        }
    }

    /**
     * Same steps as addRewardsBalanceItem with the retry layout, plus the deduction tag.
     */
    private fun addRewardsRetryItem(data: ShowTextData, isFullBorder: Boolean){
        elementShowRewardsRetryBinding = ElementShowRewardsRetryBinding.inflate(inflater!!, container, false)
        val verticalLayout = elementShowRewardsRetryBinding.root
        fragmentResultConfirmBinding.contentContainer.addView(verticalLayout, fragmentResultConfirmBinding.contentContainer.childCount)
        elementShowRewardsRetryBinding.titleText.text = data.title
        elementShowRewardsRetryBinding.contentText.text = data.content
        if (!TextUtils.isEmpty(data.subContent)){
            elementShowRewardsRetryBinding.subContentText.visibility = View.VISIBLE
            elementShowRewardsRetryBinding.subContentText.text = data.subContent
        }

        // init calls this with isFullBorder false for these titles, so the tag appears on the
        // indented rows and not on the full-border row.
        if (data.title.endsWith("折抵")){
            elementShowRewardsRetryBinding.deductionTag.visibility = View.VISIBLE
        }

        val params = verticalLayout.layoutParams as LinearLayout.LayoutParams
        params.setMargins(dpToPx(70f, requireActivity()).toInt(),0,0,0)
        verticalLayout.layoutParams = params
        // As in the balance item, the row loses its background and its content text, and the extra
        // row added next shows that content.
        if (isFullBorder){
            verticalLayout.background = null
            elementShowRewardsRetryBinding.contentText.visibility = View.GONE
            addRewardsRetryView(data)
        }
    }

    /**
     * Multiplies by the screen density, e.g. 70 dp at density 2.0 gives 140 px; the result stays a
     * Float until the caller truncates it.
     */
    private fun dpToPx(dp: Float, context: Context): Float {
        return dp * getDensity(context)
    }

    private fun getDensity(context: Context): Float {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.density
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored before init runs because the row builders inflate with them.
        this.inflater = inflater
        this.container = container
        fragmentResultConfirmBinding = FragmentResultConfirmBinding.inflate(inflater, container, false)
        // Runs on every view creation, so the rows are rebuilt from the arguments each time the
        // view is recreated.
        init()
        return fragmentResultConfirmBinding.root
    }

    /**
     * The navigation cast is outside the try, so a host that is not an ActivityBase throws here;
     * only a failure while hiding the header is caught and logged with its message.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as ActivityBase).setNavigationVisible(false)
        try {
            (requireActivity() as ActivityBase).setHeaderVisible(false)
        } catch (e: Exception) {
            LogUtil.debug(TAG, e.message)
        }
    }

    /**
     * Adds nothing to the default teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
