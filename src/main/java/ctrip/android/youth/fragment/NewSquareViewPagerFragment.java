/*
 * Hosts three swipeable pages (find, hot and attention) and keeps a tab row, a publish button and
 * a new-topic marker in step with the page on screen. The current page index lives in the app-wide
 * CtripBaseApplication.squarePageIndex, so it outlives this fragment. Every routing method here
 * reads it to choose which child gets a login result, a refresh or a publish tap. onCreateView
 * builds the children in fixed order (0 find, 1 hot, 2 attention), restores the saved page, then
 * installs the page listener. That listener logs, updates the tabs and asks the newly shown page
 * to refresh. Preferences hold the new-topic flag and three refresh timestamps.
 */
package ctrip.android.youth.fragment;

import static ctrip.business.cache.ApplicationCache.LoginStatusEnum.MemberLogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.adapter.YouthFragmentPagerAdapter;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.database.AppConfigDb;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.util.ArrayList;
import java.util.List;

public class NewSquareViewPagerFragment extends SquareBaseFragment implements View.OnClickListener{
    private FrameLayout publishButton;
    private Button findButton,hotButton,attentionButton;
    SharedPreferences preferences;
    ImageView newIcon;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    private YouthFragmentPagerAdapter pagerAdapter;
    /**
     * Set only in onCreateView, so every method that calls into these pages needs the view to have
     * been created first.
     */
    NewSquareListFragment hotFragment,attentionFragment;
    FindListFragment findFragment;
    private OnDoneListener listListener;
    private DismissCallback newIconListener;

    /**
     * Cleared at the end of the first onResume, so code guarded by it runs only on later resumes.
     */
    private boolean firstResume = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.youth_new_square_view_pager_layout, null);
        preferences = PreferenceManager.getDefaultSharedPreferences(CtripBaseApplication.getInstance());
        publishButton = (FrameLayout) view.findViewById(R.id.btn_publish);
        publishButton.setOnClickListener(this);
        findButton = (Button) view.findViewById(R.id.btn_find);
        findButton.setOnClickListener(this);
        hotButton = (Button) view.findViewById(R.id.btn_hot);
        hotButton.setOnClickListener(this);
        attentionButton = (Button) view.findViewById(R.id.btn_attention);
        attentionButton.setOnClickListener(this);
        newIcon = (ImageView)view.findViewById(R.id.icon_new);
        // The flag defaults to true, so on a fresh install the new marker shows until the find
        // page is first visited.
        if(preferences.getBoolean("isFirstGoToTopic",true)){
            newIcon.setVisibility(View.VISIBLE);
        }
        //view pager
        viewPager = (ViewPager) view.findViewById(R.id.square_viewpager);
        fragmentList = new ArrayList<>();
        findFragment = new FindListFragment();
        hotFragment = new NewSquareListFragment();
        attentionFragment = new NewSquareListFragment();
        {
            Bundle bundle = new Bundle();
            // Only the attention page gets clickIndex 3; the hot page is the same class and gets
            // no arguments.
            bundle.putInt("clickIndex",3);
            attentionFragment.setArguments(bundle);
        }
        listListener = new OnDoneListener() {
            @Override
            public void onDone() {
                // Both list pages share this listener, so either one finishing brings back the
                // full action menu.
                showFullActionMenu();
            }
        };
        newIconListener = new DismissCallback() {
            @Override
            public void onDismiss() {
                // The find page can show the marker again through this callback, even after the
                // preference flag has been cleared.
                newIcon.setVisibility(View.VISIBLE);
            }
        };
        findFragment.setListener(newIconListener);
        hotFragment.setListActionListener(listListener);
        attentionFragment.setListActionListener(listListener);
        // Insertion order fixes the page positions 0, 1 and 2 that squarePageIndex, the tab
        // buttons and every switch here rely on.
        fragmentList.add(findFragment);
        fragmentList.add(hotFragment);
        fragmentList.add(attentionFragment);
        pagerAdapter = new YouthFragmentPagerAdapter(getChildFragmentManager(),fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // The saved page is selected before the page listener is installed, so onPageSelected does
        // not run for it. The switch below sets the tabs by hand instead, and an index outside 0
        // to 2 leaves no tab selected.
        viewPager.setCurrentItem(CtripBaseApplication.getInstance().squarePageIndex);
        switch (CtripBaseApplication.getInstance().squarePageIndex){
            case 0:
                selectFindTab();
                break;
            case 1:
                selectHotTab();
                break;
            case 2:
                selectAttentionTab();
                break;
        }
        // A limit of 3 with three pages keeps all three page fragments held by the pager, even
        // when off screen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Written first so later reads of squarePageIndex, here or in onClick, see the new
                // page.
                CtripBaseApplication.getInstance().squarePageIndex = position;
                switch (position){
                    case 0:
                        ActionLogUtil.logAction("c_find_channel");
                        selectFindTab();
                        // A visible marker means the find page is now being seen. The first-visit
                        // flag is cleared once, the marker is hidden, and the find page's
                        // lastTopicId is saved to AppConfigDb as a string.
                        if(newIcon.getVisibility() == View.VISIBLE){
                            if (preferences.getBoolean("isFirstGoToTopic", true)) {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean("isFirstGoToTopic", false);
                                editor.commit();
                            }
                            newIcon.setVisibility(View.GONE);
                            AppConfigDb.setItem("", "SquareHomeCacheBean", "lastTopicId", findFragment.lastTopicId + "");
                        }
                        findFragment.refreshIfStale();
                        break;
                    case 1:
                        ActionLogUtil.logAction("c_hot");
                        selectHotTab();
                        hotFragment.refreshIfExpired();
                        break;
                    case 2:
                        ActionLogUtil.logAction("c_follow_channel");
                        selectAttentionTab();
                        // Without a member login, the attention feeds are cleared before the
                        // refresh so none from an earlier login stay on screen.
                        if(ApplicationCache.getInstance().getLoginStatus() != MemberLogin){
                            attentionFragment.clearAttentionFeeds();
                        }
                        attentionFragment.refreshIfExpired();
                        break;
                }
                // The keyboard is hidden on every page change, whichever page is chosen.
                KeyboardHelper.hideKeyboard(NewSquareViewPagerFragment.this);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    final void selectFindTab(){
        // The find tab hides the publish button, so a publish tap can only come while hot or
        // attention is current.
        publishButton.setVisibility(View.GONE);
        hotButton.setSelected(false);
        findButton.setSelected(true);
        attentionButton.setSelected(false);
        findButton.setBackgroundResource(R.drawable.youth_ico_launch_youngs_dhbg);
        hotButton.setBackgroundResource(android.R.color.transparent);
        attentionButton.setBackgroundResource(android.R.color.transparent);
    }

    final void selectHotTab(){
        publishButton.setVisibility(View.VISIBLE);
        hotButton.setSelected(true);
        findButton.setSelected(false);
        attentionButton.setSelected(false);
        hotButton.setBackgroundResource(R.drawable.youth_ico_launch_youngs_dhbg);
        findButton.setBackgroundResource(android.R.color.transparent);
        attentionButton.setBackgroundResource(android.R.color.transparent);
    }

    final void selectAttentionTab(){
        publishButton.setVisibility(View.VISIBLE);
        hotButton.setSelected(false);
        findButton.setSelected(false);
        attentionButton.setSelected(true);
        attentionButton.setBackgroundResource(R.drawable.youth_ico_launch_youngs_dhbg);
        hotButton.setBackgroundResource(android.R.color.transparent);
        findButton.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before handling, so one sent post is processed only once. On the first
        // resume the pages have no view yet; they load their lists, the post with them, once they do.
        if(CtripBaseApplication.getInstance().squarePostSent){
            CtripBaseApplication.getInstance().squarePostSent = false;
            if(!firstResume){
                onSendComplete();
            }
        }
        // On later resumes, such as returning from another screen, new topics are fetched for the
        // find page when it is not the current page.
        if(!firstResume){
            refreshFindOnReturn();
        }
        firstResume = false;
        if(ApplicationCache.getInstance().getLoginStatus() == MemberLogin &&
                CtripBaseApplication.getInstance().squarePageIndex ==0){
            // The school name on the find page is updated only with a member login while find is
            // showing.
            findFragment.updateSchoolName();
        }
        // The attention page is not left showing without a member login. The pager moves to hot,
        // which runs onPageSelected for page 1.
        if(ApplicationCache.getInstance().getLoginStatus() != MemberLogin &&
                CtripBaseApplication.getInstance().squarePageIndex ==2){
            viewPager.setCurrentItem(1);
        }
        if (CtripBaseApplication.getInstance().attentionNeedsRefresh &&
                CtripBaseApplication.getInstance().squarePageIndex ==2){
            attentionFragment.loadCurrentTabFeeds();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_publish:
                // Because the button is hidden on the find tab, any index other than 1 here sends
                // the tap to the attention page.
                if (CtripBaseApplication.getInstance().squarePageIndex == 1) {
                    hotFragment.onPublishButtonClick();
                } else {
                    attentionFragment.onPublishButtonClick();
                }
                break;
            case R.id.btn_find:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_hot:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_attention:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 清除刷新时间
     */
    private void clearRefreshTimes(){
        // commit writes synchronously, so the zeroed times are stored before callers go on to
        // refresh.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("findRefreshTime", 0);
        editor.putLong("hotRefreshTime", 0);
        editor.putLong("attentionRefreshTime", 0);
        editor.commit();
    }

    /**
     * On the find page, index 0, nothing is reloaded.
     */
    public void reloadCurrentList(){
        if(CtripBaseApplication.getInstance().squarePageIndex == 1){
            hotFragment.loadCurrentTabFeeds();
        }else if(CtripBaseApplication.getInstance().squarePageIndex == 2){
            attentionFragment.loadCurrentTabFeeds();
        }
    }

    /**
     * Zeroes the refresh times, then hands the intent to the current page. Any index other than 0
     * or 1 goes to the attention page. The find page takes it through onLoginResult, the list
     * pages through handleLoginResult.
     */
    public void handleNewIntent(Intent intent){
        clearRefreshTimes();
        if(CtripBaseApplication.getInstance().squarePageIndex == 0){
            findFragment.onLoginResult(intent);
        }else if(CtripBaseApplication.getInstance().squarePageIndex == 1){
            hotFragment.handleLoginResult(intent);
        }else {
            attentionFragment.handleLoginResult(intent);
        }
    }

    @Override
    public void onSendComplete(){
        // The attention page always gets the sent post; if hot is current, the pager then switches
        // to attention.
        attentionFragment.onSendComplete();
        if(CtripBaseApplication.getInstance().squarePageIndex == 1){
            viewPager.setCurrentItem(2);
        }
    }

    public void locateSquare(){
        Log.d("dev_user", "locateSquare pageIndex=======" + CtripBaseApplication.getInstance().squarePageIndex);
        clearRefreshTimes();
        // After the times are zeroed, find and hot are asked to refresh in place. On attention,
        // the pager instead moves to hot, whose onPageSelected runs the refresh.
        if(CtripBaseApplication.getInstance().squarePageIndex == 0){
            findFragment.refreshIfStale();
        }else if(CtripBaseApplication.getInstance().squarePageIndex == 1){
            hotFragment.refreshIfExpired();
        }else if(CtripBaseApplication.getInstance().squarePageIndex == 2){
            viewPager.setCurrentItem(1);
        }
    }

    public void refreshFindOnReturn(){
        // Fetched only when find is not current, since any index above 0 means hot or attention is
        // showing.
        if(CtripBaseApplication.getInstance().squarePageIndex> 0) {
            findFragment.loadNewTopics();
        }
    }

    public void applySquareType(){
        // squareType 0 selects hot and 2 selects attention; any other value keeps the current
        // index. For example, squareType 2 with willPost 1 moves to attention and opens its
        // publish flow.
        switch (MyHomeCacheBean.getInstance().squareType){
            case 0:
                CtripBaseApplication.getInstance().squarePageIndex = 1;
                break;
            case 2:
                CtripBaseApplication.getInstance().squarePageIndex = 2;
                break;
        }
        viewPager.setCurrentItem(CtripBaseApplication.getInstance().squarePageIndex);
        // When willPost is 1 and find is still current (index 0), the publish tap goes to the
        // attention page, because only index 1 selects hot.
        if(MyHomeCacheBean.getInstance().willPost == 1){
            if (CtripBaseApplication.getInstance().squarePageIndex == 1) {
                hotFragment.onPublishButtonClick();
            } else {
                attentionFragment.onPublishButtonClick();
            }
        }else{
            // Without a pending post, the action menu is dismissed.
            dismissActionMenu();
        }
    }

    public void reloadFindList(){
        findFragment.updateSchoolName();
    }
}
