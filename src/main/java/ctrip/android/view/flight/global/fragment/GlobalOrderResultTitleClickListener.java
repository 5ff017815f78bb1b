/*
 * Turns the title bar's button on the order result page into a trip home through the fragment.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

import ctrip.base.logical.component.widget.CtripTitleView;

class GlobalOrderResultTitleClickListener implements CtripTitleView.OnTitleClickListener {
    
    GlobalOrderResultTitleClickListener(GlobalOrderResultFragment myglobalorderresultfragment) {
        fragment = myglobalorderresultfragment;
    }

    /**
     * After the default title handling, goHome(0) is called.
     */
    @Override
    public void onButtonClick(View view) {
        // The interface's default handling runs first, so its effects happen before the page
        // leaves.
        CtripTitleView.OnTitleClickListener.super.onButtonClick(view);
        fragment.goHome(0);
    }

    final GlobalOrderResultFragment fragment;
}
