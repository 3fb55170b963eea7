package com.lorsatix.ccdt.shared.api.models;

/** An answer with HTTP status 401: the session the module was given is no longer accepted. */
public class Error401Model {
    private final String message;

    public Error401Model(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
