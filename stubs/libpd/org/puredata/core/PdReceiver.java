// Stand-in for libpd (Pure Data for Android), which no registry here serves (see README).
package org.puredata.core;

/**
 * The one receiver that PdBase hands every engine message and print line to.
 */
public interface PdReceiver extends PdListener {
	void print(String s);
}
