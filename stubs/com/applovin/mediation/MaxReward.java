/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.mediation;

/**
 * The reward a rewarded ad grants; the project reads none of its members.
 */
public class MaxReward {
}
