package com.lorsatix.cardplus.tw.data.model.editprofile.response;

/** The SSO key answer as the password change reads it: the same keys as for a user-ID change. */
public class PasswordModifyData extends AccountModifyData {
}
