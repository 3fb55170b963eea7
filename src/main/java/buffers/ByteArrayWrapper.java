/*
 * Wraps a byte array as a Glide Resource and reports the array length as its size.
 */
package buffers;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayWrapper implements Resource<byte[]> {

    private final byte[] data;

    public ByteArrayWrapper(byte[] data) {
        // A null array is rejected here, so get and getSize never see null.
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * There is nothing to release, and the array is left untouched.
     */
    @Override
    public void recycle() {
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
}
