/*
 * Stand-in for the Adobe Experience Platform Mobile SDK's AdobeCallback (the SDK is not served by
 * the registries this build uses): what an SDK call hands its result to.
 */
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
