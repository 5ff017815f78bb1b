package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * One identity document of a passenger: its type (1 ID card), number and display name, and the
 * pending operation on it (1 add, 2 delete, 4 update).
 */
public class IDCardChildModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public int iDCardType = 0;
    public String iDCardNo = "";
    public String idCardName = "";
    public int operateType = 0;
    /** bit 2: the document may be used to buy flight tickets */
    public int flag = 0;

    /** the document's name, as a picker row shows it */
    @Override
    public String toString() {
        return idCardName;
    }

    @Override
    public IDCardChildModel clone() {
        try {
            return (IDCardChildModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
