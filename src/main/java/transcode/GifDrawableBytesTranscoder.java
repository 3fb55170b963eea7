package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable}s into byte
 * arrays by copying the drawable's buffer; no other conversion is done.
 */
public class GifDrawableBytesTranscoder
  implements ResourceTranscoder<GifDrawable, byte[]>
{
  @Override
  public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode,
      Options options)
  {
    GifDrawable gifData = toTranscode.get();
    // The drawable's backing buffer is copied into a new array; the input resource is not recycled
    // here.
    ByteBuffer byteBuffer = gifData.getBuffer();
    return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
