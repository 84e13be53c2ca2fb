package com.moengage.core.internal.storage;

import com.moengage.core.internal.model.IntegrationMeta;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps, for this run of the app, the third-party integrations the SDK was told of.
 */
public class IntegrationMetaStore {

    private static IntegrationMetaStore instance;
    /**
     * An integration set again with the same type and version is kept once.
     */
    private final Set<IntegrationMeta> integrationMetas = new LinkedHashSet<>();

    private IntegrationMetaStore() {
    }

    public static IntegrationMetaStore getInstance() {
        if (instance == null) {
            synchronized (IntegrationMetaStore.class) {
                if (instance == null) {
                    instance = new IntegrationMetaStore();
                }
            }
        }
        return instance;
    }

    public synchronized void saveIntegrationMeta(IntegrationMeta integrationMeta) {
        integrationMetas.add(integrationMeta);
    }

    /**
     * @return The integrations in the order they were first saved.
     */
    public synchronized List<IntegrationMeta> getIntegrationMetas() {
        return new ArrayList<>(integrationMetas);
    }
}
