package ctrip.base.logical.component.widget;

/**
 * Closes the room detail dialog a page shows.
 */
public interface RoomDetailDialogListener {

    void dismissRoomDialog(int roomIndex);
}
