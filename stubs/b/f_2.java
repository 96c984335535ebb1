/*
 * Stand-in for the instance-state library's field annotation (obfuscated as "b.f_2"): marks the
 * fields that the generated $$Icepick class saves and restores.
 */
package b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface f_2 {
}
