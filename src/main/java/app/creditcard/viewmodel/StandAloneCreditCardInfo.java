package app.creditcard.viewmodel;

/**
 * The card a stand-alone activation is for: the holder's ID number, when known, and the number,
 * valid-thru month and PIN the holder typed once the bank accepted the card.
 */
public class StandAloneCreditCardInfo {
    private String nid;
    private String creditCardNum;
    private String expDate;
    private String pin;

    public String getNid() {
        return nid;
    }

    public void setCreditCardNum(String creditCardNum) {
        this.creditCardNum = creditCardNum;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
