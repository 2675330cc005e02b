/*
 * Runs Dijkstra's algorithm from node 0 over an adjacency matrix and returns, for the nearest
 * other node, a list holding its distance followed by place names traced back through its
 * predecessors.
 */
package com.travel.anand.travelcostestimates;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SmallestDjikstrasCost {

    /**
     * size must not exceed the matrix dimensions or the size of places; the caller's graph[0] ends
     * up holding the final distances.
     */
    ArrayList <String> calculate(Double[][] graph, int size, ArrayList<Place> places){
        Double[] adjMatrix;
        List <Integer> visited = new ArrayList<Integer>();
        // pre_d starts as all 0, so a node that is never relaxed traces straight back to node 0.
        List <Integer> pre_d = new ArrayList<Integer>();
        Double[] final_dis;
        double min=Double.MAX_VALUE;
        int next_node = 0;
        // initialize the lists
        for(int i=0; i<size; i++)
        {
            visited.add(0);
            pre_d.add(0);
        }
        // distances start from the first row and are updated in place
        adjMatrix=graph[0];
        final_dis=adjMatrix;
        visited.set(0,1);
        final_dis[0] = 0.0;
        // now calculate the minimum distance
        for(int counter=0; counter<size; counter++)
        {
            min=Double.MAX_VALUE;
            for(int i=0; i<size; i++)
            {
                if(min>final_dis[i] && visited.get(i)!=1)
                {
                    min=final_dis[i];
                    next_node=i;
                }
            }
            visited.set(next_node, 1);
            for(int i=0; i<size; i++)
            {
                // Example: with row 0 = [0, 5, 2] and graph[2][1] = 1, node 2 is picked first, and
                // since 2 + 1 < 5, node 1 gets distance 3 with predecessor 2.
                if(visited.get(i)!=1 && ((min+graph[next_node][i]) < final_dis[i]))
                {
                    final_dis[i]=min+graph[next_node][i];
                    pre_d.set(i,next_node);
                }
            }
        }

        // log shortest distances
        String prob = "";
        for(int i=0; i<size; i++)
            prob+=final_dis[i]+" | ";

        // find min distance
        min = Double.MAX_VALUE;
        Log.e("prob ", prob);

        // Starts at 1 so the source's zero distance is left out of the minimum.
        for (int i = 1; i < size; i++) {
            if (min > final_dis[i])
                min = final_dis[i];
        }

        ArrayList <String> shortestPath = null;
        for(int i=0; i<size; i++){
            ArrayList <String> path = new ArrayList<>();
            path.add(String.valueOf(final_dis[i]));

            if(i != 0) {
                int j = i;
                do
                {
                    // The first step moves to the predecessor, so names run from i's predecessor
                    // back to node 0; node 1 in the example gives ["3.0", name of node 2, name of
                    // node 0].
                    j=pre_d.get(j);
                    path.add(places.get(j).getName());
                }while(j!=0);
                Log.e("pe ", path.toString());
                // Only the first node at the minimum distance is kept; with size 1 or less nothing
                // qualifies and null is returned.
                if (shortestPath == null && final_dis[i] == min)
                    shortestPath = path;
            }

        }

        // The path of the node at the smallest distance.
        return shortestPath;
    }
}
