package com.lorsatix.cardplus.tw.data.model.citionboarding;

/** Who registers: the ID number and birth date (yyyyMMdd) the bank confirmed. */
public class PersonalData {
    private final String nID;
    private final String birthDate;

    public PersonalData(String nID, String birthDate) {
        this.nID = nID;
        this.birthDate = birthDate;
    }

    public String getNID() {
        return nID;
    }

    public String getBirthDate() {
        return birthDate;
    }
}
