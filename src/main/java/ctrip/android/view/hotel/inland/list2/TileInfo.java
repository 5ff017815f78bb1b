/*
 * Plain data for one tile, read by TileRowHolder: texts, icon, title style and layout weight.
 */
package ctrip.android.view.hotel.inland.list2;

public class TileInfo {
	public CharSequence title;
	public CharSequence subtitle;
	public int iconRes;
	public int textStyle;
	public float weight;
}
