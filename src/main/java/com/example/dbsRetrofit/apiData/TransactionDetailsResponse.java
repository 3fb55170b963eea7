/*
 * Response body wrapping the unbillTXDetail list of UnbillTXDetailData. The field has no
 * initializer, so the getter returns null until it is set.
 */
package com.example.dbsRetrofit.apiData;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TransactionDetailsResponse {
    private List<UnbillTXDetailData> unbillTXDetail;

    public List<UnbillTXDetailData> getUnbillTXDetail() {
        return unbillTXDetail;
    }

    public void setUnbillTXDetail(List<UnbillTXDetailData> unbillTXDetail) {
        this.unbillTXDetail = unbillTXDetail;
    }
}
