// Stand-in for MPAndroidChart's PieData (not served here), written from its callers: the data
// set that a PieChart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieData {
    private final List<IPieDataSet> dataSets = new ArrayList<>();

    public PieData(IPieDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<IPieDataSet> getDataSets() {
        return dataSets;
    }

    public IPieDataSet getDataSet() {
        return dataSets.get(0);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (IPieDataSet set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    /** The sum of all slice values, the whole that each slice is a part of. */
    public float getYValueSum() {
        float sum = 0f;
        for (IPieDataSet set : dataSets) {
            for (PieEntry entry : set.getEntries()) {
                sum += entry.getValue();
            }
        }
        return sum;
    }
}
