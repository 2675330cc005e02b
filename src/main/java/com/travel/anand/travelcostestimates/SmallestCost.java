/*
 * Runs Floyd–Warshall on a square distance matrix in place, so the caller's lists hold shortest
 * path lengths afterwards and the same object is returned.
 */
package com.travel.anand.travelcostestimates;

import java.util.List;

public class SmallestCost {
    // function to solve all-pairs shortest paths problem
    List<List<Double> > calculate(List<List<Double> > dist)
    {
        int V = dist.size();

        for (int k = 0; k < V; ++k)
        {
            for (int i = 0; i < V; ++i)
            {
                for (int j = 0; j < V; ++j)
                {
                    // Two Double.MAX_VALUE entries add up to Infinity, which never passes this
                    // test, so unlinked pairs never improve through each other.
                    if (dist.get(i).get(k)+dist.get(k).get(j) <
                            dist.get(i).get(j))
                    {
                        dist.get(i).set(j, dist.get(i).get(k) + dist.get(k).get(j));
                    }
                }
            }
        }

        return dist;
    }
}
