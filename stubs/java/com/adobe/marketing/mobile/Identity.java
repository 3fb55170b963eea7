/*
 * Stand-in for the Adobe Experience Platform Mobile SDK's Identity extension (the SDK is not served
 * by the registries this build uses). Without the analytics service there is no visitor id to add,
 * so a URL comes back as it was given.
 */
package com.adobe.marketing.mobile;

public final class Identity {
    private Identity() {
    }

    /** Hands the callback the URL with the visitor's ids appended; here, the URL unchanged. */
    public static void appendVisitorInfoForURL(String baseURL, AdobeCallback<String> callback) {
        callback.call(baseURL);
    }
}
