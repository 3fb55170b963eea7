/*
 * Shows a bottom sheet built from a JSON cross-sell payload passed in its arguments: a header, a
 * banner image, a list of four body lines and three buttons. newInstance stores the JSON and a
 * mock flag. onViewCreated first expands the sheet, then initViews parses the JSON and wires the
 * views. The apply and learn-more buttons each look up a URL from system settings, falling back to
 * a fixed URL if the lookup fails. Either way the code records a tagging event, appends visitor
 * info through Identity, adds query parameters and opens the result in a Custom Tab, dismissing
 * the sheet once it launches.
 */
package app.crosssell

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.adobe.marketing.mobile.Identity
import com.bumptech.glide.Glide
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.home.CrossSellContentData
import com.lorsatix.cardplus.tw.data.model.home.DaoCrossSellResponse
import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingCrossSellDao
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.httputils.SystemSettingUtil
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import app.binding.CrossSellDaoBottomSheetBinding
import androidx.browser.customtabs.CustomTabsIntent as CustomTabs

class CrossSellDaoBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only in setupRecyclerView, so it stays uninitialized when the mock flag is set.
     */
    lateinit var crossSellDaoAdapter: CrossSellContentAdapter

    /**
     * Filled from the CROSS_SELL argument in initViews and null before that.
     */
    private var crossSellResponse: DaoCrossSellResponse? =null

    /**
     * Set in onCreateView; every later view access goes through safe calls on it.
     */
    private var binding: CrossSellDaoBottomSheetBinding? = null

    companion object {
        /**
         * The caller's bundle is written into and then becomes the fragment's arguments, under the
         * keys that initViews reads back. The result is declared nullable but is never null here.
         */
        fun newInstance(bundle: Bundle, crossSell: String?, isMock: Boolean): CrossSellDaoBottomSheet? {
            val fragment = CrossSellDaoBottomSheet()
            bundle.putString("CROSS_SELL", crossSell)
            bundle.putBoolean("isMock", isMock)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in a view callback.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.cross_sell_dao_bottom_sheet_layout, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BottomSheetBehavior.from needs the container that carries the behavior, which is the
        // parent of the inflated root, not the root itself.
        val sheetContainer = view.parent as View
        BottomSheetBehavior.from(sheetContainer).apply {
            // With collapsing skipped and the state set to expanded, the sheet opens fully and
            // hides without stopping at a collapsed height.
            skipCollapsed = true
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
            // Peek height is 95% of the display height, so a 2000 px display gives 1900.
            peekHeight = (getScreenHeight(requireContext()) * 0.95).toInt()
        }
        initViews()
    }

    private fun initViews() {
        // The JSON is parsed again on every view creation. In mock mode the list is hidden and no
        // adapter is set, but the header and banner still come from the parsed data.
        crossSellResponse = Gson().fromJson(arguments?.getString("CROSS_SELL"), DaoCrossSellResponse::class.java)
        if (arguments?.getBoolean("isMock") == true) {
            binding?.contentRecyclerView?.visibility = View.INVISIBLE
        } else {
            setupRecyclerView()
            binding?.contentRecyclerView?.visibility = View.VISIBLE
        }
        binding?.apply {
            this.headerTextView.text = crossSellResponse?.dam_card_xsell_dao?.header

            // The banner loads only when the base URL is non-empty. The image path is appended
            // directly to that base, and the static drawable is shown if the load fails.
            if (OmniApplication.PWEB_BASE_URL.isNotEmpty()) {
                val imageUrl = OmniApplication.PWEB_BASE_URL + crossSellResponse?.dam_card_xsell_dao?.appImage
                Glide.with(requireContext()).load(imageUrl).error(R.drawable.card_xsell_dao_static).centerCrop().into(bannerImageView)
            }

            // Each listener ignores its view argument; the handlers act on fragment state only.
            applyButton.setOnClickListener{ v ->onCta1Click(v) }
            learnMoreButton.setOnClickListener{ v ->onCta2Click(v)}
            closeButton.setOnClickListener{ v ->closeSheet(v)}
        }
    }

    private fun setupRecyclerView() {
        crossSellDaoAdapter = CrossSellContentAdapter()
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding?.contentRecyclerView?.layoutManager = linearLayoutManager
        binding?.contentRecyclerView?.adapter = crossSellDaoAdapter
        // The adapter always receives exactly four rows, in the order line1 to line4.
        crossSellDaoAdapter.setItems(buildContentList(crossSellResponse!!))
    }

    /**
     * Returns the default display's height in pixels; onViewCreated uses it only to size the peek
     * height.
     */
    private fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        return  display.height
    }

    /**
     * No line is filtered out, so empty or missing body lines still produce rows and the count
     * stays four.
     */
    private fun buildContentList(crossSellData: DaoCrossSellResponse): ArrayList<CrossSellContentData> {
        val list: ArrayList<CrossSellContentData> = ArrayList()

        val line1 = crossSellData.dam_card_xsell_dao.body.line1
        list.add(CrossSellContentData(line1))
        val line2 = crossSellData.dam_card_xsell_dao.body.line2
        list.add(CrossSellContentData(line2))
        val line3 = crossSellData.dam_card_xsell_dao.body.line3
        list.add(CrossSellContentData(line3))
        val line4 = crossSellData.dam_card_xsell_dao.body.line4
        list.add(CrossSellContentData(line4))
        return list
    }

    private fun onCta1Click(view: View){

            // The setting lookup calls back later through the listener. By then the sheet may be
            // gone, so both URL openers check isAdded before touching the context or resources.
            SystemSettingUtil.getSystemSettingValue(activity, SystemSettingUtil.SystemSettingType.POST_LOGIN_BANNER_CTA1.code, object :
                SystemSettingUtil.OnSystemSettingUtilListener {
                override fun OnReturn(paraValue: String) {

                    AATaggingCrossSellDao().crossSellLineApplyIBButton()

                    // Identity passes the URL back with visitor identifiers appended, and the
                    // callback continues the same way as on failure.
                    Identity.appendVisitorInfoForURL(paraValue) { value ->
                        openReturnedUrl(value)
                    }
                }

                override fun OnFail() {
                    // Used when the setting lookup fails; it already holds a query string and a
                    // referralCode parameter.
                    val defaultValue = "https://internet-banking.bank.example/dao/?prodOption=3&step=0&referralCode=cardplus"
                    AATaggingCrossSellDao().crossSellLineApplyIBButton()

                    Identity.appendVisitorInfoForURL(defaultValue) { value ->
                        openFallbackUrl(value)
                    }
                }

                private fun openFallbackUrl(value: String) {

                    // Stops here if the fragment is detached, since requireContext and resources
                    // would throw without a host.
                    if (!isAdded) return
                    var url = value
                    // The ccid parameter is added only when aaSN is non-empty.
                    if (!TextUtils.isEmpty(AATaggingBase.aaSN)) {
                        url += "&ccid=" + AATaggingBase.aaSN
                    }

                    // Every appended parameter starts with an ampersand, so the incoming URL must
                    // already have a query string. The daoId is encoded so that reserved
                    // characters cannot break the query.
                    url += "&daoId="+Uri.encode(ActivityUiUtil.getDaoId(requireContext()))

                    val uri = Uri.parse(url)
                    // The referralCode is read back from the assembled URL. For the fallback URL
                    // the source becomes cardplus_app_banner:cardplus; if the parameter is absent,
                    // the template inserts null.
                    val referralCode = uri.getQueryParameter("referralCode")
                    url += "&source=cardplus_app_banner:$referralCode"
                    LogUtil.debug("CTA_URL", Uri.parse(url).toString())
                    val customTabsBuilder = CustomTabs.Builder()


                    customTabsBuilder.setToolbarColor(resources.getColor(R.color.colorRedPrimary))
                    customTabsBuilder.setShowTitle(true)
                    try {
                        // An invalid URL is silently dropped and the sheet stays open. A launch
                        // exception, such as no app able to handle the intent, is only logged.
                        if (URLUtil.isValidUrl(url)) {
                            val customTabsIntent = customTabsBuilder.build()
                            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
                            LogUtil.debug("CTA_URL", Uri.parse(url).toString())
                            // Dismisses only after a launch that did not throw.
                            dismiss()
                        }
                    } catch (e: Exception) {
                        LogUtil.debug("CTA_URL", e.toString())
                    }
                }

                // Builds the URL in the same steps as openFallbackUrl, but starts from the URL
                // that came back from system settings.
                private fun openReturnedUrl(value: String) {

                    if (!isAdded) return
                    var url = value
                    if (!TextUtils.isEmpty(AATaggingBase.aaSN)) {
                        url += "&ccid=" + AATaggingBase.aaSN
                    }

                    url += "&daoId="+Uri.encode(ActivityUiUtil.getDaoId(requireContext()))

                    val uri = Uri.parse(url)
                    val referralCode = uri.getQueryParameter("referralCode")
                    url += "&source=cardplus_app_banner:$referralCode"
                    LogUtil.debug("CTA_URL", Uri.parse(url).toString())
                    val customTabsBuilder = CustomTabs.Builder()


                    customTabsBuilder.setToolbarColor(resources.getColor(R.color.colorRedPrimary))
                    customTabsBuilder.setShowTitle(true)
                    try {
                        if (URLUtil.isValidUrl(url)) {
                            val customTabsIntent = customTabsBuilder.build()
                            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
                            LogUtil.debug("CTA_URL", Uri.parse(url).toString())
                            dismiss()
                        }
                    } catch (e: Exception) {
                        LogUtil.debug("CTA_URL", e.toString())
                    }
                }
            })

    }

    /**
     * Follows the same flow as onCta1Click with the second setting code and a different tagging
     * call. Its URLs get no daoId and no referralCode-based source.
     */
    private fun onCta2Click(view: View) {
            SystemSettingUtil.getSystemSettingValue(activity, SystemSettingUtil.SystemSettingType.POST_LOGIN_BANNER_CTA2.code, object :
                SystemSettingUtil.OnSystemSettingUtilListener {
                override fun OnReturn(paraValue: String) {

                    AATaggingCrossSellDao().crossSellLineLearnMoreButton()

                    Identity.appendVisitorInfoForURL(paraValue) { value ->
                        openReturnedUrl(value)
                    }
                }

                override fun OnFail() {
                    // Used when the setting lookup fails.
                    val defaultValue = "https://www.bank.example/personal-zh/EA/site2/index.html?pid=tw-pweb-personal-homepage-featured-cardtile-EA"
                    AATaggingCrossSellDao().crossSellLineLearnMoreButton()
                    Identity.appendVisitorInfoForURL(defaultValue) { value ->
                        openFallbackUrl(value)
                    }
                }

                private fun openFallbackUrl(value: String) {

                    // Same detach guard as above, before requireContext and resources are used.
                    if (!isAdded) return
                    var url = value

                    if (!TextUtils.isEmpty(AATaggingBase.aaSN)) {
                        url += "&ccid=" + AATaggingBase.aaSN
                    }


                    // The source has no suffix here, unlike the apply flow, which adds the
                    // referralCode.
                    url += "&source=cardplus_app_banner"

                    LogUtil.debug("CTA_URL", Uri.parse(url).toString())

                    val customTabsBuilder = CustomTabs.Builder()


                    customTabsBuilder.setToolbarColor(resources.getColor(R.color.colorRedPrimary))
                    customTabsBuilder.setShowTitle(true)
                    try {
                        // As above, an invalid URL or a launch exception leaves the sheet open.
                        if (URLUtil.isValidUrl(url)) {
                            val customTabsIntent = customTabsBuilder.build()
                            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
                            LogUtil.debug("CTA_URL", Uri.parse(url).toString())
                            dismiss()
                        }
                    } catch (e: Exception) {
                        LogUtil.debug("CTA_URL", e.toString())
                    }
                }

                // Builds the URL the same way as the learn-more fallback, starting from the URL
                // that came back from system settings.
                private fun openReturnedUrl(value: String) {

                    if (!isAdded) return
                    var url = value

                    if (!TextUtils.isEmpty(AATaggingBase.aaSN)) {
                        url += "&ccid=" + AATaggingBase.aaSN
                    }


                    url += "&source=cardplus_app_banner"

                    LogUtil.debug("CTA_URL", Uri.parse(url).toString())

                    val customTabsBuilder = CustomTabs.Builder()


                    customTabsBuilder.setToolbarColor(resources.getColor(R.color.colorRedPrimary))
                    customTabsBuilder.setShowTitle(true)
                    try {
                        if (URLUtil.isValidUrl(url)) {
                            val customTabsIntent = customTabsBuilder.build()
                            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
                            LogUtil.debug("CTA_URL", Uri.parse(url).toString())
                            dismiss()
                        }
                    } catch (e: Exception) {
                        LogUtil.debug("CTA_URL", e.toString())
                    }
                }
            })
        }

    /**
     * The close button only dismisses the sheet, without tagging or navigation.
     */
    private fun closeSheet(view: View) {
        dismiss()
    }
}
