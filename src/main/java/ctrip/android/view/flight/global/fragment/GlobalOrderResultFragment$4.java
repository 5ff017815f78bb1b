package ctrip.android.view.flight.global.fragment;

import android.view.View;

import ctrip.base.logical.component.widget.CtripTitleView;

class GlobalOrderResultFragment$4 implements CtripTitleView.OnTitleClickListener {
    
    GlobalOrderResultFragment$4(GlobalOrderResultFragment myglobalorderresultfragment) {
        fragment = myglobalorderresultfragment;
    }

    /**
     * After the default title handling, goHome(0) is called.
     */
    @Override
    public void onButtonClick(View view) {
        CtripTitleView.OnTitleClickListener.super.onButtonClick(view);
        fragment.goHome(0);
    }

    final GlobalOrderResultFragment fragment;
}
