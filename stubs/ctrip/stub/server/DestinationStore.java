// Stand-in for the remote business backend's guide-community (destination) data: districts, places, home-page banners, themes, mini-guides and lists, the letters, notices and activities of the demo account (10001) and of others, and what users' requests make (home district, journals, comments, favourites, likes, schedules, added and claimed places), kept in memory.
package ctrip.stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DestinationStore {

    public static class District {
        public int id;
        public String name;
        public boolean inChina;
        public double latitude;
        public double longitude;
    }

    /** A place in a district that search finds: resourceType and extension as the suggest list shows them. */
    public static class Poi {
        public int id;
        public String name;
        public int districtId;
        public int resourceType;
        public String extension;
        public String star = "";
        /** the price per person (restaurants) or of a ticket */
        public String price = "";
        /** the dishes (food item ids) a restaurant serves */
        public Set<Integer> dishes = new HashSet<Integer>();
    }

    /** A home-page item: a banner, the weekly journal banner, a hot theme, a mini-guide or a list. */
    public static class Item {
        public int id;
        public String kind;
        public String title;
        public String desc = "";
        public String imageUrl = "";
        public String linkUrl = "";
        /** the district of a dish (kind food) */
        public int districtId;
        /** the place type (PoiType.cmtType) of a merchant tag (kind mtag; desc is its first-level label) */
        public int poiType;
        /** hot theme: domestic; mini-guide: newly updated */
        public boolean flag;
    }

    /** A community message to a user: kind letter, info, activity or journal. */
    public static class Message {
        public int id;
        public String kind;
        public String toUid;
        public String fromUser = "";
        public String title = "";
        public String content = "";
        public String time;
        public boolean read;
    }

    /** A published journal. */
    public static class Journal {
        public int id;
        public String authorUid;
        public String title;
        public String coverImg = "";
        public String publishTime;
        public int days;
        public int pics;
        public int version;
        public List<String> texts = new ArrayList<String>();
    }

    /** An activity a user takes part in (state 1 = running). */
    public static class Activity {
        public int id;
        public String uid;
        public String title;
        public int state;
        public String linkUrl = "";
    }

    /** A user's comment on a place (resourceType as the comments code it: 0 sight .. 7 bus station). */
    public static class Comment {
        public int id;
        public String uid;
        public int poiId;
        public String poiName;
        public int resourceType;
        public int star;
        public String content;
        public String time;
        public int averagePrice;
        public String playTime = "";
        public List<String> pictures = new ArrayList<String>();
        /** the three sub-scores (0 none) */
        public int[] subScores = new int[3];
        /** uids that marked it useful */
        public Set<String> useful = new HashSet<String>();
    }

    /** One row a line: kind|fields… */
    private static final String DATA = ""
            + "district|1|北京|1|39.904|116.407\n"
            + "district|2|上海|1|31.230|121.470\n"
            + "district|17|杭州|1|30.250|120.150\n"
            + "district|38|香港|0|22.320|114.170\n"
            + "district|228|东京|0|35.690|139.690\n"
            + "poi|5001|故宫博物院|1|1|sight\n"
            + "poi|5002|外滩|2|1|sight\n"
            + "poi|5003|西湖|17|1|sight\n"
            + "poi|5004|南京路步行街|2|5|shop|4.4\n"
            + "poi|5005|楼外楼|17|0|restaurant|4.5|150|61\n"
            + "poi|5006|知味观|17|0|restaurant|4.2|60|61,62\n"
            + "poi|5007|宋城|17|8|fun|4.6|300\n"
            + "poi|5008|萧山国际机场|17|10|airport|4.0\n"
            + "poi|5009|南翔馒头店|2|0|restaurant|4.3|50|63\n"
            + "food|61|西湖醋鱼|杭州传统名菜，鱼肉鲜嫩，酸甜适口|http://img.gs.example/food61.jpg||17\n"
            + "food|62|片儿川|杭州人的家常面食，雪菜笋片肉片同煮|http://img.gs.example/food62.jpg||17\n"
            + "food|63|小笼包|皮薄汁多的上海点心|http://img.gs.example/food63.jpg||2\n"
            + "banner|1|春日赏花攻略||http://img.gs.example/banner1.jpg|http://m.gs.example/banner/1\n"
            + "banner|2|海岛度假季||http://img.gs.example/banner2.jpg|http://m.gs.example/banner/2\n"
            + "weekly|3|一周精选游记|本周最受欢迎的游记##每周一更新##|http://img.gs.example/weekly.jpg|http://m.gs.example/journals/weekly\n"
            + "theme|11|古镇慢生活||http://img.gs.example/theme11.jpg|http://m.gs.example/theme/11|1\n"
            + "theme|12|雪山徒步||http://img.gs.example/theme12.jpg|http://m.gs.example/theme/12|1\n"
            + "theme|13|樱花季||http://img.gs.example/theme13.jpg|http://m.gs.example/theme/13|0\n"
            + "subject|21|西湖一日游|十个必去的地方|http://img.gs.example/subject21.jpg|http://m.gs.example/subject/21|1\n"
            + "subject|22|外滩夜景|最佳观景点|http://img.gs.example/subject22.jpg|http://m.gs.example/subject/22|0\n"
            + "tolist|31|最受欢迎的古镇||http://img.gs.example/list31.jpg|\n"
            + "tolist|32|最美海岛||http://img.gs.example/list32.jpg|\n"
            + "tolistUrl|0|口碑榜|||http://m.gs.example/tolist\n"
            + "mtag|401|自然风光|景观|||0\n"
            + "mtag|402|古迹遗址|景观|||0\n"
            + "mtag|403|亲子|适合人群|||0\n"
            + "mtag|411|杭帮菜|菜系|||3\n"
            + "mtag|412|火锅|菜系|||3\n"
            + "mtag|421|特产|商品|||1\n"
            + "mtag|431|演出|活动|||2\n"
            + "tag|1|摄影|||\n"
            + "tag|2|行程|||\n"
            + "tag|3|美食|||\n"
            + "tag|4|人文|||\n"
            + "tag|5|家庭游|||\n"
            + "tag|6|一日游|||\n"
            + "tag|7|海岛|||\n"
            + "tag|8|购物|||\n"
            + "tag|9|自驾|||\n"
            + "tag|10|登山|||\n"
            + "tag|11|三日游|||\n"
            + "tag|12|夜生活|||\n"
            + "tag|13|赏花|||\n"
            + "tag|14|骑行|||\n"
            + "tag|15|奢侈|||\n"
            + "tag|16|邮轮|||\n"
            + "tag|17|周末游|||\n"
            + "letter|10001|小明|西湖攻略|<p>记得早点去断桥</p>\n"
            + "letter|10001|小红|周末同行|<p>一起去外滩吗</p>\n"
            + "info|10001||你的游记被推荐了|\n"
            + "letter|10002|小刚|别人的私信|\n"
            + "activity|10001|西湖夜跑|0|http://m.gs.example/activity/1\n"
            + "activity|10001|外滩摄影团|1|http://m.gs.example/activity/2\n"
            + "activity|10002|别人的活动|1|\n";

    final List<District> districts = new ArrayList<District>();

    final List<Item> items = new ArrayList<Item>();

    final List<Poi> pois = new ArrayList<Poi>();

    /** uid -> home district id */
    final Map<String, Integer> homeDistricts = new HashMap<String, Integer>();

    final List<Message> messages = new ArrayList<Message>();

    final List<Journal> journals = new ArrayList<Journal>();

    final List<Comment> comments = new ArrayList<Comment>();

    /** uid -> likes, as "favType:id" */
    final Map<String, Set<String>> loves = new HashMap<String, Set<String>>();

    /** uid -> favourites, as "favType:id" */
    final Map<String, Set<String>> favorites = new HashMap<String, Set<String>>();

    final List<Activity> activities = new ArrayList<Activity>();

    /** uid -> schedule items, as "yyyyMMdd:poiId" */
    final Map<String, Set<String>> schedules = new HashMap<String, Set<String>>();

    /** places users added, waiting to be checked: "uid|type|name|districtId|address" */
    final List<String> addedMerchants = new ArrayList<String>();

    /** claims waiting for review: "uid|claimType|poiId|name" (name: the place's, or a local merchant's nickname) */
    final List<String> claims = new ArrayList<String>();

    /** "merchantId:typeCode" -> certification state (1 in review, 2 certified) */
    final Map<String, Integer> qualifications = new HashMap<String, Integer>();

    /** pictures uploaded so far (the last picture id) */
    int uploads;

    public DestinationStore() {
        for (String line : DATA.split("\n")) {
            String[] f = line.split("\\|", -1);
            if (f[0].equals("district")) {
                District district = new District();
                district.id = Integer.parseInt(f[1]);
                district.name = f[2];
                district.inChina = f[3].equals("1");
                district.latitude = Double.parseDouble(f[4]);
                district.longitude = Double.parseDouble(f[5]);
                districts.add(district);
            } else if (f[0].equals("poi")) {
                Poi poi = new Poi();
                poi.id = Integer.parseInt(f[1]);
                poi.name = f[2];
                poi.districtId = Integer.parseInt(f[3]);
                poi.resourceType = Integer.parseInt(f[4]);
                poi.extension = f[5];
                poi.star = f.length > 6 ? f[6] : "";
                poi.price = f.length > 7 ? f[7] : "";
                if (f.length > 8) {
                    for (String dish : f[8].split(",")) {
                        poi.dishes.add(Integer.parseInt(dish));
                    }
                }
                pois.add(poi);
            } else if (f[0].equals("letter") || f[0].equals("info")) {
                addMessage(f[1], f[0], f[2], f[3], f[4]);
            } else if (f[0].equals("activity")) {
                addActivity(f[1], f[2], Integer.parseInt(f[3]), f[4]);
            } else {
                Item item = new Item();
                item.kind = f[0];
                item.id = Integer.parseInt(f[1]);
                item.title = f[2];
                item.desc = f[3];
                item.imageUrl = f[4];
                item.linkUrl = f[5];
                item.flag = f.length > 6 && f[6].equals("1");
                item.districtId = f[0].equals("food") ? Integer.parseInt(f[6]) : 0;
                item.poiType = f[0].equals("mtag") ? Integer.parseInt(f[6]) : 0;
                items.add(item);
            }
        }
    }

    public synchronized District district(int id) {
        for (District district : districts) {
            if (district.id == id) {
                return district;
            }
        }
        return null;
    }

    public synchronized List<Item> items(String kind) {
        List<Item> list = new ArrayList<Item>();
        for (Item item : items) {
            if (item.kind.equals(kind)) {
                list.add(item);
            }
        }
        return list;
    }

    /** Leaves a community message for a user (unread). */
    synchronized Message addMessage(String toUid, String kind, String fromUser, String title, String content) {
        Message message = new Message();
        message.id = messages.size() + 1;
        message.toUid = toUid;
        message.kind = kind;
        message.fromUser = fromUser;
        message.title = title;
        message.content = content;
        message.time = YouthStore.now();
        messages.add(message);
        return message;
    }

    /** The user's messages of the kind, newest first. */
    public synchronized List<Message> messages(String uid, String kind) {
        List<Message> list = new ArrayList<Message>();
        for (Message message : messages) {
            if (message.toUid.equals(uid) && message.kind.equals(kind)) {
                list.add(0, message);
            }
        }
        return list;
    }

    public synchronized Integer homeDistrict(String uid) {
        return homeDistricts.get(uid);
    }

    synchronized Journal addJournal(String authorUid, String title, int days, int pics) {
        Journal journal = new Journal();
        journal.id = journals.size() + 1;
        journal.authorUid = authorUid;
        journal.title = title;
        journal.days = days;
        journal.pics = pics;
        journal.publishTime = YouthStore.now();
        journals.add(journal);
        return journal;
    }

    /** The user's published journals, newest first. */
    public synchronized List<Journal> journals(String uid) {
        List<Journal> list = new ArrayList<Journal>();
        for (Journal journal : journals) {
            if (journal.authorUid.equals(uid)) {
                list.add(0, journal);
            }
        }
        return list;
    }

    synchronized Activity addActivity(String uid, String title, int state, String linkUrl) {
        Activity activity = new Activity();
        activity.id = activities.size() + 1;
        activity.uid = uid;
        activity.title = title;
        activity.state = state;
        activity.linkUrl = linkUrl;
        activities.add(activity);
        return activity;
    }

    /** The user's activities, newest first. */
    public synchronized List<Activity> activities(String uid) {
        List<Activity> list = new ArrayList<Activity>();
        for (Activity activity : activities) {
            if (activity.uid.equals(uid)) {
                list.add(0, activity);
            }
        }
        return list;
    }

    synchronized Comment addComment(String uid, int poiId, String poiName, int resourceType, int star, String content) {
        Comment comment = new Comment();
        comment.id = comments.size() + 1;
        comment.uid = uid;
        comment.poiId = poiId;
        comment.poiName = poiName;
        comment.resourceType = resourceType;
        comment.star = star;
        comment.content = content;
        comment.time = YouthStore.now();
        comments.add(comment);
        return comment;
    }

    /** The comments of the user (uid) or of the place (poiId, when uid is null), newest first. */
    public synchronized List<Comment> comments(String uid, int poiId) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment comment : comments) {
            if (uid != null ? comment.uid.equals(uid) : comment.poiId == poiId) {
                list.add(0, comment);
            }
        }
        return list;
    }

    public synchronized Set<String> loves(String uid) {
        Set<String> set = loves.get(uid);
        if (set == null) {
            set = new HashSet<String>();
            loves.put(uid, set);
        }
        return set;
    }

    public synchronized Journal journal(int id) {
        for (Journal journal : journals) {
            if (journal.id == id) {
                return journal;
            }
        }
        return null;
    }

    public synchronized Set<String> favorites(String uid) {
        Set<String> set = favorites.get(uid);
        if (set == null) {
            set = new HashSet<String>();
            favorites.put(uid, set);
        }
        return set;
    }

    synchronized Set<String> schedule(String uid) {
        Set<String> set = schedules.get(uid);
        if (set == null) {
            set = new java.util.TreeSet<String>();
            schedules.put(uid, set);
        }
        return set;
    }

    public synchronized Poi poi(int id) {
        for (Poi poi : pois) {
            if (poi.id == id) {
                return poi;
            }
        }
        return null;
    }

    public synchronized Comment comment(int id) {
        for (Comment comment : comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        return null;
    }

    /** The merchant's certification state of the kind (0: none yet). */
    public synchronized int qualification(int merchantId, int typeCode) {
        Integer state = qualifications.get(merchantId + ":" + typeCode);
        return state == null ? 0 : state;
    }

    /** The places the user added, as "type|name|districtId|address". */
    public synchronized List<String> addedMerchants(String uid) {
        List<String> list = new ArrayList<String>();
        for (String merchant : addedMerchants) {
            if (merchant.startsWith(uid + "|")) {
                list.add(merchant.substring(uid.length() + 1));
            }
        }
        return list;
    }

    /** true when a local merchant's claim took the nickname */
    synchronized boolean claimedName(String name) {
        for (String claim : claims) {
            String[] f = claim.split("\\|", -1);
            if ((f[1].equals("1") || f[1].equals("3")) && f[3].equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** The claims the user sent, as "claimType|poiId|name". */
    public synchronized List<String> claims(String uid) {
        List<String> list = new ArrayList<String>();
        for (String claim : claims) {
            if (claim.startsWith(uid + "|")) {
                list.add(claim.substring(uid.length() + 1));
            }
        }
        return list;
    }
}
