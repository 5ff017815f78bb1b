/*
 * Lists phone-book users found by search, reading rows from the fragment's contactListCache and
 * drawing each as a contact row with portrait, nickname, contact name and a follow toggle. Tapping
 * the portrait or nickname opens that user's homepage. Tapping the toggle sends a follow or
 * unfollow through AddFriendSender and redraws the list, or passes the tap to the fragment's
 * inviteHandler when the user is not a member login or the profile is incomplete. Each item's
 * follow state lives in its charsetName: "1" shows the cancel-follow icon and "2" the add-follow
 * icon.
 */
package ctrip.android.youth.fragment;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.CtripCircleImageView;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.youth.model.PhoneUserSRInformationModel;
import ctrip.sender.mine.AddFriendSender;
import ctrip.viewcache.mine.MyHomeCacheBean;

class PhoneUserSearchAdapter extends BaseAdapter {
    final PhoneBookInviteFragment fragment;

    PhoneUserSearchAdapter(PhoneBookInviteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public int getCount() {
        // A null result list counts as zero rows, so the list shows empty instead of failing.
        return fragment.contactListCache.phoneUserSearchResultList == null? 0:fragment.contactListCache.phoneUserSearchResultList.size();
    }

    public Object getItem(int index) {
        return fragment.contactListCache.phoneUserSearchResultList == null? null:fragment.contactListCache.phoneUserSearchResultList.get(index);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    /**
     * Inflates a new row on every call and ignores convertView, so rows are not recycled; each
     * listener below captures this position's item.
     */
    public View getView(final int position, View convertView,final ViewGroup parent) {
        View view;
        view = fragment.inflater.inflate(R.layout.youth_contacts_list_item, null);
        final ContactViewHolder holder = new ContactViewHolder();
        holder.iconView = (CtripCircleImageView)view.findViewById(R.id.contact_head_icon);
        holder.nickNameView = (TextView)view.findViewById(R.id.contact_nickname);
        holder.nameView = (TextView)view.findViewById(R.id.contact_name);
        holder.callIconView = (ImageView)view.findViewById(R.id.contact_call_icon);
        holder.attentionIconView = (ImageView)view.findViewById(R.id.attention_text);

        final MyHomeCacheBean instance = MyHomeCacheBean.getInstance();
        final PhoneUserSRInformationModel item  = (PhoneUserSRInformationModel)this.getItem(position);

        // Both the portrait and nickname taps check the network first and show a toast instead of
        // navigating when offline.
        holder.iconView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if(!YouthNavigator.isNetworkAvailable(fragment.getActivity())) {
                    ToastUtil.show("当前未连接到网络");
                    return;
                }

                ActionLogUtil.logAction("c_name_click");
                YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, item.uID);
            }
        });
        holder.nickNameView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if(!YouthNavigator.isNetworkAvailable(fragment.getActivity())) {
                    ToastUtil.show("当前未连接到网络");
                    return;
                }

                ActionLogUtil.logAction("c_name_click");
                YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, item.uID);
            }
        });

        // 获取联系人的数据
        String nickName= item.nickName;
        // phoneUserInfoModel and portraitInfoModel are read without null checks, so every item
        // must carry both.
        String contactName = item.phoneUserInfoModel.contactName;
        String charsetName = item.getCharsetName();
        String iconUrl = item.portraitInfoModel.smallPortraitURL;

        holder.nickNameView.setText(nickName);
        holder.nameView.setText(contactName);

        // Normalises the state: any value other than "1", null included, is rewritten as "2", so
        // taps later see exactly one of the two values.
        if("1".equals(charsetName)) {
            holder.attentionIconView.setImageResource(R.drawable.youth_cancel_attention);
            item.setCharsetName("1");
        } else {
            holder.attentionIconView.setImageResource(R.drawable.youth_add_attention);
            item.setCharsetName("2");
        }

        holder.attentionIconView.setTag(Integer.valueOf(position));

        holder.attentionIconView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if(!YouthNavigator.isNetworkAvailable(fragment.getActivity())) {
                    ToastUtil.show("当前未连接到网络");
                    return;
                }

                // Read at click time, not bind time, so a toggle made since this row was drawn is
                // respected.
                String charsetName = item.getCharsetName();
                // Only a member login may follow; any other login status sends message 2325 to the
                // fragment's handler.
                if(ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
                    if(instance.isProfileComplete) {
                        // For "1", sends sendFollowUser with 1 and sets "2"; for any other value,
                        // logs c_contack_follow, sends 0 and sets "1". The local state flips right
                        // after sending, without waiting for a reply.
                        if("1".equals(charsetName)) {
                            AddFriendSender.getInstance().sendFollowUser(null, item.uID, 1);
                            item.setCharsetName("2");
                        } else {
                            ActionLogUtil.logAction("c_contack_follow");
                            AddFriendSender.getInstance().sendFollowUser(null, item.uID, 0);
                            item.setCharsetName("1");
                        }

                        // Redraws every row so the toggle icon matches the new state.
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        // Incomplete profile: the toggle view travels as obj of message 2321, so
                        // the handler can store it and replay its click once the profile is
                        // complete.
                        Message message = new Message();
                        message.what = 2321;
                        message.obj = holder.attentionIconView;
                        fragment.inviteHandler.sendMessage(message);
                    }
                } else {
                    fragment.inviteHandler.sendEmptyMessage(2325);
                }
            }
        });

        LogUtil2.logDebug("iconUrl:"+iconUrl);
        // An empty or null URL skips loading and leaves the layout's default image. Otherwise one
        // placeholder covers loading, an empty URI and failure, and the bitmap is cached in memory
        // and on disk. RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888.
        if(!TextUtils.isEmpty(iconUrl)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
                    .showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2)
                    .showImageOnFail(R.drawable.youth_ico_plaza_toux2)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(iconUrl, holder.iconView, options);
        }

        return view;
    }

    /**
     * Ids come from getItemId, which returns the position itself.
     */
    public boolean hasStableIds() {
        return true;
    }
}
