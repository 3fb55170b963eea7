/*
 * Reads the phone details from UserInfoUtil's user info detail on every call and returns the home,
 * office or mobile number as a string, or null when the detail, its phoneDetl or the matching
 * number is absent. It also relays a button click through clickEvent.
 */
package app.editprofile

import app.viewmodel.OmniViewModel

import androidx.lifecycle.MutableLiveData

import com.lorsatix.cardplus.tw.util.httputils.UserInfoUtil
import com.lorsatix.cardplus.tw.util.homeNumber
import com.lorsatix.cardplus.tw.util.mobileNumber
import com.lorsatix.cardplus.tw.util.officeNumber

open class PhoneViewModel: OmniViewModel() {
    val clickEvent = MutableLiveData<String>()

     fun onButtonClick() {
        // setValue must run on the main thread, so onButtonClick may be called only from there.
        clickEvent.setValue("button click")
    }

     fun getHomePhoneNumber(): String? {
         var numberStr: String? = null
         val phoneDetl = UserInfoUtil.getsUserInfoDetail()?.phoneDetl
         if (phoneDetl != null) {
             val numberDetail = homeNumber(phoneDetl)
             numberStr = numberDetail?.fullNumber
         }
        return numberStr
    }

     fun getOfficePhoneNumber(): String? {
         var numberStr: String? = null
         val phoneDetl = UserInfoUtil.getsUserInfoDetail()?.phoneDetl
         if (phoneDetl != null) {
             val numberDetail = officeNumber(phoneDetl)
             numberStr = numberDetail?.fullNumber
         }
        return numberStr
    }

     fun getMobilePhoneNumber(): String? {
         var numberStr: String? = null
         val phoneDetl = UserInfoUtil.getsUserInfoDetail()?.phoneDetl
         if (phoneDetl != null) {
             val numberDetail = mobileNumber(phoneDetl)
            // Mobile numbers use fullMobileNumber, whereas home and office numbers use fullNumber.
            numberStr =  numberDetail?.fullMobileNumber
         }
        return numberStr
    }

     fun hasPhoneDetail(): Boolean {
         var hasPhoneDetail = false
         // getsUserInfoDetail is called twice here. The result is true only when both the detail
         // and its phoneDetl are non-null.
         if (UserInfoUtil.getsUserInfoDetail() != null && UserInfoUtil.getsUserInfoDetail()?.phoneDetl != null) {
            hasPhoneDetail = true
         }
        return hasPhoneDetail
    }

    public override fun onCleared() {
        super.onCleared()
        clickEvent.postValue(null)
    }
}
