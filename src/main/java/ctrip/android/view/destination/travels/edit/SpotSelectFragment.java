/*
 * Lets the user pick up to 12 destination districts for a travel journal from a grid and then
 * publish it. On view creation the journal is fetched by the view model's local id, and its node
 * districts (ranked by frequency) are merged with its saved location list into `items`, which
 * always ends with an "add" entry. Taps toggle districts in `selectedDistricts`, and the add entry
 * opens a city picker whose result inserts or removes a district. Each change refreshes the title
 * and submit button and writes the selection back into the view model. Submit fetches the journal
 * again, then its total model, before starting the publish screen.
 */
package ctrip.android.view.destination.travels.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.citylist.CityListFragment4MultiSelect;
import ctrip.android.view.destination.support.ActivityStarter;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.travels.journal.ItineraryLauncher;
import ctrip.android.view.destination.travels.model.ItineraryEditViewModel;
import ctrip.android.view.destination.travels.publish.PublishItineraryActivity;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.business.districtEx.model.JournalNodeModel;
import ctrip.business.districtEx.model.LocationItemModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.action.ItineraryTotalAction;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SpotSelectFragment extends GSBaseFragment
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  /**
   * One third of the screen width, computed once when the class loads.
   */
  static final int itemWidth = ScreenUtil.getScreenWidth() / 3;
  SpotAdapter adapter;
  private GridView gridView;
  /**
   * Grid contents in display order; the last element is the add entry once `populateSpots` has
   * run.
   */
  ArrayList<SpotItem> items = new ArrayList<SpotItem>();
  /**
   * Selected districts keyed by Integer district id with the district name as value; its size is
   * the selected count shown in the title and checked against the 12 limit.
   */
  Map selectedDistricts = new HashMap();
  private TextView selectedCountView;
  private String titleText = "请选择你的游记目的地";
  private TextView submitButton;
  ItineraryEditViewModel viewModel;

  /**
   * Rebuilds `items` from a journal response, so it must run after `gridView`, `selectedCountView`
   * and `submitButton` are bound. This consumes the response: matched entries are removed from
   * `response.districtLocationList`.
   */
  private void populateSpots(DistrictJournalDetailSearchResponse response)
  {
    ArrayList<SpotItem> journalSpots = new ArrayList<SpotItem>();
    int nodeCount = response.nodeList.size();
    this.items.clear();
    ArrayList<DistrictCount> districtCounts = new ArrayList<DistrictCount>();
    HashMap<String, Integer> countByName = new HashMap<String, Integer>();
    int districtId = 0;
    // count how often each district appears in the journal nodes
    for (int j = 0; j < nodeCount; j++)
    {
      String districtName = ((JournalNodeModel)response.nodeList.get(j)).locationElementModel.districtName;
      districtId = ((JournalNodeModel)response.nodeList.get(j)).locationElementModel.districtId;
      // Nodes with an empty name or a non-positive id are not counted.
      if ((!StringUtil.isEmpty(districtName)) && (districtId > 0))
      {
        int count;
        if (countByName.get(districtName) == null)
          count = 0;
        else
          count = countByName.get(districtName).intValue();
        if (count == 0)
          count = 1;
        else
          count++;
        countByName.put(districtName, Integer.valueOf(count));
      }
    }
    // HashMap key order is unspecified, so districts with equal counts end up in no fixed order.
    for (String name : countByName.keySet())
      districtCounts.add(new DistrictCount(this, name, countByName.get(name).intValue()));
    // sort districts by count, most frequent first
    for (int j = 0; j < districtCounts.size() - 1; j++)
      for (int k = 0; k < districtCounts.size() - j - 1; k++)
        if (districtCounts.get(k).count < districtCounts.get(k + 1).count)
        {
          DistrictCount swap = districtCounts.get(k);
          districtCounts.set(k, districtCounts.get(k + 1));
          districtCounts.set(k + 1, swap);
        }
    for (DistrictCount districtCount : districtCounts)
    {
      // Takes the id of the first node carrying this name, reusing `districtId` as a scratch
      // variable.
      for (int j = 0; j < response.nodeList.size(); j++)
      {
        JournalNodeModel node = (JournalNodeModel)response.nodeList.get(j);
        if (districtCount.name.equals(node.locationElementModel.districtName))
        {
          districtId = node.locationElementModel.districtId;
          break;
        }
      }
      journalSpots.add(new SpotItem(this, districtCount.name, districtId, false, false));
    }
    int spotCount = journalSpots.size();
    int locationCount = response.districtLocationList.size();
    // With both lists present, journal districts come first in frequency order, flagged true when
    // they also appear in the location list. Unmatched locations follow, also flagged true.
    if ((locationCount > 0) && (spotCount > 0))
    {
      for (SpotItem spotItem : journalSpots)
      {
        boolean found = false;
        Iterator locationIterator = response.districtLocationList.iterator();
        while (locationIterator.hasNext())
        {
          LocationItemModel location = (LocationItemModel)locationIterator.next();
          if (spotItem.name.equals(location.districtName))
          {
            // Removing the match is safe only because the loop breaks right after, before the
            // iterator is used again. The removal also keeps the second loop from adding this
            // location twice.
            response.districtLocationList.remove(location);
            this.items.add(new SpotItem(this, location.districtName, location.districtId, true, false));
            found = true;
            break;
          }
        }
        if (!found)
          this.items.add(new SpotItem(this, spotItem.name, spotItem.districtId, false, false));
      }
      if (response.districtLocationList.size() > 0)
      {
        Iterator locationIterator = response.districtLocationList.iterator();
        while (locationIterator.hasNext())
        {
          LocationItemModel location = (LocationItemModel)locationIterator.next();
          this.items.add(new SpotItem(this, location.districtName, location.districtId, true, false));
        }
      }
    }
    else if ((locationCount > 0) && (spotCount == 0))
    {
      Iterator locationIterator = response.districtLocationList.iterator();
      while (locationIterator.hasNext())
      {
        LocationItemModel location = (LocationItemModel)locationIterator.next();
        this.items.add(new SpotItem(this, location.districtName, location.districtId, true, false));
      }
    }
    else if (spotCount > 0)
    {
      for (SpotItem spotItem : journalSpots)
        this.items.add(new SpotItem(this, spotItem.name, spotItem.districtId, false, false));
    }
    // keep at most 50 spots before the add entry
    if (this.items.size() > 50)
      for (int j = this.items.size() - 1; j > 49; j--)
        this.items.remove(j);
    // The add entry carries id -1 and the last flag set; `onItemClick` recognises it through
    // `isAddItem`.
    this.items.add(new SpotItem(this, "添加", -1, false, true));
    this.adapter = new SpotAdapter(this);
    this.gridView.setAdapter(this.adapter);
    updateTitle();
    updateSubmitButton();
  }

  /**
   * A null response leaves the grid unpopulated; `onProcessFinish` casts the generic result and
   * forwards it.
   */
  private void loadJournal()
  {
    ModuleManager.getItineraryAction().getDistrictJournalById(new IDataEvent()
    {
      public void onSearchResult(int resultCode, DistrictJournalDetailSearchResponse response)
      {
        if (response != null)
          SpotSelectFragment.this.populateSpots(response);
      }

      @Override
      public void onProcessFinish(int resultCode, Object result)
      {
        onSearchResult(resultCode, (DistrictJournalDetailSearchResponse)result);
      }
    }
    , this.viewModel.localId);
  }

  /**
   * The model is passed as a Serializable argument under "KEY_MODEL" and read back in `onCreate`.
   */
  public static SpotSelectFragment newInstance(ItineraryEditViewModel model)
  {
    SpotSelectFragment fragment = new SpotSelectFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("KEY_MODEL", model);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Replaces the view model's location list with one entry per selected district, then persists
   * the whole model. The counter stops the iteration at the map's size.
   */
  final void saveSelectedDistricts()
  {
    this.viewModel.districtLocationList.clear();
    Iterator iterator = this.selectedDistricts.entrySet().iterator();
    for (int i = 0; ; i++)
    {
      if (i >= this.selectedDistricts.size())
      {
        ItineraryLauncher.saveModel(this.viewModel);
        return;
      }
      LocationItemModel location = new LocationItemModel();
      Map.Entry entry = (Map.Entry)iterator.next();
      location.districtId = ((Integer)entry.getKey()).intValue();
      location.districtName = ((String)entry.getValue());
      this.viewModel.districtLocationList.add(location);
    }
  }

  /**
   * Collects the id of every item in `items`, selected or not, including the add entry's -1. This
   * list is handed to the city picker.
   */
  private ArrayList<Integer> getSelectedDistrictIds()
  {
    ArrayList<Integer> districtIds = new ArrayList<Integer>();
    Iterator<SpotItem> iterator = this.items.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return districtIds;
      SpotItem spotItem = iterator.next();
      districtIds.add(Integer.valueOf(spotItem.districtId));
    }
  }

  final int getSelectedCount()
  {
    return this.selectedDistricts.size();
  }

  final void updateTitle()
  {
    this.selectedCountView.setText(buildTitleText());
  }

  /**
   * The button is enabled only while at least one district is selected.
   */
  final void updateSubmitButton()
  {
    if (getSelectedCount() <= 0)
      this.submitButton.setEnabled(false);
    else
      this.submitButton.setEnabled(true);
  }

  /**
   * Produces "<title> (N/12) :". The span starts at index i + 2, just after " (", and covers one
   * digit or, for counts of 10 to 12, two. With count 3 only the "3" is coloured.
   */
  private SpannableStringBuilder buildTitleText()
  {
    int i = this.titleText.length();
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(this.titleText).append(" (").append(String.valueOf(getSelectedCount())).append("/12").append(") :");
    // highlight the digits of the selected count
    ForegroundColorSpan span;
    if (getSelectedCount() > 9)
    {
      span = new ForegroundColorSpan(Color.parseColor("#099fde"));
      builder.setSpan(span, i + 2, i + 2 + 2, 34);
    }
    else
    {
      span = new ForegroundColorSpan(Color.parseColor("#099fde"));
      builder.setSpan(span, i + 2, i + 2 + 1, 34);
    }
    return builder;
  }

  @Override
  public void onClick(View view)
  {
    // With no active network, or one not connected or connecting, a no-network dialog is shown and
    // nothing is fetched.
    NetworkInfo networkInfo = ((ConnectivityManager)CtripBaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    if ((networkInfo == null) || (!networkInfo.isConnectedOrConnecting()))
    {
      DialogHelper.showNoNetwork(getActivity(), null);
      return;
    }
    // On a non-Wi-Fi connection (type other than 1), publishing waits for the user to confirm in a
    // dialog. On Wi-Fi the same fetch chain below runs directly.
    if ((networkInfo != null) && (networkInfo.isAvailable()) && (networkInfo.getType() != 1))
    {
      DialogHelper.showDialog(getActivity(), "你当前在非Wifi网络环境下，\n确定要发表游记吗？", "暂不发表", "发表", null, new View.OnClickListener()
      {
        @Override
        public void onClick(View dialogView)
        {
          ModuleManager.getItineraryAction().getDistrictJournalById(new IDataEvent()
          {
            public void onSearchResult(int resultCode, final DistrictJournalDetailSearchResponse response)
            {
              // The journal and its total model are fetched in sequence, and the publish screen is
              // started only after both arrive. A null journal stops the chain.
              if (response != null)
                ModuleManager.getItineraryAction().getItineraryTotalModel(new IDataEvent()
                {
                  public void onTotalModelReady(int code, ItineraryTotalAction.ItineraryTotalModel totalModel)
                  {
                    // `Checker.needBreak` is consulted on the host activity before launching, so
                    // the publish screen is not started when it returns true.
                    if (!Checker.needBreak(SpotSelectFragment.this.getActivity()))
                      PublishItineraryActivity.startItinerary(SpotSelectFragment.this.getActivity(), SpotSelectFragment.this.viewModel.localId, totalModel, response);
                  }

                  @Override
                  public void onProcessFinish(int code, Object result)
                  {
                    onTotalModelReady(code, (ItineraryTotalAction.ItineraryTotalModel)result);
                  }
                }
                , response);
            }

            @Override
            public void onProcessFinish(int resultCode, Object result)
            {
              onSearchResult(resultCode, (DistrictJournalDetailSearchResponse)result);
            }
          }
          , SpotSelectFragment.this.viewModel.localId);
        }
      });
      return;
    }
    ModuleManager.getItineraryAction().getDistrictJournalById(new IDataEvent()
    {
      public void onSearchResult(int resultCode, final DistrictJournalDetailSearchResponse response)
      {
        if (response != null)
          ModuleManager.getItineraryAction().getItineraryTotalModel(new IDataEvent()
          {
            public void onTotalModelReady(int code, ItineraryTotalAction.ItineraryTotalModel totalModel)
            {
              if (!Checker.needBreak(SpotSelectFragment.this.getActivity()))
                PublishItineraryActivity.startItinerary(SpotSelectFragment.this.getActivity(), SpotSelectFragment.this.viewModel.localId, totalModel, response);
            }

            @Override
            public void onProcessFinish(int code, Object result)
            {
              onTotalModelReady(code, (ItineraryTotalAction.ItineraryTotalModel)result);
            }
          }
          , response);
      }

      @Override
      public void onProcessFinish(int resultCode, Object result)
      {
        onSearchResult(resultCode, (DistrictJournalDetailSearchResponse)result);
      }
    }
    , this.viewModel.localId);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Without arguments `viewModel` stays null, and `loadJournal` and submit both read
    // `viewModel.localId`.
    Bundle arguments = getArguments();
    if (arguments != null)
      this.viewModel = ((ItineraryEditViewModel)arguments.getSerializable("KEY_MODEL"));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    // Inflated without a parent; the fragment manager attaches the returned view.
    return inflater.inflate(R.layout.gs_itinerary_spot_select, null);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
  {
    ActionLogger.logAction("c_addDestination");
    ImageView imageView = (ImageView)itemView.findViewById(R.id.iv_spot_select_image);
    SpotItem spotItem = (SpotItem)parent.getItemAtPosition(position);
    if (spotItem.isAddItem)
    {
      // The picker opens only while `items`, add entry included, holds at most 50 elements.
      if (this.items.size() <= 50)
        CityListFragment4MultiSelect.start(getActivity(), getSelectedDistrictIds(), new ActivityStarter.OnActivityResultCallback()
        {
          @Override
          public void onActivityResult(int requestCode, int resultCode, Intent data)
          {
            // Only an OK result with extras and a non-null "cityModel" changes the list.
            if ((resultCode == Activity.RESULT_OK) && (data.getExtras() != null))
            {
              CityModel cityModel = (CityModel)data.getExtras().getSerializable("cityModel");
              if (cityModel != null)
              {
                boolean isNew = true;
                Iterator<SpotItem> iterator = items.iterator();
                while (iterator.hasNext())
                {
                  SpotItem existing = iterator.next();
                  // Picking a city whose district is already in the grid acts as a toggle. The
                  // item is removed, and so is its selection if it had one.
                  if (cityModel.districtID == existing.districtId)
                  {
                    // picking an existing city again removes it
                    items.remove(existing);
                    if (existing.selected)
                      selectedDistricts.remove(Integer.valueOf(existing.districtId));
                    isNew = false;
                    break;
                  }
                }
                if (isNew)
                  items.add(items.size() - 1, new SpotItem(SpotSelectFragment.this, cityModel.cityName, cityModel.districtID, getSelectedCount() <= 11, false));
                adapter.notifyDataSetChanged();
                updateTitle();
                updateSubmitButton();
                saveSelectedDistricts();
              }
            }
          }
        });
    }
    else
    {
      // The checkbox icon is swapped on the tapped view directly, so the adapter is not notified
      // for a toggle.
      if (spotItem.selected)
      {
        spotItem.selected = false;
        imageView.setImageResource(R.drawable.checkbox_multiple_ico);
        this.selectedDistricts.remove(Integer.valueOf(spotItem.districtId));
      }
      else
      {
        // With 12 already selected, a further selection is refused with a toast and nothing is
        // saved.
        if (getSelectedCount() > 11)
        {
          Toast.makeText(getActivity(), "已经选择了足够的目的地。", Toast.LENGTH_SHORT).show();
          return;
        }
        spotItem.selected = true;
        imageView.setImageResource(R.drawable.checkbox_multiple_ico_);
        this.selectedDistricts.put(Integer.valueOf(spotItem.districtId), spotItem.name);
      }
      // Every toggle refreshes the title and button and persists the selection at once.
      updateTitle();
      updateSubmitButton();
      saveSelectedDistricts();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    // The page code is set here before the views are bound.
    this.PageCode = "travelnotes_write_selectdst";
    this.gridView = ((GridView)view.findViewById(R.id.spot_select_gridview));
    this.gridView.setOnItemClickListener(this);
    this.submitButton = ((TextView)view.findViewById(R.id.tv_submit));
    this.submitButton.setOnClickListener(this);
    this.selectedCountView = ((TextView)view.findViewById(R.id.tv_spot_select));
    this.selectedCountView.setText(buildTitleText());
    // Loading comes last because `populateSpots` uses the grid, title and submit views bound
    // above.
    loadJournal();
  }
}
