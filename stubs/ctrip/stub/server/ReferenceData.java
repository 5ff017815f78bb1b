// Stand-in for the remote business backend's reference data (schools, topics, places, campus bus tours): the few rows the stand-in server answers from.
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
            + "poi|5001|POI|SIGHT|故宫博物院|1|北京|116.397|39.918\n"
            + "poi|5002|POI|SIGHT|外滩|2|上海|121.490|31.240\n"
            + "poi|5003|POI|SIGHT|西湖|17|杭州|120.150|30.250\n"
            + "poi|2|DISTRICT|CITY|上海|2|上海|121.470|31.230\n"
            + "tour|7001|1|北京|1|北京|长城一日游|八达岭往返|199|学校东门|1\n"
            + "tour|7002|2|上海|2|上海|朱家角古镇游|水乡半日|99|学校正门|1\n";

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
