package ctrip.business.viewmodel;

/**
 * A city of a province in the address pickers; shown by its name.
 */
public class ProvinceCityModel {
    private final String id;
    private final String name;

    public ProvinceCityModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
