package ctrip.business.handle.annotation;

/**
 * How a field of a wire bean is coded.
 */
public enum SerializeType {
    Dynamic, DateTime, Decimal6, Int4, Int10, Int20, Boolean, List, NullableClass
}
