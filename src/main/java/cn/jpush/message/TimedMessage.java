/*
 * Holds a message of three optional fields, a 64-bit timestamp and two byte strings, and writes
 * them in protobuf wire format as field numbers 1, 2 and 3. Bits 1, 2 and 4 of bitField0_ record
 * which fields were set, and both the size computation and the writer emit only fields whose bit
 * is on. Messages come from TimedMessageBuilder.buildPartial, which assigns the package-private
 * fields right after construction.
 */
package cn.jpush.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.jpush.h;

import java.io.IOException;

public final class TimedMessage extends h {
    private static final TimedMessage DEFAULT_INSTANCE = new TimedMessage();
    /**
     * Presence mask: 1 timestamp, 2 payload, 4 extra; the has* methods and serialization test
     * these bits, not the field values.
     */
    int bitField0_;
    long timestamp;
    ByteString payload;
    ByteString extra;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; the cached size stays correct only if the fields are not changed
     * after the first call to c().
     */
    private int memoizedSerializedSize = -1;

    private TimedMessage() {
    }

    private TimedMessage(TimedMessageBuilder builder) {
        super((byte) 0);
    }

    /**
     * The builder argument is not read; buildPartial assigns every field after this returns.
     */
    TimedMessage(TimedMessageBuilder builder, byte ignored) {
        this(builder);
    }

    public static TimedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TimedMessageBuilder newBuilder(TimedMessage prototype) {
        return new TimedMessageBuilder().mergeFrom(prototype);
    }

    public static TimedMessageBuilder newBuilder() {
        return new TimedMessageBuilder();
    }

    /**
     * Calls c() first so the size is cached before writing, then writes each present field in
     * ascending field-number order.
     */
    @Override
    public final void a(CodedOutputStream output) throws IOException {
        c();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt64(1, this.timestamp);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.payload);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, this.extra);
        }
    }

    public final boolean hasTimestamp() {
        return (this.bitField0_ & 1) == 1;
    }

    // Computes the serialized size once and caches it.
    @Override
    public final int c() {
        // Example: with only timestamp 1 set, computeInt64Size(1, 1) is 1 tag byte plus 1 varint
        // byte, so 2; adding a 3-byte payload adds 1 tag + 1 length + 3 = 5, for 7 in total. A
        // message with no bits set caches 0.
        int size = 0;
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.payload);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.extra);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasPayload() {
        return (this.bitField0_ & 2) == 2;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final boolean hasExtra() {
        return (this.bitField0_ & 4) == 4;
    }

    public final ByteString getExtra() {
        return this.extra;
    }

    /**
     * No field is required: the cache starts at -1 and is only ever set to 1, so this returns
     * true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized == 1) {
                return true;
            }
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    static {
        // The default instance keeps bitField0_ at 0, so its getters return these values while
        // every has* check is false.
        DEFAULT_INSTANCE.timestamp = 0;
        DEFAULT_INSTANCE.payload = ByteString.EMPTY;
        DEFAULT_INSTANCE.extra = ByteString.EMPTY;
    }
}
