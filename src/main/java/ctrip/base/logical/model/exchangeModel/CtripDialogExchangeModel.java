/*
 * Describes a dialog for the page that shows it. A CtripDialogExchangeModelBuilder owns one
 * CtripDialogExchangeModel from its construction, each setter writes straight into it, and creat()
 * hands out that same instance. Calling a setter after creat() therefore changes a model already
 * handed out, and repeated creat() calls return one shared object. Both classes are Serializable;
 * the positive-click callback is transient and is lost when the model goes through serialization.
 */
package ctrip.base.logical.model.exchangeModel;

import java.io.Serializable;

import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogDismissCallback;

/**
 * What a dialog shows and how it behaves: its type, tag (handed back to the listeners), title,
 * text, button texts, whether back (backable) or a touch outside (spaceable) closes it, and
 * whether closing a progress dialog cancels its request (bussinessCancleable).
 */
public class CtripDialogExchangeModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * SINGLE is only the field default; the builder's constructor always overwrites it with its
     * argument, even when that argument is null.
     */
    private CtripDialogType dialogType = CtripDialogType.SINGLE;
    /**
     * The builder keeps the tag non-null by turning a null into ""; the title, text and button
     * strings get no such guard and can become null.
     */
    private String tag = "";
    private String dialogTitle = "";
    private CharSequence dialogContext = "";
    private String postiveText = "";
    private String negativeText = "";
    private String singleText = "";
    private boolean backable = true;
    private boolean spaceable = true;
    private boolean hasTitle = true;
    private boolean bussinessCancleable = true;
    /**
     * Passed through unchecked; whatever int the caller sets is what getGravity() returns.
     */
    private int gravity = 17;
    /**
     * Transient, so after the model is serialized and read back, getPositiveClickCallBack()
     * returns null.
     */
    private transient DialogDismissCallback positiveClickCallBack;
    /** an airline card dialog's cards (PSGCARD_GO, PSGCARD_RETURN) and the address of the airline's note on them */
    private java.util.ArrayList<ctrip.business.viewmodel.AirlinePassengerCardViewModel> psgItemList = new java.util.ArrayList<ctrip.business.viewmodel.AirlinePassengerCardViewModel>();
    private String airlineIntroduction = "";

    public CtripDialogType getDialogType() {
        return dialogType;
    }

    public String getTag() {
        return tag;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public CharSequence getDialogContext() {
        return dialogContext;
    }

    public String getPostiveText() {
        return postiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getSingleText() {
        return singleText;
    }

    public boolean isBackable() {
        return backable;
    }

    public boolean isSpaceable() {
        return spaceable;
    }

    public boolean isHasTitle() {
        return hasTitle;
    }

    public boolean isBussinessCancleable() {
        return bussinessCancleable;
    }

    public int getGravity() {
        return gravity;
    }

    public DialogDismissCallback getPositiveClickCallBack() {
        return positiveClickCallBack;
    }

    public java.util.ArrayList<ctrip.business.viewmodel.AirlinePassengerCardViewModel> getPSGItemList() {
        return psgItemList;
    }

    public String getAirlineIntroduction() {
        return airlineIntroduction;
    }

    public static class CtripDialogExchangeModelBuilder implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Made once with the builder and final, so every creat() on this builder returns this same
         * object, and a builder reused for a second dialog keeps the first dialog's values.
         */
        private final CtripDialogExchangeModel model = new CtripDialogExchangeModel();

        /**
         * A null tag becomes "" here as in setTag, so getTag() never returns null whichever path
         * sets it.
         */
        public CtripDialogExchangeModelBuilder(CtripDialogType dialogType, String tag) {
            model.dialogType = dialogType;
            model.tag = tag == null ? "" : tag;
        }

        public CtripDialogExchangeModelBuilder setDialogType(CtripDialogType dialogType) {
            model.dialogType = dialogType;
            return this;
        }

        public CtripDialogExchangeModelBuilder setTag(String tag) {
            model.tag = tag == null ? "" : tag;
            return this;
        }

        public CtripDialogExchangeModelBuilder setDialogTitle(String dialogTitle) {
            model.dialogTitle = dialogTitle;
            return this;
        }

        public CtripDialogExchangeModelBuilder setDialogContext(CharSequence dialogContext) {
            model.dialogContext = dialogContext;
            return this;
        }

        public CtripDialogExchangeModelBuilder setPostiveText(String postiveText) {
            model.postiveText = postiveText;
            return this;
        }

        public CtripDialogExchangeModelBuilder setNegativeText(String negativeText) {
            model.negativeText = negativeText;
            return this;
        }

        public CtripDialogExchangeModelBuilder setSingleText(String singleText) {
            model.singleText = singleText;
            return this;
        }

        public CtripDialogExchangeModelBuilder setBackable(boolean backable) {
            model.backable = backable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setSpaceable(boolean spaceable) {
            model.spaceable = spaceable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setHasTitle(boolean hasTitle) {
            model.hasTitle = hasTitle;
            return this;
        }

        public CtripDialogExchangeModelBuilder setBussinessCancleable(boolean bussinessCancleable) {
            model.bussinessCancleable = bussinessCancleable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setGravity(int gravity) {
            model.gravity = gravity;
            return this;
        }

        public CtripDialogExchangeModelBuilder setPositiveClickCallBack(DialogDismissCallback callBack) {
            model.positiveClickCallBack = callBack;
            return this;
        }

        public CtripDialogExchangeModelBuilder setPSGItemList(java.util.ArrayList<ctrip.business.viewmodel.AirlinePassengerCardViewModel> psgItemList) {
            model.psgItemList = psgItemList;
            return this;
        }

        public CtripDialogExchangeModelBuilder setAirlineIntroduction(String airlineIntroduction) {
            // Null becomes "", matching the empty default, so getAirlineIntroduction() stays
            // non-null.
            model.airlineIntroduction = airlineIntroduction == null ? "" : airlineIntroduction;
            return this;
        }

        /**
         * Returns the builder's own model rather than a new one; see the model field for what that
         * means for later setter calls.
         */
        public CtripDialogExchangeModel creat() {
            return model;
        }
    }
}
