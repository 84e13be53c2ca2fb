/*
 * IntegrationHelper passes integration metadata into the IntegrationMetaStore singleton and
 * ignores null, so after one real value and one null the store holds just that value.
 */
package com.moengage.core.integration;

import static org.junit.Assert.assertEquals;

import com.moengage.core.internal.model.IntegrationMeta;
import com.moengage.core.internal.storage.IntegrationMetaStore;

import org.junit.Test;

import java.util.List;

public class IntegrationHelperTest {

    @Test
    public void integrationMetaIsKeptAndNullIgnored() {
        IntegrationMeta meta = new IntegrationMeta("segment", "2.1.0");
        IntegrationHelper.setIntegrationMeta(meta);
        IntegrationHelper.setIntegrationMeta(null);
        assertEquals(List.of(meta), IntegrationMetaStore.getInstance().getIntegrationMetas());
    }
}
