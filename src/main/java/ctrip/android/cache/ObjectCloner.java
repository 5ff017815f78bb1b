/*
 * Deep-copies object graphs by reflection. deepCopy starts copyValue with an empty map from
 * originals to their copies. copyValue returns strings, boxed primitives and enums unchanged,
 * hands arrays to copyArrayOrValue, and otherwise builds a fresh instance and fills it through
 * copyFields, which recurses back into copyValue for each field. Each copy is put in the map
 * before its contents are copied, so repeated or cyclic references resolve to one copy. The map is
 * a HashMap, so originals that are equal by equals and hashCode also share one copy.
 */
package ctrip.android.cache;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ObjectCloner {
	 /**
	  * Walks from the runtime class up through every superclass to Object, adding subclass fields
	  * before inherited ones. Static fields are included here and skipped later in copyFields.
	  */
	 private static List<Field> collectFields(Object in) {
	        List<Field> fields = new ArrayList<Field>();
	        if (in != null) {
	            Class<?> type = in.getClass();
	            do {
	                Field[] declaredFields = type.getDeclaredFields();
	                for (Field field : declaredFields) {
	                    fields.add(field);
	                }
	                type = type.getSuperclass();
	            } while (type != null);
	        }

	        return fields;
	    }

   /**
    * A null input gives null. Reflection failures, such as a class without an accessible no-arg
    * constructor, propagate as the declared exceptions.
    */
   public static Object deepCopy(Object in) throws IllegalArgumentException,
            IllegalAccessException, InstantiationException {
        return in == null ? null : copyValue(in, new HashMap<Object, Object>());
    }

  /**
   * Treats String and the boxed primitive wrappers as immutable leaves that are shared rather than
   * copied. Callers pass non-null values, since getClass is called directly.
   */
  public static boolean isSimpleType(Object in) {
      Class<?> c = in.getClass();
      return c.isPrimitive() || c.equals(String.class) || c.equals(Long.class) || c.equals(Boolean.class)
                      || c.equals(Short.class) || c.equals(Integer.class) || c.equals(Character.class)
                      || c.equals(Float.class) || c.equals(Double.class) || c.equals(Byte.class);
  }

    private static Object copyValue(Object value, Map<Object, Object> oldAndNews) throws IllegalArgumentException,
            IllegalAccessException, InstantiationException {
        // enums are returned as they are
        Object returnObject = value;
        if (value == null) {
            returnObject = null;
        } else {
            // A hit means this original was already copied, so its copy is reused. This keeps
            // shared references shared and stops cycles from recursing forever.
            Object cachedObject = oldAndNews.get(value);
            if (cachedObject != null) {
                returnObject = cachedObject;
            } else if (isSimpleType(value)) {
                returnObject = value;
            } else if (value.getClass().isArray()) {
                returnObject = copyArrayOrValue(value, oldAndNews);
            } else if (!value.getClass().isEnum()) {
                // Needs a no-arg constructor accessible from here. The copy is registered before
                // its fields are filled, so a field pointing back to value finds this copy.
                returnObject = value.getClass().newInstance();
                oldAndNews.put(value, returnObject);
                copyFields(value, returnObject, oldAndNews);
            }
        }

        return returnObject;
    }

    /**
     * Creates an array with the same component type and length, registers it, then copies each
     * element through copyValue. For example, an Object[2] holding one String and one list gives a
     * new Object[2] with the same String and a copied list. A non-array input goes straight to
     * copyValue.
     */
    private static Object copyArrayOrValue(Object value, Map<Object, Object> existonce)
            throws IllegalArgumentException, IllegalAccessException, InstantiationException {
        Object returnObject;
        if (value == null) {
            returnObject = null;
        } else {
            if (!value.getClass().isArray()) {
                returnObject = copyValue(value, existonce);
            } else {
                int arrayLength = Array.getLength(value);
                returnObject = Array.newInstance(value.getClass().getComponentType(), arrayLength);
                existonce.put(value, returnObject);

                for (int i = 0; i < arrayLength; ++i) {
                    Array.set(returnObject, i, copyValue(Array.get(value, i), existonce));
                }
            }
        }

        return returnObject;
    }

    /**
     * Final fields cannot be reassigned here. Instead, the object the new instance already holds
     * in that field (set by its constructor) is filled in place from the original's object. This
     * happens only when both exist, differ and share a class. Mapping out to itself marks it as
     * handled, so it is filled only once.
     */
    private static void copyFinalField(Object in, Object out, Map<Object, Object> oldAndNews)
            throws IllegalArgumentException, IllegalAccessException, InstantiationException {
        if (in != null && out != null && in != out) {
            if (in.getClass().equals(out.getClass())) {
                Object alreadyExists = oldAndNews.get(out);
                if (alreadyExists == null) {
                    oldAndNews.put(out, out);
                    copyFields(in, out, oldAndNews);
                }
            }
        }
    }

    private static void copyFields(Object in, Object out, Map<Object, Object> oldAndNews)
            throws SecurityException, IllegalArgumentException, IllegalAccessException, InstantiationException {
        if (in != null && out != null) {
            List<Field> fields = collectFields(in);
            Iterator iterator = fields.iterator();

            while (iterator.hasNext()) {
                Field f = (Field) iterator.next();
                // Static fields belong to the class, not the instance, so they are left alone.
                if (!Modifier.isStatic(f.getModifiers())) {
                    if (Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        copyFinalField(f.get(in), f.get(out), oldAndNews);
                    } else {
                        f.setAccessible(true);
                        // Class values are shared by reference, because copyValue would try to
                        // instantiate Class itself.
                        if (f.getType().equals(Class.class)) {
                            f.set(out, f.get(in));
                        } else {
                            f.set(out, copyValue(f.get(in), oldAndNews));
                        }
                    }
                }
            }
        }
    }
}
