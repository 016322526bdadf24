package com.valvivio.gsdk.utils;

/**
 * One candidate for WeightSelector: target is picked with a chance of weight / (sum of weights).
 */
public class WeightSelectInfo<T> {
    public int weight;
    public T target;
}
