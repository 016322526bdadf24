/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.sdk;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AppLovinSdkConfiguration {
    /**
     * Countries where GDPR consent applies: the EEA and the UK.
     */
    private static final Set<String> CONSENT_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB"));

    public enum ConsentDialogState {
        UNKNOWN,
        APPLIES,
        DOES_NOT_APPLY
    }

    private final ConsentDialogState consentDialogState;

    AppLovinSdkConfiguration(Context context) {
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        if (country.isEmpty()) {
            consentDialogState = ConsentDialogState.UNKNOWN;
        } else if (CONSENT_COUNTRIES.contains(country)) {
            consentDialogState = ConsentDialogState.APPLIES;
        } else {
            consentDialogState = ConsentDialogState.DOES_NOT_APPLY;
        }
    }

    public ConsentDialogState getConsentDialogState() {
        return consentDialogState;
    }
}
