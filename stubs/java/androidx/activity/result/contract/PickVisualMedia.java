/*
 * Stand-in for androidx.activity's ActivityResultContracts.PickVisualMedia (activity 1.7 and later;
 * the activity library that links here, 1.2.4, predates it): the system photo picker
 * (MediaStore.ACTION_PICK_IMAGES, Android 13 and later), answering the picked item's uri.
 */
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.PickVisualMediaRequest;

public class PickVisualMedia extends ActivityResultContract<PickVisualMediaRequest, Uri> {
    /** The kind of media to pick, as a mime type. */
    public interface VisualMediaType {
        String getMimeType();
    }

    public static final VisualMediaType ImageOnly = () -> "image/*";

    @Override
    public Intent createIntent(Context context, PickVisualMediaRequest input) {
        return new Intent(MediaStore.ACTION_PICK_IMAGES).setType(input.getMediaType().getMimeType());
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
