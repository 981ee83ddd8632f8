package continuations;

/**
 * What a suspended block resumes with its result.
 */
public interface Resumable<T> {
}
