package ctrip.business.enumclass;

/**
 * An enum with a numeric value, as it goes over the wire.
 */
public interface IEnum {
    int getValue();
}
