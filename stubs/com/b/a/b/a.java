/* Stand-in for a particle modifier of the particle library (not served here): it keeps its values. */
package com.b.a.b;

public class a implements b {
	final int initial, target, startMillis, endMillis;

	public a(int initial, int target, int startMillis, int endMillis) {
		this.initial = initial;
		this.target = target;
		this.startMillis = startMillis;
		this.endMillis = endMillis;
	}
}
