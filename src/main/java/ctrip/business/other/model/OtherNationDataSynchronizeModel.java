/*
 * Carries one nation row of the nation sync: its numeric id, its nationName, nationEName and
 * nationSCode strings, the data version and the operation to apply. Fields are tagged with indices
 * 0 to 5 and a serialized type. Ints default to 0 and strings to empty, and clone returns a copy
 * typed as this class.
 */
package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One nation row of the nation sync (95001801): operateType 1 insert, 2 delete, 4 update.
 */
public class OtherNationDataSynchronizeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int nationID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String nationName = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String nationEName = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String nationSCode = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public int operateType = 0;

    @Override
    public OtherNationDataSynchronizeModel clone() {
        return (OtherNationDataSynchronizeModel) super.clone();
    }
}
