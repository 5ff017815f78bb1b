/*
 * Declares an empty final class with no fields or methods.
 */
package ctrip.android.youth;

public final class YouthConstants {
}
