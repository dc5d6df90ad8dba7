/*
 * Feeds a list of discovery entries into a list view and picks one of three row layouts for each
 * entry from its type code. getItemViewType maps the code to a layout index. getView then inflates
 * or reuses a row of that layout, fills in the title and cover images with Glide, and makes a
 * click on the row background open the show activity. Every row kind sends the same six extras,
 * read from its entry at click time. The shared intent field is replaced on each getView call.
 */
package com.example.administrator.pinto365.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.activity.show;
import com.example.administrator.pinto365.bean.FindBean;
import com.example.administrator.pinto365.utils.Utils;

import java.util.List;

public class FindAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list, stored as passed in. getCount, getItem and getView all read it directly, so
     * its size decides how many rows exist.
     */
    private List<FindBean.PageBean.PageDataBean> pageDate;
    private LayoutInflater inflater;
    /**
     * Replaced with a new Intent on every getView call. A click listener reads this field when the
     * click happens, not the Intent built during its own bind, and writes all six extras at that
     * moment.
     */
    private Intent intent;
    private DisplayMetrics dm;


    public FindAdapter(Context context, List<FindBean.PageBean.PageDataBean> pageDate) {
        this.context = context;
        this.pageDate = pageDate;
        inflater = LayoutInflater.from(context);
        dm = Utils.getDisplayMetrics(context);

    }

    @Override
    public int getCount() {
        return pageDate.size();
    }

    @Override
    public Object getItem(int position) {
        return pageDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType can return (0, 1, 2), because the list keeps
        // recycled rows apart by this type index.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, "F0001" gives 0, "F0002" gives 1, and any other code, such as "F0003",
        // falls through to 2. The type must not be null, because equals is called on it.
        String style= pageDate.get(position).getType();
        if (style.equals("F0001")) {
            return 0;
        } else if (style.equals("F0002")){
            return 1;
        }else {

        return 2;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled convertView always comes from a row of the same type, so each branch can look
        // up its own view ids on it without checking which layout it holds.
        int itemViewType = getItemViewType(position);

        ImageView finditem_iv1=null;
        ImageView finditem_iv2=null;
        ImageView finditem_iv3=null;
        final TextView name_tv;
        final RelativeLayout ll_bg;
        final LinearLayout ll_bg1;
        ImageView imgRes_tv=null;
        intent = new Intent(context, show.class);
        final FindBean.PageBean.PageDataBean pageDateBean = pageDate.get(position);


        // Single-cover layout. The entry needs at least one cover URL, because index 0 is loaded
        // for display and again on click.
        if (itemViewType==0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_find_item1, null);
                imgRes_tv =  convertView.findViewById(R.id.imgRes_tv);
                ll_bg =  convertView.findViewById(R.id.ll_bg);
                name_tv =  convertView.findViewById(R.id.name_tv);
            } else {
                imgRes_tv =  convertView.findViewById(R.id.imgRes_tv);
                ll_bg =  convertView.findViewById(R.id.ll_bg);
                name_tv =  convertView.findViewById(R.id.name_tv);
            }
            name_tv.setText(pageDateBean.getTitle());
            Glide.with(context).load(pageDateBean.getCoverUrl().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgRes_tv);


            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The content value goes under both the URL and content keys, and flag is
                    // always "1" in all three row kinds.
                    intent.putExtra("URL",pageDateBean.getContent());
                    intent.putExtra("flag","1");
                    intent.putExtra("title",pageDateBean.getTitle());
                    intent.putExtra("discoverCode",pageDateBean.getDiscoverCode());
                    intent.putExtra("coverUrl",pageDateBean.getCoverUrl().get(0));
                    intent.putExtra("content",pageDateBean.getContent());
                    context.startActivity(intent);

                }
            });

        }else if (itemViewType==1){

            // Three-image layout. Entries of this type must carry at least three cover URLs,
            // because indexes 0, 1 and 2 are loaded below and List.get throws past the end of the
            // list.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_find_item2, null);
                name_tv =  convertView.findViewById(R.id.name_tv);
                ll_bg1 =  convertView.findViewById(R.id.ll_bg1);
                finditem_iv1=  convertView.findViewById(R.id.finditem_iv1);
                finditem_iv2=  convertView.findViewById(R.id.finditem_iv2);
                finditem_iv3=  convertView.findViewById(R.id.finditem_iv3);
            }else {
                name_tv =  convertView.findViewById(R.id.name_tv);
                ll_bg1 =  convertView.findViewById(R.id.ll_bg1);
                finditem_iv1=  convertView.findViewById(R.id.finditem_iv1);
                finditem_iv2=  convertView.findViewById(R.id.finditem_iv2);
                finditem_iv3=  convertView.findViewById(R.id.finditem_iv3);
            }
            // Listens on the ll_bg1 container of this layout rather than ll_bg, but sends the same
            // extras as the other branches.
            ll_bg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("URL",pageDateBean.getContent());
                    intent.putExtra("flag","1");
                    intent.putExtra("title",pageDateBean.getTitle());
                    intent.putExtra("discoverCode",pageDateBean.getDiscoverCode());
                    intent.putExtra("coverUrl",pageDateBean.getCoverUrl().get(0));
                    intent.putExtra("content",pageDateBean.getContent());
                    context.startActivity(intent);

                }
            });

            name_tv.setText(pageDateBean.getTitle());
            Glide.with(context).load(pageDateBean.getCoverUrl().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(finditem_iv1);
            Glide.with(context).load(pageDateBean.getCoverUrl().get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).into(finditem_iv2);
            Glide.with(context).load(pageDateBean.getCoverUrl().get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).into(finditem_iv3);

        }else if (itemViewType==2){
            // Fallback for every type code other than F0001 and F0002. Like type 0, it shows one
            // cover taken from index 0.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_find_item3, null);
                imgRes_tv =  convertView.findViewById(R.id.imgRes_tv);
                name_tv =  convertView.findViewById(R.id.name_tv);
                ll_bg =  convertView.findViewById(R.id.ll_bg);
            }else {
                imgRes_tv =  convertView.findViewById(R.id.imgRes_tv);
                name_tv =  convertView.findViewById(R.id.name_tv);
                ll_bg =  convertView.findViewById(R.id.ll_bg);
            }
            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("URL",pageDateBean.getContent());
                    intent.putExtra("flag","1");
                    intent.putExtra("title",pageDateBean.getTitle());
                    intent.putExtra("discoverCode",pageDateBean.getDiscoverCode());
                    intent.putExtra("coverUrl",pageDateBean.getCoverUrl().get(0));
                    intent.putExtra("content",pageDateBean.getContent());
                    context.startActivity(intent);

                }
            });

            name_tv.setText(pageDateBean.getTitle());
            Glide.with(context).load(pageDateBean.getCoverUrl().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgRes_tv);

        }



        // convertView is non-null here: the type is always 0, 1 or 2, and each branch inflates a
        // row when none is given.
        return convertView;
    }
}
