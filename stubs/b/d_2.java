/*
 * Stand-in for the instance-state library's base helper (obfuscated as "b.d_2"): the parent of each
 * generated $$Icepick class, with nothing of its own to save or restore.
 */
package b;

import android.os.Bundle;

public class d_2<T> {

    public void save(T target, Bundle state) {
    }

    public void restore(T target, Bundle state) {
    }
}
