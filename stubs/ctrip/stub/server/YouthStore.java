// Stand-in for the remote business backend's data: the users, feeds, likes, comments, follows, messages and notices the youth services fill and read, kept in memory.
package ctrip.stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YouthStore {

    public static class User {
        public String uid;
        public String nickName = "";
        public String trueName = "";
        public String phone = "";
        public int gender;
        public String birth = "";
        public int schoolId;
        public String schoolName = "";
        public int cityId;
        public String cityName = "";
        public int yearOfEnroll;
        public int degree;
        public String signiture = "";
        public int portraitId;
        public String portraitUrl = "";
        public String spaceTheme = "";
        public String weiboUid = "";
        public int loginStatus = 1;
        public String registerTime;
    }

    public static class Feed {
        public int id;
        public String posterUid;
        public String time;
        public String content = "";
        public int postType;
        public int postTypeId;
        public ArrayList<String> images = new ArrayList<String>();
        public long poiId;
        public String poiType = "";
        public String poiSubType = "";
        public String poiName = "";
        public int topicId;
        /** liker uid -> like id, in the order the likes came */
        public LinkedHashMap<String, Integer> likes = new LinkedHashMap<String, Integer>();
        public HashMap<Integer, String> likeTimes = new HashMap<Integer, String>();
        public int shares;
        public Set<String> reporters = new HashSet<String>();
    }

    public static class Comment {
        public int id;
        public int feedId;
        public String uid;
        public String time;
        public String text = "";
        public int replyToId;
        public String replyToUid = "";
    }

    /** A notice to a user: type 1 comment, 3 system, 4 like, 5 new fan. */
    public static class Notice {
        public int id;
        public int type;
        public String toUid;
        public String fromUid = "";
        public int feedId;
        public String title = "";
        public String content = "";
        public String time;
        public boolean read;
    }

    public static class PrivateMessage {
        public int id;
        public String fromUid;
        public String toUid;
        public String content;
        public String time;
        public boolean read;
        public Set<String> deletedBy = new HashSet<String>();
    }

    public final Map<String, User> users = new LinkedHashMap<String, User>();
    public final Map<Integer, Feed> feeds = new LinkedHashMap<Integer, Feed>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<Integer, Comment>();
    /** follower uid -> (followed uid -> time) */
    public final Map<String, LinkedHashMap<String, String>> follows = new HashMap<String, LinkedHashMap<String, String>>();
    final Set<String> blocks = new HashSet<String>();
    final List<Notice> notices = new ArrayList<Notice>();
    final List<PrivateMessage> messages = new ArrayList<PrivateMessage>();
    /** uid -> when the user last read each notice summary type */
    final Map<String, String> lastViewed = new HashMap<String, String>();
    final Map<String, String> inviteCodeByDevice = new HashMap<String, String>();
    /** device -> the friend's invite code it bound */
    final Map<String, String> boundCodeByDevice = new HashMap<String, String>();
    final Set<String> prizeTakenByDevice = new HashSet<String>();
    final ReferenceData reference = ReferenceData.load();
    /** upload token -> the user it was issued to */
    final Map<String, String> uploadTokens = new HashMap<String, String>();
    /** the pictures uploaded, by their number in the address handed back */
    public final List<byte[]> images = new ArrayList<byte[]>();

    private int nextId = 1000;

    synchronized int newId() {
        return ++nextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** The user with this id, created on first sight (the server knows every id the app sends). */
    public synchronized User user(String uid) {
        User user = users.get(uid);
        if (user == null) {
            user = new User();
            user.uid = uid;
            user.nickName = "user" + uid;
            user.registerTime = now();
            users.put(uid, user);
        }
        return user;
    }

    synchronized boolean isFollowing(String uid, String toUid) {
        LinkedHashMap<String, String> followed = follows.get(uid);
        return followed != null && followed.containsKey(toUid);
    }

    synchronized List<String> fansOf(String uid) {
        List<String> fans = new ArrayList<String>();
        for (Map.Entry<String, LinkedHashMap<String, String>> entry : follows.entrySet()) {
            if (entry.getValue().containsKey(uid)) {
                fans.add(entry.getKey());
            }
        }
        return fans;
    }

    synchronized List<String> followsOf(String uid) {
        LinkedHashMap<String, String> followed = follows.get(uid);
        return followed == null ? new ArrayList<String>() : new ArrayList<String>(followed.keySet());
    }

    synchronized void notice(int type, String toUid, String fromUid, int feedId, String content) {
        if (toUid == null || toUid.equals(fromUid)) {
            return;
        }
        Notice notice = new Notice();
        notice.id = newId();
        notice.type = type;
        notice.toUid = toUid;
        notice.fromUid = fromUid;
        notice.feedId = feedId;
        notice.content = content;
        notice.time = now();
        notices.add(notice);
    }

    synchronized int feedCountOf(String uid) {
        int count = 0;
        for (Feed feed : feeds.values()) {
            if (feed.posterUid.equals(uid)) {
                count++;
            }
        }
        return count;
    }

    synchronized int likesGotBy(String uid) {
        int count = 0;
        for (Feed feed : feeds.values()) {
            if (feed.posterUid.equals(uid)) {
                count += feed.likes.size();
            }
        }
        return count;
    }

    synchronized List<Comment> commentsOf(int feedId) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment comment : comments.values()) {
            if (comment.feedId == feedId) {
                list.add(comment);
            }
        }
        return list;
    }
}
