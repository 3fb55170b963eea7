/*
 * Checks the VersionedKeyValue protobuf message: a built message parsed back from its own bytes
 * keeps its key value, hand-written wire bytes parse into the version and key fields, and
 * malformed bytes are refused.
 */
package keyvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

public class VersionedKeyValueTest {
    @Test
    public void keyValueSurvivesSerialization() throws Exception {
        ByteString key = ByteString.copyFromUtf8("secret-key");
        VersionedKeyValue value = VersionedKeyValue.newBuilder().setKeyValue(key).build();
        // An empty extension registry is enough, since the message is read with no extensions.
        VersionedKeyValue parsed = VersionedKeyValue.parseFrom(value.toByteString(), ExtensionRegistryLite.getEmptyRegistry());
        assertEquals(key, parsed.getKeyValue());
    }

    @Test
    public void readsTheVersionFieldAndRejectsBrokenBytes() throws Exception {
        // field 1 (varint) = 3, field 2 (bytes) = "k"
        byte[] wire = {0x08, 0x03, 0x12, 0x01, 'k'};
        VersionedKeyValue parsed = VersionedKeyValue.parseFrom(ByteString.copyFrom(wire), ExtensionRegistryLite.getEmptyRegistry());
        assertEquals(3, parsed.getVersion());
        assertEquals("k", parsed.getKeyValue().toStringUtf8());
        // Malformed input must raise InvalidProtocolBufferException rather than yield a partial
        // message.
        assertThrows(InvalidProtocolBufferException.class, () -> VersionedKeyValue.parseFrom(
                ByteString.copyFrom(new byte[] {0x12, 0x05, 'k'}), ExtensionRegistryLite.getEmptyRegistry()));
    }
}
