/*
 * Shows a fixed expandable list of three groups with eight children each. The setContentView call
 * in onCreate triggers onContentChanged, which finds the list in the new content and throws if
 * there is none. It then registers the activity for child clicks and for group expand and
 * collapse, and re-applies the stored adapter on every content change after the first. onCreate
 * then builds the adapter from string lists turned into single-key maps and sets it on the list
 * directly.
 */
package ctrip.android.view.myctrip;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.youth.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPageInfoActivityV2 extends CtripBaseActivityV2 implements View.OnCreateContextMenuListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener {
    ExpandableListView expandableListView;
    ExpandableListAdapter adapter;
    /**
     * Stays false until the first onContentChanged finishes. On that first call the adapter has
     * not been built yet, so it is not applied.
     */
    boolean contentInitialized = false;
    private static final String ITEM_KEY = "name";

    /**
     * Wraps each string in its own map under ITEM_KEY, in order, which is the shape
     * SimpleExpandableListAdapter reads. For example, [gr1, gr2] becomes [{name=gr1}, {name=gr2}],
     * and an empty list gives an empty list.
     */
    private static List<Map<String, String>> toItemMaps(List<String> items) {
        List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
        for (String item : items) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(ITEM_KEY, item);
            maps.add(map);
        }
        return maps;
    }

    /**
     * Loading the default layout runs onContentChanged, which either sets the field or throws, so
     * setListAdapter never reaches its next step with a null list.
     */
    private void ensureContentView() {
        if (expandableListView == null) {
            setContentView(R.layout.expandable_list_content);
        }
    }

    public void setListAdapter(ExpandableListAdapter adapter) {
        // The lock is reentrant, so the nested setListAdapter call that onContentChanged makes
        // during ensureContentView, once content was initialized, does not block.
        synchronized (this) {
            ensureContentView();
            this.adapter = adapter;
            expandableListView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Returning false reports the child click as not handled.
        return false;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Each content change replaces the field with the list found in the new content (this
        // screen's layout names it expandablelistview) and registers this activity on it again.
        expandableListView = (ExpandableListView) findViewById(android.R.id.list);
        // The platform list id is tried before the app's own id, and the method throws only when
        // both lookups miss.
        if (expandableListView == null) {
            expandableListView = (ExpandableListView) findViewById(R.id.expandablelistview);
        }
        if (expandableListView == null) {
            throw new RuntimeException(
                    "Your content must have a ExpandableListView whose id attribute is " +
                            "'android.R.id.list'");
        }
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupExpandListener(this);
        expandableListView.setOnGroupCollapseListener(this);

        // On later content changes, setListAdapter's ensureContentView sees the list just found
        // and so loads no further layout.
        if (contentInitialized) {
            setListAdapter(adapter);
        }
        contentInitialized = true;
    }

    /**
     * Reads the long-pressed row's text and packed position. A child at group 1, position 2 toasts
     * "title: Child 2 clicked in group 1", and a group toasts its group index. Any other position
     * type returns false, which leaves the item unhandled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        ExpandableListView.ExpandableListContextMenuInfo info =
                (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
        String title = ((TextView) info.targetView).getText().toString();

        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
            int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
            Toast.makeText(this, title + ": Child " + childPos + " clicked in group " + groupPos,
                    Toast.LENGTH_SHORT).show();
            handled = true;
        } else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
            Toast.makeText(this, title + ": Group " + groupPos + " clicked", Toast.LENGTH_SHORT).show();
            handled = true;
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.myctrip_checkpageinfo_layout);

        // The three groups are paired by index with three child lists of eight entries each, so
        // group i shows childrens[i].
        List<String> groups = new ArrayList<String>();
        List<List<String>> childrens = new ArrayList<List<String>>();

        groups.add("gr1");
        groups.add("gr2");
        groups.add("gr3");

        List<String> firstChildren = new ArrayList<String>();
        firstChildren.add("c11");
        firstChildren.add("c12");
        firstChildren.add("c13");
        firstChildren.add("c14");
        firstChildren.add("c15");
        firstChildren.add("c16");
        firstChildren.add("c17");
        firstChildren.add("c18");

        List<String> secondChildren = new ArrayList<String>();
        secondChildren.add("c21");
        secondChildren.add("c22");
        secondChildren.add("c23");
        secondChildren.add("c24");
        secondChildren.add("c25");
        secondChildren.add("c26");
        secondChildren.add("c27");
        secondChildren.add("c28");

        List<String> thirdChildren = new ArrayList<String>();
        thirdChildren.add("c31");
        thirdChildren.add("c32");
        thirdChildren.add("c33");
        thirdChildren.add("c34");
        thirdChildren.add("c35");
        thirdChildren.add("c36");
        thirdChildren.add("c37");
        thirdChildren.add("c38");

        childrens.add(firstChildren);
        childrens.add(secondChildren);
        childrens.add(thirdChildren);

        List<List<Map<String, String>>> childMaps = new ArrayList<List<Map<String, String>>>();
        for (List<String> children : childrens) {
            childMaps.add(toItemMaps(children));
        }
        // Group rows use simple_expandable_list_item_1 and child rows use simple_list_item_1. In
        // both, the value stored under ITEM_KEY is shown in text1.
        adapter = new SimpleExpandableListAdapter(this,
                toItemMaps(groups), android.R.layout.simple_expandable_list_item_1,
                new String[]{ITEM_KEY}, new int[]{android.R.id.text1},
                childMaps, android.R.layout.simple_list_item_1,
                new String[]{ITEM_KEY}, new int[]{android.R.id.text1});

        // This list comes from myctrip_checkpageinfo_layout and is expandableListView. It
        // receives whatever the adapter field holds at this point.
        ExpandableListView expView = (ExpandableListView) findViewById(R.id.expandablelistview);

        expView.setAdapter(adapter);
        // The selection callbacks are empty.
        expView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        // When onContentChanged found this same list by its expandablelistview id, this listener
        // replaces the activity as the child-click handler. The expand and collapse listeners stay
        // with the activity.
        expView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

    }

    @Override
    public void onGroupExpand(int groupPosition) {

    }

}
