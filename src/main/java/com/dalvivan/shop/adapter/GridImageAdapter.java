package com.dalvivan.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvivan.shop.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid: one adapter_grid_image cell per LocalMedia, plus an "add" cell at the end while
 * fewer than selectMax pictures are shown. Each picture cell has a delete mark that drops it from
 * the list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * Picture tap callback. It must be set before a picture is tapped, because the click handler
     * calls it directly.
     */
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Returns the live list the grid shows. Callers add to it and then call notifyDataSetChanged.
     */
    public List<LocalMedia> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the one after the last picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(R.mipmap.addto);
            holder.mDel.setVisibility(View.GONE);
            holder.mAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        holder.mDel.setVisibility(View.VISIBLE);
        holder.mAdd.setVisibility(View.GONE);
        // The path is an http URL for a stored banner or a local file for a new pick; Glide loads both.
        Glide.with(mContext).load(list.get(position).getPath()).into(holder.mImg);
        // Positions are read at click time, so they stay right after earlier cells are deleted.
        holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(holder.getAdapterPosition(), v));
        holder.mDel.setOnClickListener(v -> {
            list.remove(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        View mDel;
        View mAdd;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.grid_img);
            mDel = view.findViewById(R.id.grid_del);
            mAdd = view.findViewById(R.id.grid_add);
        }
    }

    /**
     * Called when the add cell is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Receives the position and view of the picture cell that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
