package accessibility;

/**
 * The owner that a DropdownTouchListener relays touch-exploration changes for.
 */
public interface TouchExplorationListener {
}
