package ctrip.business.carProduct.model;

/**
 * One car recommendation an order detail page shows under the order: its title and the page it opens.
 */
public class remdinfoModel {
    public String title = "";
    public String hrefUrl = "";
}
