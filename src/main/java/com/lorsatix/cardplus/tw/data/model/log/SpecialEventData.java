package com.lorsatix.cardplus.tw.data.model.log;

/** What the app reports to the bank's special-event log. */
public class SpecialEventData {
    /** One event: its type and what happened. */
    public static class SpecialEvent {
        private final String eventType;
        private final String eventDescription;

        public SpecialEvent(String eventType, String eventDescription) {
            this.eventType = eventType;
            this.eventDescription = eventDescription;
        }
    }
}
