/*
 * Turns business beans into bytes and back by reflection. serialize runs writeFields over the
 * annotated fields, and writeValue recurses into writeFields for nested beans; deserialize mirrors
 * this with newInstance, readFields and readValue. Both directions share the static fieldCache. No
 * field tags or bean lengths are written, so the reader's class must have the same indexes and
 * types as the writer's, or every later value is misread.
 */
package ctrip.business.handle;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.IEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The body codec of the business beans: a bean is its {@link SerializeField} fields in index order,
 * each coded by its {@link SerializeType} (big-endian, as DataOutputStream writes):
 * <ul>
 * <li>Dynamic, DateTime, Decimal6: a string, int byte length (-1 for null) then UTF-8 bytes;</li>
 * <li>Int4, Int10: int (an {@link IEnum} field writes its value, Integer.MIN_VALUE for null;
 * a {@link PriceType} field its priceValue); Int20: long;</li>
 * <li>Boolean: one byte 0/1;</li>
 * <li>List: int count (-1 for null), then each element (a bean as a NullableClass);</li>
 * <li>NullableClass: a presence byte 0/1, then the nested bean's fields.</li>
 * </ul>
 */
public class Serializer {
    /**
     * Maps each class to its annotated fields sorted by index; each entry is filled on first use
     * and shared by all threads.
     */
    private static final ConcurrentHashMap<Class<?>, List<Field>> fieldCache = new ConcurrentHashMap<Class<?>, List<Field>>();

    /**
     * Writes only the fields, with no header or total length, so the caller must know the bean
     * class to read the bytes back.
     */
    public static byte[] serialize(CtripBusinessBean bean) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        writeFields(out, bean);
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * Builds the bean through its no-argument constructor, then overwrites every annotated field
     * from the stream; bytes left after the last field are not read, and data that runs short
     * throws EOFException.
     */
    public static <T extends CtripBusinessBean> T deserialize(byte[] data, Class<T> beanClass) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        T bean = newInstance(beanClass);
        readFields(in, bean);
        return bean;
    }

    /** The annotated fields of the class and its superclasses, by index. */
    static List<Field> fieldsOf(Class<?> beanClass) {
        // Two threads that miss the cache at once both build the list, and the later put wins; the
        // lists are equal, so this only costs work. Callers share the cached list and must not
        // change it.
        List<Field> fields = fieldCache.get(beanClass);
        if (fields == null) {
            fields = new ArrayList<Field>();
            // Walks from the class up through each superclass, stopping before Object, so
            // inherited annotated fields are coded too.
            for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.isAnnotationPresent(SerializeField.class)) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
            }
            // Collections.sort is stable and subclass fields are gathered first, so when a
            // subclass field and a superclass field share an index, the subclass field comes
            // first.
            Collections.sort(fields, new Comparator<Field>() {
                public int compare(Field a, Field b) {
                    return a.getAnnotation(SerializeField.class).index() - b.getAnnotation(SerializeField.class).index();
                }
            });
            fieldCache.put(beanClass, fields);
        }
        return fields;
    }

    private static void writeFields(DataOutputStream out, Object bean) throws IOException {
        try {
            for (Field f : fieldsOf(bean.getClass())) {
                SerializeType type = f.getAnnotation(SerializeField.class).type();
                if (type == SerializeType.List) {
                    List<?> list = (List<?>) f.get(bean);
                    // A null list is written as count -1, so the reader can restore null rather
                    // than an empty list.
                    if (list == null) {
                        out.writeInt(-1);
                    } else {
                        out.writeInt(list.size());
                        for (Object item : list) {
                            // Elements carry no annotation of their own, so their coding comes
                            // from the list's generic element type; a bean element gets a presence
                            // byte, so null elements survive.
                            writeValue(out, elementType(f), item);
                        }
                    }
                } else {
                    writeValue(out, type, f.get(bean));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IOException(e);
        }
    }

    private static void readFields(DataInputStream in, Object bean) throws IOException {
        try {
            for (Field f : fieldsOf(bean.getClass())) {
                SerializeType type = f.getAnnotation(SerializeField.class).type();
                if (type == SerializeType.List) {
                    // Count -1 restores a null list, and 0 gives an empty one.
                    int count = in.readInt();
                    ArrayList<Object> list = null;
                    if (count >= 0) {
                        list = new ArrayList<Object>(count);
                        Class<?> itemClass = elementClass(f);
                        for (int i = 0; i < count; i++) {
                            list.add(readValue(in, elementType(f), itemClass));
                        }
                    }
                    f.set(bean, list);
                } else {
                    // readValue picks the Java form from the field's declared type, so an int
                    // field gets an Integer that Field.set unboxes.
                    f.set(bean, readValue(in, type, f.getType()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IOException(e);
        }
    }

    /**
     * Writes one value in the form its SerializeType gives; the default branch covers Dynamic,
     * DateTime, Decimal6 and any other type not listed.
     */
    private static void writeValue(DataOutputStream out, SerializeType type, Object value) throws IOException {
        switch (type) {
            case Int4:
            case Int10:
                // Checked before null so that an enum or a PriceType takes its own form; a null in
                // an Int4 field, enum or not, is written as Integer.MIN_VALUE.
                if (value instanceof IEnum) {
                    out.writeInt(((IEnum) value).getValue());
                } else if (value instanceof PriceType) {
                    out.writeInt(((PriceType) value).priceValue);
                } else if (value == null) {
                    out.writeInt(Integer.MIN_VALUE);
                } else {
                    // A long value is cut to its low 32 bits here.
                    out.writeInt(((Number) value).intValue());
                }
                break;
            case Int20:
                // Unlike Int4, a null here is written as 0 and so reads back as 0, not null.
                out.writeLong(value instanceof PriceType ? ((PriceType) value).priceValue
                        : value == null ? 0L : ((Number) value).longValue());
                break;
            case Boolean:
                out.writeBoolean(value != null && (java.lang.Boolean) value);
                break;
            case NullableClass:
                out.writeBoolean(value != null);
                if (value != null) {
                    // The nested bean's fields are inlined with no length, so the reader must know
                    // the nested class.
                    writeFields(out, value);
                }
                break;
            default:
                if (value == null) {
                    out.writeInt(-1);
                } else {
                    // Non-string values are written through toString(); the length is the UTF-8
                    // byte count, e.g. "é" writes 00 00 00 02 then C3 A9.
                    byte[] b = value.toString().getBytes("UTF-8");
                    out.writeInt(b.length);
                    out.write(b);
                }
        }
    }

    /**
     * Reads one value of the given SerializeType and shapes it to valueClass, the declared class
     * of the field or list element.
     */
    private static Object readValue(DataInputStream in, SerializeType type, Class<?> valueClass) throws IOException {
        switch (type) {
            case Int4:
            case Int10:
                int i = in.readInt();
                // Enum values are matched by a linear scan of the constants' getValue(); with no
                // match the method returns null, so an unknown code clears the field.
                if (valueClass.isEnum()) {
                    for (Object constant : valueClass.getEnumConstants()) {
                        if (((IEnum) constant).getValue() == i) {
                            return constant;
                        }
                    }
                    return null;
                }
                // PriceType is rebuilt from the int, e.g. 12345 gives a price shown as 123.45.
                if (valueClass == PriceType.class) {
                    return new PriceType(i);
                }
                if (valueClass == long.class || valueClass == Long.class) {
                    return Long.valueOf(i);
                }
                return Integer.valueOf(i);
            case Int20:
                long l = in.readLong();
                if (valueClass == PriceType.class) {
                    return new PriceType(l);
                }
                if (valueClass == int.class || valueClass == Integer.class) {
                    return Integer.valueOf((int) l);
                }
                return Long.valueOf(l);
            case Boolean:
                return in.readBoolean();
            case NullableClass:
                if (!in.readBoolean()) {
                    return null;
                }
                // Needs a no-argument constructor; the new bean's field defaults are then
                // overwritten by readFields.
                Object nested = newInstance(valueClass);
                readFields(in, nested);
                return nested;
            default:
                int length = in.readInt();
                // Any negative length reads back as null.
                if (length < 0) {
                    return null;
                }
                byte[] b = new byte[length];
                in.readFully(b);
                return new String(b, "UTF-8");
        }
    }

    /** How a list element is coded: a bean as a NullableClass, else by its Java type. */
    private static SerializeType elementType(Field f) {
        // Integer, Long, Boolean and String elements map to fixed types; any other class is coded
        // as a nested bean.
        Class<?> c = elementClass(f);
        if (c == Integer.class) {
            return SerializeType.Int4;
        } else if (c == Long.class) {
            return SerializeType.Int20;
        } else if (c == java.lang.Boolean.class) {
            return SerializeType.Boolean;
        } else if (c == String.class) {
            return SerializeType.Dynamic;
        }
        return SerializeType.NullableClass;
    }

    private static Class<?> elementClass(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        // A raw list or a type-variable argument falls back to String, so such elements are read
        // as strings.
        return String.class;
    }

    private static <T> T newInstance(Class<T> c) throws IOException {
        try {
            Constructor<T> constructor = c.getDeclaredConstructor();
            // setAccessible lets private constructors be used; any failure, such as a missing
            // no-argument constructor, becomes an IOException naming the class.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IOException("cannot create " + c.getName(), e);
        }
    }
}
