/*
 * Shows the sort page's rooms, each as a card with a header and a nested list of its scenes. Every
 * bind builds a fresh LightingSceneItemSortAdapter for that nested list. openRoomId decides which
 * card shows its scenes: setData picks it, a header tap changes it, and onBindViewHolder hides the
 * scene list of every other card. The listener set here is passed on to every inner adapter, so
 * sorting and deletes from any room reach the same receiver. rmSmartBean edits the rooms in place
 * and does not notify the list.
 */
package com.tuya.smart.scene.lighting.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.light.scene.data.bean.LightSmartSceneBean;
import com.tuya.smart.light.scene.data.bean.RoomSceneBean;
import com.tuya.smart.scene.lighting.R;

import java.util.ArrayList;
import java.util.List;

/** The sort page: the rooms that have scenes; tapping a room opens its scenes (one room open at a time). */
public class LightingSceneSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A single listener serves both the header taps and, through each inner adapter, the sorting
     * and deletes of every room.
     */
    public interface LightingSortListener {
        /** Another room was opened. */
        void onSwitch();

        /** The room's scenes have a new order. */
        void onSort(RoomSceneBean beans);

        /**
         * Also gets the inner adapter whose row asked for the delete.
         */
        void onDelete(LightSmartSceneBean bean, LightingSceneItemSortAdapter sceneItemSortAdapter);
    }

    private final Context context;
    private final List<RoomSceneBean> data = new ArrayList<>();
    /**
     * Room id of the one card whose scenes show, or 0 when setData got no rooms.
     */
    private long openRoomId;
    private LightingSortListener listener;

    public LightingSceneSortAdapter(Context context) {
        this.context = context;
    }

    public void setLightingSortListener(LightingSortListener listener) {
        this.listener = listener;
    }

    /** The rooms, with the one of roomId open (the first when none is). */
    public void setData(List<RoomSceneBean> rooms, long roomId) {
        data.clear();
        data.addAll(rooms);
        // Defaults to the first room, and the loop overrides it when roomId is among the rooms.
        // For example, with rooms 7 and 9, a roomId of 9 opens room 9, and a roomId of 5 opens
        // room 7.
        openRoomId = data.isEmpty() ? 0 : data.get(0).getRoomId();
        for (RoomSceneBean room : data) {
            if (room.getRoomId() == roomId) {
                openRoomId = roomId;
            }
        }
        notifyDataSetChanged();
    }

    public List<RoomSceneBean> getData() {
        // Returns the field itself, not a copy.
        return data;
    }

    /** Takes the scene out of its room, and a room left without scenes out of the list. */
    public void rmSmartBean(LightSmartSceneBean bean) {
        // Iterates over a copy, so rooms can leave data inside the loop; the scene lists changed
        // are still the rooms' own.
        for (RoomSceneBean room : new ArrayList<>(data)) {
            // Matches on code, so every scene with that code goes, in any room.
            room.getScenes().removeIf(scene -> TextUtils.equals(scene.getCode(), bean.getCode()));
            if (room.getScenes().isEmpty()) {
                // openRoomId is left as it was, so removing the open room opens no other card.
                data.remove(room);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scene_lighting_item_sort_room, parent, false);
        RecyclerView scenes = view.findViewById(R.id.rv_scenes);
        // The page's list scrolls; a room's scenes take their whole height in it.
        scenes.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RoomSceneBean room = data.get(position);
        boolean open = room.getRoomId() == openRoomId;
        TextView name = holder.itemView.findViewById(R.id.tv_room_name);
        // The scene count is read at bind time, so it changes only when the card is bound again.
        name.setText(context.getString(R.string.ty_light_scene_sort_room, room.getRoomName(), room.getScenes().size()));
        name.setOnClickListener(v -> {
            // A tap only records the new open room and tells the listener; nothing is notified
            // here, so the cards change only when the list is bound again.
            openRoomId = room.getRoomId();
            if (listener != null) {
                listener.onSwitch();
            }
        });
        RecyclerView scenes = holder.itemView.findViewById(R.id.rv_scenes);
        scenes.setVisibility(open ? View.VISIBLE : View.GONE);
        // The new inner adapter works over the room's own scene list, so a drag sorts that room's
        // list in place.
        LightingSceneItemSortAdapter adapter = new LightingSceneItemSortAdapter(context, room, listener);
        scenes.setAdapter(adapter);
        adapter.attachTo(scenes);
    }

    /** Space around the room cards. */
    public static class LightingSceneSortDecoration extends RecyclerView.ItemDecoration {
        private final int horizontal;
        private final int vertical;

        public LightingSceneSortDecoration(Context context, int horizontal, int vertical) {
            this.horizontal = horizontal;
            this.vertical = vertical;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Left, top and right get the given sizes and the bottom gets none, so neighbouring
            // cards are spaced by a single vertical gap.
            outRect.set(horizontal, vertical, horizontal, 0);
        }
    }
}
