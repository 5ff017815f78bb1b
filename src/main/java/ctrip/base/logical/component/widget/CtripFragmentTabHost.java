package ctrip.base.logical.component.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Shows one fragment per tab in its content frame (the child with id {@code @android:id/tabcontent},
 * added when the layout has none); the tab buttons are its other children, wired by the page.
 * A tab's fragment is made the first time the tab is shown and then hidden and shown again; the
 * first tab shows when the host comes on screen with none chosen yet.
 */
public class CtripFragmentTabHost extends LinearLayout {
    public FragmentManager fragmentManager;
    private FragmentActivity activity;
    private final ArrayList<CtripTabItem> tabs = new ArrayList<CtripTabItem>();
    private CtripTabItem currentTab;
    /** the index of the tab shown, -1 before one is */
    public int currentTabIndex = -1;
    private CtripTabChangeListener tabChangeListener;

    public CtripFragmentTabHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CtripFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTab(String tag, Class<?> clss, Bundle args) {
        tabs.add(new CtripTabItem(tag, clss, args));
    }

    /** a tab whose button is the view {@code tabViewId} of this host: the button is selected while its tab shows */
    public void addTab(String tag, Class<?> clss, Bundle args, int tabViewId) {
        CtripTabItem item = new CtripTabItem(tag, clss, args);
        item.tabViewId = tabViewId;
        tabs.add(item);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (currentTab == null && !tabs.isEmpty()) {
            setCurrentTabByTag(tabs.get(0).tag);
        }
    }

    public void setCtripTabHostListener(CtripTabChangeListener listener) {
        tabChangeListener = listener;
    }

    public void setup(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        if (findViewById(android.R.id.tabcontent) == null) {
            FrameLayout content = new FrameLayout(getContext());
            content.setId(android.R.id.tabcontent);
            addView(content, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // after a re-creation the tabs' fragments are still in the manager: hide them until shown
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (CtripTabItem item : tabs) {
            item.fragment = fragmentManager.findFragmentByTag(item.tag);
            if (item.fragment != null) {
                ft.hide(item.fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    public CtripTabItem getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTabByTag(String tag) {
        CtripTabItem item = findTab(tag);
        if (item != null && item == currentTab && tabChangeListener != null) {
            tabChangeListener.onTabClicked(currentTabIndex, tag);
        }
        if (item == null || item == currentTab || fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentTab != null && currentTab.fragment != null) {
            ft.hide(currentTab.fragment);
        }
        if (item.fragment == null) {
            item.fragment = Fragment.instantiate(activity, item.clss.getName(), item.args);
            ft.add(android.R.id.tabcontent, item.fragment, item.tag);
        } else {
            ft.show(item.fragment);
        }
        currentTab = item;
        currentTabIndex = tabs.indexOf(item);
        for (CtripTabItem tab : tabs) {
            View button = tab.tabViewId != 0 ? findViewById(tab.tabViewId) : null;
            if (button != null) {
                button.setSelected(tab == item);
            }
        }
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(currentTabIndex, tag);
        }
    }

    /** puts {@code fragment} in the place of the tab {@code tag}'s fragment */
    public void replaceTab(String tag, Fragment fragment) {
        CtripTabItem item = findTab(tag);
        if (item == null || fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (item.fragment != null) {
            ft.remove(item.fragment);
        }
        item.fragment = fragment;
        ft.add(android.R.id.tabcontent, fragment, tag);
        if (item != currentTab) {
            ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    private CtripTabItem findTab(String tag) {
        for (CtripTabItem item : tabs) {
            if (item.tag.equals(tag)) {
                return item;
            }
        }
        return null;
    }
}
