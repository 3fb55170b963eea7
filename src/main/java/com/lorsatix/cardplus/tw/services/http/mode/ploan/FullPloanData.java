package com.lorsatix.cardplus.tw.services.http.mode.ploan;

/** The customer's personal-loan data. */
public class FullPloanData {
}
