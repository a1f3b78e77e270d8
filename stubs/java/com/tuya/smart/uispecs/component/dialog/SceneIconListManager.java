// Stand-in for the Tuya UI kit (not served by a registry): the scene icon picker, a list of the icons by name.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class SceneIconListManager implements IContentManager {

    public interface OnIconClickListener {
        void onClick(int position);
    }

    private final String title;
    private final List<String> icons;
    private final List<String> clickIcons;
    private final String selected;
    private final OnIconClickListener listener;

    /** icons and clickIcons by position; the one whose click icon is selected shows marked. */
    public SceneIconListManager(Context context, String title, List<String> icons, List<String> clickIcons, String selected,
                                OnIconClickListener listener) {
        this.title = title;
        this.icons = icons;
        this.clickIcons = clickIcons;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        TextView head = new TextView(context);
        head.setText(title);
        head.setPadding(40, 30, 40, 30);
        list.addView(head);
        for (int i = 0; i < icons.size(); i++) {
            int position = i;
            String icon = icons.get(i);
            TextView row = new TextView(context);
            boolean marked = i < clickIcons.size() && clickIcons.get(i).equals(selected);
            row.setText((marked ? "✓ " : "") + icon.substring(icon.lastIndexOf('/') + 1));
            row.setTextColor(marked ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
            row.setPadding(40, 24, 40, 24);
            row.setOnClickListener(v -> listener.onClick(position));
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }
}
