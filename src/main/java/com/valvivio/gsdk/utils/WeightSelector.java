package com.valvivio.gsdk.utils;

import java.util.List;
import java.util.Random;

public class WeightSelector<T> {
    private final Random random = new Random();

    /**
     * Picks one target at random in proportion to its weight; a weight of 0 or less is never
     * picked. Gives null for an empty list or when the weights add up to 0.
     */
    public T weightSelect(List<WeightSelectInfo<T>> infoList) {
        long total = 0;
        for (WeightSelectInfo<T> info : infoList) {
            total += Math.max(info.weight, 0);
        }
        if (total <= 0) {
            return null;
        }
        long point = (long) (random.nextDouble() * total);
        for (WeightSelectInfo<T> info : infoList) {
            point -= Math.max(info.weight, 0);
            if (point < 0) {
                return info.target;
            }
        }
        return null;
    }
}
