/*
 * Runs three pure checks on the code behind Integrate's route graph. The first checks
 * Place.generateDistanceMap's rule that air and rail places get Double.MAX_VALUE to every place on
 * the other side, while road places link everywhere. The second runs SmallestCost.calculate, a
 * Floyd-Warshall pass over a list matrix in which that same value means no link. The third checks
 * that SmallestDjikstrasCost.calculate returns a distance string followed by place names.
 */
package com.travel.anand.travelcostestimates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Floyd-Warshall, Dijkstra and the Place rules that Integrate's graph rests on. */
@RunWith(RobolectricTestRunner.class)
public class RouteMathsTest {

    /**
     * Marks a missing link. The assertions compare with ==, so the exact value must come back
     * unchanged.
     */
    private static final double X = Double.MAX_VALUE;

    @Test
    public void sourceHubsHaveNoDirectLinkToTheOtherSideButBusStationsDo() {
        ArrayList<Place> all = new ArrayList<>(Arrays.asList(
                new Place(Place.SRC, 19.0896, 72.8656, "Mumbai Airport", "srcAir", Place.AIR),
                new Place(Place.SRC, 19.0656, 72.8794, "Kurla", "srcRail", Place.RAIL),
                new Place(Place.SRC, 19.0626, 72.8878, "Kurla Depot", "srcBus", Place.ROAD),
                new Place(Place.DEST, 18.5822, 73.9197, "Pune Airport", "destAir", Place.AIR),
                new Place(Place.DEST, 18.5289, 73.8744, "Pune Junction", "destRail", Place.RAIL),
                new Place(Place.DEST, 18.5018, 73.8636, "Swargate", "destBus", Place.ROAD)));
        // Each place's map is built against the whole list, itself included, and is keyed by place
        // id.
        for (Place p : all)
            p.generateDistanceMap(all);

        for (int from = 0; from < 6; from++) {
            Place p = all.get(from);
            for (int to = 0; to < 6; to++) {
                boolean otherSide = all.get(to).getDirection() != p.getDirection();
                // For example, srcAir to destBus is blocked (air, other side), srcBus to destAir
                // is open (road), and a link on the same side is never blocked.
                boolean blocked = otherSide && p.getType() != Place.ROAD;
                assertEquals(p.getId() + " to " + all.get(to).getId(), blocked,
                        p.getDistanceMap().get(all.get(to).getId()) == X);
            }
        }
    }

    @Test
    public void floydWarshallGoesThroughAMiddleNodeAndKeepsBlockedLinks() {
        List<List<Double>> dist = new ArrayList<>();
        dist.add(new ArrayList<>(Arrays.asList(0., 5., 20., X)));
        dist.add(new ArrayList<>(Arrays.asList(5., 0., 4., X)));
        dist.add(new ArrayList<>(Arrays.asList(20., 4., 0., X)));
        dist.add(new ArrayList<>(Arrays.asList(X, X, X, 0.)));

        // Direct 0 to 2 costs 20, but via node 1 it costs 5 + 4 = 9, so 9 replaces it in both
        // directions. Node 3 has no links and stays X.
        List<List<Double>> result = new SmallestCost().calculate(dist);
        assertEquals(9.0, result.get(0).get(2), 0);
        assertEquals(9.0, result.get(2).get(0), 0);
        assertTrue(result.get(0).get(3) == X && result.get(3).get(1) == X);
    }

    @Test
    public void dijkstraReturnsThePathOfTheNearestNode() {
        ArrayList<Place> places = new ArrayList<>();
        for (String name : new String[] {"A", "B", "C"})
            places.add(new Place(Place.SRC, 0, 0, name, name, Place.ROAD));
        // The diagonal holds X, not 0.
        Double[][] graph = {{X, 4., 9.}, {4., X, 1.}, {9., 1., X}};

        // 4.0 is the A–B edge. The A–C route costs 9 directly or 5 via B, so the result is that
        // edge's weight followed by a single name.
        assertEquals(Arrays.asList("4.0", "A"), new SmallestDjikstrasCost().calculate(graph, 3, places));
    }
}
