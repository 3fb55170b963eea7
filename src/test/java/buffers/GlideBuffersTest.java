/*
 * Checks that a ByteBufferRewinder made by its factory hands back the same buffer, reset to
 * position 0, after it has been read.
 */
package buffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.data.DataRewinder;

import org.junit.Test;

import java.nio.ByteBuffer;

public class GlideBuffersTest {

    @Test
    public void rewinderRewindsAReadBufferToItsStart() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {7, 8, 9});
        DataRewinder<ByteBuffer> rewinder = new ByteBufferRewinder.ByteBufferRewinderFactory().build(buffer);
        // Two reads move the position to 2; rewindAndGet must bring it back so the next get
        // returns the first byte, 7.
        buffer.get();
        buffer.get();
        assertSame(buffer, rewinder.rewindAndGet());
        assertEquals(0, buffer.position());
        assertEquals(7, buffer.get());
    }
}
