/*
 * Builds OutputActivity from an intent whose DATA rows are bracketed, comma-separated strings and
 * whose DETAILS is free text. It then checks each RecyclerView row through its OutputViewHolder,
 * re-checks the rows after choosing Uber, and follows the Details button to FinalAnswer. The main
 * looper is idled after each change so the list has laid out and rebound before it is read.
 */
package com.travel.anand.travelcostestimates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The estimates, re-priced for Ola and Uber, and the details screen. */
@RunWith(RobolectricTestRunner.class)
public class EstimatesTest {

    @Test
    public void rowsArePricedForOlaThenUberAndDetailsOpensFinalAnswer() {
        // The same string is compared to FinalAnswer's text at the end, so DETAILS must pass
        // through unchanged.
        String details = "Bus Stations Available near Source :-\n\n=>Sion Bus Depot\n";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutputActivity.class)
                .putExtra("DATA", new String[] {"[117.1873046875, Shivajinagar Bus Stand, 1]",
                        "[121.5, Pune Junction, Kurla, 2]"})
                .putExtra("DETAILS", details);
        OutputActivity output = Robolectric.buildActivity(OutputActivity.class, intent).setup().get();
        RecyclerView list = output.findViewById(R.id.rvOutputList);
        // Without idling, the RecyclerView has no children yet and getChildCount is 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        // 117.1873046875 shows as 117.18, not 117.19, so the distance is cut rather than rounded
        // to two decimals. The trailing 1 is not part of the path text.
        assertRow(list, 0, "Best Estimate No. 1 :", "117.18 kms", "Rs.181.62", " Shivajinagar Bus Stand");
        // Two stops are joined as " Pune Junction ->  Kurla": each stop is given a leading space
        // and separated by " ->".
        assertRow(list, 1, "Best Estimate No. 2 :", "121.5 kms", "Rs.188.32", " Pune Junction ->  Kurla");

        // Choosing Uber changes only the cost column, and both rows are re-priced.
        output.findViewById(R.id.rbUber).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertRow(list, 0, "Best Estimate No. 1 :", "117.18 kms", "Rs.199.20", " Shivajinagar Bus Stand");
        assertRow(list, 1, "Best Estimate No. 2 :", "121.5 kms", "Rs.206.54", " Pune Junction ->  Kurla");

        output.findViewById(R.id.bDetails).performClick();
        Intent next = shadowOf(output).getNextStartedActivity();
        assertEquals(FinalAnswer.class.getName(), next.getComponent().getClassName());
        FinalAnswer answer = Robolectric.buildActivity(FinalAnswer.class, next).setup().get();
        assertEquals(details, ((TextView) answer.findViewById(R.id.tvDetails)).getText().toString());
    }

    /**
     * Expects texts in the order header, km, cost, path. The holder is null if that position is
     * not laid out.
     */
    private static void assertRow(RecyclerView list, int position, String... texts) {
        OutputViewHolder row = (OutputViewHolder) list.findViewHolderForAdapterPosition(position);
        assertEquals(texts[0], row.header.getText().toString());
        assertEquals(texts[1], row.km.getText().toString());
        assertEquals(texts[2], row.cost.getText().toString());
        assertEquals(texts[3], row.path.getText().toString());
    }
}
