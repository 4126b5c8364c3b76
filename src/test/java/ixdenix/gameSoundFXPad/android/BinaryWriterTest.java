package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;

/** The writer that the start's decoding writes its files with; it needs no app around it. */
public class BinaryWriterTest {
	@Test
	public void writesFloatsInTheChosenByteOrder() throws Exception {
		File file = File.createTempFile("binary", ".bin");
		BinaryWriter writer = new BinaryWriter(file.getPath());
		writer.setEndian(ByteOrder.LITTLE_ENDIAN);
		writer.write(1);
		writer.write(1.0f);
		writer.write(1.0);
		writer.close();
		ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(1, bytes.getInt());
		assertEquals(1.0f, bytes.getFloat(), 0);
		assertEquals(1.0, bytes.getDouble(), 0);
	}
}
