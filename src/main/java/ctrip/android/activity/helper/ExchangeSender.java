package ctrip.android.activity.helper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.base.BaseCacheBean;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.android.youth.R;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.ThreadStateEnum;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * The UI end of a sender call. Called on the UI thread with the exchange model of a call that the
 * sender has already started: it tells the listeners (the model's and, unless the call is async,
 * the fragment's for this token) that the call started, and when the worker is done, back on the UI thread, whether it
 * ended well, failed or was cancelled. Unless a loading layout listens (it shows its own state), a
 * progress dialog tagged with the token covers the wait (showLoading or showCover); cancelling it
 * cancels the call. A call that ended well can open the next page, handing it the call's cache bean
 * and extras; with jumpFirst that page opens before the listeners hear the answer, and hears it too.
 * The other options: needRetry offers to send a failed call again, needCache tells the listeners
 * first what the page holds (isCache), needCallBack (default) adds the page's own listeners,
 * needLastOperToken keeps the call as the page's last operation and cancels the one before unless
 * needOldOper, firstInQueue puts the call's requests ahead of those waiting for the worker, and
 * only an async call is answered once its page has gone. checkUpdateWhenCancel reports a call
 * cancelled after the server had done it as done.
 */
public class ExchangeSender {

    /** the extra that hands a page opened by a jumpFirst call the call's token */
    public static final String KEY_JUMP_FIRST_TOKEN = "jump_first_token";
    /** the answers of the jumpFirst calls whose pages have not yet come to hear them */
    private static final HashMap<String, ResponseModel> jumpFirstAnswers = new HashMap<String, ResponseModel>();

    /** the last operation (needLastOperToken) of each page */
    private static final WeakHashMap<Object, String> lastOperTokens = new WeakHashMap<Object, String>();

    public static void send(final CtripBussinessExchangeModel model, final Fragment fragment, final FragmentActivity activity) {
        final SenderResultModel result = model.getSenderResultModel();
        final String token = result.getToken();
        final ArrayList<ServerInterface> listeners = new ArrayList<ServerInterface>(model.getServerInterfaces());
        // a call that opens the next page reports to that page, not to this page's own listeners
        if (fragment instanceof CtripServiceFragment && model.isNeedCallBack() && !model.isJumpOnSuccess() && !model.isAsync()) {
            ArrayList<ServerInterface> more = ((CtripServiceFragment) fragment).getServerInterfaces(token);
            if (more != null) {
                // a page's loading layout is null until its view is made (a pager page not laid out yet);
                // one the call already has hears it once
                for (ServerInterface listener : more) {
                    if (listener != null && !listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                }
            }
        }
        FragmentActivity context = activity != null ? activity : (fragment != null ? fragment.getActivity() : null);
        if (model.isNeedLogin() && context != null && ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.MemberLogin) {
            LoginHelper2.goLogin(new CtripLoginModel.LoginModelBuilder(1).creat(), context);
            return;
        }
        if (!result.isCanSender()) {
            ResponseModel response = new ResponseModel();
            response.setErrorInfo(result.getErrorInfo());
            end(model, response, listeners, fragment, activity, null);
            return;
        }
        Object page = fragment != null ? fragment : activity;
        if (model.isNeedLastOperToken() && page != null) {
            String old = lastOperTokens.put(page, token);
            if (old != null && !old.equals(token) && !model.isNeedOldOper()) {
                BusinessController.setThreadState(old, ThreadStateEnum.cancel);
            }
        }
        for (ServerInterface listener : listeners) {
            listener.onStart(result);
        }
        final SenderTask task = result.getSenderTask();
        if (task == null) {
            ResponseModel response = new ResponseModel();
            response.setSuccess(true);
            end(model, response, listeners, fragment, activity, null);
            return;
        }
        if (model.isFirstInQueue()) {
            task.moveToFront();
        }
        if (model.isNeedCache()) {
            ResponseModel cached = new ResponseModel();
            cached.setSuccess(true);
            for (ServerInterface listener : listeners) {
                listener.onSuccess(token, cached, true);
            }
        }
        final CtripBaseDialogFragmentV2 process = showProcess(model, listeners, fragment, activity);
        task.setOnFinished(new Runnable() {
            @Override
            public void run() {
                end(model, task.getResponseModel(), listeners, fragment, activity, process);
            }
        });
    }

    private static CtripBaseDialogFragmentV2 showProcess(CtripBussinessExchangeModel model, ArrayList<ServerInterface> listeners,
            Fragment fragment, FragmentActivity activity) {
        if (!(model.isShowLoading() || model.isShowCover()) || model.isSilent() || (fragment == null && activity == null)) {
            return null;
        }
        for (ServerInterface listener : listeners) {
            if (listener instanceof CtripLoadingLayout) {
                return null;
            }
        }
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, model.getToken());
        builder.setBackable(model.isBackable() && model.isCancelable()).setBussinessCancleable(model.isCancelable())
                .setDialogContext(model.getProcessText());
        return DialogHelper2.showDialogFragment(null, builder.creat(), fragment, activity);
    }

    /** the jumpFirst request (token, its answer) whose page was opened as an activity */
    private static Object[] jumpRequest;

    /**
     * The activity opened by a jumpFirst request: its callbacks hear the request's answer.
     */
    public static void joinJumpRequest(CtripBaseActivityV2 page) {
        Object[] request = jumpRequest;
        jumpRequest = null;
        ArrayList<ServerInterface> more = request == null ? null : page.getServerInterfaces((String) request[0]);
        if (more == null) {
            return;
        }
        ResponseModel response = (ResponseModel) request[1];
        for (ServerInterface listener : more) {
            if (listener == null) {
                continue;
            } else if (response.isSuccess()) {
                listener.onSuccess((String) request[0], response, false);
            } else if (!response.isCanceled()) {
                listener.onFail((String) request[0], response, false);
            }
        }
    }

    private static void end(final CtripBussinessExchangeModel model, ResponseModel response, ArrayList<ServerInterface> listeners,
            final Fragment fragment, final FragmentActivity activity, CtripBaseDialogFragmentV2 process) {
        String token = model.getToken();
        if (process != null) {
            process.dismissSelf();
        }
        if (fragment != null && !fragment.isAdded() && !model.isAsync()) {
            return;
        }
        boolean jumped = model.isJumpFirst();
        if (response.isCanceled() && !(response.isSuccess() && model.isCheckUpdateWhenCancel())) {
            for (ServerInterface listener : listeners) {
                listener.onCancel(token, response);
            }
            finish(model.isFinishWhenCancel(), fragment, activity);
        } else if (response.isSuccess()) {
            if (jumped && model.isJumpOnSuccess() && model.getJumpUrl() != null) {
                // the next page opens before the listeners hear the answer, and hears it itself
                jumpRequest = new Object[]{token, response};
                jumpFirstAnswers.put(token, response);
                Object next = jump(model, fragment, activity);
                if (next instanceof ServerInterface) {
                    listeners.add((ServerInterface) next);
                }
            }
            if (model.getSuccessListener() != null) {
                model.getSuccessListener().onSuccess(model.getSenderResultModel());
            }
            for (ServerInterface listener : listeners) {
                listener.onSuccess(token, response, false);
            }
            if (model.isJumpOnSuccess() && model.getJumpUrl() != null && !jumped) {
                jump(model, fragment, activity);
            }
            finish(model.isFinishWhenSuccess(), fragment, activity);
        } else {
            boolean shown = !model.isSilent() && (fragment != null || activity != null);
            if (shown && model.isNeedRetry() && model.getSenderResultModel().getSenderTask() != null) {
                offerRetry(model, response, fragment, activity);
            } else if (shown && model.isShowErrorInfo()) {
                DialogHelper2.showErrorDialog(response, fragment, activity, true);
            }
            for (ServerInterface listener : listeners) {
                listener.onFail(token, response, false);
            }
            finish(model.isFinishWhenFail(), fragment, activity);
        }
    }

    /** a two-button dialog with the error: 重试 sends the call again, 取消 leaves it failed */
    private static void offerRetry(final CtripBussinessExchangeModel model, ResponseModel response, final Fragment fragment,
            final FragmentActivity activity) {
        FragmentActivity context = activity != null ? activity : fragment.getActivity();
        if (context == null) {
            return;
        }
        String text = response.getErrorInfo();
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, model.getToken());
        builder.setDialogTitle(context.getString(R.string.ui_title_alert))
                .setDialogContext(TextUtils.isEmpty(text) ? context.getString(R.string.ui_error_default) : text)
                .setPostiveText(context.getString(R.string.retry)).setNegativeText(context.getString(R.string.cancel));
        DialogHelper2.ButtonCaller caller = new DialogHelper2.ButtonCaller(new Runnable() {
            @Override
            public void run() {
                model.getSenderResultModel().getSenderTask().restart();
                send(model, fragment, activity);
            }
        }, null);
        DialogHelper2.showDialogFragment(context.getSupportFragmentManager(), builder.creat(), caller, null);
    }

    /** closes the sending activity when the model asks for it on this outcome */
    private static void finish(boolean finish, Fragment fragment, FragmentActivity activity) {
        FragmentActivity context = activity != null ? activity : (fragment != null ? fragment.getActivity() : null);
        if (finish && context != null) {
            context.finish();
        }
    }

    /**
     * Opens the page a url names (ActivityRouter.getUrl), without a request, handing it the cache
     * bean and the model's extras (the model may be null).
     */
    public static void goToPage(String url, BaseCacheBean cacheBean, CtripBussinessExchangeModel model, Fragment fragment,
            FragmentActivity activity) {
        open(url, cacheBean, model != null ? model.getJumpBundle() : null, model != null ? model.getRequestCode() : -1, fragment, activity);
    }

    private static Object jump(CtripBussinessExchangeModel model, Fragment fragment, FragmentActivity activity) {
        Bundle bundle = model.getJumpBundle();
        if (model.isJumpFirst()) {
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putString(KEY_JUMP_FIRST_TOKEN, model.getToken());
        }
        return open(model.getJumpUrl(), model.getCacheBean(), bundle, model.getRequestCode(), fragment, activity);
    }

    /**
     * The page opened by the jumpFirst call {@code token} hears its answer.
     */
    public static void listenToJumpFirst(String token, ArrayList<ServerInterface> pageListeners) {
        ResponseModel answer = jumpFirstAnswers.remove(token);
        for (int i = 0; answer != null && i < pageListeners.size(); i++) {
            if (answer.isCanceled()) {
                pageListeners.get(i).onCancel(token, answer);
            } else if (answer.isSuccess()) {
                pageListeners.get(i).onSuccess(token, answer, false);
            } else {
                pageListeners.get(i).onFail(token, answer, false);
            }
        }
    }

    /**
     * An activity is started, a fragment is added over the current activity's content (with the
     * sending fragment as its target). Either gets the extras and the cache bean. Gives the fragment
     * added, else null.
     */
    private static Object open(String url, BaseCacheBean cacheBean, Bundle bundle, int requestCode, Fragment fragment, FragmentActivity activity) {
        FragmentActivity context = activity != null ? activity : (fragment != null ? fragment.getActivity() : null);
        Class<?> target = ActivityRouter.getInstance().getActivityClass(url);
        if (context == null || target == null) {
            return null;
        }
        Bundle extras = new Bundle();
        if (bundle != null) {
            extras.putAll(bundle);
        }
        CtripPageExchangeModel page = new CtripPageExchangeModel();
        page.setCacheBean(cacheBean);
        extras.putParcelable(CtripBaseActivityV2.KEY_EXCHANGE_MODEL, page);
        if (Fragment.class.isAssignableFrom(target)) {
            Fragment next;
            try {
                next = (Fragment) target.newInstance();
            } catch (Exception e) {
                return null;
            }
            next.setArguments(extras);
            if (fragment != null) {
                next.setTargetFragment(fragment, requestCode);
            }
            FragmentHelper.addFragment(context.getSupportFragmentManager(), next, target.getName());
            return next;
        } else {
            Intent intent = new Intent(context, target);
            intent.putExtras(extras);
            if (requestCode == -1) {
                context.startActivity(intent);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                context.startActivityForResult(intent, requestCode);
            }
        }
        return null;
    }
}
