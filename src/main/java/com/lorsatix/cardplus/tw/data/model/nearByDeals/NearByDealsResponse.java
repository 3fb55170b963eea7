package com.lorsatix.cardplus.tw.data.model.nearByDeals;

/** The deals web service's answer: the card offers near a position. */
public class NearByDealsResponse {
}
