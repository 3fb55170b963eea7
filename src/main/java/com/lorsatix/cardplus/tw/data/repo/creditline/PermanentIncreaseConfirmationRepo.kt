package com.lorsatix.cardplus.tw.data.repo.creditline

import android.content.Context
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService

/** A permanent increase is reviewed and submitted as a temporary one is. */
class PermanentIncreaseConfirmationRepo(context: Context, service: OmniApiService) : TemporaryIncreaseConfirmationRepo(context, service)
