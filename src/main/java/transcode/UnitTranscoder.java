package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTranscoder} that accepts and returns the given
 * {@link Resource} from {@link #transcode} without modifying the underlying
 * value.
 *
 * @param <Z>
 *     The type of the data.
 */
public class UnitTranscoder<Z>
  implements ResourceTranscoder<Z, Z>
{

  /**
   * One shared instance serves every type, because the type parameter is never applied to a stored
   * value.
   */
  private static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

  // Safe cast because we don't actually use the lone generic type.
  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> getInstance()
  {
    return (ResourceTranscoder<Z, Z>) INSTANCE;
  }

  @Override
  public Resource<Z> transcode(Resource<Z> toTranscode, Options options)
  {
    // Returns the very same resource object, so ownership stays with the caller.
    return toTranscode;
  }
}
