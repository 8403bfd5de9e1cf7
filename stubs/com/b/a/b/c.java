/* Stand-in for a particle modifier of the particle library (not served here): it keeps its values. */
package com.b.a.b;

public class c implements b {
	final float initial, target;
	final int startMillis, endMillis;

	public c(float initial, float target, int startMillis, int endMillis) {
		this.initial = initial;
		this.target = target;
		this.startMillis = startMillis;
		this.endMillis = endMillis;
	}
}
