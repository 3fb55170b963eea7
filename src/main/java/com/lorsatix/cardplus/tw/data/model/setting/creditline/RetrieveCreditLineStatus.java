package com.lorsatix.cardplus.tw.data.model.setting.creditline;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to whether a permanent-increase case is ready for review (its header tells). */
public class RetrieveCreditLineStatus extends OmniHeaderGenericResponse {
}
