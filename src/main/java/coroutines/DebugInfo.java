/*
 * Runtime-retained annotation that carries class, file, method and line-number metadata, readable
 * through reflection.
 */
package coroutines;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DebugInfo {
    String className();

    String file();

    int[] lineNumbers();

    String method();
}
