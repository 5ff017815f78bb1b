/*
 * Holds the views of one contact row so an adapter can fill in portrait, nickname, contact name
 * and the call and follow icons.
 */
package ctrip.android.youth.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import ctrip.base.logical.component.widget.CtripCircleImageView;

//联系人视图
class ContactViewHolder {
    ImageView attentionIconView;
    ImageView callIconView;
    CtripCircleImageView iconView;
    TextView nameView;
    TextView nickNameView;
}
