package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a location push: the notice for the country the customer is in. */
public class PushNotificationInfo extends OmniHeaderGenericResponse {
}
