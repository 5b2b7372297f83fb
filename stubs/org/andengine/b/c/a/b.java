// Stand-in for the game engine: resolution policy (fill the view).
package org.andengine.b.c.a;

public class b {
}
