package buffers;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import v2.e_2;

public class ByteBufferRewinder implements e_2<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer){
        this.buffer = buffer;
    }

    /**
     * Only the position moves to 0 and the limit is kept, so a buffer read to its end is read
     * again in full. The same instance is returned on every call.
     */
    @Override
    public ByteBuffer a() {
        // called through Buffer so the call binds to Buffer.position(int) on every runtime
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Holds nothing to release; the buffer stays with whoever passed it in.
     */
    @Override
    public void b() {

    }

    public static class ByteBufferRewinderFactory implements e_2.a_2<ByteBuffer> {
        @Override
        public Class<ByteBuffer> a() {
            return ByteBuffer.class;
        }

        @Override
        public e_2<ByteBuffer> b(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }
}
