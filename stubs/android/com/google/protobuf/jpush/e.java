package com.google.protobuf.jpush;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the push SDK's bundled protobuf output: hands on to
 * protobuf-javalite's CodedOutputStream.
 */
public final class e {

	private final CodedOutputStream out;

	private e(CodedOutputStream out) {
		this.out = out;
	}

	// An output writing to the stream; call a() to flush it.
	public static e a(OutputStream stream) {
		return new e(CodedOutputStream.newInstance(stream));
	}

	// Flushes what is written to the stream.
	public void a() throws IOException {
		out.flush();
	}

	// Writes an int64 field.
	public void a(int fieldNumber, long value) throws IOException {
		out.writeInt64(fieldNumber, value);
	}

	// Writes a bytes field.
	public void a(int fieldNumber, c value) throws IOException {
		out.writeBytes(fieldNumber, value.bytes);
	}

	// The size of an int64 field.
	public static int b(int fieldNumber, long value) {
		return CodedOutputStream.computeInt64Size(fieldNumber, value);
	}

	// The size of a bytes field.
	public static int b(int fieldNumber, c value) {
		return CodedOutputStream.computeBytesSize(fieldNumber, value.bytes);
	}
}
