/* Stand-in for the particle library (not served here): the type its particle modifiers share. */
package com.b.a.b;

public interface b {
}
