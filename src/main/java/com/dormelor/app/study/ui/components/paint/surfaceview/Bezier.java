package com.dormelor.app.study.ui.components.paint.surfaceview;

/**
 * Smooths pen points with quadratic curves: each curve runs from the midpoint before a node to the
 * midpoint after it, with the node as control point, so consecutive curves join smoothly. The width
 * is interpolated the same way. getPoint(t) samples the current curve for t in [0, 1].
 */
public class Bezier {

    private final ControllerPoint source = new ControllerPoint();
    private final ControllerPoint control = new ControllerPoint();
    private final ControllerPoint destination = new ControllerPoint();
    private final ControllerPoint node = new ControllerPoint();

    /** The first curve runs straight from last to the midpoint of last and cur. */
    public void init(ControllerPoint last, ControllerPoint cur) {
        set(source, last);
        set(control, last);
        mid(destination, last, cur);
        set(node, cur);
    }

    public void addNode(ControllerPoint p) {
        set(source, destination);
        set(control, node);
        mid(destination, node, p);
        set(node, p);
    }

    /** The last curve runs straight from the last midpoint to the last node. */
    public void end() {
        set(source, destination);
        mid(control, source, node);
        set(destination, node);
    }

    public ControllerPoint getPoint(double t) {
        ControllerPoint p = new ControllerPoint();
        p.x = (float) quad(source.x, control.x, destination.x, t);
        p.y = (float) quad(source.y, control.y, destination.y, t);
        p.width = (float) quad(source.width, control.width, destination.width, t);
        return p;
    }

    private static double quad(double a, double b, double c, double t) {
        return (1 - t) * (1 - t) * a + 2 * t * (1 - t) * b + t * t * c;
    }

    private static void set(ControllerPoint to, ControllerPoint from) {
        to.x = from.x;
        to.y = from.y;
        to.width = from.width;
    }

    private static void mid(ControllerPoint to, ControllerPoint a, ControllerPoint b) {
        to.x = (a.x + b.x) / 2;
        to.y = (a.y + b.y) / 2;
        to.width = (a.width + b.width) / 2;
    }
}
