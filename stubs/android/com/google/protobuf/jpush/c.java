package com.google.protobuf.jpush;

import com.google.protobuf.ByteString;

/**
 * Stand-in for the push SDK's bundled protobuf bytes value: hands on to
 * protobuf-javalite's ByteString.
 */
public final class c {

	// The empty value.
	public static final c a = new c(ByteString.EMPTY);

	final ByteString bytes;

	c(ByteString bytes) {
		this.bytes = bytes;
	}

	// A value holding a copy of the given bytes.
	public static c a(byte[] data) {
		return new c(ByteString.copyFrom(data));
	}

	// A copy of the bytes held.
	public byte[] b() {
		return bytes.toByteArray();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof c && bytes.equals(((c) other).bytes);
	}

	@Override
	public int hashCode() {
		return bytes.hashCode();
	}
}
