/*
 * Process-wide mutable coordinates that start at zero; every reader sees the latest write.
 */
package touch;

/**
 * The last touch-down point on the web view, in CSS pixels.
 */
public final class TouchPoint {
    public static Number lastX = 0;

    public static Number lastY = 0;
}
