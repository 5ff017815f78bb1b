package ctrip.viewcache.mine.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.youth.model.NewNotificationInforModel;

import java.util.ArrayList;

/**
 * Holds one message list, which the constructor creates empty, and a hasMore flag that stays null
 * until set.
 */
public class MessageViewModel extends ViewModel {
		public ArrayList<NewNotificationInforModel> messageList;
		public Boolean hasMore;
		public MessageViewModel(){
			messageList = new ArrayList<NewNotificationInforModel>();
		}
	}
