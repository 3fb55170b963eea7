package com.lorsatix.cardplus.tw.data.model.citionboarding;

/** The registering customer's e-statement enrolment; nothing reads it yet. */
public class ESEnrollStatusInfo {
}
