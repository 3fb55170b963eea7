package com.lorsatix.cardplus.tw.util

import com.lorsatix.cardplus.tw.data.model.citionboarding.login.LoginResponseData.CreditCardData

/** The cards of ccList that validCcList also holds (all of them without validCcList), as the login answer keeps them. */
fun convertToLoginResponseData(ccList: List<CreditCardData>?, validCcList: List<CreditCardData>?): ArrayList<CreditCardData> =
    ArrayList(ccList.orEmpty().filter { validCcList == null || it in validCcList })
