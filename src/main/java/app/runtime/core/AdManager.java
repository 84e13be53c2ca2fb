/*
 * Contract with a no-argument reset and a consent-status getter returning a string.
 */
package app.runtime.core;

public interface AdManager {
    void reset();

    String getConsentStatus();
}
