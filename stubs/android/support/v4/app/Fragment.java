/*
 * Stand-in for the support library's Fragment, which no registry serves under this name: the
 * framework Fragment, so a <fragment> tag in a layout inflates it.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
