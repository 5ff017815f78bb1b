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

/**
 * Flight list screen. FlightListFragment sits under getFragmentTag(false), and AddLowPriceFragment
 * may also be attached. Results are routed to whichever one is present.
 */
public class FlightRecommendListActivity extends CtripServerActivity
{
    private FlightListFragment fragment;

    private void initFragment()
    {
        setContentView(R.layout.flight_list_layout);
        this.fragment = (FlightListFragment) getSupportFragmentManager().findFragmentByTag(FlightListFragment.getFragmentTag(false));
        if (this.fragment != null)
            return;
        this.fragment = new FlightListFragment();
        this.fragment.setArguments(this.mExtraData);
        if (getSupportFragmentManager() != null)
            FragmentHelper.addFragment(getSupportFragmentManager(), this.fragment, FlightListFragment.getFragmentTag(false));
    }

    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Only RESULT_OK results are routed. Every case reads extras from paramIntent, so those
        // results are expected to carry an intent.
        if (paramInt2 == -1)
            switch (paramInt1) {
            case 16385:
                if (getSupportFragmentManager() != null) {
                    String str2 = FlightListFragment.getFragmentTag(false);
                    Fragment localFragment3 = getSupportFragmentManager().findFragmentByTag(str2);
                    if ((localFragment3 != null) && ((localFragment3 instanceof FlightListFragment))) {
                        // The extra key contains spaces: "login fragment tag".
                        String str3 = paramIntent.getStringExtra("login fragment tag");
                        FlightListFragment localFlightListFragment = (FlightListFragment)localFragment3;
                        localFlightListFragment.onLoginResult(str3);
                    }
                }
                break;
            case 4097:
                if (getSupportFragmentManager() != null) {
                    Fragment localFragment2 = getSupportFragmentManager().findFragmentByTag(AddLowPriceFragment.class.getName());
                    if ((localFragment2 != null) && ((localFragment2 instanceof AddLowPriceFragment))) {
                        // A picked city is forwarded only when present.
                        CityModel localCityModel = (CityModel)paramIntent.getSerializableExtra("key_city_data");
                        if (localCityModel != null) {
                            AddLowPriceFragment localAddLowPriceFragment = (AddLowPriceFragment)localFragment2;
                            localAddLowPriceFragment.onCityPicked(localCityModel);
                        }
                    }
                }
                break;
            case 12293:
                if (getSupportFragmentManager() != null) {
                    Fragment localFragment1 = getSupportFragmentManager().findFragmentByTag(AddLowPriceFragment.class.getName());
                    if ((localFragment1 != null) && ((localFragment1 instanceof AddLowPriceFragment))) {
                        Calendar localCalendar2 = (Calendar)paramIntent.getSerializableExtra("key_calendar_depart_date");
                        Calendar localCalendar3 = (Calendar)paramIntent.getSerializableExtra("key_calendar_arrive_date");
                        // Both departure and arrival dates are needed; if either is missing, the
                        // result is dropped.
                        if ((localCalendar2 != null) && (localCalendar3 != null)) {
                            AddLowPriceFragment localAddLowPriceFragment = (AddLowPriceFragment)localFragment1;
                            localAddLowPriceFragment.onDatesPicked(localCalendar2, localCalendar3);
                        }
                    }
                }
                break;
            case CalendarLauncher.REQUEST_SINGLE_DATE:
                if (getSupportFragmentManager() != null) {
                    Fragment localFragment = getSupportFragmentManager().findFragmentByTag(FlightListFragment.getFragmentTag(false));
                    if ((localFragment != null) && ((localFragment instanceof FlightListFragment))) {
                        Calendar localCalendar1 = (Calendar)paramIntent.getSerializableExtra("key_calendar_single_date");
                        if (localCalendar1 != null) {
                            FlightListFragment localFlightListFragment = (FlightListFragment)localFragment;
                            localFlightListFragment.onDatePicked(localCalendar1);
                        }
                    }
                }
                break;
            case 123:
                if (getSupportFragmentManager() != null) {
                    String str1 = FlightListFragment.getFragmentTag(false);
                    Fragment localFragment = getSupportFragmentManager().findFragmentByTag(str1);
                    if ((localFragment != null) && ((localFragment instanceof FlightListFragment))) {
                        // -1 means the extra is absent and leaves the follow state as it is. 0
                        // unfollows and any positive value follows, e.g. 2 marks it followed.
                        int j = paramIntent.getIntExtra("mIsFlightListAddSuccess", -1);
                        if (j > -1) {
                            boolean bool = j > 0;
                            ((FlightListFragment)localFragment).setFollowed(bool);
                        }
                    }
                }
                break;
            case 4178:
                Fragment localFragment = getSupportFragmentManager().findFragmentByTag(FlightListFragment.getFragmentTag(false));
                if ((localFragment != null) && ((localFragment instanceof FlightListFragment))) {
                    // A missing extra defaults to false, marking the flight not followed.
                    boolean bool2 = paramIntent.getBooleanExtra("flight_update_follow_flag", false);
                    ((FlightListFragment)localFragment).setFollowed(bool2);
                }
                break;
            }
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        initFragment();
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        // Back order: a visible filter slides out and consumes the press. Otherwise a visible list
        // with results marks finish-on-resume. A visible list without results sets RESULT_OK
        // carrying its follow flag. In both list cases super then handles the key.
        if ((4 == paramInt) && (getSupportFragmentManager() != null)) {
            Fragment localFragment = getSupportFragmentManager().findFragmentByTag(FlightFilterFragment.class.getName());
            if ((localFragment != null) && ((localFragment instanceof FlightFilterFragment)) && (localFragment.isVisible())) {
                ((FlightFilterFragment)localFragment).slideOut();
                return true;
            }
            else {
                FlightListFragment localFlightListFragment = (FlightListFragment)getSupportFragmentManager().findFragmentByTag(FlightListFragment.getFragmentTag(false));
                if ((localFlightListFragment != null) && ((localFlightListFragment instanceof FlightListFragment))) {
                    if (localFlightListFragment.isVisible()) {
                        if (localFlightListFragment.hasSearchResult()) {
                            localFlightListFragment.markFinishOnResume();
                            return super.onKeyDown(paramInt, paramKeyEvent);
                        }
                        Intent localIntent = new Intent();
                        // Same key that request 4178 reads back.
                        localIntent.putExtra("flight_update_follow_flag", localFlightListFragment.isFollowed());
                        setResult(-1, localIntent);
                    }
                }
            }
        } return super.onKeyDown(paramInt, paramKeyEvent);
    }

    protected void onNewIntent(Intent paramIntent)
    {
        super.onNewIntent(paramIntent);
        if (paramIntent != null) {
            // A new intent without KEY_ISNEED_REFRESH still sets setNeedResearch(false).
            // Restore-filter is only set when true and is never cleared here. Return search
            // pending is always reset.
            boolean bool1 = paramIntent.getBooleanExtra("KEY_ISNEED_REFRESH", false);
            boolean bool2 = paramIntent.getBooleanExtra("KEY_FILTER_REFRESH", false);
            Fragment localFragment = getSupportFragmentManager().findFragmentByTag(FlightListFragment.getFragmentTag(false));
            if ((localFragment != null) && ((localFragment instanceof FlightListFragment))) {
                FlightListFragment localFlightListFragment = (FlightListFragment)localFragment;
                localFlightListFragment.setNeedResearch(bool1);
                localFlightListFragment.setReturnSearchPending(false);
                if (bool2)
                    localFlightListFragment.setNeedRestoreFilter(bool2);
            }
        }
    }
}
