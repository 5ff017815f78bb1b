/*
 * Single click listener shared by the search bar's views; it passes each clicked view to
 * HotelSearchBarController.handleClick, which acts according to which view was clicked.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

class SearchBarClickListener implements View.OnClickListener {
    final HotelSearchBarController controller;

    SearchBarClickListener(HotelSearchBarController hotelSearchBarController) {
        this.controller = hotelSearchBarController;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.controller.handleClick(view);
    }
}
