/*
 * Shows the invoice delivery modes in a single-choice list, hands the tapped mode to a listener
 * and then closes itself. The caller passes the modes and the preselected mode through
 * setDeliveryModes and registers a listener with setDeliveryModeListener. The tap handler reads
 * both fields only when a row is tapped, so they can be set at any time before the user picks.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import java.util.ArrayList;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;

/**
 * 配送方式: the ways the invoice can be sent for the order, the one picked goes back to the
 * invoice page.
 */
public class HotelOrderInvoiceDeliveryFragment extends CtripServiceFragment {
    /**
     * This field is never null after setDeliveryModes, which turns a null argument into an empty
     * list. The list passed in is kept as the same reference.
     */
    ArrayList<HotelInvoiceDeliveryModeInformationModel> modes = new ArrayList<HotelInvoiceDeliveryModeInformationModel>();
    /**
     * This starts as the caller's preselection and is overwritten by each tap.
     */
    HotelInvoiceDeliveryModeInformationModel selectedMode;
    ListView listView;
    CheckedTextView itemView;
    private InvoiceDeliveryModeListener listener;

    public static HotelOrderInvoiceDeliveryFragment newInstance(Bundle bundle) {
        HotelOrderInvoiceDeliveryFragment fragment = new HotelOrderInvoiceDeliveryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDeliveryModes(ArrayList<HotelInvoiceDeliveryModeInformationModel> modes, HotelInvoiceDeliveryModeInformationModel selected) {
        this.modes = modes == null ? new ArrayList<HotelInvoiceDeliveryModeInformationModel>() : modes;
        this.selectedMode = selected;
    }

    public void setDeliveryModeListener(InvoiceDeliveryModeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setBackgroundColor(0xfff4f4f4);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new InvoiceDeliveryAdapter(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes modes directly, so the list must match the rows
                // shown, row for row.
                selectedMode = modes.get(position);
                // Without a listener, the choice is still stored in selectedMode, but the invoice
                // page is never told.
                if (listener != null) {
                    listener.onDeliveryModeSelected(selectedMode);
                }
                // The fragment closes on every tap, even when the mode already selected is tapped
                // again.
                dismissSelf();
            }
        });
        return listView;
    }
}
