/*
 * Asks each ImageHeaderParser in list order for an image's orientation or type and returns the
 * first answer that is not the "unknown" value (-1 or ImageType.UNKNOWN). The stream methods wrap
 * a stream without mark support in a RecyclableBufferedInputStream and mark it, so every parser
 * starts reading from the same byte. The ByteBuffer method saves and restores the position
 * instead. Null input returns the unknown value without consulting any parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class a_2 {

    public static int a(List<ImageHeaderParser> list, InputStream is, ArrayPool arrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }
        // The mark limit is 5*1024*1024 = 5,242,880 bytes; if a parser reads past that before
        // reset, the InputStream contract lets reset throw IOException.
        is.mark(5*1024*1024);
        for (ImageHeaderParser imageHeaderParser : list) {
            int orientation;
            try {
                orientation = imageHeaderParser.getOrientation(is, arrayPool);
            }finally {
                // Reset sits in finally so the stream is rewound even when a parser throws; the
                // exception still propagates and no later parser is asked.
                is.reset();
            }
            // For example, parsers answering -1 then 6 give 6, and a third parser is never called.
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }


    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> list, InputStream is, ArrayPool arrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }
        is.mark(5*1024*1024);
        for (ImageHeaderParser parser : list) {
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(is);
            }finally {
                is.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }


    /**
     * The same buffer goes to every parser, and its position is restored after each one.
     */
    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int position = byteBuffer.position();
        for (ImageHeaderParser parser : list) {
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(byteBuffer);
            }finally {
                byteBuffer.position(position);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
