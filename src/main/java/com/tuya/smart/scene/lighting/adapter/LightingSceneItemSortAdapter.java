/*
 * Lists one room's scenes on the sort page and lets them be reordered by dragging a handle. An
 * ItemTouchHelper built in the constructor drives the drag, and it must be attached to the inner
 * list through attachTo before any drag can start. While a drag runs, onMove calls move for each
 * row passed, which swaps scenes in the room's own list and sets the moved flag. When the row is
 * let go, clearView calls drop, which reports the room to the listener's onSort once and clears
 * the flag.
 */
package com.tuya.smart.scene.lighting.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.light.scene.data.bean.LightSmartSceneBean;
import com.tuya.smart.light.scene.data.bean.RoomSceneBean;
import com.tuya.smart.scene.lighting.R;

import java.util.Collections;

/**
 * A room's scenes on the sort page: each with a delete button and a handle that drags it to another
 * place; letting it go keeps the room's new order.
 */
public class LightingSceneItemSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final RoomSceneBean room;
    private final LightingSceneSortAdapter.LightingSortListener listener;
    private final ItemTouchHelper touchHelper;
    private boolean moved;

    public LightingSceneItemSortAdapter(Context context, RoomSceneBean room, LightingSceneSortAdapter.LightingSortListener listener) {
        this.context = context;
        this.room = room;
        this.listener = listener;
        // Drags go up and down only; the swipe directions are zero, so rows cannot be swiped away.
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // Swapping at each step keeps the order right: moving the first of A,B,C down two
                // places swaps 0 and 1, then 1 and 2, giving B,A,C and then B,C,A.
                move(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press starts no drag; only a touch on the handle does, through startDrag
                // in onBindViewHolder.
                return false;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // clearView runs when the interaction with the row is over, so this is the drop
                // point; after a touch that moved nothing, drop does nothing because the flag is
                // unset.
                drop();
            }
        });
    }

    /** Lets the list's handles drag its rows. */
    public void attachTo(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /** A dragged scene passes another. */
    public void move(int from, int to) {
        // Swaps within room.getScenes(), so the room handed to onSort already holds the new order.
        Collections.swap(room.getScenes(), from, to);
        notifyItemMoved(from, to);
        moved = true;
    }

    /** The dragged scene is let go: a changed order is kept. */
    public void drop() {
        // Only a drag that changed the order reaches onSort, and at most once per drag.
        if (moved && listener != null) {
            moved = false;
            listener.onSort(room);
        }
    }

    @Override
    public int getItemCount() {
        return room.getScenes().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous ViewHolder is enough, because onBindViewHolder fills the rows through
        // findViewById.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.scene_lighting_item_sort_scene, parent, false)) {
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind captures its scene, so the delete click reports the scene that was at this
        // position when the row was bound.
        LightSmartSceneBean scene = room.getScenes().get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_scene_name)).setText(scene.getName());
        holder.itemView.findViewById(R.id.tv_scene_delete).setOnClickListener(v -> {
            if (listener != null) {
                // Hands over this inner adapter along with the scene, so the receiver knows which
                // room's list the row belongs to.
                listener.onDelete(scene, this);
            }
        });
        holder.itemView.findViewById(R.id.iv_scene_drag).setOnTouchListener((View v, MotionEvent event) -> {
            // Only the press starts the drag, and the touch helper follows the finger from then
            // on; returning false leaves the event to the handle's other handling.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(holder);
            }
            return false;
        });
    }
}
