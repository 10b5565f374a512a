package priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import x4.d_2;

public abstract class PriorityMapping {
    public static SparseArray priorityByValue = new SparseArray<>();
    public static HashMap valueByPriority;

    static {
        HashMap hashMap = new HashMap<>();
        valueByPriority = hashMap;
        // Only these entries define the mapping; priorityByValue is derived from them, so a new
        // priority needs just an entry here with a unique value.
        hashMap.put(d_2.DEFAULT, 0);
        valueByPriority.put(d_2.VERY_LOW, 1);
        valueByPriority.put(d_2.HIGHEST, 2);
        for (d_2 priority : (Set<d_2>) valueByPriority.keySet()) {
            // append accepts keys in any order, so HashMap iteration order does not matter.
            priorityByValue.append(((Integer) valueByPriority.get(priority)).intValue(), priority);
        }
    }

    public static int toValue(d_2 priority) {
        Integer value = (Integer) valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value.intValue();
    }

    public static d_2 fromValue(int priorityValue) {
        d_2 priority = (d_2) priorityByValue.get(priorityValue);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + priorityValue);
        }
        return priority;
    }
}
