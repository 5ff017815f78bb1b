/*
 * One shared instance maps item classes to ItemViewBinder objects. Pages register binders for
 * their own classes, and createBinder falls back to built-in binders when no registration matches.
 * TileBinder lays two items per row through a BaseViewHolder kept in the row view's tag.
 * TextBinder fills a plain TextView row according to the kind of holder item it gets. The fallback
 * binders are made anew on every call and are not stored in the map.
 */
package ctrip.android.view.hotel.inland.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.viewcache.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.HashMap;

/**
 * Gives the row binder for an item class: the ones registered by the pages first, then the list's
 * own rows (hotels, tiles, images, the header spacer, the login tip, the recommendation line).
 */
public class BinderFactory {
    /** whether hotel rows load their pictures */
    public static boolean showImage = true;
    public static HotelCommonUtil commonUtil;

    private static BinderFactory instance = new BinderFactory();

    /**
     * Keyed by exact class; a later register call for the same class replaces the earlier binder.
     */
    private HashMap<Class<?>, ItemViewBinder<?>> binders = new HashMap<Class<?>, ItemViewBinder<?>>();

    public static BinderFactory getInstance() {
        return instance;
    }

    public void register(Class<?> clazz, ItemViewBinder<?> binder) {
        binders.put(clazz, binder);
    }

    @SuppressWarnings("unchecked")
    public <T> ItemViewBinder<T> createBinder(Class<T> clazz) {
        // A registered binder wins, even over the built-in hotel, tile and image cases.
        ItemViewBinder<?> binder = binders.get(clazz);
        if (binder == null) {
            // isAssignableFrom lets subclasses of WiseHotelInfoViewModel get the hotel row binder
            // too, while the tile and image cases need the exact class.
            if (WiseHotelInfoViewModel.class.isAssignableFrom(clazz)) {
                binder = new HotelListItemFactory();
            } else if (TileInfo.class == clazz) {
                binder = new TileBinder<TileInfo>(R.layout.hotel_list_tile_row, TileInfo.class) {
                    @Override
                    BaseViewHolder<TileInfo> createHolder() {
                        return new TileRowHolder();
                    }
                };
            } else if (HotelBasicImageViewModel.class == clazz) {
                binder = new TileBinder<HotelBasicImageViewModel>(R.layout.hotel_image_tile_row, HotelBasicImageViewModel.class) {
                    @Override
                    BaseViewHolder<HotelBasicImageViewModel> createHolder() {
                        return new HotelImageTileViewHolder();
                    }
                };
            } else {
                // Any other class, FlagHolder, ClickListenerHolder and RecommendItem included,
                // gets the text row binder.
                binder = new TextBinder();
            }
        }
        // The cast is unchecked: a registered binder's item type is assumed to match clazz because
        // it was registered under that class.
        return (ItemViewBinder<T>) binder;
    }

    /** two tiles a row, drawn by a BaseViewHolder */
    abstract static class TileBinder<T> implements ItemViewBinder<T> {
        private final int layoutId;
        /** the tiles' class: the holders take a row's two items as an array of it */
        private final Class<T> itemClass;

        TileBinder(int layoutId, Class<T> itemClass) {
            this.layoutId = layoutId;
            this.itemClass = itemClass;
        }

        abstract BaseViewHolder<T> createHolder();

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if its tag holds a holder. findViews on a fresh
            // holder is what tags the row, so updateView can read the holder back.
            if (convertView == null || !(convertView.getTag() instanceof BaseViewHolder)) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                createHolder().findViews(convertView);
            }
            return convertView;
        }

        @Override
        public void bindView(View view, T item) {
            updateView(view, item, null);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void updateView(View view, T item, T item2) {
            // Array.newInstance gives a real array of itemClass, since a generic array cannot be
            // created directly. For a single-item bindView the second slot is null.
            T[] items = (T[]) java.lang.reflect.Array.newInstance(itemClass, 2);
            items[0] = item;
            items[1] = item2;
            ((BaseViewHolder<T>) view.getTag()).bindTiles(items);
        }
    }

    /**
     * The one-line rows: the header spacer (FlagHolder: shown while the search bar overlays the
     * list), the login tip (ClickListenerHolder: taps go to its listener) and the recommendation
     * line (RecommendItem).
     */
    static class TextBinder implements ItemViewBinder<Object> {
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view that is not a TextView is replaced by a fresh inflate of the text
            // row layout.
            if (convertView == null || !(convertView instanceof TextView)) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_list_text_row, parent, false);
            }
            return convertView;
        }

        @Override
        public void bindView(View view, Object item) {
            TextView text = (TextView) view;
            // Click state is cleared first because the recycled row may have shown the login tip
            // with its listener.
            text.setOnClickListener(null);
            text.setClickable(false);
            if (item instanceof FlagHolder) {
                text.setText("");
                // A FlagHolder row shows no text; a false flag hides it with GONE, so it takes no
                // space.
                text.setVisibility(((FlagHolder) item).flag ? View.VISIBLE : View.GONE);
            } else if (item instanceof ClickListenerHolder) {
                text.setVisibility(View.VISIBLE);
                text.setText(CtripBaseApplication.getInstance().getString(R.string.hotel_list_login_tip));
                text.setOnClickListener(((ClickListenerHolder) item).clickListener);
            } else if (item instanceof RecommendItem) {
                text.setVisibility(View.VISIBLE);
                text.setText(((RecommendItem) item).text);
            } else {
                text.setVisibility(View.VISIBLE);
                text.setText(String.valueOf(item));
            }
        }

        @Override
        public void updateView(View view, Object item, Object item2) {
            bindView(view, item);
        }
    }
}
