/*
 * Binds a list of ServerItems to debug rows, each showing a tag, the content, and a radio button.
 * When mode is above 1, only the row at selectedPosition shows as checked. Otherwise the radio
 * button is hidden. Each row's ViewHolder is cached in its view tag so recycled rows skip
 * findViewById.
 */
package com.pelvivel.lw.debug.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvivel.lw.debug.server.ServerItem;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;

public class DebugInfoAdapter extends BaseAdapter
{
    private ArrayList<ServerItem> items = null;
    private LayoutInflater inflater;
    private Context context;

    class ViewHolder {
        public TextView tagView;
        public TextView contentView;
        public RadioButton radioButton;
    }

    /**
     * -1 matches no row, so nothing is checked until setSelectedPosition runs. That setter does
     * not redraw, so the list must be notified afterwards.
     */
    private int selectedPosition = -1;

    /**
     * Values above 1, such as switchServer's 2, 3 and 4, enable the selection radio.
     */
    private int mode = -1;

    public DebugInfoAdapter(Context context, ArrayList<ServerItem> items, int mode){
        inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null.
        return items.size();
    }

    @Override
    public Object getItem(int position){
        // Returns null and a zero id, so callers read from their own items list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder = null;
        if(convertView == null){
            // Inflated with a null parent, so the layout params of the root element are not
            // applied.
            convertView = inflater.inflate(R.layout.debug_info_list_item_view, null);
            if(convertView != null){
                holder = createViewHolder(convertView);
                convertView.setTag(holder);
            }
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tagView.setText(items.get(position).getTag());
        holder.contentView.setText(items.get(position).getContent());
        if(mode > 1){
            // Both branches set the check state because recycled rows would otherwise keep an
            // earlier row's check.
            if(position == selectedPosition){
                holder.radioButton.setChecked(true);
            }else{
                holder.radioButton.setChecked(false);
            }
        }else{
            holder.radioButton.setVisibility(View.GONE);
        }

        return convertView;
    }

    private ViewHolder createViewHolder(View v)
    {
        ViewHolder holder = new ViewHolder();
        holder.tagView = (TextView) v.findViewById(R.id.debug_info_tag);
        holder.contentView = (TextView) v.findViewById(R.id.debug_info_content);
        holder.radioButton = (RadioButton) v.findViewById(R.id.debug_selected_radio_btn);
        return holder;
    }
}
