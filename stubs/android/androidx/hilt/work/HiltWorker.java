// Stand-in for androidx.hilt:hilt-work (not served): marks a worker whose assisted factory Hilt builds.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a worker built through its generated assisted factory (the committed *_AssistedFactory classes).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {
}
