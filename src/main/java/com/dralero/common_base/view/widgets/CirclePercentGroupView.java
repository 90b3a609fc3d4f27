/*
 * Shows a horizontal row of percent circles, one per Data item, each drawn by a CirclePercentView
 * with a colour and a text label below or beside it from the item layout. A RecyclerView filling
 * the frame is built once in init and bound to an RBaseAdapter over the `data` list field. setData
 * and setDebugData clear and refill that same list instance and then call notifyDataSetChanged, so
 * the adapter keeps reading the list it was given.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralero.common_base.R;
import com.dralero.common_base.base.RBaseAdapter;
import com.dralero.common_base.base.RViewHolder;
import com.dralero.common_base.view.custom.CirclePercentView;

import java.util.ArrayList;
import java.util.List;

public class CirclePercentGroupView extends FrameLayout{

    private Context mContext;
    private List<Data> data = new ArrayList<>();
    private RBaseAdapter<Data> adapter;
    /**
     * Holds colour resource ids rather than ARGB values; getTestData picks from it with i % 7.
     */
    private static int[] color_2 = new int[]{
            R.color.colorPrimary,
            R.color.color_5CF0C1,
            R.color.color_5D90FD,
            R.color.color_FB9123,
            R.color.color_ffac12,
            R.color.possible_result_points,
            R.color.colorRed,
            R.color.hint,
    };
    public CirclePercentGroupView(Context context) {
        super(context);
        init(context);
    }

    public CirclePercentGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CirclePercentGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this once; it clears any existing children, then adds a single
     * RecyclerView with MATCH_PARENT size and a horizontal LinearLayoutManager.
     */
    private void init(Context context) {
        this.removeAllViews();
        mContext = context;
        RecyclerView recyclerView = new RecyclerView(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is handed the `data` field itself, and getViewType always returns 0, so
        // every row uses item_circle_percent.
        adapter = new RBaseAdapter<Data>(mContext, R.layout.item_circle_percent,data) {
            @Override
            protected int getViewType(Data data, int position) {
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, Data data, int position) {
                CirclePercentView circlePercentView = holder.getView(R.id.circlePercentView);
                // data.getColor() is passed through getResources().getColor, so it must be a
                // colour resource id; a raw ARGB int would make the resource lookup throw
                // Resources.NotFoundException.
                circlePercentView.setPercentAndColor(data.getPercent(),getResources().getColor(data.getColor()));
                TextView text = holder.getView(R.id.text);
                text.setText(data.getName());
            }
        };
        recyclerView.setAdapter(adapter);
        FrameLayout.LayoutParams params1=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params1);
        this.addView(recyclerView);


    }

    /**
     * Replaces the contents instead of reassigning the field, so the adapter's list stays the same
     * object; a null argument makes addAll throw NullPointerException.
     */
    public void setData(List<Data> data) {
        this.data.clear();
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
    }
    public void setDebugData(){
        data.clear();
        data.addAll(getTestData());
        adapter.notifyDataSetChanged();
    }
    /**
     * Builds ten sample items: item i has id "id"+i, percent i*10 (0 to 90), and colour color_2[i
     * % 7], so for example i = 8 gets color_2[1].
     */
    public static List<Data> getTestData(){
        List<Data> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // cycles through the first seven colours only
            int color = color_2[i % 7];
            data.add(new Data("id"+i,"分组"+i,i*10,color));
        }
        return data;
    }

    /**
     * Value holder for one circle; color is expected to be a colour resource id, percent is passed
     * unchanged to CirclePercentView.
     */
    public static class Data{
        public Data(String id, String name, int percent,int color) {
            this.id = id;
            this.name = name;
            this.percent = percent;
            this.color = color;
        }

        private String id;
        private String name;
        private int percent;
        private int color;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }
    }
}
