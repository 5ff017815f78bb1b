package ctrip.android.view.destination.util;

/**
 * Told, once a text is laid out, whether it was cut short (ellipsized).
 */
public interface ToggleListener {

    void onEllipsizeChecked(boolean hasEllipsize);
}
