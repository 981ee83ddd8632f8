package viewsupport;

/**
 * A view's running animator.
 */
public final class AnimatorHandle {
}
