package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a greeting request: the greeting for the weather code given. */
public class WeatherGreetingResponse extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String greeting;

        public String getGreeting() {
            return greeting;
        }
    }
}
