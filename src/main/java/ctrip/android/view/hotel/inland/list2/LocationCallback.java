/*
 * Base display callback whose show, text and hide hooks do nothing.
 */
package ctrip.android.view.hotel.inland.list2;

public class LocationCallback {
    public void show() {

    }

    public void showText(String text) {

    }

    public void hide() {

    }
}
