/*
 * Wraps bitmap resources as drawables bound to the given Resources, handing the work to
 * LazyBitmapDrawableResource.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into
 * {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder
  implements ResourceTranscoder<Bitmap, BitmapDrawable>
{
  private final Resources resources;

  public BitmapDrawableTranscoder(Resources resources)
  {
    // A null Resources fails when the transcoder is constructed, not at transcode time.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Override
  public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode,
      Options options)
  {
    // The input resource is passed on rather than recycled here, unlike in the bytes transcoder.
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
