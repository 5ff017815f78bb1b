package ctrip.business.handle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a wire field: its position in the body ({@code index}) and how it is coded
 * ({@code type}; {@code serverType} names the element model of a List or NullableClass).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializeField {
    int index();

    SerializeType type();

    boolean require() default false;

    String format() default "";

    String serverType() default "";

    int length() default 0;
}
