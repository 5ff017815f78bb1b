/*
 * Describes a source of titled items arranged in columns.
 */
package ctrip.android.view.flight.list;

public interface SpaceItemSource {
    int getColumnCount();

    int getItemCount();

    String getItemTitle(int i);
}
