/*
 * Holds the user's frequently used addresses in a list that starts out null.
 */
package ctrip.viewcache.myctrip;

import ctrip.base.BaseCacheBean;
import ctrip.business.basic.model.PoiFavoriteModel;

import java.util.List;

public class POIFavoriteCacheBean extends BaseCacheBean{

    public List<PoiFavoriteModel> poiFavoriteList;//常去地址

}
