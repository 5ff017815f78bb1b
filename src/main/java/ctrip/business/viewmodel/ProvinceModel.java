package ctrip.business.viewmodel;

/**
 * A province of the address pickers (the canton data's province rows); shown by its name.
 */
public class ProvinceModel {
    private final String id;
    private final String name;

    public ProvinceModel(String id, String name) {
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
