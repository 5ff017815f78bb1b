/*
 * Shows a flight list page by hosting a FlightListFragment under
 * FlightListFragment.getFragmentTag(false), and forwards what the activity receives to that
 * fragment or to an AddLowPriceFragment. onActivityResult dispatches on the request code. Login,
 * city and date picks, and follow-state updates each reach the matching fragment only when it is
 * found and the needed extras are present. The back key first closes a visible filter panel;
 * otherwise the list records its finish state or returns its follow flag before the default
 * handling. onNewIntent sets the list's research and filter-restore flags.
 */
package ctrip.android.view.flight.inland;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.widget.flightfilter.FlightFilterFragment;
import ctrip.android.view.flight.inland.fragment.FlightListFragment;
import ctrip.android.view.myctrip.fragment.AddLowPriceFragment;
import ctrip.android.youth.R;
import ctrip.business.viewmodel.CityModel;

import java.util.Calendar;

public class FlightRecommendListActivity extends CtripServerActivity
{
    private FlightListFragment fragment;

    private void initFragment()
    {
        setContentView(R.layout.flight_list_layout);
        // Lookup and add both use getFragmentTag(false), so a fragment restored with the activity
        // is found and reused.
        this.fragment = (FlightListFragment) getSupportFragmentManager().findFragmentByTag(FlightListFragment.getFragmentTag(false));
        if (this.fragment != null)
            return;
        this.fragment = new FlightListFragment();
        this.fragment.setArguments(this.mExtraData);
        if (getSupportFragmentManager() != null)
            FragmentHelper.addFragment(getSupportFragmentManager(), this.fragment, FlightListFragment.getFragmentTag(false));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are routed. Every case reads extras from data, so those
        // results are expected to carry an intent.
        if (resultCode == -1)
            switch (requestCode) {
            case 16385:
                if (getSupportFragmentManager() != null) {
                    String str2 = FlightListFragment.getFragmentTag(false);
                    Fragment listFragment = getSupportFragmentManager().findFragmentByTag(str2);
                    if ((listFragment != null) && ((listFragment instanceof FlightListFragment))) {
                        // The login fragment tag is passed on without a check and is null when the
                        // extra is absent.
                        String str3 = data.getStringExtra("login fragment tag");
                        FlightListFragment flightListFragment = (FlightListFragment)listFragment;
                        flightListFragment.onLoginResult(str3);
                    }
                }
                break;
            case 4097:
                if (getSupportFragmentManager() != null) {
                    Fragment lowPriceFragment = getSupportFragmentManager().findFragmentByTag(AddLowPriceFragment.class.getName());
                    if ((lowPriceFragment != null) && ((lowPriceFragment instanceof AddLowPriceFragment))) {
                        // A missing city leaves the low-price fragment unchanged.
                        CityModel city = (CityModel)data.getSerializableExtra("key_city_data");
                        if (city != null) {
                            AddLowPriceFragment addLowPriceFragment = (AddLowPriceFragment)lowPriceFragment;
                            addLowPriceFragment.onCityPicked(city);
                        }
                    }
                }
                break;
            case 12293:
                if (getSupportFragmentManager() != null) {
                    Fragment lowPriceFragment = getSupportFragmentManager().findFragmentByTag(AddLowPriceFragment.class.getName());
                    if ((lowPriceFragment != null) && ((lowPriceFragment instanceof AddLowPriceFragment))) {
                        Calendar departDate = (Calendar)data.getSerializableExtra("key_calendar_depart_date");
                        Calendar arriveDate = (Calendar)data.getSerializableExtra("key_calendar_arrive_date");
                        // Both dates are required; if either is missing, neither is applied.
                        if ((departDate != null) && (arriveDate != null)) {
                            AddLowPriceFragment addLowPriceFragment = (AddLowPriceFragment)lowPriceFragment;
                            addLowPriceFragment.onDatesPicked(departDate, arriveDate);
                        }
                    }
                }
                break;
            case CalendarLauncher.REQUEST_SINGLE_DATE:
                if (getSupportFragmentManager() != null) {
                    Fragment listFragment = getSupportFragmentManager().findFragmentByTag(FlightListFragment.getFragmentTag(false));
                    if ((listFragment != null) && ((listFragment instanceof FlightListFragment))) {
                        // A missing date is ignored.
                        Calendar date = (Calendar)data.getSerializableExtra("key_calendar_single_date");
                        if (date != null) {
                            FlightListFragment flightListFragment = (FlightListFragment)listFragment;
                            flightListFragment.onDatePicked(date);
                        }
                    }
                }
                break;
            case 123:
                if (getSupportFragmentManager() != null) {
                    String str1 = FlightListFragment.getFragmentTag(false);
                    Fragment listFragment = getSupportFragmentManager().findFragmentByTag(str1);
                    if ((listFragment != null) && ((listFragment instanceof FlightListFragment))) {
                        // -1 marks a missing extra, which is ignored. A positive value means
                        // followed and zero means not followed, so 1 gives true and 0 gives false.
                        int j = data.getIntExtra("mIsFlightListAddSuccess", -1);
                        if (j > -1) {
                            boolean bool = j > 0;
                            ((FlightListFragment)listFragment).setFollowed(bool);
                        }
                    }
                }
                break;
            case 4178:
                Fragment listFragment = getSupportFragmentManager().findFragmentByTag(FlightListFragment.getFragmentTag(false));
                if ((listFragment != null) && ((listFragment instanceof FlightListFragment))) {
                    // A missing flag reads as false, so the list is set to not followed.
                    boolean bool2 = data.getBooleanExtra("flight_update_follow_flag", false);
                    ((FlightListFragment)listFragment).setFollowed(bool2);
                }
                break;
            }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 4 is the back key. Only the filter branch consumes the key by itself; every other path
        // ends in super.onKeyDown.
        if ((4 == keyCode) && (getSupportFragmentManager() != null)) {
            Fragment filterFragment = getSupportFragmentManager().findFragmentByTag(FlightFilterFragment.class.getName());
            // A visible filter panel slides out, and the press goes no further.
            if ((filterFragment != null) && ((filterFragment instanceof FlightFilterFragment)) && (filterFragment.isVisible())) {
                ((FlightFilterFragment)filterFragment).slideOut();
                return true;
            }
            else {
                FlightListFragment listFragment = (FlightListFragment)getSupportFragmentManager().findFragmentByTag(FlightListFragment.getFragmentTag(false));
                if ((listFragment != null) && ((listFragment instanceof FlightListFragment))) {
                    if (listFragment.isVisible()) {
                        // With search results shown, the list is told to finish when it next
                        // resumes, and no result is set.
                        if (listFragment.hasSearchResult()) {
                            listFragment.markFinishOnResume();
                            return super.onKeyDown(keyCode, event);
                        }
                        Intent intent = new Intent();
                        // Without results, the follow state is returned with RESULT_OK under the
                        // same key that case 4178 reads, before the default back handling.
                        intent.putExtra("flight_update_follow_flag", listFragment.isFollowed());
                        setResult(-1, intent);
                    }
                }
            }
        } return super.onKeyDown(keyCode, event);
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent != null) {
            // Both flags default to false.
            boolean bool1 = intent.getBooleanExtra("KEY_ISNEED_REFRESH", false);
            boolean bool2 = intent.getBooleanExtra("KEY_FILTER_REFRESH", false);
            Fragment listFragment = getSupportFragmentManager().findFragmentByTag(FlightListFragment.getFragmentTag(false));
            if ((listFragment != null) && ((listFragment instanceof FlightListFragment))) {
                FlightListFragment flightListFragment = (FlightListFragment)listFragment;
                // Research is set from the intent every time, so a new intent without the extra
                // clears an earlier request.
                flightListFragment.setNeedResearch(bool1);
                flightListFragment.setReturnSearchPending(false);
                // Filter restore is only switched on here and never cleared.
                if (bool2)
                    flightListFragment.setNeedRestoreFilter(bool2);
            }
        }
    }
}
