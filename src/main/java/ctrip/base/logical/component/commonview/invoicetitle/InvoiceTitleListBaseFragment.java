/*
 * Loads the member's invoice titles from the server into a cache bean and lists them; in SELECT
 * mode a tap on a title, or a non-empty title typed and added, goes to the select listener and
 * closes the page. The mode is read from the arguments when the view is created, the request
 * starts right after, and the list is filled only when it succeeds; on failure the empty view
 * shows a load-failed message instead.
 */
package ctrip.base.logical.component.commonview.invoicetitle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.other.model.CustomerInvoiceTitleModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.model.FlightInvoiceTitleViewModel;
import ctrip.sender.widget.InvoiceTitleManagerSender;
import ctrip.viewcache.widget.InvoiceTitleManagerCacheBean;

import java.util.ArrayList;

/**
 * The member's invoice titles. The argument "key_of_show_type" holds a ShowType ordinal: LOOK
 * lists them (my account's common info), SELECT is the pick mode of the order pages, where a new
 * title may also be typed and added.
 */
public class InvoiceTitleListBaseFragment extends CtripServiceFragment {

    public enum ShowType {
        SELECT, LOOK
    }

    protected ShowType showType = ShowType.LOOK;
    /**
     * The bean the request is built with; showTitles reads the titles from its invoiceTitleList
     * after a successful load.
     */
    protected InvoiceTitleManagerCacheBean titleCache = new InvoiceTitleManagerCacheBean();
    protected ListView listView;
    protected TextView emptyView;
    private InvoiceTitleSelectListener selectListener;

    public static InvoiceTitleListBaseFragment newInstance(Bundle bundle) {
        InvoiceTitleListBaseFragment fragment = new InvoiceTitleListBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** told the title tapped in SELECT mode, after which the list closes */
    public void setSelectListener(InvoiceTitleSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /** The tag the common info page removes before it opens another list. */
    @Override
    public String getTagName() {
        return "common_info_list";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The int is an index into ShowType's values: 0 is SELECT, 1 is LOOK; a missing key,
            // or no arguments at all, keeps LOOK.
            showType = ShowType.values()[getArguments().getInt("key_of_show_type", ShowType.LOOK.ordinal())];
        }
        // In LOOK mode the input box and add button keep the visibility the layout gives them.
        View view = inflater.inflate(R.layout.tabs_common_info_list, null);
        ((TextView) view.findViewById(R.id.common_info_list_title)).setText(R.string.tabs_invoice_title_list);
        listView = (ListView) view.findViewById(R.id.common_info_list);
        emptyView = (TextView) view.findViewById(R.id.common_info_list_empty);
        if (showType == ShowType.SELECT) {
            // a new title typed is handed back as the one picked
            final EditText input = (EditText) view.findViewById(R.id.common_info_list_input);
            input.setVisibility(View.VISIBLE);
            Button add = (Button) view.findViewById(R.id.common_info_list_add);
            add.setText(R.string.tabs_invoice_title_add);
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only text with something left after trimming is taken, and it is handed on
                    // trimmed, e.g. "  ABC " becomes "ABC".
                    if (input.getText().toString().trim().length() > 0) {
                        pickTitle(input.getText().toString().trim());
                    }
                }
            });
        }
        loadTitles();
        return view;
    }

    private void loadTitles() {
        SenderResultModel result = InvoiceTitleManagerSender.getInstance().sendGetInvoiceTitleList(titleCache);
        // Passes this page's tag and the new request's token to cancelOtherSession before the
        // request is sent.
        cancelOtherSession(getTagName(), result.getToken());
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
        // No loading indicator is requested for this load.
        builder.setShowLoading(false).setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                showTitles();
            }

            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                emptyView.setText(R.string.tabs_list_load_failed);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        ExchangeSender.send(builder.create(), this, getActivity());
    }

    private void pickTitle(String invoiceTitle) {
        // Without a listener the title is dropped, but the page still closes.
        if (selectListener != null) {
            FlightInvoiceTitleViewModel title = new FlightInvoiceTitleViewModel();
            title.invoiceTitle = invoiceTitle;
            selectListener.titleSelect(title);
        }
        dismissSelf();
    }

    private void showTitles() {
        ArrayList<String> titles = new ArrayList<String>();
        // Titles are copied in cache order, so a row's position indexes invoiceTitleList directly
        // in the click handler.
        for (CustomerInvoiceTitleModel title : titleCache.invoiceTitleList) {
            titles.add(title.invoiceTitle);
        }
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
        if (showType == ShowType.SELECT) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pickTitle(titleCache.invoiceTitleList.get(position).invoiceTitle);
                }
            });
        }
        // The empty message replaces any earlier text and is shown only when the loaded list has
        // no titles.
        emptyView.setText(R.string.tabs_invoice_title_empty);
        emptyView.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
