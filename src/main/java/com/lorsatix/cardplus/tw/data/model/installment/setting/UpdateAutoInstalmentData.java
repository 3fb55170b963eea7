package com.lorsatix.cardplus.tw.data.model.installment.setting;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a change of the automatic-instalment setting; callers read only its header. */
public class UpdateAutoInstalmentData extends OmniHeaderGenericResponse {
}
