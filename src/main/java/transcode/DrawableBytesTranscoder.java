package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link ResourceTranscoder} that converts a {@link BitmapDrawable} or a
 * {@link GifDrawable} to bytes; any other {@link Drawable} gives {@code null}.
 * <p>
 * NOTE: This class does not do any compression work. Instead it relies on the
 * injected {@link ResourceTranscoder}s to do so.
 * </p>
 */
public final class DrawableBytesTranscoder
  implements ResourceTranscoder<Drawable, byte[]>
{
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  /**
   * @param bitmapTranscoder
   *     The {@link ResourceTranscoder} used for the {@link Bitmap} of a
   *     {@link BitmapDrawable}.
   * @param gifTranscoder
   *     The {@link ResourceTranscoder} used for a {@link GifDrawable}.
   */
  public DrawableBytesTranscoder(BitmapPool bitmapPool,
      ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
      ResourceTranscoder<GifDrawable, byte[]> gifTranscoder)
  {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Resource<byte[]> transcode(Resource<Drawable> toTranscode,
      Options options)
  {
    Drawable toConvert = toTranscode.get();
    if (toConvert instanceof BitmapDrawable)
    {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) toConvert;
      // Wraps the drawable's bitmap in a pool-backed resource to match the bitmap transcoder's
      // input type; that transcoder may recycle this wrapper.
      Resource<Bitmap> bitmapResource =
          BitmapResource.obtain(bitmapDrawable.getBitmap(), bitmapPool);
      return bitmapTranscoder.transcode(bitmapResource, options);
    }
    if (toConvert instanceof GifDrawable)
    {
      // The same resource is passed on with only its type changed, since the drawable is already
      // known to be a GifDrawable.
      return gifTranscoder.transcode(asGifResource(toTranscode), options);
    }
    // Any other drawable type gives null instead of bytes, so callers must handle null.
    return null;
  }

  private static Resource<GifDrawable> asGifResource(
      Resource<Drawable> toTranscode)
  {
    // Unchecked cast through the raw type; it holds only after the instanceof check in transcode.
    return (Resource<GifDrawable>) ((Resource) toTranscode);
  }
}
