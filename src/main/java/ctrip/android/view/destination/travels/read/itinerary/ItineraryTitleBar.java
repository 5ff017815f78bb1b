/*
 * Drives the title bar of the itinerary detail screen: back, share and a favorite button whose
 * role depends on ItineraryDetailActivity.getOpenMode(). The constructor hides share and favorite,
 * and bind later attaches the journal and view model and shows them: mode 2 leaves both hidden,
 * mode 1 sets the write icon and the save-then-reopen listener, and any other mode makes favorite
 * a collect toggle. Toggling needs a member login, retries itself after a successful login, and
 * calls the district linked sender, updating the journal's count, flag and icon on success. Most
 * paths end by launching an itinerary screen through ItineraryLauncher and finishing the activity.
 */
package ctrip.android.view.destination.travels.read.itinerary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.common.ResponseCallback;
import ctrip.android.view.destination.external.FavoriteNotifier;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.support.ActivityStarter;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.support.LoginHelper;
import ctrip.android.view.destination.support.share.ItineraryShareHelper;
import ctrip.android.view.destination.support.share.ItineraryShareHelper.ShareInfo;
import ctrip.android.view.destination.travels.journal.ItineraryLauncher;
import ctrip.android.view.destination.travels.read.ItineraryDetailActivity;
import ctrip.android.view.destination.travels.read.TravelJournalReadData;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.dialog.FavDialogHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.districtEx.DistrictCollectionAddResponse;
import ctrip.business.districtEx.DistrictCollectionDeleteResponse;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.help.ItineraryHelper;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.Iterator;
import java.util.Map;

public class ItineraryTitleBar {
    /**
     * Null until bind runs; back finishes the activity directly while it is null.
     */
    DistrictJournalDetailSearchResponse journal;
    GSBaseActivity activity;
    /**
     * Key of the local copy, checked with ItineraryHelper.hasLocal and used to reopen the
     * itinerary.
     */
    String localKey;
    private ImageView shareButton;
    ImageView favoriteButton;
    /**
     * Set by bind and passed into the share info.
     */
    private TravelJournalReadData viewModel;

    public ItineraryTitleBar(View root, String key, GSBaseActivity activity) {
        this.activity = activity;
        this.localKey = key;
        root.findViewById(R.id.back_btn).setOnClickListener(backListener);
        shareButton = (ImageView) root.findViewById(R.id.btn_share);
        favoriteButton = (ImageView) root.findViewById(R.id.btn_favorite);
        // Share and favorite stay hidden until bind decides which ones to show.
        shareButton.setVisibility(View.INVISIBLE);
        favoriteButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Public so that performBackClick can run the same logic; the listener never reads its view
     * argument.
     */
    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // With no journal the activity just finishes. With a server id and an open mode other
            // than 2 it logs and finishes. Otherwise, for example journalId 0 or open mode 2, it
            // reopens the itinerary by local key first.
            if (journal == null) {
                activity.finish();
            } else if (hasJournalId() && ItineraryDetailActivity.getOpenMode() != 2) {
                ActionLogger.log("c_back");
                activity.finish();
            } else {
                ItineraryLauncher.openItinerary(activity, localKey);
                activity.finish();
            }
        }
    };

    /**
     * Attached only in open mode 1, where the favorite button carries the write icon.
     */
    private View.OnClickListener favoriteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            ActionLogger.log("c_preview_editor");
            if (journal == null) {
                exitEditor();
            } else {
                // A loading dialog covers the asynchronous save or lookup that follows.
                activity.showLoadingDialog(false, "", false, false, "跳转中...", null);
                // With a local copy, open mode 2 reopens at once; other modes save under localKey
                // first and reopen after the callback, whatever the result.
                if (ItineraryHelper.hasLocal(localKey)) {
                    if (ItineraryDetailActivity.getOpenMode() == 2) {
                        exitAfterSave();
                    } else {
                        ModuleManager.getItineraryAction(CtripBaseApplication.getInstance())
                                .saveDistrictJournal(new IDataEvent() {
                                    @Override
                                    public void onProcessFinish(int flag, Object obj) {
                                        handleResult(flag, (Boolean) obj);
                                    }

                                    void handleResult(int flag, Boolean result) {
                                        exitAfterSave();
                                    }
                                }, localKey, journal);
                    }
                } else {
                    // Without a local copy under localKey, every stored journal is scanned for one
                    // with the same server journalId.
                    ModuleManager.getItineraryAction(CtripBaseApplication.getInstance())
                            .getAllDistrictJournal(new IDataEvent() {
                                @Override
                                public void onProcessFinish(int flag, Object obj) {
                                    handleResult(flag, (Map<String, DistrictJournalDetailSearchResponse>) obj);
                                }

                                void handleResult(int flag, Map<String, DistrictJournalDetailSearchResponse> data) {
                                    // A null map ends here with nothing launched.
                                    if (data != null) {
                                        Iterator<DistrictJournalDetailSearchResponse> iter = data.values().iterator();
                                        while (iter.hasNext()) {
                                            DistrictJournalDetailSearchResponse next = iter.next();
                                            // A match, for example a stored journalId 42 equal to
                                            // the bound 42, opens by the bound journal's
                                            // publishTime and stops; with no match, saveJournal
                                            // stores a new copy first.
                                            if (next.journalId == journal.journalId) {
                                                ItineraryLauncher.openItinerary(activity, journal.publishTime);
                                                activity.finish();
                                                return;
                                            }
                                        }
                                        saveJournal();
                                    }
                                }
                            });
                }
            }
        }
    };

    /**
     * Does nothing without a journal; otherwise copies cover, author nickname, title and share URL
     * into a ShareInfo with isOld false and shows the share dialog.
     */
    final void share() {
        if (journal != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.imgUrl = journal.coverImg;
            // authorModel is dereferenced here, so a bound journal must carry an author.
            shareInfo.nickName = journal.authorModel.nickName;
            shareInfo.title = journal.title;
            shareInfo.shareUrl = journal.shareUrl;
            shareInfo.isOld = false;
            shareInfo.viewModel = viewModel;
            shareInfo.model = journal;
            new ItineraryShareHelper(shareInfo).showShareDialog(activity);
        }
    }

    final void removeFavorite(final DistrictJournalDetailSearchResponse journal) {
        // The button is disabled while the request is in flight and re-enabled in both callbacks,
        // so repeat taps can't send a second request.
        favoriteButton.setClickable(false);
        ModuleManager.getDistrictLinkedSender().uncollectDistrict(
                new ResponseCallback<DistrictCollectionDeleteResponse>(activity) {

                    @Override
                    public void onFailure(int statusCode, String error) {
                        favoriteButton.setClickable(true);
                        Toast.makeText(activity, "取消收藏失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(DistrictCollectionDeleteResponse response) {
                        favoriteButton.setClickable(true);
                        // Code 0 means success: favorites listeners are notified, the count drops
                        // by one, the flag clears and the plain icon returns. Any other code shows
                        // the server's message.
                        if (response.code == 0) {
                            FavoriteNotifier.notifyChanged(activity, PoiType.JOURNAL);
                            Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
                            journal.collectionCount--;
                            journal.hasCollection = false;
                            favoriteButton.setImageResource(R.drawable.icon_title_favorite_selector);
                        } else {
                            DialogHelper.showInfo(activity, response.msg);
                        }
                    }
                }, journal.districtId, journal.journalId, 7, BusinessController.getAttribute(CacheKeyEnum.user_id));
    }

    private void addFavorite(final DistrictJournalDetailSearchResponse journal) {
        // Disabled for the length of the request, mirroring removeFavorite.
        favoriteButton.setClickable(false);
        ModuleManager.getDistrictLinkedSender().collectDistrict(
                new ResponseCallback<DistrictCollectionAddResponse>(activity) {

                    @Override
                    public void onFailure(int statusCode, String error) {
                        favoriteButton.setClickable(true);
                        Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(DistrictCollectionAddResponse response) {
                        favoriteButton.setClickable(true);
                        // On code 0 the count rises by one, the flag is set and the done icon
                        // shows; any other code shows the server's message and a failure toast.
                        if (response.code == 0) {
                            FavoriteNotifier.notifyChanged(activity, PoiType.JOURNAL);
                            FavDialogHelper.showFavDialog(activity);
                            Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                            journal.collectionCount++;
                            journal.hasCollection = true;
                            favoriteButton.setImageResource(R.drawable.icon_title_favorite_done_selector);
                        } else {
                            DialogHelper.showInfo(activity, response.msg);
                            Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this.journal.districtId, journal.journalId, 7, BusinessController.getAttribute(CacheKeyEnum.user_id));
    }

    final boolean hasJournalId() {
        // Reached only after the back listener has ruled out a null journal.
        return journal.journalId > 0;
    }

    /**
     * Used when the write button is tapped with no journal bound: a new itinerary starts in place
     * of this screen.
     */
    final void exitEditor() {
        ItineraryLauncher.startNewItinerary(activity);
        activity.finish();
    }

    final void exitAfterSave() {
        ItineraryLauncher.openItinerary(activity, localKey);
        activity.finish();
    }

    /**
     * Stores the journal under its publishTime, then opens the itinerary by that same key.
     */
    final void saveJournal() {
        ModuleManager.getItineraryAction(CtripBaseApplication.getInstance()).saveDistrictJournal(new IDataEvent() {
            @Override
            public void onProcessFinish(int flag, Object obj) {
                handleResult(flag, (Boolean) obj);
            }

            // The result is not checked, so the itinerary opens even when the save reports false
            // or null.
            void handleResult(int flag, Boolean result) {
                ItineraryLauncher.openItinerary(activity, journal.publishTime);
                activity.finish();
            }
        }, journal.publishTime, journal);
    }

    /**
     * Runs the back button's branch logic without a real view.
     */
    public void performBackClick() {
        backListener.onClick(null);
    }

    public void toggleFavorite(final DistrictJournalDetailSearchResponse journal) {
        // A member login is required; any other login status starts the login flow, and RESULT_OK
        // calls this method again with the same journal, so the status check runs once more.
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
            if (journal != null) {
                if (journal.hasCollection) {
                    // Removal needs confirmation: the positive button calls removeFavorite and the
                    // negative one does nothing.
                    DialogHelper.showDialog(activity, "真的要删除吗？以后见不到我咯", "好的", "点错了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    removeFavorite(journal);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }
                            , true
                    );

                } else {
                    addFavorite(journal);
                }
            }
        } else {
            LoginHelper.startLogin(activity, new ActivityStarter.OnActivityResultCallback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        toggleFavorite(journal);
                    }
                }
            });
        }
    }

    /**
     * Call before share or favorite clicks are expected: until then both buttons are hidden and
     * the journal is null.
     */
    public void bind(DistrictJournalDetailSearchResponse journal, TravelJournalReadData viewModel) {
        this.journal = journal;
        this.viewModel = viewModel;
        if (ItineraryDetailActivity.getOpenMode() != 2) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionLogger.log("c_share");
                    share();
                }
            });
            // Mode 1 replaces the favorite icon with the write icon, so the button starts the
            // save-and-reopen flow of favoriteListener.
            if (ItineraryDetailActivity.getOpenMode() == 1) {
                favoriteButton.setVisibility(View.VISIBLE);
                favoriteButton.setImageResource(R.drawable.icon_title_ite_write_selector);
                favoriteButton.setOnClickListener(favoriteListener);
            } else {
                // Reads journal.hasCollection, so a non-null journal is needed in modes other than
                // 1 and 2. Without a collection the layout's icon stays.
                if (journal.hasCollection) {
                    favoriteButton.setImageResource(R.drawable.icon_title_favorite_done_selector);
                }
                favoriteButton.setVisibility(View.VISIBLE);
                favoriteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Checker.isFastDoubleClick()) {
                            ActionLogger.log("c_like");
                            // Reads the bound field at click time, so a later bind changes which
                            // journal the toggle acts on.
                            toggleFavorite(ItineraryTitleBar.this.journal);
                        }
                    }
                });
            }
        }
    }
}
