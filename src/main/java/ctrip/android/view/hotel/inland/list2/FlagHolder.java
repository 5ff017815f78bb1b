/*
 * Holds one mutable boolean in a public field, shareable by reference.
 */
package ctrip.android.view.hotel.inland.list2;

public class FlagHolder {
    public boolean flag;
}
