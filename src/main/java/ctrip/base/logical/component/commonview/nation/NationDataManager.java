package ctrip.base.logical.component.commonview.nation;

import ctrip.business.database.AppConfigDb;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The nations of the local database for the nationality picker: the list grouped by the first
 * letter of the English name (a header row with nationID -1 before each group), the letters of
 * the index bar and the row where each letter's group starts.
 */
public class NationDataManager {

    private static NationDataManager instance;

    private ArrayList<OtherNationDataSynchronizeModel> nationList = new ArrayList<OtherNationDataSynchronizeModel>();
    private ArrayList<OtherNationDataSynchronizeModel> nations = new ArrayList<OtherNationDataSynchronizeModel>();
    private ArrayList<String> indexLabels = new ArrayList<String>();
    private HashMap<String, Integer> indexPositions = new HashMap<String, Integer>();
    private boolean loaded;

    public static synchronized NationDataManager getInstance() {
        if (instance == null) {
            instance = new NationDataManager();
        }
        loadData(false);
        return instance;
    }

    /** Reads the nations from the database: always when force, else only the first time. */
    public static synchronized void loadData(boolean force) {
        if (instance == null) {
            instance = new NationDataManager();
        }
        if (force || !instance.loaded) {
            instance.build(AppConfigDb.getNationList());
        }
    }

    private void build(ArrayList<OtherNationDataSynchronizeModel> stored) {
        ArrayList<OtherNationDataSynchronizeModel> list = new ArrayList<OtherNationDataSynchronizeModel>();
        ArrayList<String> labels = new ArrayList<String>();
        HashMap<String, Integer> positions = new HashMap<String, Integer>();
        for (OtherNationDataSynchronizeModel nation : stored) {
            String label = nation.nationEName == null || nation.nationEName.length() == 0 ? "#"
                    : nation.nationEName.substring(0, 1).toUpperCase(Locale.US);
            if (!positions.containsKey(label)) {
                positions.put(label, list.size());
                labels.add(label);
                OtherNationDataSynchronizeModel header = new OtherNationDataSynchronizeModel();
                header.nationID = -1;
                header.nationName = label;
                list.add(header);
            }
            list.add(nation);
        }
        nations = stored;
        nationList = list;
        indexLabels = labels;
        indexPositions = positions;
        loaded = true;
    }

    public ArrayList<OtherNationDataSynchronizeModel> getNationList() {
        return nationList;
    }

    public ArrayList<String> getIndexLabels() {
        return indexLabels;
    }

    public HashMap<String, Integer> getIndexPositions() {
        return indexPositions;
    }

    /** The nations whose Chinese name, English name or code contains the text (no header rows). */
    public ArrayList<OtherNationDataSynchronizeModel> search(String text) {
        String key = text.trim().toLowerCase(Locale.US);
        ArrayList<OtherNationDataSynchronizeModel> result = new ArrayList<OtherNationDataSynchronizeModel>();
        for (OtherNationDataSynchronizeModel nation : nations) {
            if (nation.nationName.contains(key) || nation.nationEName.toLowerCase(Locale.US).contains(key)
                    || nation.nationSCode.toLowerCase(Locale.US).contains(key)) {
                result.add(nation);
            }
        }
        return result;
    }
}
