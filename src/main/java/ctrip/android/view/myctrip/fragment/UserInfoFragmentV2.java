/*
 * Shows the account page. onCreateView fills in the name, id and phone from the UserInfoViewModel
 * that SessionCache holds and sets the avatar bitmap passed in the arguments. It then calls
 * onBottomBarChanged(false) on the PersonDataInterface given through the setter.
 */
package ctrip.android.view.myctrip.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.person.PersonDataInterface;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.UserInfoViewModel;

/**
 * The member's account page: the avatar handed in as "user_avatar", the member name, id and
 * phone of the session.
 */
public class UserInfoFragmentV2 extends CtripServiceFragment {
    private PersonDataInterface personDataInterface;

    /**
     * Must be called before the view is created for the bottom-bar call to happen; if it is null,
     * that call is skipped.
     */
    public void setPersonDataInterface(PersonDataInterface personDataInterface) {
        this.personDataInterface = personDataInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myctrip_user_info_layout, container, false);
        // Read each time the view is built, so the texts match the session as it stands then.
        UserInfoViewModel user = SessionCache.getInstance().getUserInfoViewModel();
        ((TextView) view.findViewById(R.id.userinfo_account)).setText(user.userName);
        ((TextView) view.findViewById(R.id.userinfo_id)).setText(user.userID);
        ((TextView) view.findViewById(R.id.userinfo_phone)).setText(user.bindedMobilePhone);
        // With no arguments or no "user_avatar" entry, the layout's default image stays in place.
        Bitmap avatar = getArguments() == null ? null : (Bitmap) getArguments().getParcelable("user_avatar");
        if (avatar != null) {
            ((ImageView) view.findViewById(R.id.user_avatar_imageview)).setImageBitmap(avatar);
        }
        if (personDataInterface != null) {
            personDataInterface.onBottomBarChanged(false);
        }
        return view;
    }
}
