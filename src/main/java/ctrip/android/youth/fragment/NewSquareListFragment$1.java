/*
 * Routes UI events from the square feed list back to the owning fragment on the main thread. Each
 * message code picks one action: a delete confirmation dialog, like or unlike requests through
 * SquareHomeSender, opening the detail, likes, comment or school screens, or driving the inline
 * comment bar. The comment bar cases share fragment.commentState, which moves from 2340 (bar
 * opened) to 2338 (keyboard shown, list scrolled) to 2339 (keyboard hidden). Cases 2338 and 2339
 * only act from the state before them, so out-of-order keyboard events are ignored.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.manager.ActivityNavigator;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.manager.LoginManager;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.SchoolListActivity;
import ctrip.android.youth.util.LogUtil2;
import ctrip.foundation.util.DensityUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.sender.square.SquareHomeSender;

class NewSquareListFragment$1
  extends Handler
{
  /**
   * Fragment whose fields every case reads or writes directly; the handler holds it as a strong
   * reference.
   */
  final NewSquareListFragment fragment;

  NewSquareListFragment$1(NewSquareListFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 2308:
    {
      // obj is an Integer index into feedList, not a feed id, and an index outside the list
      // throws.
      FeedInformationModel model = this.fragment.feedList.get((Integer) message.obj);
      // The feed id is kept in pendingFeedId for the fragment, which is passed below as the
      // dialog's callback under the tag CONFIRM_REMOVE_FEEDS.
      this.fragment.pendingFeedId = model.feedID;
      CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "CONFIRM_REMOVE_FEEDS");
      builder.setDialogTitle("");
      builder.setDialogContext("确定要删除吗？");
      builder.setPostiveText("删除");
      builder.setNegativeText("取消");
      builder.setSpaceable(true);
      builder.setBackable(true);
      DialogHelper2.showDialogFragment(this.fragment.getFragmentManager(), builder.creat(), this.fragment, this.fragment.baseActivity);
      break;
    }
    case 2309:
      // For like and unlike, obj is an Integer that is passed to the sender together with the
      // fragment's squareHomeCache.
      SquareHomeSender.getInstance().sendAddPraise(this.fragment.squareHomeCache, ((Integer) message.obj).intValue());
      break;
    case 2310:
      SquareHomeSender.getInstance().sendCancelPraise(this.fragment.squareHomeCache, ((Integer) message.obj).intValue());
      break;
    case 2311:
      // arg1 is saved as pendingRemovePosition before the detail screen opens, while obj holds the
      // value passed to openFeedDetail.
      this.fragment.pendingRemovePosition = message.arg1;
      YouthNavigator.openFeedDetail(((Integer) message.obj).intValue(), 1, this.fragment);
      break;
    case 2312:
      // Both cover views are shown before the likes list opens; either may be null, so each is
      // checked on its own.
      if (this.fragment.coverViewHome != null) {
        this.fragment.coverViewHome.setVisibility(View.VISIBLE);
      }
      if (this.fragment.coverView != null) {
        this.fragment.coverView.setVisibility(View.VISIBLE);
      }
      YouthNavigator.openLikesList(this.fragment.getActivity(), this.fragment, ((Integer) message.obj).intValue());
      break;
    case 2313:
    {
      Intent intent = new Intent();
      intent.setClass(this.fragment.getActivity(), SchoolListActivity.class);
      Bundle bundle = new Bundle();
      // obj must be a String name and arg1 the id; both reach SchoolListActivity as the extras
      // "name" and "id".
      bundle.putString("name", (String) message.obj);
      bundle.putInt("id", message.arg1);
      intent.putExtras(bundle);
      this.fragment.startActivity(intent);
      break;
    }
    case 2320:
      // hides the update count tip
      this.fragment.newMsgTipView.startAnimation(this.fragment.slideOutAnimation);
      this.fragment.newMsgTipView.setVisibility(View.GONE);
      break;
    case 2321:
    {
      CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
      // Uses the same confirm-dialog route as the delete case, with the tag GO_COMPLETE_INFO and
      // texts from string resources; the activity is cast to CtripBaseActivityV2 here instead of
      // using baseActivity.
      builder.setBackable(true).setSpaceable(true).setPostiveText(this.fragment.getString(R.string.youth_go_complete))
          .setNegativeText(this.fragment.getString(R.string.cancel))
          .setDialogContext(this.fragment.getString(R.string.youth_complete_info_tip));
      DialogHelper2.showDialogFragment(this.fragment.getFragmentManager(), builder.creat(), this.fragment, (CtripBaseActivityV2) this.fragment.getActivity());
      break;
    }
    case 2325:
      LoginManager.goLogin(new CtripLoginModel.LoginModelBuilder(1, "LOGIN_BEFORE_OPER").creat(), this.fragment.getActivity());
      break;
    case 2326:
      this.fragment.feedAdapter.notifyDataSetChanged();
      break;
    case 2327:
      if (this.fragment.coverViewHome != null) {
        this.fragment.coverViewHome.setVisibility(View.VISIBLE);
      }
      if (this.fragment.coverView != null) {
        this.fragment.coverView.setVisibility(View.VISIBLE);
      }
      // obj is a String, and it is passed to openCommentList unchanged along with both args.
      YouthNavigator.openCommentList(this.fragment.getActivity(), this.fragment, (String) message.obj, message.arg1, message.arg2);
      break;
    case 2336:
      NewSquareListFragment.dispatchAddComment(this.fragment, message.arg1, message.arg2, (String) message.obj);
      break;
    case 2337:
      // shows the comment that was just posted
      if (this.fragment.feedAdapter != null) {
        // Takes the last entry of feedDetailCache.commentList, so the list must hold at least one
        // comment when this message runs. True marks a successful add, unlike $2's failure path,
        // which passes false and null.
        this.fragment.feedAdapter.addComment(true, this.fragment.feedDetailCache.commentList.get(this.fragment.feedDetailCache.commentList.size() - 1));
      }
      break;
    case 2338:
      // keyboard shown: scroll the tapped item above the comment bar
      if (this.fragment.commentState == 2340)
      {
        this.fragment.commentState = 2338;
        this.fragment.editTextTop = this.fragment.bottomCommentLayout.getTop();
        // dy is how far the item's bottom sits below the bar's top. With commentItemBottom 900 and
        // editTextTop 700, dy is 200 and the list scrolls up 200 px, so the item ends just above
        // the bar; a negative dy scrolls the other way.
        int dy = this.fragment.commentItemBottom - this.fragment.editTextTop;
        LogUtil2.logDebug("handleMessage：：editTextTop:" + this.fragment.editTextTop + " itemBottom:" + this.fragment.commentItemBottom);
        LogUtil2.logDebug("handleMessage：：dy:" + dy);
        if (DensityUtil.getSdkVersion() < 19)
        {
          // scrollListBy is not available before API 19
          this.fragment.invokeMethod(this.fragment.listView, "trackMotionScroll", new Object[] { Integer.valueOf(-dy), Integer.valueOf(-dy) },
              new Class[] { int.class, int.class });
          break;
        }
        this.fragment.listView.scrollListBy(dy);
      }
      break;
    case 2339:
      // keyboard hidden: hide the comment bar and show the tabs again
      if (this.fragment.commentState == 2338)
      {
        this.fragment.commentState = 2339;
        if (this.fragment.bottomCommentLayout.getVisibility() != View.GONE) {
          this.fragment.bottomCommentLayout.setVisibility(View.GONE);
        }
        if (this.fragment.tabLine != null) {
          this.fragment.tabLine.setVisibility(View.VISIBLE);
        }
        if (this.fragment.tabHostIndex != null) {
          this.fragment.tabHostIndex.setVisibility(View.VISIBLE);
        }
      }
      break;
    case 2340:
    {
      // opens the comment bar for the tapped item
      int firstVisible = this.fragment.listView.getFirstVisiblePosition() - this.fragment.listView.getHeaderViewsCount();
      int clickPosition = message.arg1;
      View itemView = this.fragment.listView.getChildAt(clickPosition - firstVisible);
      if (itemView != null)
      {
        // For a clickIndex other than 0 and 3, the title bar height is added to the item bottom;
        // in both branches 10 dp is taken off.
        if (this.fragment.clickIndex != 0 && this.fragment.clickIndex != 3) {
          this.fragment.commentItemBottom = itemView.getBottom() - DensityUtil.dipToPixel(10.0F)
              + this.fragment.getResources().getDimensionPixelSize(R.dimen.titlePreferredHeightNoShadow);
        } else {
          this.fragment.commentItemBottom = itemView.getBottom() - DensityUtil.dipToPixel(10.0F);
        }
        LogUtil2.logDebug("handleMessage：：itemBottom:" + this.fragment.commentItemBottom);
      }
      LogUtil2.logDebug("handleMessage：：FirstVisible:" + firstVisible + " clickpos:" + clickPosition);
      if (this.fragment.bottomCommentLayout.getVisibility() != View.VISIBLE) {
        this.fragment.bottomCommentLayout.setVisibility(View.VISIBLE);
      }
      Bundle data = message.getData();
      String hint = data.getString("HINTS_CONTENT_KEY");
      // The button tag holds (feed id, comment id) from the message data; $6 reads it back when
      // the keyboard's send action fires.
      this.fragment.commentCommitButton.setTag(new Pair<Integer, Integer>(Integer.valueOf(data.getInt("FEED_ID_KEY")),
          Integer.valueOf(data.getInt("COMMENT_ID_KEY"))));
      this.fragment.commentEditText.setHint(hint);
      this.fragment.commentEditText.setText("");
      // If the keyboard is already up (state 2338), the state is left as is and the bar only gets
      // a new target. Otherwise the keyboard is requested and the state becomes 2340, which case
      // 2338 waits for.
      if (this.fragment.commentState != 2338) {
        ActivityNavigator.showSoftInput(this.fragment.commentEditText);
        this.fragment.commentState = 2340;
      }
      // False is passed here, while $6 passes true with the same ids when the user sends.
      NewSquareListFragment.dispatchSubmitReply(this.fragment, false, data.getInt("FEED_ID_KEY"), data.getInt("COMMENT_ID_KEY"));
      break;
    }
    case 2341:
      ActivityNavigator.hideSoftInput(this.fragment);
      break;
    default:
      // Every code without its own case ends the pull-to-refresh animation.
      this.fragment.pullRefreshListView.onRefreshComplete();
      break;
    }
  }
}
