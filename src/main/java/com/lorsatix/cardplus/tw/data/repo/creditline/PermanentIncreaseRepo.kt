package com.lorsatix.cardplus.tw.data.repo.creditline

import android.content.Context
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService

/** A permanent increase saves its employment details to the case as a temporary one saves its amount. */
class PermanentIncreaseRepo(context: Context, service: OmniApiService) : TemporaryIncreaseInputRepo(context, service)
