/*
 * Shows two notices on the installment welcome screen and lets the user go on to the next setting
 * step. When the view is created, the fragment wires the next-step button and subscribes to the
 * view model's guest and login notice LiveData. It then asks the view model to fetch both notices.
 * Guest results fill the top text, cut to 100 characters. Login results fill the bottom text, cut
 * to 32 characters, and show or hide its layout. The binding is only valid between onCreateView
 * and onDestroyView, so every access goes through a safe call.
 */
package app.installment

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.WelcomeInstallmentBinding
import app.di.AppComponent
import app.installment.viewmodel.InstallmentHistoryViewModel
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.util.hide
import com.lorsatix.cardplus.tw.util.show
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.httputils.NoteUtil
import com.lorsatix.cardplus.tw.view.installment.setting.InstallmentSettingActivity
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import org.json.JSONException

class InstallmentNoticeFragment : BaseFragment2<InstallmentHistoryViewModel>(){

    /**
     * This is set in onCreateView and cleared in onDestroyView. A callback that runs outside that
     * window finds null and changes nothing.
     */
    private var binding: WelcomeInstallmentBinding? = null

    companion object{
        private val TAG = InstallmentNoticeFragment::class.java.simpleName
    }

    /**
     * Requests the bottom notice. The result arrives later through the login notice LiveData and
     * is drawn by showBottomNotice.
     */
    private fun loadBottomNotice(){
        try {
            // Without a connection only the setting screen shows an alert; nothing is requested
            if(!NetworkUtil.isNetworkAvailable(requireContext())){
                if (activity is InstallmentSettingActivity) {
                    val baseActivity: BaseActivity? = activity as InstallmentSettingActivity?
                    baseActivity?.showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm,
                        DialogInterface.OnClickListener { dialog, which -> dismissBottomNoNetworkDialog(dialog, which) }, true)
                }
            } else {
                // The note type code selects the bottom notice of the installment setting screen.
                currentViewModel?.fetchLoginNotice(NoteUtil.EnumNoteType.NOTE_INSTALLMENT_SETTING_BOTTOM.code, true)
            }
        } catch (e: JSONException) {
            LogUtil.debug(TAG, Log.getStackTraceString(e))
        }
    }

    private fun dismissBottomNoNetworkDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Requests the top notice. The result arrives later through the guest notice LiveData and is
     * drawn by showTopNotice.
     */
    private fun loadTopNotice(){
        try {
            // Without a connection only the setting screen shows an alert; nothing is requested
            if(!NetworkUtil.isNetworkAvailable(requireContext())){
                if (activity is InstallmentSettingActivity) {
                    val baseActivity: BaseActivity? = activity as InstallmentSettingActivity?
                    baseActivity?.showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm,
                        DialogInterface.OnClickListener { dialog, which -> dismissTopNoNetworkDialog(dialog, which) }, true)
                }
            } else {
                currentViewModel?.fetchGuestNotice(NoteUtil.EnumNoteType.NOTE_INSTALLMENT_SETTING.code, true)
            }
        } catch (e: JSONException) {
            LogUtil.debug(TAG, Log.getStackTraceString(e))
        }
    }

    private fun dismissTopNoNetworkDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Only an InstallmentSettingActivity host can advance. Under any other host the click has no
     * effect.
     */
    private fun onSettingsButtonClick(v: View) {
        if (activity is InstallmentSettingActivity) {
            (activity as InstallmentSettingActivity).navigateToNextStep()
        }
    }

    /**
     * Builds the text as conStart, then each note's content in list order, then conEnd. Empty
     * start or end parts are skipped. Null data or a null response yields an empty string.
     */
    private fun showTopNotice(data : GetNoticeData?){
        try {

            val stringstr = StringBuffer()

            if (!TextUtils.isEmpty(data?.getNoticeDataResponse?.conStart)) {
                stringstr.append(data?.getNoticeDataResponse?.conStart)
            }
            if (data?.getNoticeDataResponse?.noteList != null) {
                for (i in data?.getNoticeDataResponse?.noteList!!.indices) {
                    stringstr.append(data?.getNoticeDataResponse?.noteList!![i].content)
                }
            }
            if (!TextUtils.isEmpty(data?.getNoticeDataResponse?.conEnd)) {
                stringstr.append(data?.getNoticeDataResponse?.conEnd)
            }

            // When nothing was built, the TextView keeps whatever text it had. Unlike the bottom
            // notice, nothing is hidden.
            if(!TextUtils.isEmpty(stringstr.toString())){
                var content = stringstr.toString();
                // For example, 130 joined characters keep only characters 0 to 99, and 80
                // characters stay as they are.
                if(content.length > 100){
                    content = content.substring(0,100);
                }

                binding?.fragmentInstallmentSettingWelcomeTvTopNote?.text = content;
            }
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * Joins the parts the same way as showTopNotice. The bottom layout is visible only when the
     * joined text is not empty. It is hidden for empty text and after a JSONException.
     */
    private fun showBottomNotice(data : GetNoticeData?){
        try {
            val stringstr = StringBuffer()

        if (!TextUtils.isEmpty(data?.getNoticeDataResponse?.conStart)) {
            stringstr.append(data?.getNoticeDataResponse?.conStart)
        }
        if (data?.getNoticeDataResponse?.noteList != null) {
            for (i in data?.getNoticeDataResponse?.noteList!!.indices) {
                stringstr.append(data?.getNoticeDataResponse?.noteList!![i].content)
            }
        }
        if (!TextUtils.isEmpty(data?.getNoticeDataResponse?.conEnd)) {
            stringstr.append(data?.getNoticeDataResponse?.conEnd)
        }

        if(!TextUtils.isEmpty(stringstr.toString())){
            var content = stringstr.toString();
            // For example, 45 joined characters are cut to the first 32, and 20 characters are
            // shown whole.
            if(content.length > 32){
                content = content.substring(0,32);
            }

            binding?.fragmentInstallmentSettingWelcomeTvBottomNote?.text = content;
            binding?.fragmentInstallmentSettingWelcomeBottomNoteLayout?.show()
        }else{
            binding?.fragmentInstallmentSettingWelcomeBottomNoteLayout?.hide()
        }
        }catch (e: JSONException){
            e.printStackTrace()
            binding?.fragmentInstallmentSettingWelcomeBottomNoteLayout?.hide()
        }


    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed. Guest notices feed the top text and login notices feed the bottom text.
     */
    private fun  registerObserver(){

        currentViewModel?.getGuestNoticeLiveData()?.observe(viewLifecycleOwner) { state ->
            showTopNotice(state)
        }
        currentViewModel?.getLoginNoticeLiveData()?.observe(viewLifecycleOwner) { state ->
            showBottomNotice(state)
        }
    }

     override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WelcomeInstallmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.fragmentInstallmentSettingWelcomeBtnNextStep?.setOnClickListener { v -> onSettingsButtonClick(v) }

        // Observers are attached before the two loads start. When offline under the setting
        // screen, each load requests its own alert, so two alerts are asked for.
        registerObserver()
        loadTopNotice()
        loadBottomNotice()
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<InstallmentHistoryViewModel> {
        return InstallmentHistoryViewModel::class.java;
    }

     override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means the fragment keeps no view references after its view is
        // gone.
        binding = null
    }
}
