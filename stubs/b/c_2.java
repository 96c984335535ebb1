/*
 * Stand-in for the instance-state library's Bundle helper (obfuscated as "b.c_2"): reads and writes
 * the values of a generated $$Icepick class under its key prefix.
 */
package b;

import android.os.Bundle;

import java.util.ArrayList;

public class c_2 {
    private final String mPrefix;

    public c_2(String prefix) {
        mPrefix = prefix;
    }

    public boolean a(Bundle state, String key) {
        return state.getBoolean(mPrefix + key);
    }

    public void a(Bundle state, String key, boolean value) {
        state.putBoolean(mPrefix + key, value);
    }

    public ArrayList<String> H(Bundle state, String key) {
        return state.getStringArrayList(mPrefix + key);
    }

    public void b(Bundle state, String key, ArrayList<String> value) {
        state.putStringArrayList(mPrefix + key, value);
    }
}
