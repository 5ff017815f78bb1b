/*
 * Checks that Serializer round-trips a bean whose fields carry SerializeField annotations.
 * serialize turns an instance into its encoded form, and deserialize rebuilds a new instance of
 * the given class from that output. The Sample bean has one field for each serialize type
 * exercised, plus a nested list, a nullable class that is present, and two fields left null.
 */
package ctrip.business.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.youth.model.ImageInformationModel;

import java.util.ArrayList;

import org.junit.Test;

public class SerializerTest {
    /**
     * Index 2 is declared before index 1, so the order of declaration and the order of indexes
     * differ in this bean.
     */
    public static class Sample extends CtripBusinessBean {
        @SerializeField(index = 0, type = SerializeType.Dynamic)
        public String name;
        @SerializeField(index = 2, type = SerializeType.DateTime)
        public String time;
        @SerializeField(index = 1, type = SerializeType.Decimal6)
        public String amount;
        @SerializeField(index = 3, type = SerializeType.Int4)
        public int small;
        @SerializeField(index = 4, type = SerializeType.Int10)
        public int big;
        @SerializeField(index = 5, type = SerializeType.Int20)
        public long huge;
        @SerializeField(index = 6, type = SerializeType.Boolean)
        public boolean flag;
        @SerializeField(index = 7, serverType = "ImageInformation", type = SerializeType.List)
        public ArrayList<ImageInformationModel> images;
        @SerializeField(index = 8, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
        public BasicCoordinateModel location;
        /**
         * none and nothing are never set, so the round trip must bring them back as null rather
         * than as an empty object or string.
         */
        @SerializeField(index = 9, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
        public BasicCoordinateModel none;
        @SerializeField(index = 10, type = SerializeType.Dynamic)
        public String nothing;
    }

    @Test
    public void roundTripsEachType() throws Exception {
        Sample s = new Sample();
        // Mixed CJK and ASCII text checks that non-ASCII characters survive both directions.
        s.name = "名字 name";
        s.time = "20261214220000";
        // Six digits after the decimal point, each of which must come back unchanged as a string.
        s.amount = "12.345678";
        // A negative value, 2,000,000,000 (just under the int limit of 2,147,483,647) and
        // 9,000,000,000,000 (beyond int range in a long field) test sign and width handling.
        s.small = -7;
        s.big = 2000000000;
        s.huge = 9000000000000L;
        s.flag = true;
        s.images = new ArrayList<ImageInformationModel>();
        ImageInformationModel image = new ImageInformationModel();
        image.imageID = 42;
        image.imageURL = "http://img.example/1.jpg";
        s.images.add(image);
        s.location = new BasicCoordinateModel();
        s.location.coordinateEType = BasicCoordinateTypeEnum.GD;
        s.location.latitude = "31.2";
        s.location.longitude = "121.5";

        Sample r = Serializer.deserialize(Serializer.serialize(s), Sample.class);

        assertEquals(s.name, r.name);
        assertEquals(s.time, r.time);
        assertEquals(s.amount, r.amount);
        assertEquals(-7, r.small);
        assertEquals(2000000000, r.big);
        assertEquals(9000000000000L, r.huge);
        assertEquals(true, r.flag);
        assertEquals(1, r.images.size());
        assertEquals(42, r.images.get(0).imageID);
        assertEquals("http://img.example/1.jpg", r.images.get(0).imageURL);
        // Of the nested coordinate, only its enum type and longitude are compared.
        assertEquals(BasicCoordinateTypeEnum.GD, r.location.coordinateEType);
        assertEquals("121.5", r.location.longitude);
        assertNull(r.none);
        assertNull(r.nothing);
    }
}
