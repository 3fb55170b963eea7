package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for resolving the transformation from a resource decoded in a
 * certain type to a resource of the desired type for display.
 *
 * @param <Z>
 *     The type of the intermediate resource that will be transcoded to an
 *     output resource.
 * @param <R>
 *     The type of the output resource that is to be transcoded to.
 */
public interface ResourceTranscoder<Z, R>
{

  /**
   * Transcode the given resource and return it.
   *
   * @param toTranscode
   *     The {@link Resource} to transcode.
   * @param options
   *     {@link Options}
   */
  Resource<R> transcode(Resource<Z> toTranscode,
      Options options);
}
