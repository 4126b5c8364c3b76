/*
 * Writes raw bytes and Java primitives to one file through an unbuffered FileOutputStream, one
 * write per call. Multi-byte values are laid out in the order set by setEndian, which defaults to
 * native order; byte arrays are written as given. close must be called to release the file.
 */
package ixdenix.gameSoundFXPad.android;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinaryWriter {
	private FileOutputStream _fos;
	private ByteOrder _endian;
	
	public BinaryWriter(String filename) {
		try {
			// FileOutputStream creates or truncates the file. If the file cannot be opened, the
			// exception is only printed and _fos stays null, so later write and close calls throw
			// NullPointerException.
			_fos = new FileOutputStream(filename);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		_endian = ByteOrder.nativeOrder();
	}
	
	public void close() {
		try {
			_fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setEndian(ByteOrder endian) {
		_endian = endian;
	}
	
	public void write(byte b) {
		byte[] bytes = new byte[]{b};
		try {
			_fos.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void write(byte[] b) {
		try {
			_fos.write(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void write(char ch) {
		ByteBuffer buf = ByteBuffer.allocate(2);
		byte[] bytes = new byte[2];
		buf = buf.order(_endian);
		buf.putChar(ch);
		// flip resets the position to 0 so the loop reads back the two bytes just put; without it,
		// get would throw BufferUnderflowException.
		buf.flip();
		for (int i = 0; i < 2; i ++) {
			bytes[i] = buf.get();
		}
		try {
			_fos.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void write(short sh) {
		ByteBuffer buf = ByteBuffer.allocate(2);
		byte[] bytes = new byte[2];
		buf = buf.order(_endian);
		buf.putShort(sh);
		buf.flip();
		for (int i = 0; i < 2; i ++) {
			bytes[i] = buf.get();
		}
		try {
			_fos.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * For example, 0x01020304 becomes 01 02 03 04 in big-endian order and 04 03 02 01 in
	 * little-endian order.
	 */
	public void write(int ii) {
		ByteBuffer buf = ByteBuffer.allocate(4);
		byte[] bytes = new byte[4];
		buf = buf.order(_endian);
		buf.putInt(ii);
		buf.flip();
		for (int i = 0; i < 4; i ++) {
			bytes[i] = buf.get();
		}
		try {
			_fos.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void write(long l) {
		ByteBuffer buf = ByteBuffer.allocate(8);
		byte[] bytes = new byte[8];
		buf = buf.order(_endian);
		buf.putLong(l);
		buf.flip();
		for (int i = 0; i < 8; i ++) {
			bytes[i] = buf.get();
		}
		try {
			_fos.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The float's IEEE 754 bits are written in the same 4-byte layout as write(int).
	 */
	public void write(float fl) {
		ByteBuffer buf = ByteBuffer.allocate(4);
		byte[] bytes = new byte[4];
		buf = buf.order(_endian);
		buf.putFloat(fl);
		buf.flip();
		for (int i = 0; i < 4; i ++) {
			bytes[i] = buf.get();
		}
		try {
			_fos.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void write(double d) {
		ByteBuffer buf = ByteBuffer.allocate(8);
		byte[] bytes = new byte[8];
		buf = buf.order(_endian);
		buf.putDouble(d);
		buf.flip();
		for (int i = 0; i < 8; i ++) {
			bytes[i] = buf.get();
		}
		try {
			_fos.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
