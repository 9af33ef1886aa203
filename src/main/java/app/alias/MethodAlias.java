/*
 * Declares a method annotation, kept at runtime, that holds an array of strings.
 */
package app.alias;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodAlias {
    /**
     * This has no default, so every use of the annotation must set it.
     */
    String[] value();
}
