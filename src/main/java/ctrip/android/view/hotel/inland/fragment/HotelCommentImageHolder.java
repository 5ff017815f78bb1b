/*
 * Holds the single image view of a comment image cell; the adapter keeps it in the cell's tag.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.base.logical.component.widget.CtripSelfImageView;

class HotelCommentImageHolder { 
	CtripSelfImageView imageView; 
}
