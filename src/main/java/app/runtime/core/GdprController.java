/*
 * Wipes locally held data on request. requestClearAll first asks the event log to flush, and
 * either flush callback then runs clearAllData, which clears storage, resets the ad manager and
 * empties the event cache in that order. clearAllData can also be called directly to wipe without
 * flushing. Consent status is read straight from the ad manager.
 */
package app.runtime.core;

public class GdprController {

    public static final Logger LOG = new Logger("GdprControllerImpl");
    public final AdManager adManager;
    public final StorageService storage;
    public final EventCache cache;
    public final EventLog eventLog;

    public GdprController(
            StorageService storage,
            AdManager adManager,
            EventCache cache,
            EventLog eventLog
    ) {
        this.storage = storage;
        this.adManager = adManager;
        this.cache = cache;
        this.eventLog = eventLog;
    }

    public void requestClearAll() {
        LOG.debug("GdprController, clearAndFlushAll");
        // data is wiped whether the flush succeeds or fails
        eventLog.flush(
                new FlushCallbacks.SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        clearAllData();
                    }
                },
                new FlushCallbacks.FailureCallback() {
                    @Override
                    public void onFailure() {
                        clearAllData();
                    }
                }
        );
    }


    /**
     * Cannot be overridden, so both flush callbacks perform the same three steps.
     */
    public final void clearAllData() {
        storage.clear();
        adManager.reset();
        cache.clear();
        LOG.info("All data wiped.");
    }

    /**
     * Returns whatever the ad manager reports; nothing is cached here.
     */
    public String getConsentStatus() {
        return adManager.getConsentStatus();
    }

}
