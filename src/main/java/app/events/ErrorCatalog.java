package app.events;

import java.util.HashMap;
import java.util.Map;

/** The errors whose dialog the host shows with fixed texts, by error code. */
public final class ErrorCatalog {
    private static final Map<String, ErrorDetails> ERRORS = new HashMap<>();

    static {
        ERRORS.put("M0003", new ErrorDetails("M0003", "連線逾時", "您已閒置過久，請重新登入。", "確認"));
    }

    private ErrorCatalog() {
    }

    /** Null for a code the catalog does not hold. */
    public static ErrorDetails getErrorDetails(String code) {
        return ERRORS.get(code);
    }
}
