// Stand-in for libpd (Pure Data for Android), which no registry here serves (see README). It runs
// no patch and makes no sound: it prints every message it is sent ("pd: keydown_3 bang"), keeps the
// arrays that the opened patches declare, and passes a message sent to a subscribed symbol on to
// the receiver, as Pd's [send] to a bound [receive] would.
package org.puredata.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PdBase {
	private static final Map<String, float[]> arrays = new HashMap<>();
	private static final Set<String> subscribed = new HashSet<>();
	private static PdReceiver receiver = null;

	private PdBase() {
	}

	public static synchronized void setReceiver(PdReceiver r) {
		receiver = r;
	}

	public static synchronized int subscribe(String symbol) {
		subscribed.add(symbol);
		return 0;
	}

	/**
	 * A relative path is read from the root, the working directory of an Android app.
	 */
	public static synchronized int openPatch(String path) throws IOException {
		File file = new File(path).isAbsolute() ? new File(path) : new File("/", path);
		if (!file.isFile()) {
			throw new IOException("can't open patch " + path);
		}
		// "#X array EQ 128 float 2;" declares a table EQ of 128 zeros.
		for (String line : new String(Files.readAllBytes(file.toPath()), "UTF-8").split("\n")) {
			String[] words = line.trim().split("\\s+");
			if (words.length > 3 && words[0].equals("#X") && words[1].equals("array")) {
				arrays.put(words[2], new float[Integer.parseInt(words[3])]);
			}
		}
		return arrays.size();
	}

	public static synchronized void release() {
		arrays.clear();
		subscribed.clear();
		receiver = null;
	}

	private static synchronized PdReceiver to(String dest, String what) {
		System.out.println("pd: " + dest + " " + what);
		return subscribed.contains(dest) ? receiver : null;
	}

	public static int sendBang(String dest) {
		PdReceiver r = to(dest, "bang");
		if (r != null) r.receiveBang(dest);
		return 0;
	}

	public static int sendFloat(String dest, float x) {
		PdReceiver r = to(dest, String.valueOf(x));
		if (r != null) r.receiveFloat(dest, x);
		return 0;
	}

	public static int sendSymbol(String dest, String symbol) {
		PdReceiver r = to(dest, symbol);
		if (r != null) r.receiveSymbol(dest, symbol);
		return 0;
	}

	public static int sendMessage(String dest, String msg, Object... args) {
		PdReceiver r = to(dest, msg + (args.length > 0 ? " " + Arrays.toString(args) : ""));
		if (r != null) r.receiveMessage(dest, msg, args);
		return 0;
	}

	/**
	 * Returns -1, as libpd does, for an unknown array or a range outside it.
	 */
	public static synchronized int readArray(float[] dest, int destOffset, String src, int srcOffset, int n) {
		float[] array = arrays.get(src);
		if (array == null || srcOffset < 0 || srcOffset + n > array.length) return -1;
		System.arraycopy(array, srcOffset, dest, destOffset, n);
		return 0;
	}

	public static synchronized int writeArray(String dest, int destOffset, float[] src, int srcOffset, int n) {
		float[] array = arrays.get(dest);
		if (array == null || destOffset < 0 || destOffset + n > array.length) return -1;
		System.arraycopy(src, srcOffset, array, destOffset, n);
		System.out.println("pd: " + dest + " array " + n + " values from " + destOffset);
		return 0;
	}
}
