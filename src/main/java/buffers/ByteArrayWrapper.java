package buffers;

import q3.j_2;

import x2.c_2;

public class ByteArrayWrapper implements c_2<byte[]> {

    private final byte[] data;

    public ByteArrayWrapper(byte[] data) {
        this.data = j_2.d(data);
    }

    @Override
    public byte[] get() {
        // Returns the stored array itself, not a copy, so writes by callers change it.
        return data;
    }

    @Override
    public int b() {
        return data.length;
    }

    @Override
    public void c() {
    }

    @Override
    public Class<byte[]> d() {
        return byte[].class;
    }
}
