/*
 * Checks, under Robolectric, the transcoders that turn a decoded Bitmap, Drawable or GifDrawable
 * resource into bytes, into a drawable, or return it unchanged. Each test wraps its input in Held,
 * so it can count how often a transcoder recycled the resource it was given, and passes the one
 * shared empty Options. redPixel and gif build real inputs. The GIF drawable is decoded from the
 * GIF byte array, so the byte transcoders can be checked for handing those same bytes back.
 */
package transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Native graphics mode gives Bitmap real pixel storage and encoding, which the byte-prefix checks
 * below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranscodersTest {
    /** A 1x1 GIF. */
    private static final byte[] GIF = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, 0, 0, 0, -1, -1, -1,
            33, -7, 4, 1, 0, 0, 0, 0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};

    private final Options options = new Options();

    /**
     * SimpleResource whose recycle only counts calls and releases nothing, so the value stays
     * usable after a transcoder recycles it and a test can assert 0 or 1.
     */
    static final class Held<T> extends SimpleResource<T> {
        int recycled;

        Held(T value) {
            super(value);
        }

        @Override
        public void recycle() {
            recycled++;
        }
    }

    /**
     * A 2x2 ARGB_8888 bitmap filled red, made new on each call because a transcoder may recycle
     * its input.
     */
    private static Bitmap redPixel() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static GifDrawable gif() {
        ByteBuffer data = ByteBuffer.wrap(GIF);
        // The header is parsed from the same buffer the decoder reads, and BitmapPoolAdapter hands
        // out new bitmaps rather than reusing any.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()),
                new GifHeaderParser().setData(data).parseHeader(), data);
        // Built with the unit transformation, a 1x1 target size and a red first frame; the
        // drawable carries the GIF buffer that GifDrawableBytesTranscoder copies.
        return new GifDrawable(RuntimeEnvironment.getApplication(), decoder, UnitTransformation.<Bitmap>get(), 1, 1, redPixel());
    }

    @Test
    public void bitmapBecomesJpegBytesAndTheInputIsRecycled() {
        Held<Bitmap> input = new Held<>(redPixel());
        byte[] bytes = new BitmapBytesTranscoder().transcode(input, options).get();
        // Only the two leading bytes are compared, against the JPEG start marker, which shows the
        // default constructor encodes as JPEG without fixing the rest of the output.
        assertArrayEquals(new byte[] {-1, -40}, Arrays.copyOf(bytes, 2));
        // The bitmap transcoder recycles its input exactly once.
        assertEquals(1, input.recycled);
    }

    @Test
    public void bitmapBytesFollowTheGivenFormat() {
        byte[] bytes = new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100)
                .transcode(new Held<>(redPixel()), options).get();
        // PNG at quality 100, so the four leading bytes are the start of the PNG signature.
        assertArrayEquals(new byte[] {-119, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));
    }

    @Test
    public void bitmapBecomesADrawableOfTheSameBitmap() {
        Bitmap bitmap = redPixel();
        BitmapDrawableTranscoder transcoder = new BitmapDrawableTranscoder(
                RuntimeEnvironment.getApplication().getResources());
        // assertSame shows the drawable wraps the input bitmap itself, not a copy.
        assertSame(bitmap, transcoder.transcode(new Held<>(bitmap), options).get().getBitmap());
    }

    @Test(expected = NullPointerException.class)
    public void bitmapDrawableTranscoderNeedsResources() {
        // A null Resources is rejected at construction, before any transcode call.
        new BitmapDrawableTranscoder(null);
    }

    @Test
    public void gifBecomesACopyOfItsBytes() {
        Held<GifDrawable> input = new Held<>(gif());
        assertArrayEquals(GIF, new GifDrawableBytesTranscoder().transcode(input, options).get());
        // Unlike the bitmap transcoder, this one leaves its input unrecycled.
        assertEquals(0, input.recycled);
    }

    @Test
    public void drawableBytesGoThroughTheTranscoderForItsKind() {
        DrawableBytesTranscoder transcoder = new DrawableBytesTranscoder(new BitmapPoolAdapter(),
                new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100), new GifDrawableBytesTranscoder());
        Drawable bitmap = new BitmapDrawable(null, redPixel());
        // A BitmapDrawable, even one with null Resources, is routed to the PNG bitmap transcoder,
        // and byte 1 of the PNG signature is 'P'.
        assertEquals('P', transcoder.transcode(new Held<>(bitmap), options).get()[1]);
        assertArrayEquals(GIF, transcoder.transcode(new Held<Drawable>(gif()), options).get());
        // A drawable that is neither a BitmapDrawable nor a GifDrawable yields null rather than a
        // resource.
        assertNull(transcoder.transcode(new Held<Drawable>(new ColorDrawable(Color.RED)), options));
    }

    @Test
    public void unitTranscoderReturnsItsInput() {
        Resource<String> input = new Held<>("x");
        // The unit transcoder returns the very Resource it was given.
        assertSame(input, UnitTranscoder.<String>getInstance().transcode(input, options));
    }
}
