// Stand-in for the game engine: sized entity that can be a touch area (base of sprites and texts).
package org.andengine.c;

public abstract class Shape extends Entity implements org.andengine.c.b.d {
    private float width;
    private float height;
    private final org.andengine.opengl.d.e vertexBuffers;

    protected Shape(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBuffers) {
        super(x, y);
        this.width = width;
        this.height = height;
        this.vertexBuffers = vertexBuffers;
    }

    public float i() {
        return width;
    }

    public float f() {
        return height;
    }

    protected void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public org.andengine.opengl.d.e m() {
        return vertexBuffers;
    }

    /** Blend function: nothing to do without GL. */
    public void a(int source, int destination) {
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
        return false;
    }

    /** Whether the point (scene coordinates) lies on this shape. */
    public boolean contains(float x, float y) {
        float sx = sceneX();
        float sy = sceneY();
        float s = sceneScale();
        return x >= sx && x <= sx + width * s && y >= sy && y <= sy + height * s;
    }

    /** " at x,y wxh" in camera units. */
    protected String place() {
        float s = sceneScale();
        return " at " + Math.round(sceneX()) + "," + Math.round(sceneY())
                + " " + Math.round(width * s) + "x" + Math.round(height * s);
    }
}
