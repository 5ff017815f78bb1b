package ctrip.sender.widget;

import ctrip.business.CtripBusiness;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.system.CustomerAddressSearchRequest;
import ctrip.business.system.CustomerAddressSearchResponse;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.sender.widget.PersonDownloader.DownloaderStateEnum;
import ctrip.sender.widget.PersonDownloader.OperateStateEnum;

import java.util.ArrayList;

/**
 * Loads the member's addresses (address search, 95004201) into SessionCache.getAddressList() on
 * its own thread and tells the registered listener; keeps how far that load is, as
 * PersonDownloader does for the travellers.
 */
public class AddressDownLoader {
    private static AddressDownLoader instance;
    private DownloaderStateEnum loadingState = DownloaderStateEnum.init;
    private GetAddressListInterface listener;
    /** the user whose addresses were loaded last, and the session list they went to */
    private String loadedUser;
    private ArrayList<CustomerAddressItemModel> loadedList;

    public static synchronized AddressDownLoader getInstance() {
        if (instance == null) {
            instance = new AddressDownLoader();
        }
        return instance;
    }

    /** Read: the state (the argument is ignored); Update: sets it. */
    public synchronized DownloaderStateEnum getLoadingState(OperateStateEnum operate, DownloaderStateEnum state) {
        if (operate == OperateStateEnum.Update) {
            loadingState = state;
        }
        return loadingState;
    }

    /** The listener of the next load's end (it replaces the one before). */
    public synchronized void registGetAddressData(GetAddressListInterface listener) {
        this.listener = listener;
    }

    /**
     * Loads the addresses; without force a list already loaded for the same user, and still the
     * session's, is answered at once (the address operations keep it current).
     */
    public void download(boolean force) {
        final String user = BusinessController.getAttribute(CacheKeyEnum.user_id);
        if (!force && getLoadingState(OperateStateEnum.Read, null) == DownloaderStateEnum.isLoadingSuccess
                && user != null && user.equals(loadedUser) && loadedList == SessionCache.getInstance().getAddressList()) {
            finished(true, null);
            return;
        }
        getLoadingState(OperateStateEnum.Update, DownloaderStateEnum.isLoading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServiceRequest request = ServiceRequest.create();
                request.setRequestEntity(new CustomerAddressSearchRequest());
                ServiceResult result = CtripBusiness.dispatch(request);
                boolean ok = "0".equals(result.getResultCode()) && result.getResponse() instanceof CustomerAddressSearchResponse;
                if (ok) {
                    synchronized (AddressDownLoader.this) {
                        ArrayList<CustomerAddressItemModel> addresses = SessionCache.getInstance().getAddressList();
                        addresses.clear();
                        addresses.addAll(((CustomerAddressSearchResponse) result.getResponse()).addressList);
                        loadedUser = user;
                        loadedList = addresses;
                    }
                }
                getLoadingState(OperateStateEnum.Update, ok ? DownloaderStateEnum.isLoadingSuccess : DownloaderStateEnum.isLoadingFail);
                finished(ok, result);
            }
        }, "AddressDownLoader").start();
    }

    private void finished(boolean ok, ServiceResult result) {
        GetAddressListInterface current;
        synchronized (this) {
            current = listener;
        }
        if (current != null) {
            current.GetAddressFinished(ok, result);
        }
    }
}
