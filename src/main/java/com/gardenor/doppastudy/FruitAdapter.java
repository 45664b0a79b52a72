/*
 * Binds a list of Fruit to rows inflated from the layout passed to the constructor, putting each
 * fruit's picture in fruit_image and its name in fruit_name.
 */
package com.gardenor.doppastudy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Fills one row of the given layout (fruit_item) for each Fruit: its picture and its name.
 */
public class FruitAdapter extends ArrayAdapter<Fruit> {
    private int resourceId;

    public FruitAdapter(Context context, int textViewResourceId, List<Fruit> objects) {
        super(context, textViewResourceId, objects);
        // Kept so that getView can inflate the same layout id that was handed to super.
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Fruit fruit = getItem(position);
        // A recycled row from the ListView is reused, so only new rows are inflated; attachToRoot
        // false leaves attaching to the list while the parent still supplies layout params.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        ImageView fruitImage = view.findViewById(R.id.fruit_image);
        TextView fruitName = view.findViewById(R.id.fruit_name);
        fruitImage.setImageResource(fruit.getImageId());
        fruitName.setText(fruit.getName());
        return view;
    }
}
