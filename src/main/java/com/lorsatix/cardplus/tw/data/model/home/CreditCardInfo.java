package com.lorsatix.cardplus.tw.data.model.home;

import java.io.Serializable;

/** One of the customer's cards as a card screen shows it: number, name and logo. */
public class CreditCardInfo implements Serializable {
    private final String ccNO;
    private final String ccDesc;
    private final String ccLogo;
    private final String ccLogoPath;

    public CreditCardInfo(String ccNO, String ccDesc, String ccLogo, String ccLogoPath) {
        this.ccNO = ccNO;
        this.ccDesc = ccDesc;
        this.ccLogo = ccLogo;
        this.ccLogoPath = ccLogoPath;
    }

    public String getCcNO() {
        return ccNO;
    }

    public String getCcDesc() {
        return ccDesc;
    }

    public String getCcLogo() {
        return ccLogo;
    }

    public String getCcLogoPath() {
        return ccLogoPath;
    }
}
