package ctrip.android.youth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * Face-to-face invite: shows my invite code (argument "inviteCode") and where the app is
 * downloaded (argument "downUrl"), for the friend next to me.
 */
public class F2fInviteFragment extends YouthBaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "youth_f2f_invite";
        View view = inflater.inflate(R.layout.youth_f2f_invite_layout, null);
        view.setOnClickListener(null);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
        Bundle args = getArguments();
        if (args != null) {
            ((TextView) view.findViewById(R.id.invite_code)).setText(args.getString("inviteCode"));
            ((TextView) view.findViewById(R.id.down_url)).setText(args.getString("downUrl"));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_titleview_btn_left) {
            goBack();
        }
    }
}
