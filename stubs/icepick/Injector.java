/*
 * Stand-in for Icepick's Injector: Object is the parent of each generated $$Icepick class, with
 * nothing of its own to save or restore; Helper reads and writes the generated class's values in
 * the Bundle under its key prefix.
 */
package icepick;

import android.os.Bundle;

import java.util.ArrayList;

public class Injector {

    public static class Object<T> {

        public void save(T target, Bundle state) {
        }

        public void restore(T target, Bundle state) {
        }
    }

    public static class Helper {
        private final String mPrefix;

        public Helper(String prefix) {
            mPrefix = prefix;
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(mPrefix + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(mPrefix + key, value);
        }

        public ArrayList<String> getStringArrayList(Bundle state, String key) {
            return state.getStringArrayList(mPrefix + key);
        }

        public void putStringArrayList(Bundle state, String key, ArrayList<String> value) {
            state.putStringArrayList(mPrefix + key, value);
        }
    }
}
