/*
 * Turns a dialog exchange model into a dialog fragment and adds it to a fragment manager. The
 * dialog class and the fallback tag both follow the model's dialog type; any type other than
 * SINGLE, EXCUTE or PROGRESS gets the customer dialog. showErrorDialog builds a one-button SINGLE
 * model from a response's error text and sends it down the same path with a null manager, so the
 * manager is found from the fragment or the activity. ButtonCaller lets plain Runnables act as the
 * button listener, passed as the caller in place of a page.
 */
package ctrip.android.activity.helper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.fragment.dialog.CtripCustomerDialogFragmentV2;
import ctrip.android.fragment.dialog.CtripExcuteDialogFragmentV2;
import ctrip.android.fragment.dialog.CtripProcessDialogFragmentV2;
import ctrip.android.fragment.dialog.CtripSingleInfoDialogFragmentV2;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.business.viewmodel.ResponseModel;

/**
 * Shows the app's dialogs. The dialog reports its buttons to {@code fragment} if given, else to
 * {@code activity}, through the listener of the button's role, with the model's tag.
 */
public class DialogHelper2 {

    /** fragment-manager tag of a dialog whose model has no tag, by type (Home removes these) */
    private static String defaultTag(CtripDialogType type) {
        // Each type maps to one fixed tag, so two untagged dialogs of the same type share a tag; a
        // null type falls through to the customer tag.
        if (type == CtripDialogType.EXCUTE) {
            return "CtripExcuteDialog";
        } else if (type == CtripDialogType.PROGRESS) {
            return "CtripProcessDialog";
        } else if (type == CtripDialogType.SINGLE) {
            return "CtripInfoDialog";
        }
        return "CtripCustomerDialog";
    }

    public static CtripBaseDialogFragmentV2 showDialogFragment(FragmentManager fm, CtripDialogExchangeModel model,
            Fragment fragment, FragmentActivity activity) {
        // A null model shows nothing, so callers must allow for a null return.
        if (model == null) {
            return null;
        }
        // A manager passed in is used as is; otherwise the fragment's manager is tried first (null
        // while the fragment is not attached), then the activity's support manager.
        if (fm == null) {
            if (fragment != null) {
                fm = fragment.getFragmentManager();
            }
            if (fm == null && activity != null) {
                fm = activity.getSupportFragmentManager();
            }
        }
        if (fm == null) {
            return null;
        }
        // The whole model goes into the arguments bundle as a Serializable under KEY_MODEL, so the
        // model must be serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable(CtripBaseDialogFragmentV2.KEY_MODEL, model);
        CtripBaseDialogFragmentV2 dialog;
        CtripDialogType type = model.getDialogType();
        if (type == CtripDialogType.SINGLE) {
            dialog = CtripSingleInfoDialogFragmentV2.newInstance(bundle);
        } else if (type == CtripDialogType.EXCUTE) {
            dialog = CtripExcuteDialogFragmentV2.newInstance(bundle);
        } else if (type == CtripDialogType.PROGRESS) {
            dialog = CtripProcessDialogFragmentV2.newInstance(bundle);
        } else {
            dialog = CtripCustomerDialogFragmentV2.newInstance(bundle);
        }
        dialog.setCaller(fragment, activity);
        // An empty or null model tag falls back to the type's tag; for example, an untagged
        // PROGRESS model is added as CtripProcessDialog.
        String tag = TextUtils.isEmpty(model.getTag()) ? defaultTag(type) : model.getTag();
        // commitAllowingStateLoss lets this run even after the host has saved its state, at the
        // cost that the add can be lost if the state is restored.
        fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        return dialog;
    }

    /**
     * Shows the response's error text in a one-button dialog (tag {@code CtripErrorDialog}, or
     * {@code tag}); {@code backable}: the back key closes it.
     */
    public static CtripBaseDialogFragmentV2 showErrorDialog(ResponseModel responseModel, Fragment fragment,
            FragmentActivity activity, boolean backable, String tag) {
        // When no activity is given it is taken from the fragment; with neither, nothing is shown
        // and null is returned.
        if (activity == null && fragment != null) {
            activity = fragment.getActivity();
        }
        if (activity == null) {
            return null;
        }
        // A null response and an empty error text both fall back to the default error string.
        String text = responseModel == null ? null : responseModel.getErrorInfo();
        if (TextUtils.isEmpty(text)) {
            text = activity.getString(R.string.ui_error_default);
        }
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,
                TextUtils.isEmpty(tag) ? "CtripErrorDialog" : tag);
        // The one backable flag sets both backable and spaceable on the model.
        builder.setBackable(backable).setSpaceable(backable).setDialogTitle(activity.getString(R.string.ui_title_alert))
                .setDialogContext(text).setSingleText(activity.getString(R.string.ui_i_know));
        return showDialogFragment(null, builder.creat(), fragment, activity);
    }

    public static CtripBaseDialogFragmentV2 showErrorDialog(ResponseModel responseModel, Fragment fragment,
            FragmentActivity activity, boolean backable) {
        // This is the five-argument form with a null tag, so the dialog is tagged
        // CtripErrorDialog.
        return showErrorDialog(responseModel, fragment, activity, backable, null);
    }

    /**
     * Hears a dialog's two buttons for a caller that is no page (it is never added to one): each
     * runs its Runnable, when given.
     */
    public static class ButtonCaller extends Fragment implements DialogButtonListener2 {
        /**
         * Either Runnable may be null, and that button then runs nothing here; the tag passed to
         * each click is ignored.
         */
        Runnable positive;
        Runnable negative;

        /**
         * The framework recreates fragments through this no-argument constructor, and an instance
         * made that way has both Runnables null.
         */
        public ButtonCaller() {
        }

        public ButtonCaller(Runnable positive, Runnable negative) {
            this.positive = positive;
            this.negative = negative;
        }

        @Override
        public void onPositiveBtnClick(String tag) {
            if (positive != null) {
                positive.run();
            }
        }

        @Override
        public void onNegtiveBtnClick(String tag) {
            if (negative != null) {
                negative.run();
            }
        }
    }
}
