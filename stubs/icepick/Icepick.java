/*
 * Stand-in for Icepick's entry point, whose version with this generated-class shape no registry
 * here serves: finds the generated class named after the target's class plus "$$Icepick" and lets
 * it save or restore.
 */
package icepick;

import android.os.Bundle;

public class Icepick {

    /** Saves the target's marked fields into the Bundle. */
    public static void saveInstanceState(Object target, Bundle state) {
        injectorFor(target).save(target, state);
    }

    /** Restores the target's marked fields from the Bundle. */
    public static void restoreInstanceState(Object target, Bundle state) {
        injectorFor(target).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static Injector.Object<Object> injectorFor(Object target) {
        try {
            // Unlike Icepick, no superclass fallback: a missing $$Icepick class throws.
            return (Injector.Object<Object>) Class.forName(target.getClass().getName() + "$$Icepick")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No $$Icepick class for " + target.getClass().getName(), e);
        }
    }
}
