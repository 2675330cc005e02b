/*
 * Runs the app's geocoding and route search against the local HTTP server from MapsStub, which
 * reads stubs/places.tsv. A server is started before each test on a free loopback port and stopped
 * after it. MainActivity.mapsApi points the app at that server, and MainActivity's setup creates
 * the shared request queue. EnterLocation writes the geocoded ends into MainActivity's static
 * coordinates and opens Integrate. Integrate searches nearby places and sends DATA and DETAILS to
 * OutputActivity. Replies arrive off the main thread, so the helpers poll for the started intent.
 */
package com.travel.anand.travelcostestimates;

import static com.travel.anand.travelcostestimates.AccountsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.MapsStub;

/** Routes between two typed places, against the Maps stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    private HttpServer maps;

    @Before
    public void startMapsStandIn() throws Exception {
        // Port 0 lets the OS pick a free port. The relative path means the tests must run from the
        // project root.
        maps = MapsStub.start(0, Path.of("stubs", "places.tsv"));
        MainActivity.mapsApi = "http://127.0.0.1:" + maps.getAddress().getPort();
        // MainActivity's setup creates the static request queue that the later network calls use.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stopMapsStandIn() {
        // A delay of 0 stops the server at once, freeing the port for the next test.
        maps.stop(0);
    }

    @Test
    public void getEstimateGeocodesBothEndsThenOpensIntegrate() throws Exception {
        EnterLocation enter = Robolectric.buildActivity(EnterLocation.class).setup().get();
        getEstimate(enter, "Mumbai", "Pune Junction");

        // awaitStarted consumes the intent; the coordinates checked below were already written by
        // then.
        assertEquals(Integrate.class.getName(), awaitStarted(enter).getComponent().getClassName());
        assertEquals(19.0760, MainActivity.srcLat, 1e-9);
        assertEquals(72.8777, MainActivity.srcLng, 1e-9);
        assertEquals(18.5289, MainActivity.destLat, 1e-9);
        assertEquals(73.8744, MainActivity.destLng, 1e-9);
    }

    @Test
    public void anUnknownDestinationOrSourceOpensNothing() throws Exception {
        EnterLocation enter = Robolectric.buildActivity(EnterLocation.class).setup().get();
        getEstimate(enter, "Mumbai", "Atlantis");
        // Waits 40 rounds of at least 50 ms, about 2 s, before deciding that nothing was started.
        assertNull(startedWithin(enter, 40));

        // The same activity is reused, which works because a null result leaves no pending intent
        // behind.
        getEstimate(enter, "Atlantis", "Pune Junction");
        assertNull(startedWithin(enter, 40));
    }

    @Test
    public void integrateRanksFiveRoutesAndListsTheStationsFound() throws Exception {
        Intent output = searchBetween(18.5204, 73.8567, 19.0760, 72.8777);
        assertEquals(OutputActivity.class.getName(), output.getComponent().getClassName());
        // Distance in km, the stops, the rank; no route takes a link that Place blocks.
        String[][] expected = {{"116.97", "1"}, {"120.35", "Kurla Nehru Nagar Bus Depot", "2"},
                {"121.03", "Kurla Nehru Nagar Bus Depot", "Kurla", "3"},
                {"122.75", "Sion Bus Depot", "Kurla Nehru Nagar Bus Depot", "4"},
                {"125.78", "Sion Bus Depot", "Kurla Nehru Nagar Bus Depot", "Kurla", "5"}};
        String[] data = output.getStringArrayExtra("DATA");
        assertEquals(5, data.length);
        for (int i = 0; i < 5; i++) {
            // Strips the brackets and splits on ", ". For example, "[120.35, Kurla Nehru Nagar Bus
            // Depot, 2]" gives distance, stop and rank.
            List<String> row = Arrays.asList(data[i].substring(1, data[i].length() - 1).split(", "));
            // Only the distance is compared with a 0.01 tolerance; the stops and rank must match
            // exactly.
            assertEquals(data[i], Double.parseDouble(expected[i][0]), Double.parseDouble(row.get(0)), 0.01);
            assertEquals(Arrays.asList(expected[i]).subList(1, expected[i].length), row.subList(1, row.size()));
        }
        String details = output.getStringExtra("DETAILS");
        // Each found station must appear as its own "=>name" line, the same format EstimatesTest
        // feeds to FinalAnswer.
        for (String station : new String[] {"Pune Airport", "Swargate Bus Stand", "Shivajinagar Bus Stand",
                "Pune Junction", "Shivajinagar", "Chhatrapati Shivaji Maharaj International Airport",
                "Kurla Nehru Nagar Bus Depot", "Sion Bus Depot", "Kurla", "Ghatkopar"})
            assertTrue(station, details.contains("=>" + station + "\n"));
    }

    @Test
    public void fewerThanEightPlacesGiveFewerRows() throws Exception {
        // Mumbai to Pune Airport: five places near the source, one near the destination.
        String[] data = searchBetween(19.0760, 72.8777, 18.5822, 73.9197).getStringArrayExtra("DATA");
        // Four rows come back instead of five, and the fourth carries rank 4.
        assertEquals(4, data.length);
        assertTrue(data[3], data[3].endsWith(", 4]"));
    }

    /**
     * Geocoding is asynchronous, so callers must poll for the intent that follows this click.
     */
    private static void getEstimate(EnterLocation enter, String source, String destination) {
        type(enter, R.id.editSource, source);
        type(enter, R.id.editDestination, destination);
        enter.findViewById(R.id.getEstimate).performClick();
    }

    /**
     * The statics are set before Integrate is built, because building it starts the search.
     */
    private static Intent searchBetween(double srcLat, double srcLng, double destLat, double destLng)
            throws InterruptedException {
        MainActivity.srcLat = srcLat;
        MainActivity.srcLng = srcLng;
        MainActivity.destLat = destLat;
        MainActivity.destLng = destLng;
        return awaitStarted(Robolectric.buildActivity(Integrate.class).setup().get());
    }

    /**
     * 200 rounds is about 10 s before the test fails with "no activity started".
     */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent next = startedWithin(activity, 200);
        assertNotNull("no activity started", next);
        return next;
    }

    /**
     * peek leaves the intent in place while polling. The final get consumes it, or returns null
     * once the rounds run out.
     */
    private static Intent startedWithin(Activity activity, int tries) throws InterruptedException {
        for (int i = 0; i < tries && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return shadowOf(activity).getNextStartedActivity();
    }
}
