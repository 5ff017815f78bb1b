/*
 * Supplies the journal pager's pages, one per entry of tabs, creating each page lazily and storing
 * it in ItineraryMyListTabFragment.fragmentCache keyed by tab, so getItem and refreshPage reach
 * the same instance. The REMOTE tab gets a remote list page with the owner's targetUserId as its
 * KEY_VALUE argument; every other tab gets a local list page. refreshPage passes a refresh on to a
 * cached page only when that page is Refreshable and has a view.
 */
package ctrip.android.view.destination.travels.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ctrip.android.view.destination.base.GSBaseFragment;

import java.util.List;

/**
 * The pages of the my-journals screen, one per tab: the published journals (of the viewed user)
 * and the local drafts. Pages are kept in the owner's fragment cache.
 */
public class JournalPagerAdapter extends FragmentPagerAdapter {

    private final ItineraryMyListTabFragment owner;

    private final List<ItineraryMyListTabFragment.JournalTab> tabs;

    public JournalPagerAdapter(ItineraryMyListTabFragment owner, FragmentManager fm, List<ItineraryMyListTabFragment.JournalTab> tabs) {
        super(fm);
        this.owner = owner;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        ItineraryMyListTabFragment.JournalTab tab = tabs.get(position);
        // A tab that already has a cached page gets that same fragment back rather than a new one.
        GSBaseFragment page = ItineraryMyListTabFragment.fragmentCache.get(tab);
        if (page == null) {
            if (tab == ItineraryMyListTabFragment.JournalTab.REMOTE) {
                page = new ItineraryMyRemoteListFragment();
                Bundle bundle = new Bundle();
                // targetUserId is read once, when the page is created; a cached page keeps the
                // value it got then.
                bundle.putString("KEY_VALUE", owner.targetUserId);
                page.setArguments(bundle);
            } else {
                page = new ItineraryMyLocalListFragment();
            }
            ItineraryMyListTabFragment.fragmentCache.put(tab, page);
        }
        return page;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).label;
    }

    public int getTabCount() {
        return getCount();
    }

    /** Reloads the page at position if it is showing. */
    public void refreshPage(int position, boolean forceRetrieval) {
        // Positions at or past the tab count are ignored.
        if (position >= tabs.size()) {
            return;
        }
        GSBaseFragment page = ItineraryMyListTabFragment.fragmentCache.get(tabs.get(position));
        // A page without a view is skipped; the remote page loads on its own, because its
        // onViewCreated calls refresh(true).
        if (page instanceof Refreshable && page.getView() != null) {
            ((Refreshable) page).refresh(forceRetrieval);
        }
    }
}
