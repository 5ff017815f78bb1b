/*
 * Callback that receives the nation a user picks in NationalityView.
 */
package ctrip.base.logical.component.commonview.nation;

import ctrip.business.other.model.OtherNationDataSynchronizeModel;

/**
 * 国籍选择接口
 */
public interface OnNationSelectListener {

    void onNationSelected(OtherNationDataSynchronizeModel nation);
}
