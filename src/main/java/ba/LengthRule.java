package ba;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The field's text length must lie between minLength and maxLength (optionally trimmed). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LengthRule {
    int order();

    int minLength();

    int maxLength() default Integer.MAX_VALUE;

    String message();

    boolean trim() default false;
}
