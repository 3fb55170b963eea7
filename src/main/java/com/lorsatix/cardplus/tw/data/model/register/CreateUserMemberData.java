package com.lorsatix.cardplus.tw.data.model.register;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a registration; callers read only its header. */
public class CreateUserMemberData extends OmniHeaderGenericResponse {
}
