/*
 * Builds a map from field name to field value for any object by reflection, for use as the
 * parameters of a named statement. It walks from the object's class up through its superclasses,
 * skipping static fields.
 */
package ctrip.business.orm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * A model's fields (its own and inherited, by name) as the parameter map of a named statement.
 */
public class ModelMapper {
    public static Map<String, Object> toMap(Object model) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The walk starts at the concrete class and stops before Object, so fields declared on
        // Object are never read. A null model fails here with a NullPointerException.
        for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Subclasses are visited first, so a field that hides a same-named superclass
                // field wins. For example, if B extends A and both declare id, the map holds B's
                // id.
                if (Modifier.isStatic(f.getModifiers()) || map.containsKey(f.getName())) {
                    continue;
                }
                try {
                    // This lets private and protected fields be read. A null field value is stored
                    // as a null map value.
                    f.setAccessible(true);
                    map.put(f.getName(), f.get(model));
                } catch (IllegalAccessException e) {
                    // The checked reflection failure is rethrown unchecked, so callers never have
                    // to catch it.
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
