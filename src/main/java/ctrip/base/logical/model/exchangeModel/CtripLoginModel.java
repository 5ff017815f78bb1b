package ctrip.base.logical.model.exchangeModel;

import android.net.Uri;

import java.io.Serializable;

/**
 * What a login request asks for: the login page type (1 member, 2 non-member, 3 user info, 4 register),
 * the tag the caller gets back as "login fragment tag", and an optional uri to open after login.
 * The builder travels to the login page as the serializable extra "LoginModelBuilder".
 */
public class CtripLoginModel {
    private final LoginModelBuilder builder;

    private CtripLoginModel(LoginModelBuilder builder) {
        this.builder = builder;
    }

    public LoginModelBuilder getBuilder() {
        return builder;
    }

    public int getLoginType() {
        return builder.loginType;
    }

    public String getFragmentTag() {
        return builder.fragmentTag;
    }

    public boolean hasUri() {
        return builder.uri != null && builder.uri.length() > 0;
    }

    public Uri getUri() {
        return hasUri() ? Uri.parse(builder.uri) : null;
    }

    /** the login name to fill in on the login page ("" for the saved one) */
    public String getLoginName() {
        return builder.loginName;
    }

    public static class LoginModelBuilder implements Serializable {
        private static final long serialVersionUID = 1L;
        private int loginType;
        private String fragmentTag = "";
        private String uri;
        /** login type 3: whether the member login is offered beside the non-member one */
        private boolean showMemberOrNot;
        private String loginName = "";

        public LoginModelBuilder(int loginType) {
            this.loginType = loginType;
        }

        public LoginModelBuilder(int loginType, String fragmentTag) {
            this.loginType = loginType;
            this.fragmentTag = fragmentTag;
        }

        public LoginModelBuilder setShowMemberOrNot(boolean showMemberOrNot) {
            this.showMemberOrNot = showMemberOrNot;
            return this;
        }

        /** the account name the login page starts with */
        public LoginModelBuilder setUsername(String userName) {
            this.loginName = userName;
            return this;
        }

        public CtripLoginModel creat() {
            return new CtripLoginModel(this);
        }
    }
}
