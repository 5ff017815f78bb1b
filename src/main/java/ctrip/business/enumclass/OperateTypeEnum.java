/*
 * List operation sent as Check 1, Add 2, Delete 3. Here Delete is 3, whereas BasicOperateTypeEnum
 * uses 2.
 */
package ctrip.business.enumclass;

/**
 * A list operation.
 */
public enum OperateTypeEnum implements IEnum {
    Check(1),
    Add(2),
    Delete(3);

    private final int value;

    OperateTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
