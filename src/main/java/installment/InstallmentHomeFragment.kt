/*
 * Shows a two-tab installment screen and swaps the matching child fragment into fragment_content:
 * the terms menu or the consumption history. newInstance stores two ids in the arguments. When the
 * view is created, both tab buttons share one listener, and a simulated click opens the first tab.
 * createTermsFragment forwards the ids to the menu only once, because it deletes them from the
 * arguments afterwards. Each tab click restyles both buttons and replaces the child through
 * showChildFragment.
 */
package installment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.page.installment.AATaggingInstallmentSetting

import app.binding.InstallmentHomeBinding

import ui.consumption.ConsumptionFragment

class InstallmentHomeFragment : Fragment(R.layout.fragment_installment_home)
{
 private lateinit var binding: InstallmentHomeBinding

 companion object HomeFactory {
  /**
   * A null id is stored as is; createTermsFragment turns a missing or null value into an empty
   * string.
   */
  fun newInstance(tidValue: String?,cidValue: String?): InstallmentHomeFragment {
   val fragment = InstallmentHomeFragment()
   val bundle = Bundle()
   bundle.putString("TID_VALUE", tidValue)
   bundle.putString("EXTRA_CID_VALUE", cidValue)
   fragment.arguments = bundle
   return fragment
  }
 }
 override fun onCreateView(
  inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
 ): View {
  binding = InstallmentHomeBinding.inflate(inflater, container, false)
  return binding.root
 }
 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  initialView()
 }
 private fun initialView() {
  // Both buttons share one listener, and handleTabClick tells them apart by view id.
  binding.buttonInstallment.setOnClickListener(onButtonClickListener)
  binding.buttonInstallmentHistory.setOnClickListener(onButtonClickListener)
  // The simulated click runs the same path as a user tap, so the first tab is styled and its child
  // is shown on every view creation.
  binding.buttonInstallment.performClick()
 }
 private val onButtonClickListener = View.OnClickListener { v ->
  handleTabClick(v)
 }
 private fun handleTabClick(v: View) {
  when (v.id) {
   R.id.button_installment -> {
    binding.buttonInstallment.setTextColor(ContextCompat.getColor(requireActivity(),
     R.color.colorRedPrimary))
    binding.buttonInstallment.setBackgroundResource(R.drawable.bg_bottom_red_line)
    binding.buttonInstallmentHistory.setTextColor(ContextCompat.getColor(requireActivity(),
     R.color.colorGrayPrimaryDark))
    binding.buttonInstallmentHistory.setBackgroundResource(R.drawable.bg_installment_bottom_line)
    showChildFragment(createTermsFragment())
   }

   R.id.button_installment_history -> {
    // Only the history tab sends a tagging event; the installment tab does not.
    AATaggingInstallmentSetting.installmentHistoryPage()
    binding.buttonInstallmentHistory.setTextColor(ContextCompat.getColor(requireActivity(),
     R.color.colorRedPrimary))
    binding.buttonInstallmentHistory.setBackgroundResource(R.drawable.bg_bottom_red_line)
    binding.buttonInstallment.setTextColor(ContextCompat.getColor(requireActivity(),
     R.color.colorGrayPrimaryDark))
    binding.buttonInstallment.setBackgroundResource(R.drawable.bg_installment_bottom_line)
    showChildFragment(ConsumptionFragment())
   }
  }
 }

 private fun createTermsFragment(): Fragment {
  // After the first call the keys are gone, so a later tab switch builds the menu with empty ids.
  val tidValue = arguments?.getString("TID_VALUE") ?: ""
  val extraCIDValue = arguments?.getString("EXTRA_CID_VALUE") ?: ""
  val fragment = InstallmentMenuFragment.newInstance(tidValue,extraCIDValue)
  // The ids are handed over only once
  arguments?.remove("TID_VALUE")
  arguments?.remove("EXTRA_CID_VALUE")
  return fragment
 }
 private fun showChildFragment(fragment: Fragment) {
  val transaction = childFragmentManager.beginTransaction()
  // The replace is never added to the back stack, so only entries added by other code are popped
  // below.
  transaction.replace(R.id.fragment_content, fragment)
  // Clear the child back stack before switching tabs
  if (childFragmentManager.backStackEntryCount > 0) {
   childFragmentManager.popBackStack(
    childFragmentManager.getBackStackEntryAt(0).id,
    FragmentManager.POP_BACK_STACK_INCLUSIVE
   )
  }
  // The pop is queued before this commit, so the old child entries are removed before the new
  // child appears.
  transaction.commit()
 }
 override fun onDestroyView() {
  super.onDestroyView()
 }
}
