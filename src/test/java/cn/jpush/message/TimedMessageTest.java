/*
 * Round-trip tests for TimedMessage on Robolectric. write turns a message into bytes through a
 * CodedOutputStream. read parses bytes back through a builder with an empty extension registry.
 * Each test then compares the bytes or the fields read back.
 */
package cn.jpush.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TimedMessageTest {

	private static byte[] write(TimedMessage m) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		CodedOutputStream out = CodedOutputStream.newInstance(bytes);
		m.a(out);
		// CodedOutputStream buffers its output, so without flush the array could come back short.
		out.flush();
		return bytes.toByteArray();
	}

	private static TimedMessage read(byte[] bytes) throws IOException {
		return ((TimedMessageBuilder) TimedMessage.newBuilder().a(CodedInputStream.newInstance(bytes),
				ExtensionRegistryLite.getEmptyRegistry())).build();
	}

	@Test
	public void writtenMessageReadsBackWithTheSameFields() throws IOException {
		TimedMessage m = TimedMessage.newBuilder().setTimestamp(1700000000123L)
				.setPayload(ByteString.copyFrom("hello".getBytes())).setExtra(ByteString.copyFrom(new byte[] { 1, 2 })).build();
		byte[] bytes = write(m);
		// The test expects c() to equal the number of bytes written.
		assertEquals(m.c(), bytes.length);
		TimedMessage r = read(bytes);
		assertEquals(1700000000123L, r.getTimestamp());
		assertArrayEquals("hello".getBytes(), r.getPayload().toByteArray());
		assertArrayEquals(new byte[] { 1, 2 }, r.getExtra().toByteArray());
	}

	@Test
	public void onlyTheSetFieldsAreWritten() throws IOException {
		// With only the timestamp set the output is exactly two bytes, and the payload and extra
		// read back as absent; setExtra(null) must throw rather than be accepted.
		byte[] bytes = write(TimedMessage.newBuilder().setTimestamp(5).build());
		assertArrayEquals(new byte[] { 8, 5 }, bytes);
		TimedMessage r = read(bytes);
		assertTrue(r.hasTimestamp());
		assertFalse(r.hasPayload() || r.hasExtra());
		assertThrows(NullPointerException.class, () -> TimedMessage.newBuilder().setExtra(null));
	}

	@Test
	public void readingSkipsUnknownFieldsAndStopsAtAnEndGroup() throws IOException {
		// unknown field 4, the timestamp, an end-group tag, then a payload left unread
		TimedMessage r = read(new byte[] { 32, 9, 8, 5, 44, 18, 1, 65 });
		assertEquals(5, r.getTimestamp());
		assertFalse(r.hasPayload());
	}
}
