/*
 * Supplies rows for a list of share channels: getView inflates a row layout only when no recycled
 * view is passed in, caches its icon and label views in a ShareItemHolder stored as the view's
 * tag, and bindItem fills them from the item's type code. A null or empty item list reports zero
 * rows.
 */
package com.pelvivel.lw.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.qukan.video.R;

import java.util.List;

public class ShareAdapter extends BaseAdapter {

    private Context context;
    private List<ShareItem> items;

    public ShareAdapter(Context context, List<ShareItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Codes 1 to 5 each choose a drawable and a string resource; any other code leaves the
     * holder's views unchanged.
     */
    private void bindItem(ShareItemHolder holder, ShareItem shareItem) {
        if (shareItem.getType() == 1) {
            holder.icon.setImageResource(R.drawable.umeng_socialize_wechat);
            holder.label.setText(R.string.umeng_socialize_text_weixin_key);
        } else if (shareItem.getType() == 2) {
            holder.icon.setImageResource(R.drawable.umeng_socialize_wxcircle);
            holder.label.setText(R.string.umeng_socialize_text_weixin_circle_key);
        } else if (shareItem.getType() == 3) {
            holder.icon.setImageResource(R.drawable.umeng_socialize_fav);
            holder.label.setText(R.string.umeng_socialize_text_weixin_fav_key);
        } else if (shareItem.getType() == 5) {
            holder.icon.setImageResource(R.drawable.umeng_socialize_qq);
            holder.label.setText(R.string.umeng_socialize_text_qq_key);
        } else if (shareItem.getType() == 4) {
            holder.icon.setImageResource(R.drawable.umeng_socialize_qzone);
            holder.label.setText(R.string.umeng_socialize_text_qq_zone_key);
        }
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A non-empty list is indexed directly, so a position outside it throws
        // IndexOutOfBoundsException.
        return items != null && items.size() > 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_share_view_item, null);
            holder = new ShareItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.share_iv);
            holder.label = (TextView) convertView.findViewById(R.id.share_text);
            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookups in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ShareItemHolder) convertView.getTag();
        }
        // Positions passed in stay below getCount, so with a null list no row is requested.
        ShareItem item = items.get(position);
        bindItem(holder, item);
        return convertView;
    }
    
    class ShareItemHolder {
        ImageView icon;
        TextView label;
    }
}
