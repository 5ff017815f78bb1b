package ctrip.android.view.destination.merchant.acquirer.quality;

/**
 * What a certification submits: the merchant and kind, the licence number, the company, and its
 * pictures (picked paths, then the ids their upload gave).
 */
class QualificationForm {

    int merchantId;

    int typeCode;

    String loginNumber;

    String companyName;

    String firstImagePath;

    String secondImagePath;

    int firstImageId;

    int secondImageId;
}
