package ctrip.android.activity.callback;

/**
 * The activity hosting a login page: told when the login has finished, and of the result of a
 * login for a page, for my account or for the user info.
 */
public interface LoadingActivity {

    /** a login on the hosted page has finished: by default it is the page's login result */
    default void onLoginFinished(boolean result) {
        onLoginResult(result);
    }

    void onLoginResult(boolean result);

    void onMyCtripLoginResult(boolean result);

    void onUserInfoLoginResult(boolean result);
}
