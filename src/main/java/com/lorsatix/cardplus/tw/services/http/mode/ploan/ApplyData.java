package com.lorsatix.cardplus.tw.services.http.mode.ploan;

/** A personal-loan application. */
public class ApplyData {
}
