/*
 * Stand-in for the instance-state library's entry point (obfuscated as "b.a_2"): finds the
 * generated class named after the target's class plus "$$Icepick" and lets it save or restore.
 */
package b;

import android.os.Bundle;

public class a_2 {

    /** Saves the target's marked fields into the Bundle. */
    public static void a(Object target, Bundle state) {
        helperFor(target).save(target, state);
    }

    /** Restores the target's marked fields from the Bundle. */
    public static void b(Object target, Bundle state) {
        helperFor(target).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static d_2<Object> helperFor(Object target) {
        try {
            return (d_2<Object>) Class.forName(target.getClass().getName() + "$$Icepick")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No $$Icepick class for " + target.getClass().getName(), e);
        }
    }
}
