package ctrip.business.cache;

import java.io.Serializable;

/**
 * Base of the caches a screen reads its data from (the session cache and the page cache beans);
 * handed from page to page inside the exchange model.
 */
public class CacheBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
