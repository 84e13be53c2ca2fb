/*
 * Interface without members; Config holds one as its preferenceService field.
 */
package app.runtime.core;

public interface PreferenceService {
}
