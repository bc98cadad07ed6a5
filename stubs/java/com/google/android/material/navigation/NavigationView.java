// Stand-in for Material's drawer navigation view: one text row per item of the menu named by app:menu; a tap reports the item, the checked item's row is highlighted.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private static final int CHECKED_ROW_COLOR = 0x33888888;

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;
    private MenuItem checkedItem;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            TypedArray values = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            setBackgroundColor(values.getColor(0, Color.WHITE));
            values.recycle();
        }
        // A PopupMenu is only used here as a ready-made holder for the inflated items.
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = menuResource(attrs);
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                addView(createRow(item));
            }
            if (item.isChecked()) {
                checkedItem = item;
            }
        }
        showChecked();
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCheckedItem(int id) {
        MenuItem item = menu.findItem(id);
        if (item == null) {
            return;
        }
        if (checkedItem != null && checkedItem != item) {
            checkedItem.setChecked(false);
        }
        item.setCheckable(true);
        item.setChecked(true);
        checkedItem = item;
        showChecked();
    }

    // The layout's menu attribute is read by name, whatever namespace it was written in.
    private static int menuResource(AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    private TextView createRow(MenuItem item) {
        TextView row = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setText(item.getTitle());
        row.setTag(item);
        row.setOnClickListener(v -> {
            if (listener != null && listener.onNavigationItemSelected(item)) {
                setCheckedItem(item.getItemId());
            }
        });
        return row;
    }

    private void showChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean checked = getChildAt(i).getTag() == checkedItem && checkedItem != null;
            getChildAt(i).setActivated(checked);
            getChildAt(i).setBackgroundColor(checked ? CHECKED_ROW_COLOR : Color.TRANSPARENT);
        }
    }
}
