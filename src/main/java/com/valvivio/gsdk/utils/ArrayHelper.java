package com.valvivio.gsdk.utils;

public class ArrayHelper {
    /**
     * True when array holds an element equal to item (null matches null); false for a null array.
     */
    public static <T> boolean ArrayContain(T[] array, T item) {
        if (array == null) {
            return false;
        }
        for (T element : array) {
            if (element == null ? item == null : element.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
