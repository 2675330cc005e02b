/*
 * Holds the four text views of one inflated output_row; they are looked up once in the constructor
 * so each bind in OutputAdapter only has to set text.
 */
package com.travel.anand.travelcostestimates;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class OutputViewHolder extends RecyclerView.ViewHolder {

    TextView header;
    TextView km;
    TextView cost;
    TextView path;

    public OutputViewHolder(View itemView) {
        super(itemView);

        header = itemView.findViewById(R.id.tvTextView);
        cost = itemView.findViewById(R.id.tvCost);
        km = itemView.findViewById(R.id.tvKm);
        path = itemView.findViewById(R.id.tvPath);
    }
}
