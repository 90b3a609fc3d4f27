/*
 * Lays out selectable tags in a FlowLayout, keeping each tag's selection flag in its Data item and
 * mirroring it in the TextView's selected state. Each init method clears the FlowLayout, dataViews
 * and data, copies in the caller's list, and inflates one view per item whose tag is its index.
 * Click handlers use that index to find both the Data and the TextView, and flip them together.
 * getSelectedData and getSelectedIds read the flags back; the variants differ in layout, a
 * selection cap, a change listener, or no click handling at all.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralero.common_base.R;
import com.dralero.common_base.utils.ToastUtils;
import com.dralero.common_base.view.custom.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MultipleFlowLayout extends FrameLayout {

    private Context mContext;
    private FlowLayout flowLayout;
    /**
     * Parallel to dataViews: index i here, dataViews.get(i) and the view tag i all refer to the
     * same item, which holds because each init method rebuilds both lists together.
     */
    private List<Data> data = new ArrayList<>();
    private List<TextView> dataViews = new ArrayList<>();


    public MultipleFlowLayout(Context context) {
        this(context,null);
    }

    public MultipleFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        flowLayout = new FlowLayout(mContext);
        FrameLayout.LayoutParams params1=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(params1);
        this.addView(flowLayout);
    }

    /**
     * Returns a new list holding the same Data objects in display order; it is empty when nothing
     * is selected.
     */
    public List<Data> getSelectedData(){
        List<Data> data = new ArrayList<>();
        for (int i = 0; i < this.data.size(); i++) {
            if (this.data.get(i).isSelected()){
                data.add(this.data.get(i));
            }
        }
        return data;
    }
    // ids of the selected items, comma separated
    public String getSelectedIds(){
        // Joins with a comma only between entries: selected cids "1" and "4" give "1,4", no
        // selection gives "". A null cid comes back as "" from getCid, so it can leave an empty
        // slot such as "1,,4".
        List<String> selectedId = new ArrayList<>();
        for (int i = 0; i < this.data.size(); i++) {
            if (this.data.get(i).isSelected()){
                selectedId.add(this.data.get(i).getCid());
            }
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectedId.size(); i++) {
            if(i == selectedId.size() - 1){
                buffer.append(selectedId.get(i));
            }else{
                buffer.append(selectedId.get(i)+",");
            }
        }
        return buffer.toString();
    }

    /**
     * Variant with no limit on how many tags can be selected.
     */
    public void initFlowLayout(List<Data> cdata){
        flowLayout.removeAllViewsInLayout();
        dataViews.clear();
        data.clear();
        data.addAll(cdata);
        for (int i = 0; i < data.size(); i++) {
            View view = View.inflate(mContext,R.layout.item_pop_tab_theme_menu,null);
            TextView textView = view.findViewById(R.id.content);
            textView.setText(data.get(i).getCname());
            textView.setSelected(data.get(i).isSelected());
            view.setTag(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Data data = MultipleFlowLayout.this.data.get((Integer)v.getTag());
                    // The TextView is set from the negated old flag before the flag itself flips,
                    // so both end with the same value.
                    dataViews.get((Integer)v.getTag()).setSelected(!data.isSelected());
                    data.setSelected(!data.isSelected());
                }
            });
            dataViews.add(textView);
            flowLayout.addView(view);
        }
    }

    /**
     * Like the first variant, but taps that would select more than `selectable` items are refused
     * with a toast.
     */
    public void initFlowLayout(List<Data> cdata,int selectable){
        flowLayout.removeAllViewsInLayout();
        dataViews.clear();
        data.clear();
        data.addAll(cdata);
        for (int i = 0; i < data.size(); i++) {
            View view = View.inflate(mContext,R.layout.item_pop_tab_theme_menu,null);
            TextView textView = view.findViewById(R.id.content);
            textView.setText(data.get(i).getCname());
            textView.setSelected(data.get(i).isSelected());
            view.setTag(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Data> selectedData = getSelectedData();
                    // The cid is read from the caller's cdata at the tapped index, while the
                    // toggle below uses this.data at that index.
                    String cid = cdata.get((Integer) v.getTag()).getCid();
                    boolean hasSe = false;
                    // hasSe becomes true when the tapped item is already selected, matched by cid,
                    // so items sharing a cid count as each other.
                    for (int j = 0; j < selectedData.size(); j++) {
                        if(selectedData.get(j).getCid().equals(cid)){
                            hasSe = true;
                        }
                    }
                    // limit reached: only deselecting is allowed
                    if(selectedData.size() == selectable && !hasSe){
                        // Example: with selectable 3 and three items selected, tapping an
                        // unselected fourth shows the toast and stops; tapping one of the three
                        // falls through and deselects it.
                        ToastUtils.shortToast(mContext,"最多选"+selectable+"个");
                        return;
                    }
                    // The cap check uses ==, so if the input list already had more than
                    // `selectable` items selected, further selections are not blocked.
                    Data data = MultipleFlowLayout.this.data.get((Integer)v.getTag());
                    dataViews.get((Integer)v.getTag()).setSelected(!data.isSelected());
                    data.setSelected(!data.isSelected());
                }
            });
            dataViews.add(textView);
            flowLayout.addView(view);
        }
    }
    /**
     * Uses the caller's item layout and TextView id; after each toggle it reports the new
     * selection to the listener argument.
     */
    public void initCustomViewFlowLayout(List<Data> cdata,int layoutId,int textViewResId,OnDataSelectListener listener){
        flowLayout.removeAllViewsInLayout();
        dataViews.clear();
        data.clear();
        data.addAll(cdata);
        for (int i = 0; i < data.size(); i++) {
            View view = View.inflate(mContext,layoutId,null);
            TextView textView = view.findViewById(textViewResId);
            textView.setText(data.get(i).getCname());
            textView.setSelected(data.get(i).isSelected());
            view.setTag(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Data data = MultipleFlowLayout.this.data.get((Integer)v.getTag());
                    dataViews.get((Integer)v.getTag()).setSelected(!data.isSelected());
                    data.setSelected(!data.isSelected());
                    if(listener != null){
                        // Both values are recomputed after the flag flips, so they already include
                        // the item just tapped.
                        listener.onDataChanged(getSelectedData(),getSelectedIds());
                    }
                }
            });
            dataViews.add(textView);
            flowLayout.addView(view);
        }
    }
    /**
     * Sets no click listeners, so the tags only show the selection state they arrived with, and
     * taps never change it.
     */
    public void initCustomViewFlowLayoutNoListener(List<Data> cdata,int layoutId,int textViewResId){
        flowLayout.removeAllViewsInLayout();
        dataViews.clear();
        data.clear();
        data.addAll(cdata);
        for (int i = 0; i < data.size(); i++) {
            View view = View.inflate(mContext,layoutId,null);
            TextView textView = view.findViewById(textViewResId);
            textView.setText(data.get(i).getCname());
            textView.setSelected(data.get(i).isSelected());
            view.setTag(i);
            dataViews.add(textView);
            flowLayout.addView(view);
        }
    }


    /**
     * Stored by setListener; the click handlers in this class call the listener passed to
     * initCustomViewFlowLayout, not this field.
     */
    public OnDataSelectListener listener;

    public static interface OnDataSelectListener{
        void onDataChanged(List<Data> selectedData,String selectedIds);
        void reset();
    }

    public void setListener(OnDataSelectListener listener) {
        this.listener = listener;
    }


    public FlowLayout getFlowLayout() {
        return flowLayout;
    }

    public static class Data{
        private String cid;
        private String cname;
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getCid() {
            // Returns "" for a null cid so the equals check in the capped variant and the id
            // joining never dereference null.
            return cid==null?"":cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCname() {
            return cname==null?"":cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }
    }
    /**
     * Ten unselected sample items with cids "0" to "9"; only index 2 gets the longer name.
     */
    public List<Data> getDebugData(){
        List<Data> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Data temp = new Data();
            temp.setCid(""+i);
            if(i == 0){
                temp.setCname("数据"+i);
            }else if(i == 2){
                temp.setCname("长长数据"+i);
            }else{
                temp.setCname("数据"+i);
            }
            temp.setSelected(false);
            data.add(temp);
        }
        return data;
    }
    /**
     * Same ten sample items as getDebugData, but every one starts selected.
     */
    public List<Data> getDebugTrueData() {
        List<Data> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Data temp = new Data();
            temp.setCid(""+i);
            if(i == 0){
                temp.setCname("数据"+i);
            }else if(i == 2){
                temp.setCname("长长数据"+i);
            }else{
                temp.setCname("数据"+i);
            }
            temp.setSelected(true);
            data.add(temp);
        }
        return data;
    }
}
