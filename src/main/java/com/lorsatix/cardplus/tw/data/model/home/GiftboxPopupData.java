package com.lorsatix.cardplus.tw.data.model.home;

/** A gift-box pop-up of the home page. */
public class GiftboxPopupData {
}
