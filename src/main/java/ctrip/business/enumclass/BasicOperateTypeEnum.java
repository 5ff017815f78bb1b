package ctrip.business.enumclass;

/**
 * A sync row's operation: 1 add, 2 delete, 4 update.
 */
public enum BasicOperateTypeEnum implements IEnum {
    Add(1),
    Delete(2),
    Update(4);

    private final int value;

    BasicOperateTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
