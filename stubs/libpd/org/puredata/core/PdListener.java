// Stand-in for libpd (Pure Data for Android), which no registry here serves (see README).
package org.puredata.core;

/**
 * Receives the messages that the Pd engine sends to a symbol.
 */
public interface PdListener {
	void receiveBang(String source);

	void receiveFloat(String source, float x);

	void receiveSymbol(String source, String symbol);

	void receiveList(String source, Object... args);

	void receiveMessage(String source, String symbol, Object... args);
}
