package com.google.protobuf.jpush;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Stand-in for the push SDK's bundled protobuf input: hands on to
 * protobuf-javalite's CodedInputStream; read errors become m.
 */
public final class d {

	private final CodedInputStream in;

	private d(CodedInputStream in) {
		this.in = in;
	}

	// An input reading the given bytes.
	public static d a(byte[] data) {
		return new d(CodedInputStream.newInstance(data));
	}

	// Reads the next tag; 0 at the end.
	public int a() {
		try {
			return in.readTag();
		} catch (IOException ex) {
			throw new m(ex);
		}
	}

	// Reads an int64 value.
	public long b() {
		try {
			return in.readInt64();
		} catch (IOException ex) {
			throw new m(ex);
		}
	}

	// Reads a bytes value.
	public c d() {
		try {
			return new c(in.readBytes());
		} catch (IOException ex) {
			throw new m(ex);
		}
	}

	// Skips the field with the given tag; false when it cannot (an end group).
	public boolean b(int tag) {
		try {
			return in.skipField(tag);
		} catch (IOException ex) {
			throw new m(ex);
		}
	}
}
