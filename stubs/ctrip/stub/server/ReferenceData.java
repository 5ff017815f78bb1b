// Stand-in for the remote business backend's reference data (schools, topics, places, campus bus tours, hotels, their rooms and the vendors' offers for them, zones, brands, events, landmarks, travel types and comment words): the few rows the stand-in server answers from.
package ctrip.stub.server;

import java.util.ArrayList;
import java.util.List;

public class ReferenceData {

    /** One row a line: kind|id|fields… */
    private static final String DATA = ""
            + "school|1001|北京大学|1|北京\n"
            + "school|1002|清华大学|1|北京\n"
            + "school|1003|复旦大学|2|上海\n"
            + "school|1004|上海交通大学|2|上海\n"
            + "school|1005|浙江大学|17|杭州\n"
            + "topic|1|毕业旅行|一起出发吧|0\n"
            + "topic|2|周末去哪儿|城市周边好去处|0\n"
            + "topic|3|校园美食|食堂与小吃|0\n"
            // poi|id|type|kind (SIGHT a place, CITY a city's centre)|name|cityId|city|lon|lat[|a city's English name|its pinyin]
            + "poi|5001|POI|SIGHT|故宫博物院|1|北京|116.397|39.918\n"
            + "poi|5002|POI|SIGHT|外滩|2|上海|121.490|31.240\n"
            + "poi|5003|POI|SIGHT|西湖|17|杭州|120.150|30.250\n"
            + "poi|5004|POI|SIGHT|浅草寺|228|东京|139.797|35.715\n"
            + "poi|1|DISTRICT|CITY|北京|1|北京|116.397|39.909|Beijing|beijing\n"
            + "poi|2|DISTRICT|CITY|上海|2|上海|121.470|31.230|Shanghai|shanghai\n"
            + "poi|17|DISTRICT|CITY|杭州|17|杭州|120.155|30.274|Hangzhou|hangzhou\n"
            + "poi|228|DISTRICT|CITY|东京|228|东京|139.692|35.690|Tokyo|dongjing\n"
            + "tour|7001|1|北京|1|北京|长城一日游|八达岭往返|199|学校东门|1\n"
            + "tour|7002|2|上海|2|上海|朱家角古镇游|水乡半日|99|学校正门|1\n"
            // hotel|id|cityId|name|zone|location|address|lat|lon|star|licenseStar|score|facilityBits|picture|telephone|description|opened|refitted
            + "hotel|431001|2|上海外滩青年酒店|外滩|黄浦区|中山东一路18号|31.2400|121.4900|3|1|4.6|3|http://pic.example/h431001.jpg|021-63210001|紧邻外滩，步行可达南京路|20080601|20190301\n"
            + "hotel|431002|2|上海人民广场快捷酒店|人民广场|黄浦区|西藏中路100号|31.2320|121.4750|2|0|4.2|1|http://pic.example/h431002.jpg|021-63210002|地铁1/2/8号线人民广场站旁|20120901|20180501\n"
            + "hotel|431003|2|上海陆家嘴国际酒店|陆家嘴|浦东新区|世纪大道88号|31.2370|121.5050|5|1|4.8|3|http://pic.example/h431003.jpg|021-63210003|江景客房，近东方明珠|20100101|20200801\n"
            + "hotel|431004|2|上海徐家汇商务酒店|徐家汇|徐汇区|漕溪北路200号|31.1950|121.4370|4|1|4.4|2|http://pic.example/h431004.jpg|021-63210004|徐家汇商圈，交通便利|20150301|20210601\n"
            + "hotel|411001|1|北京故宫青年旅舍|王府井|东城区|南池子大街20号|39.9150|116.4030|2|0|4.5|1|http://pic.example/h411001.jpg|010-65120001|步行至故宫东华门五分钟|20050501|20170701\n"
            + "hotel|411002|1|北京国贸大酒店|国贸|朝阳区|建国门外大街1号|39.9090|116.4600|5|1|4.7|3|http://pic.example/h411002.jpg|010-65120002|CBD核心，地铁国贸站直达|20000901|20160101\n"
            + "hotel|411003|1|北京中关村学苑酒店|中关村|海淀区|中关村大街59号|39.9800|116.3100|3|0|4.3|3|http://pic.example/h411003.jpg|010-65120003|近北大清华，适合学生出行|20130401|20220301\n"
            + "hotel|451001|17|杭州西湖湖畔酒店|西湖|西湖区|北山街10号|30.2600|120.1500|4|1|4.7|3|http://pic.example/h451001.jpg|0571-87010001|推窗即见西湖|20090701|20200101\n"
            + "hotel|451002|17|杭州武林青年客栈|武林广场|下城区|体育场路50号|30.2750|120.1650|2|0|4.1|1|http://pic.example/h451002.jpg|0571-87010002|武林商圈，夜市近在咫尺|20160601|20230401\n"
            + "hotel|2281001|228|东京浅草青年旅舍|浅草|台东区|浅草2-3-1|35.7140|139.7960|2|0|4.5|1|http://pic.example/h2281001.jpg|+81-3-38410001|步行至浅草寺三分钟|20110401|20190901\n"
            + "hotel|2281002|228|东京新宿格兰酒店|新宿|新宿区|西新宿1-1-1|35.6900|139.6990|4|1|4.6|3|http://pic.example/h2281002.jpg|+81-3-33440002|新宿站西口步行五分钟|20050701|20180301\n"
            // room|hotelId|roomId|name|bed|breakfast|price(yuan)|rooms left[|PP: paid when booked, else at the hotel (FG)[|original price(yuan), a discounted room's]]
            + "room|431001|1|标准双床房|双床|含早|388|5|PP\n"
            + "room|431001|2|江景大床房|大床|含早|588|0|PP\n"
            + "room|431002|1|经济大床房|大床|无早|199|8\n"
            + "room|431002|2|标准双床房|双床|无早|229|3\n"
            + "room|431003|1|豪华江景房|大床|双早|1288|4|PP\n"
            + "room|431003|2|行政套房|大床|双早|2588|1|PP\n"
            + "room|431004|1|商务大床房|大床|单早|458|6|FG|654\n"
            + "room|411001|1|六人间床位|单人床|无早|80|12\n"
            + "room|411001|2|标准双床房|双床|无早|260|2\n"
            + "room|411002|1|豪华大床房|大床|双早|1380|5\n"
            + "room|411003|1|标准大床房|大床|单早|398|7\n"
            + "room|451001|1|湖景大床房|大床|双早|880|3\n"
            + "room|451002|1|多人间床位|单人床|无早|70|10\n"
            + "room|2281001|1|双人间|双床|无早|420|6\n"
            + "room|2281002|1|标准双人房|大床|单早|980|4|PP\n"
            // roomimage|hotelId|roomId|picture (a room's pictures, in order)
            + "roomimage|431002|1|http://pic.example/r431002-1a.jpg\n"
            + "roomimage|431002|1|http://pic.example/r431002-1b.jpg\n"
            + "roomimage|431002|1|http://pic.example/r431002-1c.jpg\n"
            + "roomimage|431001|1|http://pic.example/r431001-1a.jpg\n"
            // wisehotel|hotelId (the hotels sold at a special price, the wise list's)
            + "wisehotel|431004\n"
            + "wisehotel|451001\n"
            // overseashotel|hotelId (the hotels abroad: their detail books on the overseas order page)
            + "overseashotel|2281001\n"
            + "overseashotel|2281002\n"
            // vendorroom|hotelId|roomId|vendor|kind(2 sold here for the vendor, 3 on the vendor's page)|price(yuan)|rooms left|vendor's hotel page
            + "vendorroom|431002|1|途家旅行|3|189|4|http://vendor.example/tujia/hotel/431002\n"
            + "vendorroom|431002|1|青旅联盟|2|209|2|http://vendor.example/qinglv/hotel/431002\n"
            + "vendorroom|431002|2|途家旅行|3|239|0|http://vendor.example/tujia/hotel/431002\n"
            // hotelimage|hotelId|group|title|picture (a hotel's pictures, in order)
            + "hotelimage|431002|外观|酒店外景|http://pic.example/h431002-a.jpg\n"
            + "hotelimage|431002|外观|酒店入口|http://pic.example/h431002-b.jpg\n"
            + "hotelimage|431002|客房|经济大床房|http://pic.example/r431002-1a.jpg\n"
            + "hotelimage|431002|客房|标准双床房|http://pic.example/r431002-2a.jpg\n"
            + "hotelimage|431002|客房|卫生间|http://pic.example/r431002-1c.jpg\n"
            // zone|id|cityId|kind (1 commercial area, 2 district, 4 metro line, 8 airport/station)|name|districtId|lat|lon|metro line of a station (0 none)
            + "zone|2001|2|1|外滩|1|31.2400|121.4900|0\n"
            + "zone|2002|2|1|人民广场|1|31.2320|121.4750|0\n"
            + "zone|2003|2|1|陆家嘴|2|31.2370|121.5050|0\n"
            + "zone|2004|2|1|徐家汇|3|31.1950|121.4370|0\n"
            + "zone|2101|2|2|黄浦区|1|31.2300|121.4800|0\n"
            + "zone|2102|2|2|浦东新区|2|31.2200|121.5400|0\n"
            + "zone|2103|2|2|徐汇区|3|31.1900|121.4400|0\n"
            + "zone|2201|2|4|地铁2号线|0|0|0|0\n"
            + "zone|2211|2|4|人民广场站|1|31.2330|121.4760|2201\n"
            + "zone|2212|2|4|陆家嘴站|2|31.2380|121.5020|2201\n"
            + "zone|2301|2|8|虹桥火车站|0|31.1950|121.3200|0\n"
            + "zone|2302|2|8|浦东国际机场|2|31.1500|121.8000|0\n"
            + "zone|1001|1|1|王府井|1|39.9150|116.4110|0\n"
            + "zone|1002|1|1|国贸|2|39.9090|116.4600|0\n"
            + "zone|1003|1|1|中关村|3|39.9800|116.3100|0\n"
            + "zone|1101|1|2|东城区|1|39.9280|116.4160|0\n"
            + "zone|1102|1|2|朝阳区|2|39.9210|116.4430|0\n"
            + "zone|1103|1|2|海淀区|3|39.9590|116.2980|0\n"
            + "zone|1301|1|8|北京南站|0|39.8650|116.3780|0\n"
            + "zone|1701|17|1|西湖|1|30.2600|120.1500|0\n"
            + "zone|1702|17|1|武林广场|2|30.2750|120.1650|0\n"
            // brand|id|parent (-1 a brand tab)|name|type (1 brand, 3 brand group; a tab: its extension)|hotel ids
            + "brand|1|-1|经济型|0|\n"
            + "brand|2|-1|高档型|0|\n"
            + "brand|101|1|城际快捷|1|431002\n"
            + "brand|102|1|青年旅舍|1|431001,411001,451002\n"
            + "brand|201|2|国际酒店|1|431003,411002\n"
            // event|id|cityId|type (2 hot landmark tab, 4 feature)|name|hotel ids of a feature
            + "event|31|2|2|景点|\n"
            + "event|32|2|4|江景房|431003\n"
            + "event|11|1|2|景点|\n"
            + "event|12|1|4|近高校|411003\n"
            // landmark|tab id|cityId|name|lat|lon
            + "landmark|31|2|东方明珠|31.2397|121.4998\n"
            + "landmark|31|2|豫园|31.2272|121.4921\n"
            + "landmark|11|1|故宫|39.9163|116.3972\n"
            + "landmark|11|1|天安门广场|39.9055|116.3976\n"
            // traveltype|identity|name: how a guest travelled, as the comment form offers it
            + "traveltype|10|商务出差\n"
            + "traveltype|30|家庭亲子\n"
            + "traveltype|40|和朋友出游\n"
            + "traveltype|50|独自出游\n"
            + "traveltype|60|代人预订\n"
            + "traveltype|70|夫妻、情侣出游\n"
            // commentword|word: the keywords searched in comments, and the guest impressions the comment list filters by
            + "commentword|位置\n"
            + "commentword|早餐\n"
            + "commentword|服务\n"
            + "commentword|干净\n"
            + "commentword|交通\n"
            + "commentword|江景\n"
            + "commentword|价格\n";

    public static class Row {
        public String kind;
        public String[] fields;

        public int intAt(int index) {
            return Integer.parseInt(fields[index]);
        }
    }

    final List<Row> rows = new ArrayList<Row>();

    static ReferenceData load() {
        ReferenceData data = new ReferenceData();
        for (String line : DATA.split("\n")) {
            String[] parts = line.split("\\|");
            Row row = new Row();
            row.kind = parts[0];
            row.fields = new String[parts.length - 1];
            System.arraycopy(parts, 1, row.fields, 0, row.fields.length);
            data.rows.add(row);
        }
        return data;
    }

    List<Row> of(String kind) {
        List<Row> list = new ArrayList<Row>();
        for (Row row : rows) {
            if (row.kind.equals(kind)) {
                list.add(row);
            }
        }
        return list;
    }

    Row find(String kind, long id) {
        for (Row row : of(kind)) {
            if (Long.parseLong(row.fields[0]) == id) {
                return row;
            }
        }
        return null;
    }
}
