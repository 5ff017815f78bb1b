/*
 * Holds the three square image cells of one TopicGridAdapter row.
 */
package ctrip.android.youth.adapter;

import android.widget.ImageView;

class TopicGridHolder{
	final TopicGridAdapter adapter;
	TopicGridHolder(TopicGridAdapter adapter){
		this.adapter=adapter;
	}
	ImageView image1;
	ImageView image2;
	ImageView image3;
}
