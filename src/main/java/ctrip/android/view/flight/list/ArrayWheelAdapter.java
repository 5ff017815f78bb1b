package ctrip.android.view.flight.list;

/**
 * The simple Array wheel adapter
 * 
 * @param <T>
 *            the element type
 */
public class ArrayWheelAdapter<T> implements SpaceItemSource {

	// items
	private T[] items;

	/**
	 * Special index passed in at construction, -1 when none is given. getColumnCount returns it
	 * unchanged.
	 */
	private int index;

	/**
	 * Constructor
	 * 
	 * @param items
	 *            the items
	 */
	public ArrayWheelAdapter(T[] items) {
		this(items, -1);
	}

	/**
	 * Constructor
	 * 
	 * @param items
	 *            the items
	 * @param index
	 *            a special index, -1 if none
	 */
	public ArrayWheelAdapter(T[] items, int index) {
		this.items = items;
		this.index = index;

	}

	@Override
	public int getItemCount() {
		return items.length;
	}

	@Override
	public String getItemTitle(int index) {
		// Indexes outside 0..length-1 yield null instead of throwing.
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}

	@Override
	public int getColumnCount() {
		return this.index;
	}

}
