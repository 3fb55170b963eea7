/*
 * Lets Glide read a ByteBuffer again by moving its position back to zero and returning the same
 * buffer. The nested factory handles ByteBuffer data and builds one rewinder for each buffer.
 */
package buffers;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer){
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer rewindAndGet() {
        // called through Buffer so the call binds to Buffer.position(int) on every runtime
        ((Buffer) buffer).position(0);
        // Only the position is reset, and the limit stays where it was.
        return buffer;
    }

    /**
     * The rewinder holds no resources of its own, so cleanup has nothing to do.
     */
    @Override
    public void cleanup() {

    }

    public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }
}
