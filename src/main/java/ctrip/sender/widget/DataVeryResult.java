package ctrip.sender.widget;

/**
 * What a booking page says of a person its editor or list hands in: whether the person passes
 * (varifyPass), the string id of the message to show (errorInfo, -1 for none), whether the
 * editor goes on all the same (shouldExcute), and the name the booking takes (nameInLaw).
 * A new result passes.
 */
public class DataVeryResult {
    private boolean varifyPass = true;
    private int errorInfo = -1;
    private boolean shouldExcute = true;
    private String nameInLaw = "";

    public boolean isVarifyPass() {
        return varifyPass;
    }

    public void setVarifyPass(boolean varifyPass) {
        this.varifyPass = varifyPass;
    }

    public int getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(int errorInfo) {
        this.errorInfo = errorInfo;
    }

    public boolean isShouldExcute() {
        return shouldExcute;
    }

    public void setShouldExcute(boolean shouldExcute) {
        this.shouldExcute = shouldExcute;
    }

    public String getNameInLaw() {
        return nameInLaw;
    }

    public void setNameInLaw(String nameInLaw) {
        this.nameInLaw = nameInLaw;
    }
}
