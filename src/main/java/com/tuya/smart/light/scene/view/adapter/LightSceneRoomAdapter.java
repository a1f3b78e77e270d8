/*
 * Backs the room choice for a new scene. setData fills the rows, and showHeader adds a tip row at
 * position 0, shifting every room by one. Each room row shows its name, its light count and a
 * check mark. Tapping a row only reports the room through OnItemClickListener; the mark moves when
 * the host calls updateChecked, and getSelectRoomCheckBean reads the choice back.
 */
package com.tuya.smart.light.scene.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.light.scene.data.bean.RoomCheckBean;
import com.tuya.smart.scene.lighting.R;

import java.util.ArrayList;
import java.util.List;

/** The room picker of a new scene: a tip, then the rooms with their number of lights; one is checked. */
public class LightSceneRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0, TYPE_ROOM = 1;

    public interface OnItemClickListener {
        void onItemClick(RoomCheckBean checkBean);
    }

    private final Context context;
    private final List<RoomCheckBean> data = new ArrayList<>();
    /**
     * Only ever switched on; once shown, the tip row stays for the adapter's life.
     */
    private boolean header;
    private OnItemClickListener listener;

    public LightSceneRoomAdapter(Context context) {
        this.context = context;
    }

    public void showHeader() {
        header = true;
        notifyDataSetChanged();
    }

    public void setData(List<RoomCheckBean> rooms) {
        data.clear();
        data.addAll(rooms);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Checks this room alone. */
    public void updateChecked(RoomCheckBean checkBean) {
        // Compares by identity, so the argument must be a bean from this list, such as the one
        // onItemClick delivered. Any other object, or null, leaves every room unchecked.
        for (RoomCheckBean bean : data) {
            bean.setChecked(bean == checkBean);
        }
        notifyDataSetChanged();
    }

    /** The checked room, or null. */
    public RoomCheckBean getSelectRoomCheckBean() {
        // Returns the first checked room in list order; after updateChecked at most one is
        // checked.
        for (RoomCheckBean bean : data) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return header && position == 0 ? TYPE_HEADER : TYPE_ROOM;
    }

    @Override
    public int getItemCount() {
        return data.size() + (header ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.light_scene_item_room_tip : R.layout.light_scene_item_room;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The tip row has fixed content, so there is nothing to bind.
            return;
        }
        RoomCheckBean bean = data.get(position - (header ? 1 : 0));
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_room_name)).setText(bean.getRoomBean().getName());
        // Devices and groups both count as lights: 3 devices and 2 groups show 5.
        int lights = bean.getRoomBean().getDeviceList().size() + bean.getRoomBean().getGroupList().size();
        ((TextView) view.findViewById(R.id.tv_room_count)).setText(context.getString(R.string.ty_light_scene_room_lights, lights));
        // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether checked or
        // not.
        view.findViewById(R.id.iv_room_check).setVisibility(bean.isChecked() ? View.VISIBLE : View.INVISIBLE);
        // The click does not check the row itself; the listener decides, for example by calling
        // updateChecked.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(bean);
            }
        });
    }

    /** A gap of space below each row. */
    public static class LightingSceneCreateDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public LightingSceneCreateDecoration(Context context, int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the bottom offset is set, and every item gets it, the tip row included.
            outRect.bottom = space;
        }
    }
}
