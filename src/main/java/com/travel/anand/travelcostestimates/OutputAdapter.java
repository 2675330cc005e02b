/*
 * Turns each bracketed, comma-separated route string into one row showing an estimate number, a
 * distance, a rate-based cost and the stops joined by arrows.
 */
package com.travel.anand.travelcostestimates;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class OutputAdapter extends RecyclerView.Adapter<OutputViewHolder> {

    String[] data;
    double rate;
    int i = 1;

    public OutputAdapter(String[] data, double fare) {
        this.data = data;
        rate = fare;
    }

    @Override
    public OutputViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.output_row, parent, false);
        return new OutputViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Rows map one-to-one to the array, so data must be non-null.
        return data.length;
    }

    @Override
    public void onBindViewHolder(OutputViewHolder holder, int position) {
        // strip the surrounding brackets and split into distance, path entries and estimate number
        String[] temp = data[position].substring(1, data[position].length()-1).split((","));

        // For "12.3456" the dot is at index 2, so the cut falls at 5 and "12.34" remains; extra
        // digits are dropped, not rounded.
        String kmS = temp[0].substring(0, Math.min(temp[0].indexOf(".")+3, temp[0].length())); // keep up to two places after the decimal point

        holder.header.setText("Best Estimate No." + temp[temp.length-1] + " :" );

        i++;

        holder.km.setText(kmS + " kms");
        String cost = "Rs." + Double.parseDouble(kmS) * rate;
        // The search starts at index 3 to skip the dot in "Rs."; 12.34 × 1.55 gives about 19.127,
        // which is shown as "Rs.19.12".
        holder.cost.setText(cost.substring(0, Math.min(cost.indexOf(".", 3)+3, cost.length())));

        // Everything between the leading distance and the trailing estimate number is a stop, so
        // "[12.3,A,B,2]" yields "A -> B".
        String[] comp = new String[temp.length - 2];
        for (int i = 1; i < temp.length - 1; i++) {
            comp[i-1] = temp[i];
        }
        holder.path.setText(TextUtils.join(" -> ", comp));
    }
}
