/*
 * Builds and sends the message-center requests (read one page of messages, delete messages, set
 * one message's status) through the Sender base class, and merges successful replies into a
 * MyMessageCacheBean. Each send method first runs checkValueAndGetSenderResul and sends only when
 * the returned model says it can; that same model is returned to the caller. A first-page fetch
 * builds its request with structureMessageRequest, and its success callback hands the sent request
 * and the reply to handleMessageResponse, which stores the request as bean.lastSuccessRequest. A
 * next-page fetch starts from that stored request, so a first-page fetch must succeed before the
 * next page is asked for.
 */
package ctrip.sender.mine;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.DeleteMessagesRequest;
import ctrip.business.youth.DeleteMessagesResponse;
import ctrip.business.youth.OperateMessageStatusRequest;
import ctrip.business.youth.ReadNewMsgRequest;
import ctrip.business.youth.ReadNewMsgResponse;
import ctrip.business.youth.model.DelMsgResultInfoModel;
import ctrip.business.youth.model.MsgIdInfoModel;
import ctrip.business.youth.model.NewNotificationInforModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.mine.MyMessageCacheBean;
import ctrip.viewcache.mine.viewmodel.MessageViewModel;

import java.util.ArrayList;

/**
 * 我的消息发送
 *
 */
public class MyMessageSender extends Sender {

    /**
     * Single shared sender, created lazily by getInstance.
     */
    private static MyMessageSender instance;

    private MyMessageSender() {
    }

    /**
     * Returns the shared sender, building it on the first call.
     */
    public static MyMessageSender getInstance() {
        if (instance == null) {
            instance = new MyMessageSender();
        }
        return instance;
    }

    /**
     * 处理消息列表返回数据
     *
     * @param bean
     * @param lastSuccessRequest 上一次请求
     * @param response           返回
     * @param enumType           获取内容枚举1，2，3系统消息
     * @param refreshOrLoadMore  true触发刷新，false触发加载更多
     */
    final void handleMessageResponse(MyMessageCacheBean bean, ReadNewMsgRequest lastSuccessRequest, ReadNewMsgResponse response, MyMessageCacheBean.eMessageType enumType, Boolean refreshOrLoadMore) {
        // Stored before merging because sendGetNextPageMsg builds the following page from this
        // request, including its pageIndex.
        bean.lastSuccessRequest = lastSuccessRequest;
        MessageViewModel viewModel = bean.getDataModelByType(enumType);
        // A fresh list is used, so viewModel.messageList never points at response.notificationList
        // and later appends change only the cached list.
        ArrayList<NewNotificationInforModel> list = new ArrayList<>();
        list.addAll(response.notificationList);
        // A refresh replaces the cached list; a load-more appends to it.
        if (refreshOrLoadMore) {
            bean.updateCount = 0;
            // System and private messages are replaced outright and report no new-item count.
            if (enumType == MyMessageCacheBean.eMessageType.MessageType_System || enumType == MyMessageCacheBean.eMessageType.MessageType_Private) {
                viewModel.messageList = list;
                bean.updateCount = 0;
            } else {
                // For comment messages, updateCount is the length of the leading run of fetched
                // items that DateUtil.firstDateStrAfterSecondDateStr says are after the cached
                // item at index 0. For example, with a cached head at 10:00 and fetched items at
                // 10:05, 10:02 and 09:50, the loop counts two and stops at 09:50. With an empty
                // cache the count stays 0.
                bean.updateCount = 0;
                ArrayList<NewNotificationInforModel> temp = new ArrayList<>();
                if (viewModel.messageList.size() > 0) {
                    NewNotificationInforModel localLast = viewModel.messageList.get(0);
                    for (NewNotificationInforModel model : list) {
                        if (DateUtil.firstDateStrAfterSecondDateStr(model.postDateTime, localLast.postDateTime, 5)) {
                            temp.add(model);
                        } else {
                            break;
                        }
                    }
                    bean.updateCount = temp.size();
                }
                viewModel.messageList = list;
            }
        } else {
            viewModel.messageList.addAll(list);
        }
        // The threshold of 25 matches the count asked for in structureMessageRequest, and it is
        // checked against the fetched page, not the merged list: 25 items sets hasMore true and 24
        // sets it false.
        if (list.size() < 25) {
            viewModel.hasMore = false;
        } else {
            viewModel.hasMore = true;
        }
    }

    // 根据enum获取数字
    private int messageTypeFromEnum(MyMessageCacheBean.eMessageType enumType) {
        // Maps Comment to 1 and Private to 2; every other type, including System, maps to 3.
        return enumType == MyMessageCacheBean.eMessageType.MessageType_Comment ?
                1
                : enumType == MyMessageCacheBean.eMessageType.MessageType_Private ?
                2
                : 3;
    }

    // 构造request
    private ReadNewMsgRequest structureMessageRequest(MyMessageCacheBean bean, MyMessageCacheBean.eMessageType enumType, int userType) {
        ReadNewMsgRequest vReadNewMsgRequest = new ReadNewMsgRequest();
        // The query is made for the logged-in user id read from the BusinessController cache.
        vReadNewMsgRequest.queryUID = BusinessController.getAttribute(CacheKeyEnum.user_id);
        vReadNewMsgRequest.isRead = userType;
        vReadNewMsgRequest.notificationType = messageTypeFromEnum(enumType);
        // Page size; handleMessageResponse uses the same 25 to decide hasMore, so the two values
        // must change together.
        vReadNewMsgRequest.count = 25;//请求数量
        vReadNewMsgRequest.sortBy = 2;//排序方式
        vReadNewMsgRequest.sortType = 0;//排序类别
        // System messages page by index, starting at 0 and raised by sendGetNextPageMsg. The other
        // types send -1 and page by the cursor fields lastGetDateTime or lastGetId instead.
        if (enumType == MyMessageCacheBean.eMessageType.MessageType_System) {
            vReadNewMsgRequest.pageIndex = 0;
        } else {
            vReadNewMsgRequest.pageIndex = -1;
        }
        return vReadNewMsgRequest;
    }

    /**
     * 发送删除系统消息
     *
     * @param bean
     * @param notificationList 需要删除的消息 list
     * @return
     */
    public SenderResultModel sendDeleteSystemMsg(final MyMessageCacheBean bean, ArrayList<NewNotificationInforModel> notificationList) {
        // The check always passes, so whether the request is sent depends only on
        // checkValueAndGetSenderResul itself.
        SenderResultModel checkvalueResult = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String source, StringBuilder message) {
                return true;
            }
        }, "sendDeleteSystemMsg");
        if (checkvalueResult.isCanSender()) {
            ServiceRequest request = ServiceRequest.create();
            DeleteMessagesRequest vDeleteMessagesRequest = new DeleteMessagesRequest();
            ArrayList<MsgIdInfoModel> messageIdList = new ArrayList<>();
            // Each selected message becomes a type and id pair; an empty list sends an empty id
            // list.
            for (NewNotificationInforModel itemModel : notificationList) {
                MsgIdInfoModel info = new MsgIdInfoModel();
                info.msgType = itemModel.notificationType;
                info.msgId = itemModel.iD;
                messageIdList.add(info);
            }
            vDeleteMessagesRequest.messageIdList = messageIdList;
            request.setRequestEntity(vDeleteMessagesRequest);
            senderService(checkvalueResult, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask srcModel, int index) {
                    // On failure the cache is left untouched.
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask srcModel, int index) {
                    DeleteMessagesResponse responseModel = (DeleteMessagesResponse) srcModel.getResponseEntityArr()[index].getResponse();
                    // Only results with status 0 are removed from the bean, so messages reported
                    // with any other status stay cached.
                    for (DelMsgResultInfoModel model : responseModel.delMsgResultList) {
                        if (model.status == 0) {
                            bean.deleteMsgByTypeAndMsgId(model.msgType, model.msgId);
                        }
                    }
                    return true;
                }
            }, request);
        }
        return checkvalueResult;
    }

    /**
     * 发送获取第一页数据
     *
     * @param bean
     * @param enumType 消息类型 系统消息、评论回复、私信
     * @param userType 是否已读
     * @return
     */
    public SenderResultModel sendGetFirstPageMsg(final MyMessageCacheBean bean,
                                                 final MyMessageCacheBean.eMessageType enumType, final int userType) {
        SenderResultModel checkvalueResult = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String source, StringBuilder message) {
                return true;
            }
        }, "sendGetFirstPageMsg");
        if (checkvalueResult.isCanSender()) {
            ServiceRequest request = ServiceRequest.create();
            // userType is sent as the request's isRead value.
            ReadNewMsgRequest vReadNewMsgRequest = structureMessageRequest(bean, enumType, userType);
            request.setRequestEntity(vReadNewMsgRequest);
            senderService(checkvalueResult, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask srcModel, int index) {
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask srcModel, int index) {
                    ReadNewMsgResponse vReadNewMsgResponse = (ReadNewMsgResponse) srcModel.getResponseEntityArr()[index].getResponse();
                    // The request read back from the task is the one that was actually sent, and
                    // it becomes the base for the next page.
                    ReadNewMsgRequest vLastSuccessRequest = (ReadNewMsgRequest) srcModel.getRequestEntityArr()[index].getRequestEntity();
                    // true marks a refresh: the list is replaced and updateCount is recomputed.
                    handleMessageResponse(bean, vLastSuccessRequest, vReadNewMsgResponse, enumType, true);
                    return true;
                }
            }, request);
        }
        return checkvalueResult;
    }

    /**
     * 发送获取下一页数据
     *
     * @param bean
     * @param userType 是否已读
     * @return
     */
    public SenderResultModel sendGetNextPageMsg(final MyMessageCacheBean bean, int userType) {
        SenderResultModel checkvalueResult = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String source, StringBuilder message) {
                return true;
            }
        }, "sendGetNextPageMsg");
        if (checkvalueResult.isCanSender()) {
            ServiceRequest request = ServiceRequest.create();
            // Requires bean.lastSuccessRequest from an earlier successful fetch.
            // handleMessageResponse replaces it only when this page succeeds.
            ReadNewMsgRequest vReadNewMsgRequest = bean.lastSuccessRequest.clone();
            vReadNewMsgRequest.isRead = userType;
            MessageViewModel model = bean.getCurrentDataModel();
            // The type is captured at send time, so the callback merges into the list that was
            // current when the request left, even if the current type changes before the reply.
            final MyMessageCacheBean.eMessageType enumType = bean.getCurrentType();
            if (bean.getCurrentType() == MyMessageCacheBean.eMessageType.MessageType_System) {
                // System paging moves to the next index, for example from 0 to 1.
                ++vReadNewMsgRequest.pageIndex;
            } else {
                // The other types take their cursor from the last cached item: comments use its
                // post time and private messages use its id. With an empty list, the cloned cursor
                // values are sent unchanged.
                if (model.messageList.size() > 0) {
                    NewNotificationInforModel item = model.messageList.get(model.messageList.size() - 1);
                    if (bean.getCurrentType() == MyMessageCacheBean.eMessageType.MessageType_Comment) {
                        vReadNewMsgRequest.lastGetDateTime = item.postDateTime;
                    } else {
                        vReadNewMsgRequest.lastGetId = item.iD;
                    }
                }
            }
            request.setRequestEntity(vReadNewMsgRequest);
            senderService(checkvalueResult, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask srcModel, int index) {
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask srcModel, int index) {
                    ReadNewMsgResponse vReadNewMsgResponse = (ReadNewMsgResponse) srcModel.getResponseEntityArr()[index].getResponse();
                    ReadNewMsgRequest vLastSuccessRequest = (ReadNewMsgRequest) srcModel.getRequestEntityArr()[index].getRequestEntity();
                    // false marks a load-more, so the page is appended and updateCount is kept.
                    handleMessageResponse(bean, vLastSuccessRequest, vReadNewMsgResponse, enumType, false);
                    return true;
                }
            }, request);
        }
        return checkvalueResult;
    }

    /**
     * 发送设置消息状态
     *
     * @param bean
     * @param messageInfo   消息信息
     * @param messageStatus 需要设置的状态
     * @return
     */
    public SenderResultModel sendSetMessageStatus(MyMessageCacheBean bean, NewNotificationInforModel messageInfo, int messageStatus) {
        SenderResultModel checkvalueResult = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String source, StringBuilder message) {
                return true;
            }
        }, "sendSetMessageStatus");
        if (checkvalueResult.isCanSender()) {
            ServiceRequest request = ServiceRequest.create();
            OperateMessageStatusRequest operateMessageStatusRequest = new OperateMessageStatusRequest();
            operateMessageStatusRequest.messageID = messageInfo.iD;
            // The message type sent is the item's sysNotificationType, not its notificationType.
            operateMessageStatusRequest.messageType = messageInfo.sysNotificationType;
            operateMessageStatusRequest.messageStatus = messageStatus;
            operateMessageStatusRequest.userId = BusinessController.getAttribute(CacheKeyEnum.user_id);
            request.setRequestEntity(operateMessageStatusRequest);
            senderService(checkvalueResult, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask srcModel, int index) {
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask srcModel, int index) {
                    // Success changes no cached state; callers must update the bean themselves.
                    return true;
                }
            }, request);
        }
        return checkvalueResult;
    }
}
