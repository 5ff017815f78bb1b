/*
 * A ListView for choosing one filter option. It owns a copy of the row data, the chosen index and
 * the row layout, which FlightSingleChoiceAdapter reads through package fields. A tap stores the
 * position in selectedIndex, logs an action code and passes the row's item to the registered
 * FlightSingleItemSelectedListener. Callers load rows with setListData and can preselect by index
 * or by dataValue. The two index setters differ in whether they scroll and refresh the adapter.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import ctrip.android.youth.R;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选筛选列表组件
 */
public class FlightSingleChoiceListView extends ListView{
	//视图初始化源
	LayoutInflater inflater;
	//列表适配器
	FlightSingleChoiceAdapter adapter;
	//列表数据源
	List<FlightFilterSimpleDataModel> listData;
	//当前选中数据索引
	int selectedIndex;
	//列表项视图
	int itemLayout;
	//列表选中事件
	FlightSingleItemSelectedListener itemSelectedListener;
	
	public FlightSingleChoiceListView(Context context) {
		this(context,null);
	}

	public FlightSingleChoiceListView(Context context,AttributeSet attrs){
		this(context, attrs,0);
	}
	
	public FlightSingleChoiceListView(Context context,AttributeSet attrs,int defaultStyle){
		super(context, attrs, defaultStyle);
		init();
	}
	
	//对组件进行初始化
	private void init(){
		this.setSelector(getResources().getDrawable(R.drawable.bg_transparent));
		
		inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		listData=new ArrayList<FlightFilterSimpleDataModel>();

		// -1 means no row is chosen until a tap or a setter changes it.
		selectedIndex=-1;
		
		itemLayout=R.layout.ft_filter_list_item_style1;
		
		adapter = new FlightSingleChoiceAdapter(this);
		this.setAdapter(adapter);
		this.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CtripActionLogUtil.logCode("c_item");
				// selectedIndex is written before the listener runs, so the callback sees the new
				// index; no adapter refresh is made here.
				selectedIndex=position;
				if(itemSelectedListener != null)
					itemSelectedListener.onItemSelected(parent, position, id, adapter.getItem(position));
								
			}
		});
	}
	
	/**
	 * 设置列表单个项的布局视图
	 * @param layoutID
	 */
	public void setItemLayout(int layoutID){
		// Unlike setListItemLayout, this accepts 0 without a check.
		this.itemLayout=layoutID;
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 组件数据设置，通用方式
	 * @param data
	 */
	public void setListData(List<FlightFilterSimpleDataModel> data){
		// A null list is ignored and the current rows stay. Otherwise the rows are copied into the
		// owned list, so later changes to the caller's list do not reach the view until this is
		// called again.
		if (data != null){
			this.listData.clear();
			this.listData.addAll(data);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 设置列表项的布局视图
	 * @param itemViewID
	 */
	public void setListItemLayout(int itemViewID){
		if(itemViewID != 0){
			this.itemLayout=itemViewID;
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 指定选中列表项索引
	 * @param index
	 */
	public void setListSelectIndex(int index){
		// This setter has no range check; besides storing the index, it scrolls to the row and
		// redraws rows through the adapter.
		selectedIndex=index;
		setSelection(index);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 默认选中指定索引(-1,不选中)
	 * @param index
	 */
	public void setListSelectedIndex(int index){
		selectedIndex=index;
		// Only an in-range index marks a row checked. selectedIndex is stored even when out of
		// range, such as -1 or the list size, and no adapter refresh is made.
		if(selectedIndex>=0 && selectedIndex<listData.size()){
			this.setItemChecked(selectedIndex, true);
		}
	}
	
	/**
	 * 设置默认选中项，参数匹配dataValue字段
	 * @param data
	 */
	public void setListSelectedItem(FlightFilterSimpleDataModel data){
			// An empty list resets the index to -1 but does not return, so the lookup below still
			// runs; with no rows the loop matches nothing.
			if(listData==null||listData.size()==0){
				setListSelectedIndex(-1);
			}
			
	        // data must not be null. The first row whose dataValue equals this value becomes
	        // selected, and an empty value selects row 0 and skips the loop.
	        String filterName=data.dataValue;
	        if(StringUtil.isEmpty(filterName)){
	        	setListSelectedIndex(0);
	        	return;
	        }
	        for(int i=0;i<listData.size();i++){
	        	if(filterName.equals(listData.get(i).dataValue)){
	        		setListSelectedIndex(i);
	        		break;
	        	}
	        }
	}
	
	public void setOnSingleItemSelectedListener(FlightSingleItemSelectedListener listener){
		itemSelectedListener=listener;
	}
}
