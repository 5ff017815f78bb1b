/*
 * Converts between the stored journal response and an editable form: create copies the scalar
 * fields and the tag and location lists and turns each stored node into an
 * ItineraryBaseNodeViewModel, while the reverse builds a response from these fields. Editors
 * change the public fields and nodeList in place.
 */
package ctrip.android.view.destination.travels.model;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.android.view.destination.travels.cenum.DestIteNodeEnum;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.business.districtEx.model.JournalNodeModel;
import ctrip.business.districtEx.model.JournalTagModel;
import ctrip.business.districtEx.model.LocationItemModel;

/**
 * The journal being edited, under its local id; toDistrictJournalDetailSearchResponse gives the
 * stored form.
 */
public class ItineraryEditViewModel implements Serializable {

    /**
     * Key of the local draft; create sets it, but the built response doesn't carry it.
     */
    public String localId = "";

    public int journalId;

    public String title = "";

    public String coverImg = "";

    public String coverImgId = "";

    public String publishTime = "";

    public String lastUpdateTime = "";

    public String travelTime = "";

    public int serverVersion;

    public int journalState;

    /**
     * daysCount and picCount are counted only in create, from DATA and IMAGE nodes; later node
     * changes don't update them and the reverse conversion doesn't write them.
     */
    public int daysCount;

    public int picCount;

    public int averagePrice;

    public String travelFriend = "";

    /** the tag names, space separated */
    public String journalTag = "";

    public ArrayList<JournalTagModel> tagList = new ArrayList<JournalTagModel>();

    public ArrayList<LocationItemModel> districtLocationList = new ArrayList<LocationItemModel>();

    public ArrayList<ItineraryBaseNodeViewModel> nodeList = new ArrayList<ItineraryBaseNodeViewModel>();

    /** the stored journal's author, kept as it was */
    DistrictJournalDetailSearchResponse source;

    /**
     * Needs a non-null journal. The tag and location lists are copied into this model's own lists,
     * so adding or removing entries here leaves the response's lists as they are, though the
     * entries themselves are shared.
     */
    public static ItineraryEditViewModel create(String localId, DistrictJournalDetailSearchResponse journal) {
        ItineraryEditViewModel model = new ItineraryEditViewModel();
        model.localId = localId;
        model.source = journal;
        model.journalId = journal.journalId;
        model.title = journal.title;
        model.coverImg = journal.coverImg;
        model.coverImgId = journal.coverImgId;
        model.publishTime = journal.publishTime;
        model.lastUpdateTime = journal.lastUpdateTime;
        model.travelTime = journal.travelTime;
        model.serverVersion = journal.serverVersion;
        model.journalState = journal.journalState;
        model.averagePrice = journal.averagePrice;
        model.travelFriend = journal.travelFriend;
        model.journalTag = journal.label;
        if (journal.tagList != null) {
            model.tagList.addAll(journal.tagList);
        }
        if (journal.districtLocationList != null) {
            model.districtLocationList.addAll(journal.districtLocationList);
        }
        if (journal.nodeList != null) {
            for (JournalNodeModel node : journal.nodeList) {
                ItineraryBaseNodeViewModel item = new ItineraryBaseNodeViewModel();
                // The node type is looked up from the stored number through
                // DestIteNodeEnum.fromValue.
                item.eNodeType = DestIteNodeEnum.fromValue(node.nodeType);
                item.nodeId = node.nodeId;
                item.date = node.date;
                item.text = node.textElement;
                // mediaElementModel is read for every node; locationElementModel only when
                // present, otherwise districtId stays 0 and districtName empty.
                item.imageId = node.mediaElementModel.id;
                item.imageUrl = node.mediaElementModel.url;
                if (node.locationElementModel != null) {
                    item.districtId = node.locationElementModel.districtId;
                    item.districtName = node.locationElementModel.districtName;
                }
                model.nodeList.add(item);
                // Example: stored nodes DATA, TEXT, IMAGE, DATA, IMAGE give daysCount 2 and
                // picCount 2.
                if (item.eNodeType == DestIteNodeEnum.DATA) {
                    model.daysCount++;
                } else if (item.eNodeType == DestIteNodeEnum.IMAGE) {
                    model.picCount++;
                }
            }
        }
        return model;
    }

    /**
     * Starting from a clone of the loaded response keeps fields this model doesn't hold; a model
     * without source starts from an empty response. Every field held here then overwrites the
     * clone's.
     */
    public DistrictJournalDetailSearchResponse toDistrictJournalDetailSearchResponse() {
        DistrictJournalDetailSearchResponse journal = source != null ? source.clone() : new DistrictJournalDetailSearchResponse();
        journal.journalId = journalId;
        journal.title = title;
        journal.coverImg = coverImg;
        journal.coverImgId = coverImgId;
        journal.publishTime = publishTime;
        journal.lastUpdateTime = lastUpdateTime;
        journal.travelTime = travelTime;
        journal.serverVersion = serverVersion;
        journal.journalState = journalState;
        journal.averagePrice = averagePrice;
        journal.travelFriend = travelFriend;
        journal.label = journalTag;
        // New lists, so later edits to this model's lists don't change the built response's.
        journal.tagList = new ArrayList<JournalTagModel>(tagList);
        journal.districtLocationList = new ArrayList<LocationItemModel>(districtLocationList);
        journal.nodeList = new ArrayList<JournalNodeModel>();
        // Node order is list order: index is the position, so nodes [DATA, TEXT, IMAGE] get
        // indexes 0, 1, 2. The image url fills both url and bigUrl.
        for (int i = 0; i < nodeList.size(); i++) {
            ItineraryBaseNodeViewModel item = nodeList.get(i);
            JournalNodeModel node = new JournalNodeModel();
            node.index = i;
            node.nodeId = item.nodeId;
            node.nodeType = item.eNodeType.value;
            node.date = item.date;
            node.textElement = item.text;
            node.mediaElementModel.id = item.imageId;
            node.mediaElementModel.url = item.imageUrl;
            node.mediaElementModel.bigUrl = item.imageUrl;
            node.locationElementModel.districtId = item.districtId;
            node.locationElementModel.districtName = item.districtName;
            journal.nodeList.add(node);
        }
        return journal;
    }
}
