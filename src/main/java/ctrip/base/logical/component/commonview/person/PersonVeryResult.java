package ctrip.base.logical.component.commonview.person;

/**
 * The check of a person's name and papers in a person editor: valid or not, the string id of the
 * message (-1 for none), the field to bring into focus, and which name (Chinese or English) the
 * person travels under.
 */
public class PersonVeryResult {
    /** the field a failed check points at */
    public enum HighLightType {
        NULL, CARD_TYPE, CARD_NO, CN_NAME, E_NAME_F, E_NAME_L, NATION, GENDER, BIRTHDAY
    }

    /** the name the person travels under */
    public enum FinalNameType {
        CN, EN
    }

    private boolean valid = false;
    private int errorResId = -1;
    private HighLightType highLightType = HighLightType.NULL;
    private FinalNameType finalNameType;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public void setErrorMsgId(int errorResId) {
        this.errorResId = errorResId;
    }

    public HighLightType getHighLightType() {
        return highLightType;
    }

    public void setHighLightType(HighLightType highLightType) {
        this.highLightType = highLightType;
    }

    public FinalNameType getFinalNameType() {
        return finalNameType;
    }

    public void setFinalNameType(FinalNameType finalNameType) {
        this.finalNameType = finalNameType;
    }
}
