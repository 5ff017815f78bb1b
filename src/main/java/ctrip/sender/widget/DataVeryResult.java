package ctrip.sender.widget;

/**
 * What a page's check of a person says: whether it passes, whether the person is taken all the
 * same, and the text (a string resource id, 0 for none) that tells what is wrong.
 */
public class DataVeryResult {
    private boolean varifyPass = true;
    private boolean shouldExcute = true;
    private int errorInfo = 0;

    public boolean isVarifyPass() {
        return varifyPass;
    }

    public void setVarifyPass(boolean varifyPass) {
        this.varifyPass = varifyPass;
    }

    public boolean isShouldExcute() {
        return shouldExcute;
    }

    public void setShouldExcute(boolean shouldExcute) {
        this.shouldExcute = shouldExcute;
    }

    public int getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(int errorInfo) {
        this.errorInfo = errorInfo;
    }
}
