package ctrip.business.viewmodel;

/**
 * A canton (district) of a city in the address pickers; shown by its name.
 */
public class CityCantonModel {
    private final String id;
    private final String name;

    public CityCantonModel(String id, String name) {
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
