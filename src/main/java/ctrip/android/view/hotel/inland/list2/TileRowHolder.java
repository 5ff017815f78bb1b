/*
 * Binds a row of up to two tiles separated by a divider. findViews caches both tiles and the
 * divider and tags the row with this holder. bindTiles then fills the first tile and shows the
 * second only when given exactly two infos with a non-null second; otherwise it hides the second
 * tile and the divider.
 */
package ctrip.android.view.hotel.inland.list2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;

public class TileRowHolder  extends BaseViewHolder<TileInfo>{
	private View dividerView ;

	private void bindTile(View tile, TileInfo info) {
		if(info == null) {
			tile.setVisibility(View.GONE);
			return;
		}
		tile.setVisibility(View.VISIBLE);
		// Assumes the tile sits in a LinearLayout; the weight sets its share of the row's space.
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)tile.getLayoutParams();
		lp.weight=info.weight;
		dividerView.setVisibility(View.VISIBLE);
		TextView titleText = (TextView) tile.findViewById(R.id.mTitle);
		TextView subtitleText = (TextView) tile.findViewById(R.id.mSubTitle);
		ImageView iconImage = (ImageView) tile.findViewById(R.id.mIcon);
		titleText.setText(info.title);
		
		titleText.setTextAppearance(titleText.getContext(), info.textStyle);
		
		subtitleText.setText(info.subtitle);
		iconImage.setImageResource(info.iconRes);
	}

	@Override
	public void findViews(View parent) {
		firstView = parent.findViewById(R.id.mTile0);
	 	secondView = parent.findViewById(R.id.mTile1);
	 	dividerView=parent.findViewById(R.id.mDivider);
		parent.setTag(this);
	}
	
	public void bindTiles(TileInfo... infos) {
		// At least one argument is required, since infos[0] is read unconditionally; a null first
		// info hides the first tile.
		TileInfo first = infos[0];
		bindTile(this.firstView, first);
		if(infos.length == 2 && infos[1] != null) {
			TileInfo second = infos[1];
			bindTile(this.secondView, second);
		} else {
			this.secondView.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		}
	}
	
}
