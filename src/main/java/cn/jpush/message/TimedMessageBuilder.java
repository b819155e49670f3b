/*
 * Collects the three TimedMessage fields and their presence bits from setters, from another
 * message or by parsing protobuf wire data, then produces a message through buildPartial or build.
 * buildPartial copies every value but only the bits that are set, so an unset field reaches the
 * message as 0 or empty with its has* flag off. The copy methods take a snapshot by building a
 * partial message and merging it into a fresh builder.
 */
package cn.jpush.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

import java.io.IOException;

public final class TimedMessageBuilder extends i {
    private int bitField0_;
    private long timestamp;
    private ByteString payload = ByteString.EMPTY;
    private ByteString extra = ByteString.EMPTY;

    TimedMessageBuilder() {
    }

    // Reads fields until the end tag or a field that cannot be skipped.
    private TimedMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Each tag is the field number shifted left 3 plus the wire type: 8 is field 1 as a
        // varint, and 18 and 26 are fields 2 and 3 as length-delimited bytes. A repeated field
        // overwrites the earlier value, so the last one wins; tag 0 marks the end of input.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.bitField0_ |= 1;
                    this.timestamp = input.readInt64();
                    break;
                case 18:
                    this.bitField0_ |= 2;
                    this.payload = input.readBytes();
                    break;
                case 26:
                    this.bitField0_ |= 4;
                    this.extra = input.readBytes();
                    break;
                default:
                    // Unknown fields are skipped; when skipField returns false, as at an end-group
                    // tag, the merge stops.
                    if (!input.skipField(tag)) {
                        return this;
                    }
            }
        }
    }

    private TimedMessageBuilder copyBuilder() {
        // mergeFrom copies only fields whose bit is set, so the copy carries the same presence
        // bits and values as this builder.
        return new TimedMessageBuilder().mergeFrom(buildPartial());
    }

    /**
     * TimedMessage.isInitialized only stores and returns true, so the result is returned and the
     * throw is not reached.
     */
    public final TimedMessage build() {
        TimedMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new m();
    }

    public final TimedMessageBuilder setTimestamp(long value) {
        this.bitField0_ |= 1;
        this.timestamp = value;
        return this;
    }

    public final TimedMessageBuilder mergeFrom(TimedMessage other) {
        // The default instance has no bits set, so skipping it by identity gives the same result
        // as merging it.
        if (other != TimedMessage.getDefaultInstance()) {
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
            if (other.hasPayload()) {
                setPayload(other.getPayload());
            }
            if (other.hasExtra()) {
                setExtra(other.getExtra());
            }
        }
        return this;
    }

    public final TimedMessageBuilder setPayload(ByteString value) {
        // Rejecting null keeps payload non-null for the size computation and the writer once its
        // bit is set; setExtra applies the same rule.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.payload = value;
        return this;
    }

    @Override
    public final b a(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(input, extensionRegistry);
    }

    /**
     * Example: after only setPayload(p), from_bitField0_ is 2, so the result gets payload p,
     * timestamp 0 and bitField0_ 2, and hasTimestamp() is false. The ByteString references are
     * shared, which works because ByteString is immutable.
     */
    public final TimedMessage buildPartial() {
        TimedMessage result = new TimedMessage(this, (byte) 0);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        result.timestamp = this.timestamp;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        result.payload = this.payload;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        result.extra = this.extra;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public final TimedMessageBuilder setExtra(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.extra = value;
        return this;
    }

    @Override
    public final l b(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(input, extensionRegistry);
    }

    /**
     * c(), clone() and d() each return a new builder from copyBuilder, so later changes to the
     * copy leave this builder untouched.
     */
    @Override
    public final i c() {
        return copyBuilder();
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    @Override
    public final b d() {
        return copyBuilder();
    }
}
