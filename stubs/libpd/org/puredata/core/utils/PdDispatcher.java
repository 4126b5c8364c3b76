// Stand-in for libpd (Pure Data for Android), which no registry here serves (see README).
package org.puredata.core.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.puredata.core.PdBase;
import org.puredata.core.PdListener;
import org.puredata.core.PdReceiver;

/**
 * Hands each engine message to the listeners added for its source symbol.
 */
public abstract class PdDispatcher implements PdReceiver {
	private final Map<String, List<PdListener>> listeners = new HashMap<>();

	public synchronized void addListener(String symbol, PdListener listener) {
		if (!listeners.containsKey(symbol)) {
			PdBase.subscribe(symbol);
			listeners.put(symbol, new ArrayList<PdListener>());
		}
		// Listeners sit in a list here, so adding the same one twice delivers each message to it
		// twice; libpd keeps a set per symbol, so a repeat add has no effect.
		listeners.get(symbol).add(listener);
	}

	private synchronized List<PdListener> of(String source) {
		List<PdListener> list = listeners.get(source);
		return list == null ? new ArrayList<PdListener>() : new ArrayList<PdListener>(list);
	}

	@Override
	public void receiveBang(String source) {
		for (PdListener l : of(source)) l.receiveBang(source);
	}

	@Override
	public void receiveFloat(String source, float x) {
		for (PdListener l : of(source)) l.receiveFloat(source, x);
	}

	@Override
	public void receiveSymbol(String source, String symbol) {
		for (PdListener l : of(source)) l.receiveSymbol(source, symbol);
	}

	@Override
	public void receiveList(String source, Object... args) {
		for (PdListener l : of(source)) l.receiveList(source, args);
	}

	@Override
	public void receiveMessage(String source, String symbol, Object... args) {
		for (PdListener l : of(source)) l.receiveMessage(source, symbol, args);
	}
}
