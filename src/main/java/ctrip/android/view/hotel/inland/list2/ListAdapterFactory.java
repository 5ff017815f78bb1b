/*
 * Chooses an adapter by item class: TileInfo and HotelBasicImageViewModel items get the
 * two-per-row grid adapter, and any other class gets the one-per-row adapter. Each adapter gets a
 * binder from BinderFactory for that class. No item click listener is set here.
 */
package ctrip.android.view.hotel.inland.list2;

import android.widget.BaseAdapter;

import ctrip.viewcache.hotel.viewmodel.HotelBasicImageViewModel;

import java.util.List;

public class ListAdapterFactory {
    public static ListAdapterFactory create() {
        return new ListAdapterFactory();
    }

    public <T> BaseAdapter createAdapter(Class<T> clazz, List<T> list) {
        BaseAdapter adapter = null;

        // Matching is by exact class, so a subclass of either grid type falls to the single-column
        // branch.
        if(TileInfo.class == clazz) {

            GridListAdapter<T> gridAdapter = new GridListAdapter<T>();
            adapter = gridAdapter;
            gridAdapter.setItems(list);
            ItemViewBinder<T> binder = BinderFactory.getInstance().createBinder(clazz);
            gridAdapter.setBinder(binder);

        } else if(HotelBasicImageViewModel.class == clazz) {

            GridListAdapter<T> gridAdapter = new GridListAdapter<T>();
            adapter = gridAdapter;
            gridAdapter.setItems(list);
            ItemViewBinder<T> binder = BinderFactory.getInstance().createBinder(clazz);
            gridAdapter.setBinder(binder);

        } else {

            SingleColumnAdapter<T> singleAdapter = new SingleColumnAdapter<T>();
            adapter = singleAdapter;
            singleAdapter.setItems(list);
            ItemViewBinder<T> binder = BinderFactory.getInstance().createBinder(clazz);
            singleAdapter.setBinder(binder);
        }

        return adapter;
    }
}
