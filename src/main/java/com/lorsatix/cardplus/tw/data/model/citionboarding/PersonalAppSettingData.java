package com.lorsatix.cardplus.tw.data.model.citionboarding;

/**
 * The service settings a registration chose: biometric login (where the phone supports it),
 * e-statements by e-mail to the (masked) address, and the terms agreed to for them.
 */
public class PersonalAppSettingData {
    private final boolean biometricSupported;
    private final boolean enabledEStatement;
    private final boolean enabledBiometric;
    private final String email;
    private final String primaryAgreedUrl;
    private final String secondaryAgreedUrl;

    public PersonalAppSettingData(boolean biometricSupported, boolean enabledEStatement, boolean enabledBiometric,
                                  String email, String primaryAgreedUrl, String secondaryAgreedUrl) {
        this.biometricSupported = biometricSupported;
        this.enabledEStatement = enabledEStatement;
        this.enabledBiometric = enabledBiometric;
        this.email = email;
        this.primaryAgreedUrl = primaryAgreedUrl;
        this.secondaryAgreedUrl = secondaryAgreedUrl;
    }

    public boolean isEnabledEStatement() {
        return enabledEStatement;
    }

    public boolean isEnabledBiometric() {
        return enabledBiometric;
    }

    public String getEmail() {
        return email;
    }
}
