/*
 * Stand-in for androidx.activity's PickVisualMediaRequest, which comes with activity 1.7 and later:
 * the activity library that links here (1.2.4) predates it. What the photo picker is asked for.
 */
package androidx.activity.result;

import androidx.activity.result.contract.PickVisualMedia;

public final class PickVisualMediaRequest {
    private final PickVisualMedia.VisualMediaType mediaType;

    public PickVisualMediaRequest(PickVisualMedia.VisualMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public PickVisualMedia.VisualMediaType getMediaType() {
        return mediaType;
    }
}
