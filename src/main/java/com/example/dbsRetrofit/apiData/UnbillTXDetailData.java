/*
 * One entry of TransactionDetailsResponse's unbillTXDetail list. It holds six string fields and a
 * nested list of UnbillTXListData rows, each exposed through plain getters and setters.
 */
package com.example.dbsRetrofit.apiData;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UnbillTXDetailData {
    /**
     * The six strings start empty, so their getters return "" rather than null until a setter
     * stores another value.
     */
    private String ccID =  "";
    private String ccDesc = "";
    private String ccFlag = "";
    private String ccLogo = "";
    private String ccBrand = "";
    private String ccNO = "";

    /**
     * Has no initializer, so getUnbillTXList returns null until setUnbillTXList runs. The list
     * reference is stored and returned as given.
     */
    private List<UnbillTXListData> unbillTXList;

    @Keep
    public String getCcBrand() {
        return ccBrand;
    }

    public String getCcDesc() {
        return ccDesc;
    }

    public String getCcFlag() {
        return ccFlag;
    }

    public String getCcID() {
        return ccID;
    }

    public String getCcLogo() {
        return ccLogo;
    }

    public String getCcNO() {
        return ccNO;
    }

    public List<UnbillTXListData> getUnbillTXList() {
        return unbillTXList;
    }

    public void setCcBrand(String ccBrand) {
        this.ccBrand = ccBrand;
    }

    public void setCcDesc(String ccDesc) {
        this.ccDesc = ccDesc;
    }

    public void setCcFlag(String ccFlag) {
        this.ccFlag = ccFlag;
    }

    public void setCcID(String ccID) {
        this.ccID = ccID;
    }

    public void setCcLogo(String ccLogo) {
        this.ccLogo = ccLogo;
    }

    public void setCcNO(String ccNO) {
        this.ccNO = ccNO;
    }

    public void setUnbillTXList(List<UnbillTXListData> unbillTXList) {
        this.unbillTXList = unbillTXList;
    }
}
