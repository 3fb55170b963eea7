package com.lorsatix.ploan;

/** Navigation of the personal-loan module. */
public class PLoanNavigationController {
}
