/*
 * Calls a_2's static helpers with lists of ImageHeaderParser and checks the image type or
 * orientation they return for streams, buffers and null. reading builds a fake parser that
 * consumes four bytes of a stream before it answers or throws. A later parser therefore sees the
 * header only if the stream was reset in between. unmarkable gives a stream that reports no mark
 * support, and the pool is simply handed on to the parsers.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/** a_2: asks each header parser in turn, with the stream rewound for each. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderParsersTest {
    /**
     * Header bytes that DefaultImageHeaderParser reports as ImageType.PNG.
     */
    private static final byte[] PNG = {-119, 'P', 'N', 'G', '\r', '\n', 26, '\n', 0, 0, 0, 13};
    private final ArrayPool pool = new LruArrayPool();

    /** A parser that reads 4 bytes, then answers with the given values, or throws when type is null. */
    private static ImageHeaderParser reading(ImageType type, int orientation) {
        return new ImageHeaderParser() {
            @Override
            public ImageType getType(InputStream is) throws IOException {
                // This read moves the stream past its start, so a parser asked after this one sees
                // the header only if the stream is reset first.
                is.read(new byte[4]);
                if (type == null) {
                    throw new IOException("bad header");
                }
                return type;
            }

            @Override
            public ImageType getType(ByteBuffer buffer) {
                return type;
            }

            @Override
            public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
                is.read(new byte[4]);
                return orientation;
            }

            @Override
            public int getOrientation(ByteBuffer buffer, ArrayPool byteArrayPool) {
                return orientation;
            }
        };
    }

    private static InputStream unmarkable(byte[] bytes) {
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void everyParserReadsTheStreamFromItsStart() throws IOException {
        List<ImageHeaderParser> parsers = Arrays.asList(reading(ImageType.UNKNOWN, -1), new DefaultImageHeaderParser());
        // The first parser reads four bytes and answers UNKNOWN; the default parser must still
        // start from byte zero to answer PNG.
        assertEquals(ImageType.PNG, a_2.b(parsers, unmarkable(PNG), pool));
    }

    @Test
    public void orientationIsTheFirstFound() throws IOException {
        List<ImageHeaderParser> parsers = Arrays.asList(reading(null, -1), reading(null, 6), reading(null, 3));
        // The getOrientation values are -1, 6 and 3, and the result is 6, the first one that is
        // not -1. With only the -1 parser, or with a null stream, the result is -1.
        assertEquals(6, a_2.a(parsers, unmarkable(PNG), pool));
        assertEquals(-1, a_2.a(parsers.subList(0, 1), unmarkable(PNG), pool));
        assertEquals(-1, a_2.a(parsers, null, pool));
    }

    @Test
    public void bufferTypeComesFromTheFirstParserThatKnowsIt() throws IOException {
        List<ImageHeaderParser> parsers = Arrays.asList(reading(ImageType.UNKNOWN, -1), new DefaultImageHeaderParser());
        assertEquals(ImageType.PNG, a_2.c(parsers, ByteBuffer.wrap(PNG)));
        // A null buffer or stream gives UNKNOWN rather than an exception.
        assertEquals(ImageType.UNKNOWN, a_2.c(parsers, null));
        assertEquals(ImageType.UNKNOWN, a_2.b(parsers, null, pool));
    }

    @Test
    public void aThrowingParserStillLeavesTheStreamRewound() throws IOException {
        InputStream is = new ByteArrayInputStream(PNG);
        assertThrows(IOException.class, () -> a_2.b(Arrays.asList(reading(null, -1)), is, pool));
        // The parser threw after reading four bytes, yet the next read returns the array's first
        // byte as an unsigned value, so the position was restored despite the exception.
        assertEquals(0x89, is.read());
    }
}
