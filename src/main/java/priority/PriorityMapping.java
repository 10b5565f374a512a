/*
 * Converts datatransport Priority constants to and from small integers, using a HashMap one way
 * and a SparseArray the other, both filled in the static initializer.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import com.google.android.datatransport.Priority;

public abstract class PriorityMapping {
    public static SparseArray priorityByValue = new SparseArray<>();
    public static HashMap valueByPriority;

    static {
        HashMap hashMap = new HashMap<>();
        valueByPriority = hashMap;
        hashMap.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        // The reverse table is built from the forward one, so both stay consistent;
        // SparseArray.append tolerates keys arriving out of order.
        for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
            priorityByValue.append(((Integer) valueByPriority.get(priority)).intValue(), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = (Integer) valueByPriority.get(priority);
        // Priorities outside the table, including null, throw rather than map to a default.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value.intValue();
    }

    public static Priority fromValue(int priorityValue) {
        Priority priority = (Priority) priorityByValue.get(priorityValue);
        // Ints other than 0, 1 or 2 throw, e.g. fromValue(3).
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + priorityValue);
        }
        return priority;
    }
}
